// Stand-in for Umeng share's UMImage (com.umeng.socialize.media): an image given to a share,
// either a drawable resource or an image URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final Context context;
    private final int resId;
    private final String url;

    public UMImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.context = context;
        this.resId = 0;
        this.url = url;
    }

    public Context getContext() {
        return context;
    }

    public int getResId() {
        return resId;
    }

    public String getUrl() {
        return url;
    }
}
