/*
 * Keeps the running Application in a static field so getContext can return the application Context
 * from anywhere; before onCreate runs, getContext returns null.
 */
package com.jalrevel.mclibrary.app;

import android.app.Application;
import android.content.Context;

/**
 * 库的 Application，保存全局 Context；应用的 Application 继承它
 */
public class App extends Application {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getContext() {
        return instance == null ? null : instance.getApplicationContext();
    }
}
