/*
 * The application named in the manifest. It only hands its context to SettingSp when the app
 * starts, so the settings store can be reached through SettingSp.getInstance() anywhere after.
 */
package com.dalnezo;

import android.app.Application;

import com.dalnezo.common.utils.SettingSp;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SettingSp.init(this);
    }
}
