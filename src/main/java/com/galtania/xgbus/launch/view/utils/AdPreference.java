/*
 * A single instance, created lazily, stores one startup ad as a Gson JSON string under startup_ad
 * in an app-private preference file. Saving, reading and clearing all go through that same key.
 */
package com.galtania.xgbus.launch.view.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.galtania.xgbus.base.MyApplication;
import com.galtania.xgbus.bean.LoadADBean;
import com.google.gson.Gson;

/**
 * The startup ad last saved, kept in SharedPreferences "ad_preference". With none saved,
 * getStartupAdPage gives an empty ad with load time "0".
 */
public class AdPreference {
    private static final String KEY = "startup_ad";
    private static AdPreference preference;

    private AdPreference() {
    }

    public static AdPreference getInstance() {
        if (preference == null) {
            preference = new AdPreference();
        }
        return preference;
    }

    private SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences("ad_preference", Context.MODE_PRIVATE);
    }

    public void saveStartupAdPage(LoadADBean.StartAdBean bean) {
        // apply updates memory at once and writes to disk in the background. A null bean is stored
        // as the text "null", which reads back as null.
        sp().edit().putString(KEY, new Gson().toJson(bean)).apply();
    }

    public LoadADBean.StartAdBean getStartupAdPage() {
        String json = sp().getString(KEY, null);
        // A stored "null" and a missing key both end up in the default branch below.
        LoadADBean.StartAdBean bean = json == null ? null : new Gson().fromJson(json, LoadADBean.StartAdBean.class);
        if (bean == null) {
            bean = new LoadADBean.StartAdBean();
            bean.setResourcesURL("");
            bean.setLoadTime("0");
        }
        return bean;
    }

    public void clear() {
        sp().edit().remove(KEY).apply();
    }
}
