/*
 * Application subclass that stores itself in a static field and sets up app-wide services in a
 * fixed order in onCreate. The order is utility contexts, the share SDK and its platform keys,
 * push, Glide caches, OkGo and crash reporting. getInstance returns that stored instance, or null
 * before onCreate has run. attachBaseContext installs MultiDex before onCreate, so the setup code
 * can load classes from secondary dex files. getRequestQueue hands out one Volley queue that it
 * builds lazily.
 */
package com.galtania.xgbus.base;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ClearCacheRequest;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.galtania.xgbus.util.LogUtil;
import com.galtania.xgbus.util.MyUtils;
import com.galtania.xgbus.util.SystemUtil;
import com.lzy.okgo.OkGo;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.io.File;

public class MyApplication extends Application {

    private static MyApplication application;
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private RequestQueue mRequestQueue;

    /**
     * 单例
     */
    public static synchronized MyApplication getInstance() {
        return application;
    }

    /**
     * 获取Volley请求队列，每次获取时清空磁盘缓存
     */
    public RequestQueue getRequestQueue() {
        // The queue is built on the first call only; later calls reuse the same one.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        File cacheDir = new File(getCacheDir(), "volley");
        DiskBasedCache cache = new DiskBasedCache(cacheDir);
        // Every call, not just the first, queues a ClearCacheRequest on a cache over
        // cacheDir/volley, the directory Volley.newRequestQueue uses by default, so each fetch of
        // the queue empties that disk cache.
        mRequestQueue.add(new ClearCacheRequest(cache, null));
        return mRequestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls so that getInstance is already non-null for anything they
        // reach.
        application = this;
        SystemUtil.setContext(this);
        MyUtils.init(this);
        UMShareAPI.get(this);
        initKey();
        initJpush();
        initGlide();
        initOkGo();
        // The third argument, false, leaves Bugly's debug mode off.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * 初始化kEy
     */
    private void initKey() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "http://sns.whalecloud.com");
    }

    /**
     * 极光推送
     */
    private void initJpush() {
        LogUtil.e("极光推送实例化");
        JPushInterface.init(this);
        LogUtil.e("极光推送的registrationID：" + JPushInterface.getRegistrationID(this));
    }

    /**
     * 图片加载
     */
    private void initGlide() {
        GlideBuilder builder = new GlideBuilder(this);
        // Example: a maxMemory of 256 MB gives a 32 MB memory cache; the long quotient is cast to
        // an int byte count.
        builder.setMemoryCache(new LruResourceCache((int) (Runtime.getRuntime().maxMemory() / 8)));//设置内存缓存大小，可根据手机的最大内存进行设置.目前设置是1/8的手机最大内存。
        builder.setDiskCache(new DiskLruCacheFactory(new DiskLruCacheFactory.CacheDirectoryGetter() {
            @Override
            public File getCacheDirectory() {
                String state = Environment.getExternalStorageState();
                String dir;
                // "mounted" is the value of Environment.MEDIA_MOUNTED; any other state puts the
                // image cache under the data directory instead.
                if ("mounted".equals(state)) {
                    dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/xgBus/cache/Image";
                } else {
                    dir = Environment.getDataDirectory().getAbsolutePath() + "/xgBus/cache/Image";
                }
                return new File(dir);
            }
        }, 100 * 1024 * 1024)); // 将缓存的图片及数据保存到xgBus目录下，并设置缓存数据最大容量是100M
        Glide.setup(builder);
    }

    /**
     * 初始化okGo
     */
    private void initOkGo() {
        OkGo.getInstance().init(this);
    }

    /**
     * 解决65535方法数限制问题
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }
}
