// Stand-in for Umeng share's ShareAction: the share is handed on to Android's ACTION_SEND chooser
// (title as subject; description and URL as text). Its outcome reaches the UMShareListener when the
// activity passes its result on to UMShareAPI.onActivityResult.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private UMWeb web;
    private String text;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shares to the platform set with setPlatform; its app must be installed. */
    public void share() {
        if (platform != null && !UMShareAPI.get(activity).isInstall(activity, platform)) {
            if (listener != null) {
                listener.onError(platform, new Throwable("没有安装应用"));
            }
            return;
        }
        send(platform == null ? null : platform.getPackageName());
    }

    /** Opens the choice of apps to share with. */
    public void open() {
        // The system chooser stands in for the library's share board, so the platforms given to
        // setDisplayList are not offered.
        send(null);
    }

    private void send(String packageName) {
        // With no platform set, the callbacks name the first listed platform, whatever app the
        // user picks in the chooser.
        SHARE_MEDIA shown = platform != null ? platform
                : (displayList != null && displayList.length > 0 ? displayList[0] : null);
        StringBuilder body = new StringBuilder();
        if (!TextUtils.isEmpty(text)) {
            body.append(text);
        }
        String title = null;
        // Only the title, description and URL are sent, and the thumbnail, which the library
        // shares, is dropped.
        if (web != null) {
            title = web.getTitle();
            if (!TextUtils.isEmpty(web.getDescription())) {
                body.append(body.length() > 0 ? "\n" : "").append(web.getDescription());
            }
            body.append(body.length() > 0 ? "\n" : "").append(web.toUrl());
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (title != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        Intent intent = send;
        if (packageName != null) {
            send.setPackage(packageName);
        } else {
            intent = Intent.createChooser(send, title);
        }
        if (listener != null) {
            listener.onStart(shown);
        }
        UMShareAPI.get(activity).shareStarted(shown, listener);
        activity.startActivityForResult(intent, UMShareAPI.REQUEST_SHARE);
    }
}
