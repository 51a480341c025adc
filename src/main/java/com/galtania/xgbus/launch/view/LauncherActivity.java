/*
 * Entry screen that decides where the app goes at launch. onCreate asks for external-storage write
 * permission, loads the cached start-ad list and calls LoadDao.upData. The success callback sends
 * a first-time user to Welcome_Activity and otherwise calls isFirst after one second, and a
 * failure goes straight to HomeActivity. isFirst opens ADActivity only when the startup ad image
 * is cached and decodes, and opens HomeActivity otherwise. The permission result creates the cache
 * folder that ADActivity and isFirst read.
 */
package com.galtania.xgbus.launch.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.LoadADBean;
import com.galtania.xgbus.bean.UpDataBean;
import com.galtania.xgbus.home.view.HomeActivity;
import com.galtania.xgbus.launch.dao.LoadDao;
import com.galtania.xgbus.launch.view.utils.AdPreference;
import com.galtania.xgbus.util.SystemUtil;
import com.galtania.xgbus.util.Utils;

import java.io.File;
import java.util.List;
import java.util.Random;

public class LauncherActivity extends AppCompatActivity {

    /**
     * Static flag set when the welcome branch is taken; a later pass through the success callback
     * in the same process takes the ad path and clears it.
     */
    public static boolean fristLogin;
    private List<LoadADBean.StartAdBean> start_ad;
    private LoadADBean.StartAdBean bean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        ActivityCompat.requestPermissions
                (this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        LoadDao.getInstance().upData(this, new BaseCallBack() {
            @Override
            public void success(Object object) {
                UpDataBean upDataBean= (UpDataBean) object;

                List<UpDataBean.JsondataBean> jsondata = upDataBean.getJsondata();
                UpDataBean.JsondataBean upbeadBean = jsondata.get(0);
                String version = upbeadBean.getAndroid_version_num();
                // The "isFristLoad" preference defaults to true, so a fresh install takes the
                // welcome branch once; that branch stores false, so later launches take the
                // delayed isFirst path.
                boolean mark = SystemUtil.getSharedBoolean("isFristLoad", true);

                if (fristLogin==true || !mark){
                    fristLogin = false;
                    //展示底部正常的加载图
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isFirst();
                        }
                    }, 1000);
                }else {
                    SystemUtil.setSharedBoolean("isFristLoad",false);
                    fristLogin = true;
                    Intent intent = new Intent(LauncherActivity.this, Welcome_Activity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void fail(Object object) {
                Intent intent = new Intent(LauncherActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });
        initData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The folder is created only for request code 1 with the first permission granted and
        // mounted storage, and mkdirs runs only when the folder is missing.
        if (requestCode == 1
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            String SDState = Environment.getExternalStorageState();
            if (SDState.equals(Environment.MEDIA_MOUNTED)) {
                String SDPath = Environment.getExternalStorageDirectory()+"/com.galtania.xgbus/files/MFAd/";
                File fs = new File(SDPath);
                if (!fs.exists()) {
                    fs.mkdirs();
                }
            }
        }
    }

    private void initData() {
        start_ad = SystemUtil.getList("start_ad");
    }

    private void isFirst(){
        Random random = new Random();
        if (start_ad == null){
            Intent intent = new Intent(LauncherActivity.this, HomeActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        // Each pass replaces bean with a new random element, so bean ends as one uniformly chosen
        // ad; the image check below uses the stored startup ad page instead.
        for (int i = 0;i<start_ad.size();i++){
            int number = random.nextInt(start_ad.size());
            bean = start_ad.get(number);
        }

        String path = Environment.getExternalStorageDirectory()+"/com.galtania.xgbus/files/MFAd/"+Utils.getImgName(AdPreference.getInstance().getStartupAdPage().getResourcesURL());
        File file=new File(path);
        Bitmap bitmap=BitmapFactory.decodeFile(path);
        // The file must both exist and decode; a missing or corrupt file is deleted and the ad
        // screen is skipped.
        if (file.exists() && bitmap!=null){
            Intent intent = new Intent(LauncherActivity.this, ADActivity.class);
            startActivity(intent);
            finish();
        }else {
            Utils.deleteFile(path);
            Intent intent = new Intent(LauncherActivity.this, HomeActivity.class);
            startActivity(intent);
            finish();
        }
    }

}
