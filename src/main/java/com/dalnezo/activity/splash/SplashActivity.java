/*
 * Runs the launch sequence: it shows an age-rating image, asks for privacy-agreement consent if
 * none is recorded, initialises the ad SDK, logs in, shows a native splash ad and then starts the
 * activity named by Config.DefaultConfigValue.NEXT_CLASS. SDK callbacks don't navigate directly.
 * Most of them post messages to SplashHandler: 3000 loads the ad and 2000 moves on. The canJump
 * flag, cleared in onPause and checked in onResume, defers navigation from splash-ad callbacks
 * until the screen is visible again. onDestroy drops all pending messages so no delayed step fires
 * afterwards.
 */
package com.dalnezo.activity.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalnezo.Config;
import com.dalnezo.common.utils.LogUtil;
import com.dalnezo.common.utils.SDKUtils;
import com.dalnezo.common.utils.SettingSp;
import com.dalnezo.sdk.ad.YmSplashAdParam;
import com.dalnezo.sdk.ad.adapter.YmNativeSplashAdListener;
import com.dalnezo.sdk.ad.adapter.YmSplashListener;
import com.dalnezo.sdk.api.YmAccountInfo;
import com.dalnezo.sdk.api.YmDialogListener;
import com.dalnezo.sdk.api.YmInitAdSDKListener;
import com.dalnezo.sdk.api.YmInitParam;
import com.dalnezo.sdk.api.YmLoginListener;
import com.dalnezo.sdk.api.YmSdkApi;
import com.dalnezo.start.R;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity{
    
    private static final String TAG = "SplashActivity";
	/**
	 * Only compared in onCreate. Because it holds "landscape", onCreate always takes the protocol
	 * branch. It is separate from Config.UnionParam.SCREEN_ORIENTATION, which is portrait.
	 */
	private static final String screenOrientation = "landscape";//屏幕方向 
	// 登录错误的次数
	private static int loginErrorCount = 0;

    //是否允许跳转到下个页面
    private boolean canJump = false;
    /**
     * Set in onCreate so the anonymous callbacks can reach the activity. It is set to null just
     * before the process exits on login code -12.
     */
    private Activity mActivity = null;

    /**
     * The no-argument Handler binds to the creating thread's Looper, which is the main thread for
     * an activity field, so every message runs on the UI thread.
     */
    private SplashHandler mHandler = new SplashHandler();
	private class SplashHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Message codes: 1000 re-posts itself, 2000 navigates, and 3000 starts the ad step.
			switch (msg.what) {
			case 1000:
				// Reschedules itself every 200 ms with no exit condition; only
				// removeCallbacksAndMessages in onDestroy stops it.
				mHandler.sendEmptyMessageDelayed(1000, 200);
				break;
			case 2000:
				goNextActivity();
				break;
			case 3000:
				// From API 23 the permission check runs first, but its branches also end in
				// loadNativeAd.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					checkAndRequestPermission();
				} else {
					loadNativeAd();
				}
				break;
			default:
				break;
			}
		}
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		setContentView(R.layout.ym_welcome_layout);
		// The age-rating image is forced to the m12 drawable and made visible whatever the layout
		// declares.
		RelativeLayout ml=findViewById(R.id.mainlayout);
		ImageView age = ml.findViewById(R.id.right_age);
		age.setImageResource(R.drawable.ym_age_m12);
		age.setVisibility(View.VISIBLE);
		if("landscape".equals(screenOrientation))
		{
			showProtocol(); ////先显示用户协议
		}else{
			mHandler.sendEmptyMessage(1000);
		}
	}
    
    @Override
    public void onPause()
    {
        super.onPause();
        // Cleared so that a splash-ad skip or dismiss arriving while paused only sets canJump back
        // to true instead of navigating from the background.
        canJump = false;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // On first resume canJump is still false, so this just arms the flag. After a pause it is
        // true only if an ad callback set it while paused, and then navigation happens here.
        if (canJump) {
        	goNextActivity();
        } 
        //设置开始可以跳转
        canJump = true;
        
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Cancels the endless 1000 loop and any delayed 2000 or 3000 messages so
            // goNextActivity never runs for a destroyed activity.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private void requestAd() {
        // Replaces the welcome layout so that R.id.splash_container exists before the lookup
        // inside run().
        setContentView(R.layout.ym_activity_splash);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YmSdkApi.showSplashAd(mActivity,
                        findViewById(R.id.splash_container),
                        Config.AdsParam.FETCH_TIME_OUT, new YmSplashListener() {
                            @Override
                            public void onAdClicked() {
                                LogUtil.i(TAG, "requestAd onAdClicked()");
                            }

                            @Override
                            public void onAdShow() {
                                LogUtil.i(TAG, "requestAd onAdShow()");
                            }

                            @Override
                            public void onAdSkip() {
                                LogUtil.i(TAG, "requestAd onAdSkip()");
                                // 广告展示完
                                if (canJump) {
                                	goNextActivity();
                                } else {
                                    canJump = true;
                                }
                            }

                            @Override
                            public void onError(String errorCode, String errorMsg) {
                                LogUtil.i(TAG, "requestAd onError() errorCode=" +
                                        errorCode + ", errorMsg=" + errorMsg);
                                 // Errors navigate at once, without the canJump check.
                                 goNextActivity();
                            }

                            @Override
                            public void onAdDismissed() {
                                LogUtil.i(TAG, "requestAd onAdDismissed()");
                                if (canJump) {
                                	goNextActivity();
                                } else {
                                    canJump = true;
                                }
                            }
                        });
            }
        });
    }
    
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void checkAndRequestPermission(){
        // Collects every permission not yet granted. The list only picks between two branches that
        // both call loadNativeAd, so no runtime request is made.
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == 
               PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == 
               PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // 如果需要的权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            loadNativeAd();
        } else {
            // 缺少权限时同样直接加载广告，不发起权限请求
        	loadNativeAd();
        }
    }

    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            // Any single denial returns false, while an empty results array returns true.
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    @SuppressLint("NewApi")
    public void onRequestPermissionsResult(int requestCode, String[] permissions,  int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both branches post 2000 after 2500 ms, so navigation doesn't depend on the request code
        // or the grant result.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
        	mHandler.sendEmptyMessageDelayed(2000, 2500);
        } else {
        	mHandler.sendEmptyMessageDelayed(2000, 2500);
        }
    }
    
    /**
	 * 显示协议
	 */
	private void showProtocol() {
		// Both branches run initMiAdSdk before miLogin. Cancelling the dialog finishes the
		// activity without initialising anything.
		if (!SDKUtils.isUserAgreeAgreement()) {
			YmSdkApi.checkPrivacyPolicy(this, new YmDialogListener() {
				/**
				 * 同意用户协议
				 */
				@Override
				public void onConfirm() {
					SettingSp.getInstance().setBooleanValue(Config.ConfigureKey.IS_AGREE_PROTOCOL, true);
					initMiAdSdk();
			        miLogin();
				}
				/**
				 * 取消用户协议
				 */
				@Override
				public void onCancel() {
					mActivity.finish();
				}
			});
		} else {
			initMiAdSdk();
	        miLogin();	
		}
	}
	/**
	 * 游戏登陆
	 */
	private void 	miLogin() {
		// Login success loads the ad after 200 ms. Failure code -12 kills the process, -102 skips
		// the ad and navigates after 2500 ms, and any other code still loads the ad.
		YmSdkApi.login(this, 2/*登陆倒记时的时间*/,new YmLoginListener() {
			@Override
			public void onSuccess(YmAccountInfo result) {
				LogUtil.i(TAG, "login onSuccess");
				mHandler.sendEmptyMessageDelayed(3000, 200);
			}

			@Override
			public void onFailed(int errCode, String errMsg) {
				LogUtil.i(TAG, "login onFailed errorCode=" + errCode + ", message=" + errMsg);
				if (errCode == -12) {
					//返回键，退出游戏
					mActivity.finish();
					mActivity = null;
					// Ends the whole process, so nothing posted earlier to mHandler runs.
					System.exit(0);
				} else if (errCode == -102) {
					//超时未登陆，直接进入下个页面
					LogUtil.i(TAG, "loginErrorCount=" + loginErrorCount);
					mHandler.sendEmptyMessageDelayed(2000, 2500);
				} else {
					//登陆失败
					mHandler.sendEmptyMessageDelayed(3000, 200);
				}
			}
		});
	}
    
    /**
	 * 加载原生开屏广告
	 */
	private void loadNativeAd() {
		LogUtil.i(TAG, "loadNativeAd");
		// Ids are tried from the list built here in insertion order, _1 then _2. The param carries
		// portrait orientation and a 3000 ms timeout.
		List<String> adPosIds = new ArrayList<String>();
		adPosIds.add(Config.AdsParam.SPLASH_NATIVE_POS_ID_1);
		adPosIds.add(Config.AdsParam.SPLASH_NATIVE_POS_ID_2);

		YmSplashAdParam param = new YmSplashAdParam.Builder()
				.setScreenOrientation(Config.UnionParam.SCREEN_ORIENTATION)
				.setFetchTimeout(Config.AdsParam.FETCH_TIME_OUT)
				.setIcon(R.mipmap.app_icon)
				.setTitle(Config.AdsParam.APP_TITLE)
				.setDesc(Config.AdsParam.APP_DESC)
				.setAdPosIds(adPosIds)
				.build();

		YmSdkApi.showNativeSplashAd(mActivity, param, new YmNativeSplashAdListener() {
			@Override
			public void onClicked() {
				LogUtil.i(TAG, "onClicked");
			}

			@Override
			public void onClosed() {
				LogUtil.i(TAG, "onClosed");
				// Records the close time before scheduling navigation 100 ms later.
				SettingSp.getInstance().setLongValue(Config.ConfigureKey.SPLASH_CLOSE_TIME_MILLIS,System.currentTimeMillis());
				mHandler.sendEmptyMessageDelayed(2000, 100);
			}

			@Override
			public void onShow() {
				LogUtil.i(TAG, "onShow");
			}

			@Override
			public void onError(int errCode, String errMsg) {
				LogUtil.e(TAG, "errCode="+errCode + ", errMsg="+errMsg);
				// Hides the native splash before navigating, so a failed ad leaves no view behind.
				YmSdkApi.hideNativeSplashAd(mActivity);
				mHandler.sendEmptyMessageDelayed(2000, 100);
			}
		});
	}
    
    /**
     * 初始化小米sdk
     */
    private void initMiAdSdk() {
		YmInitParam param = new YmInitParam.Builder()
		.setEnableLog(Config.UnionParam.ENABLE_LOG)      //日志打印
		.setScreenOrientation(Config.UnionParam.SCREEN_ORIENTATION)  //横屏/竖屏
		.setEnableAdManager(Config.UnionParam.ENABLE_AD_MANAGER) //是否开启广告管理模式
		.setAppId(Config.UnionParam.APP_ID)
		.setAppKey(Config.UnionParam.APP_KEY)
		.setGameCp(Config.UnionParam.GAME_CP)
		.build();
		// Uses the application context rather than the activity, which this screen finishes
		// shortly after. Failure is only logged and login proceeds regardless.
		YmSdkApi.initPlatformAdSdk(getApplicationContext(), param, new YmInitAdSDKListener() {
			@Override
			public void onSuccess() {
				LogUtil.i(TAG, "initPlatformAdSdk success");
			}

			@Override
			public void onFailed(int errCode) {
				LogUtil.e(TAG, "initPlatformAdSdk failed errCode" + errCode);
			}
		});
    }

    private void goNextActivity() {
        try {
        		// The class is resolved by name at run time. If it isn't found, the trace is
        		// printed and the activity neither starts anything nor finishes, so the splash
        		// stays on screen.
        		mActivity.startActivity(new Intent(mActivity, Class.forName(Config.DefaultConfigValue.NEXT_CLASS)));
		    	mActivity.finish();
        } catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                ||(keyCode == KeyEvent.KEYCODE_HOME) ) {
            // Consuming BACK (and HOME, where delivered) keeps the user from leaving mid-sequence;
            // other keys get the default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
