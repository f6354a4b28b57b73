/*
 * The activity that Config.DefaultConfigValue.NEXT_CLASS names; SplashActivity starts it by
 * reflection once the launch sequence ends. It shows the app's logo.
 */
package com.dalnezo.activity.splash;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.dalnezo.start.R;

public class SplashLogoActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView logo = new ImageView(this);
		logo.setImageResource(R.mipmap.app_icon);
		setContentView(logo);
	}
}
