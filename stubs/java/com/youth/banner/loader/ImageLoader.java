// Stand-in for youth Banner's ImageLoader: the app's code that puts one image (a path/URL/resource
// as given to Banner.setImages) into a page's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
