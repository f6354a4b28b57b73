/*
 * The launch sequence as the manifest starts it, run through the stand-in SDK. The -12 login
 * path is left out: it calls System.exit, which would end the test JVM.
 */
package com.dalnezo.activity.splash;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.dalnezo.Config;
import com.dalnezo.common.utils.SDKUtils;
import com.dalnezo.start.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Within one test both launches share this application and so its stored preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<SplashActivity> launch() {
        // The launcher intent makes SplashActivity start exactly as the manifest would start it.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup();
    }

    private static void idle(long millis) {
        // Moves the main looper's clock ahead and runs every task due by then; idle(0) runs only
        // tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void tapDialog(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        idle(0);
    }

    private static View shown(SplashActivity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        // Only the activity's window is searched, so dialog text is never found here; gives null
        // when nothing matches.
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views.isEmpty() ? null : views.get(0);
    }

    private void assertNextActivityStarted(SplashActivity splash) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Config.DefaultConfigValue.NEXT_CLASS, next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private boolean logged(String msg) {
        return ShadowLog.getLogsForTag("SplashActivity").stream().anyMatch(item -> item.msg.equals(msg));
    }

    @Test
    public void firstLaunchAsksConsentThenWalksToNextActivity() throws Exception {
        SplashActivity splash = launch().get();
        // Drawables from the same resource share a ConstantState, which is how the shown image is
        // matched to ym_age_m12.
        ImageView age = splash.findViewById(R.id.mainlayout).findViewById(R.id.right_age);
        assertEquals(View.VISIBLE, age.getVisibility());
        assertSame(app.getDrawable(R.drawable.ym_age_m12).getConstantState(), age.getDrawable().getConstantState());

        tapDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(SDKUtils.isUserAgreeAgreement());
        assertTrue(logged("initPlatformAdSdk success"));
        // After two seconds the sign-in countdown ends, but the ad is not in place yet; it is
        // expected within the next 200 ms.
        idle(2000);
        assertTrue(logged("login onSuccess"));
        assertNull(shown(splash, "Close"));
        idle(200);
        assertTrue(logged("onShow"));
        assertTrue(shown(splash, Config.AdsParam.APP_TITLE).isShown());

        long before = System.currentTimeMillis();
        shown(splash, "Close").performClick();
        long after = System.currentTimeMillis();
        // The next activity is expected exactly 100 ms after Close: nothing at 99 ms, started at
        // 100 ms.
        idle(99);
        assertNull(shadowOf(app).peekNextStartedActivity());
        idle(1);
        assertNextActivityStarted(splash);

        // The close time is on disk, where it outlives a restart of the app.
        String prefs = new String(Files.readAllBytes(new File(app.getDataDir(), "shared_prefs/setting_sp.xml").toPath()));
        // SharedPreferences writes a long as an element with name and value attributes; the
        // pattern pulls out the stored number.
        Matcher closed = Pattern.compile("name=\"" + Config.ConfigureKey.SPLASH_CLOSE_TIME_MILLIS + "\" value=\"(\\d+)\"").matcher(prefs);
        assertTrue(closed.find());
        long millis = Long.parseLong(closed.group(1));
        assertTrue(before <= millis && millis <= after);
    }

    @Test
    public void cancelFinishesSplashWithoutInit() {
        SplashActivity splash = launch().get();
        // Cancel must finish the splash screen without storing consent, and five seconds later
        // still nothing has started or initialised.
        tapDialog(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
        assertFalse(SDKUtils.isUserAgreeAgreement());
        idle(5000);
        assertFalse(logged("initPlatformAdSdk success"));
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void consentIsRememberedOnTheNextLaunch() {
        launch();
        tapDialog(AlertDialog.BUTTON_POSITIVE);
        // Counts the consent and sign-in dialogs of the first launch, so the second launch can be
        // checked against it.
        int dialogs = ShadowDialog.getShownDialogs().size();

        SplashActivity second = launch().get();
        // Only the sign-in dialog shows, and the ad follows with no tap.
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        // 2200 ms covers the two-second sign-in plus the 200 ms before the ad.
        idle(2200);
        assertTrue(shown(second, "Close").isShown());
    }

    @Test
    public void backAndHomeAreSwallowed() {
        SplashActivity splash = launch().get();
        // Returning true means the key was consumed; any other key, such as A, is expected to go
        // to the default handling.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(splash.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void permissionResultMovesOnAfterTwoAndAHalfSeconds() {
        SplashActivity splash = launch().get();
        // The result is expected to move on after 2500 ms even when the permission is denied.
        splash.onRequestPermissionsResult(1024, new String[]{"android.permission.READ_PHONE_STATE"},
                new int[]{PackageManager.PERMISSION_DENIED});
        idle(2499);
        assertNull(shadowOf(app).peekNextStartedActivity());
        idle(1);
        assertNextActivityStarted(splash);
    }

    @Test
    public void destroyedSplashRunsNoPendingStep() {
        ActivityController<SplashActivity> controller = launch();
        // Empty arrays still schedule the next step; destroying the activity first must keep that
        // step from starting anything.
        controller.get().onRequestPermissionsResult(1024, new String[0], new int[0]);
        controller.pause().stop().destroy();
        idle(5000);
        assertNull(shadowOf(app).peekNextStartedActivity());
    }
}
