/*
 * Shows a splash advertisement picked at random from the cached start-ad list, with a one-second
 * skip countdown, then opens HomeActivity. onCreate picks the ad and starts a two-second data
 * timer. getAd passes an image descriptor to mAdverHandler, and showAd loads the picture and
 * starts the countdown on mHandler. The home screen opens only through enterToMain, which waits
 * until mDataInitStatus (set by mDataHandler) and mAdShowStatus (set when the countdown ends) are
 * both true and no ad click is pending. Tapping the countdown text goes straight home, and tapping
 * the ad opens WebActivity and holds the splash until the user comes back.
 */
package com.galtania.xgbus.launch.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galtania.xgbus.R;
import com.galtania.xgbus.bean.AdverBean;
import com.galtania.xgbus.bean.LoadADBean;
import com.galtania.xgbus.home.view.HomeActivity;
import com.galtania.xgbus.launch.view.utils.AdPreference;
import com.galtania.xgbus.util.SystemUtil;
import com.galtania.xgbus.util.Utils;
import com.galtania.xgbus.web.WebActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;

public class ADActivity extends AppCompatActivity {
    /**
     * Static so other screens can read the chosen ad's resource id; it stays "-1" until initData
     * picks an ad.
     */
    public static String resourcesId="-1";
    private List<LoadADBean.StartAdBean> start_ad;
    private LoadADBean.StartAdBean adbean;
    private TextView ad_time_tv;
    private ImageView ad_iv;
    /**
     * Countdown in seconds; it stays 0 when the stored startup ad page has load time 0, so the
     * countdown ends on its first tick.
     */
    private int time;
    private boolean mDataInitStatus = false;
    private boolean mAdShowStatus = false;
    /**
     * Static, so it outlives any one instance; while it is true enterToMain does nothing, and
     * onResume resets it.
     */
    private static boolean isAdClicked = false;
    /**
     * Fires once, 2 s after initData, marking data as ready; this sets the shortest possible
     * splash time.
     */
    private Handler mDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mDataInitStatus = true;//将数据初始化状态置为完成
            enterToMain();
        }
    };
    /**
     * Receives the descriptor built by getAd; a null object skips display and only tries
     * enterToMain.
     */
    private Handler mAdverHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AdverBean bean = (AdverBean) msg.obj;
            if (bean == null) {
                enterToMain();
            } else {
                showAd(bean);
            }
        }
    };
    // 本地缓存的开屏广告图片路径
    private static String ALBUM_PATH;

    private void showAd(AdverBean adverBean) {
        ad_time_tv.setVisibility(View.VISIBLE);
        String type = adverBean.getAdvertType();
        switch (type) {
            case "image":
                WeakReference<ImageView> wrImgView = new WeakReference<ImageView>(ad_iv);
                String imgValue = adverBean.getAdvertUrl();
                // A relative resource path is made absolute by prefixing the media host; any value
                // that contains "http" is used as it is.
                if(!imgValue.contains("http")){
                    imgValue="http://media.example/"+imgValue;
                }
                ImageView mImgView = wrImgView.get();

                if (mImgView != null) {
                    Glide.with(this).load(imgValue).into(mImgView);
                    ad_time_tv.setText(time + "跳过");
                    // Starts the countdown: each mHandler tick lowers time by one, and the tick
                    // after it reaches 0 ends the ad. Example: time 3 gives ticks at 1, 2 and 3 s
                    // (3→2→1→0) and the end at 4 s.
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                }
                break;
            case "gif":
                // Shows the locally cached file at ALBUM_PATH; a file that does not decode is
                // deleted, and the countdown starts either way.
                File file=new File(ALBUM_PATH);
                WeakReference<ImageView> wrGifView = new WeakReference<ImageView>(ad_iv);
                ImageView mImgView2 = wrGifView.get();
                if (mImgView2 != null) {
                    if (file.exists()){
                            Bitmap bitmap=BitmapFactory.decodeFile(ALBUM_PATH);
                            if (bitmap!=null) {
                                Glide.with(this.getApplicationContext()).load(ALBUM_PATH).into(mImgView2);
                            } else {
                                Utils.deleteFile(ALBUM_PATH);
                            }
                    }
                    ad_time_tv.setText(time + "跳过");
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                }
                break;
            // Unknown types count as already shown, so home opens once the data timer has fired.
            default:
                mAdShowStatus = true;
                enterToMain();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        setContentView(R.layout.activity_ad);
        //沉浸式透明状态栏
        if(Build.VERSION.SDK_INT>=21){
            View decorView = getWindow().getDecorView();
            int option=View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // initData may already have started HomeActivity and called finish(); finish does not stop
        // onCreate, so the null check below returns before the steps that need adbean.
        initData();
        if (start_ad == null) {
            return;
        }
        init();
        initView();
        getAd();
    }

    private void initView() {
        ad_iv = (ImageView)findViewById(R.id.ad_iv);
        ad_time_tv = (TextView) findViewById(R.id.ad_time_tv);
        ad_time_tv.setVisibility(View.GONE);
        // Read once; the click listener does nothing for a null or empty URL or for the bare
        // scheme prefix.
        final String openURL = adbean.getOpenURL();
        ad_iv.setOnClickListener(new View.OnClickListener() {//点击广告区域跳转到相应的页面
            @Override
            public void onClick(View v) {
                if (openURL ==null|| openURL.length()<0||openURL.equals("")||openURL.equals("http://")){
                    return;
                }else {
                    isAdClicked = true;//如果广告被点击 开屏页继续停留在首页 知道进入主页
                    Intent webIntent1 = new Intent(ADActivity.this,WebActivity.class);
                    webIntent1.putExtra("url",openURL);
                    startActivity(webIntent1);
                    return;
                }
            }
        });
        ad_time_tv.setOnClickListener(new View.OnClickListener() {//点击跳过直接进入主页
            @Override
            public void onClick(View v) {
                Intent home = new Intent(ADActivity.this, HomeActivity.class);
                startActivity(home);
                // Removing the pending countdown and data-timer messages stops either handler from
                // calling enterToMain and opening a second home screen after this one.
                mHandler.removeMessages(0);
                mDataHandler.removeMessages(0);
                finish();
            }
        });
    }

    private void init() {
        String loadTime = AdPreference.getInstance().getStartupAdPage().getLoadTime();
        // Integer.parseInt throws NumberFormatException for a null or non-numeric load time, which
        // would crash onCreate; when the stored value is 0, time keeps its default of 0.
        if (Integer.parseInt(loadTime) !=0){
            time = Integer.parseInt(adbean.getLoadTime());
        }
    }

    private void initData() {
        start_ad = SystemUtil.getList("start_ad");
        if (start_ad == null){
            Intent intent = new Intent(ADActivity.this, HomeActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        File fs = new File(Environment.getExternalStorageDirectory() + "/MFAd/");
        if (fs.isDirectory()) {
            File[] fArray = fs.listFiles();
            for (File f : fArray) {
                String tempPath = f.getAbsolutePath();
                if (tempPath.endsWith(".jpg")) {
                } else if (tempPath.endsWith(".jpeg")) {
                } else if (tempPath.endsWith(".png")) {
                }
            }
        }
        Random random = new Random();
        // nextInt(size) returns an index from 0 to size-1, and an empty list makes it throw
        // IllegalArgumentException.
        int number = random.nextInt(start_ad.size());
        adbean = start_ad.get(number);
        resourcesId = adbean.getResourcesId();
        // The cache path is the external-storage MFAd folder plus the file name that
        // Utils.getImgName takes from the chosen ad's resource URL; LauncherActivity creates that
        // folder.
        ALBUM_PATH = Environment.getExternalStorageDirectory()+"/com.galtania.xgbus/files/MFAd/"+ Utils.getImgName(adbean.getResourcesURL());
        mDataHandler.sendEmptyMessageDelayed(0, 2000);
    }

    //进入主界面
    private void enterToMain() {
        if (isAdClicked) {
            return;
        }
        if (mDataInitStatus && mAdShowStatus) {  //只有当过和数据初始化完成 并且Ad显示过 才能进入主页
            Intent home = new Intent(ADActivity.this, HomeActivity.class);
            startActivity(home);
            finish();
        }
    }


    public void getAd() {
        AdverBean bean = new AdverBean();
        bean.setAdvertType("image");
        // The type is always "image", so showAd takes the network-image branch with the ad's
        // resource URL.
        bean.setAdvertUrl(adbean.getResourcesURL());
        Message msg = new Message();
        msg.obj = bean;
        mAdverHandler.sendMessageDelayed(msg, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user is back from the ad's web page. The posted call runs after this method returns,
        // and by then isAdClicked has been reset below, so enterToMain is no longer blocked and
        // opens home if both flags are set.
        if (isAdClicked) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    enterToMain();
                }
            }, 0);
        }
        isAdClicked = false;
    }
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Once time has counted down to 0 the ad counts as shown; removing queued messages
            // stops further ticks.
            if (time <= 0) {
                mAdShowStatus = true;
                if (mHandler != null && mHandler.hasMessages(0)) {
                    mHandler.removeMessages(0);
                }
                enterToMain();
            } else {
                time--;
                ad_time_tv.setText(time + "跳过");
                mHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every pending message so that no timer calls enterToMain or touches views after
        // the activity is gone.
        mDataHandler.removeCallbacksAndMessages(null);
        mAdverHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        Glide.with(this.getApplicationContext()).pauseRequests();
    }
}
