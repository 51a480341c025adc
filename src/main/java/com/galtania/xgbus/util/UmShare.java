package com.galtania.xgbus.util;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟分享网页
 */
public class UmShare {

    /**
     * @param thumbUrl 缩略图地址，为 null 时用 thumbResId
     */
    public static void ShareWeb(Activity activity, String url, String title, String description, String thumbUrl, int thumbResId) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        web.setThumb(thumbUrl == null ? new UMImage(activity, thumbResId) : new UMImage(activity, thumbUrl));
        new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                .open();
    }
}
