// Stand-in for OkGo's OkGo (an HTTP client): the app only initialises it with its Application,
// which is kept here; the app's requests go through Volley and httpclient.
package com.lzy.okgo;

import android.app.Application;

public class OkGo {
    private static OkGo instance;
    private Application context;

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public OkGo init(Application app) {
        this.context = app;
        return this;
    }

    public Application getContext() {
        return context;
    }
}
