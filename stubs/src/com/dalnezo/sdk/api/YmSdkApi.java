/* Stand-in for the ad and sign-in SDK, which can't be had here: only what the app calls. */
package com.dalnezo.sdk.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnezo.sdk.ad.YmSplashAdParam;
import com.dalnezo.sdk.ad.adapter.YmNativeSplashAdListener;
import com.dalnezo.sdk.ad.adapter.YmSplashListener;

/**
 * The SDK's entry points. Nothing goes over the network: the dialogs ask on the screen, and the
 * house ad is made from what the caller passes.
 */
public class YmSdkApi {
    private static final String NATIVE_SPLASH_TAG = "ym_native_splash_ad";
    /** Kept by initPlatformAdSdk; ads show only once it is set. */
    private static YmInitParam sInitParam;

    public static void checkPrivacyPolicy(Activity activity, final YmDialogListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Privacy policy")
                .setMessage("This app signs you in and shows ads, which uses your device's "
                        + "information. Agree to go on.")
                .setCancelable(false)
                .setPositiveButton("Agree", (dialog, which) -> listener.onConfirm())
                .setNegativeButton("Cancel", (dialog, which) -> listener.onCancel())
                .show();
    }

    public static void initPlatformAdSdk(Context context, YmInitParam param, YmInitAdSDKListener listener) {
        if (TextUtils.isEmpty(param.appId) || TextUtils.isEmpty(param.appKey)) {
            listener.onFailed(-1);
            return;
        }
        sInitParam = param;
        listener.onSuccess();
    }

    /** Signs in a guest after counting down the seconds; backing out of the dialog fails with -12. */
    public static void login(Activity activity, final int seconds, final YmLoginListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Guest sign-in")
                .setMessage("Signing in as guest in " + seconds + " s")
                .setOnCancelListener(d -> listener.onFailed(-12, "sign-in cancelled"))
                .show();
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            private int left = seconds;

            @Override
            public void run() {
                if (!dialog.isShowing()) {
                    return;
                }
                if (--left > 0) {
                    dialog.setMessage("Signing in as guest in " + left + " s");
                    handler.postDelayed(this, 1000);
                    return;
                }
                dialog.dismiss();
                listener.onSuccess(new YmAccountInfo("guest"));
            }
        }, 1000);
    }

    public static void showNativeSplashAd(Activity activity, YmSplashAdParam param, final YmNativeSplashAdListener listener) {
        if (sInitParam == null) {
            listener.onError(-1, "SDK not initialised");
            return;
        }
        boolean hasPosId = false;
        for (String id : param.getAdPosIds()) {
            hasPosId |= !TextUtils.isEmpty(id);
        }
        if (!hasPosId) {
            listener.onError(-2, "no ad position id");
            return;
        }
        View ad = houseAd(activity, param.getIcon(), param.getTitle(), param.getDesc(), "Close", v -> {
            removeView((View) v.getParent());
            listener.onClosed();
        }, v -> listener.onClicked());
        ad.setTag(NATIVE_SPLASH_TAG);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(ad);
        listener.onShow();
    }

    public static void hideNativeSplashAd(Activity activity) {
        View ad = activity.getWindow().getDecorView().findViewWithTag(NATIVE_SPLASH_TAG);
        if (ad != null) {
            removeView(ad);
        }
    }

    /** The house ad for the app itself, inside the container, until the app moves on. */
    public static void showSplashAd(Activity activity, ViewGroup container, int timeout, final YmSplashListener listener) {
        if (container == null) {
            listener.onError("-1", "container is null");
            return;
        }
        ApplicationInfo app = activity.getApplicationInfo();
        container.addView(houseAd(activity, app.icon, app.loadLabel(activity.getPackageManager()), null,
                "Skip", v -> listener.onAdSkip(), v -> listener.onAdClicked()));
        listener.onAdShow();
    }

    private static void removeView(View view) {
        ((ViewGroup) view.getParent()).removeView(view);
    }

    /** A full-size ad: icon, title and description on a dark ground, and one button. */
    private static View houseAd(Context context, int icon, CharSequence title, CharSequence desc, String button,
                                View.OnClickListener onButton, View.OnClickListener onTap) {
        LinearLayout ad = new LinearLayout(context);
        ad.setOrientation(LinearLayout.VERTICAL);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.rgb(20, 30, 70));
        ad.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ad.setOnClickListener(onTap);
        ImageView image = new ImageView(context);
        image.setImageResource(icon);
        ad.addView(image);
        for (CharSequence text : new CharSequence[]{title, desc}) {
            TextView line = new TextView(context);
            line.setText(text);
            line.setTextColor(Color.WHITE);
            line.setTextSize(20);
            line.setGravity(Gravity.CENTER);
            ad.addView(line);
        }
        Button close = new Button(context);
        close.setText(button);
        close.setOnClickListener(onButton);
        ad.addView(close);
        return ad;
    }
}
