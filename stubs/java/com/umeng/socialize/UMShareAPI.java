// Stand-in for Umeng share's UMShareAPI. Sharing goes through Android's ACTION_SEND (ShareAction);
// the chooser's result, passed on to onActivityResult, ends it. Third-party sign-in is a service
// that is not rebuilt here: it answers, on the main thread, that the platform app is not installed.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    static final int REQUEST_SHARE = 10103;
    private static UMShareAPI instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UMShareConfig config = new UMShareConfig();
    private SHARE_MEDIA sharePlatform;
    private UMShareListener shareListener;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * The config is stored but nothing here reads it, so the need-auth option has no effect.
     */
    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        // Sign-in fails even when isInstall reports the app present, unlike the SDK, which signs
        // in through that app.
        notInstalled(platform, 0, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        notInstalled(platform, 2, listener);
    }

    private void notInstalled(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(platform, action, new Throwable("没有安装应用"));
            }
        });
    }

    void shareStarted(SHARE_MEDIA platform, UMShareListener listener) {
        this.sharePlatform = platform;
        this.shareListener = listener;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SHARE || shareListener == null) {
            return;
        }
        UMShareListener listener = shareListener;
        shareListener = null;
        if (resultCode == Activity.RESULT_OK) {
            listener.onResult(sharePlatform);
        } else {
            listener.onCancel(sharePlatform);
        }
    }
}
