/*
 * The README's start: Robolectric as the app's host. It launches the manifest's launcher
 * activity, then step by step advances the main looper, brings each started activity to the
 * front, taps the buttons named in -Dtaps (in order, each once it shows), prints what shows and
 * writes target/screen-LAUNCH-STEP.png. Its name keeps it out of the plain test run.
 */
package com.dalnezo;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics mode makes draw() in write paint real pixels into the bitmap, so the PNGs show
 * what the screen holds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With -Dtaps=Agree,Close the list is [Agree, Close]; with no property the split gives one
        // empty string, which the next line removes so the list is empty.
        LinkedList<String> taps = new LinkedList<>(Arrays.asList(System.getProperty("taps", "").split(",")));
        taps.remove("");
        // Every launch runs in the same application and shares one taps list, so what an earlier
        // launch stored and the taps it did not use carry into the next.
        int launches = Integer.getInteger("launches", 1);
        for (int launch = 1; launch <= launches; launch++) {
            System.out.println("launch " + launch);
            walk(app, start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())), taps, launch);
        }
        // Leftover entries are names that never matched a shown button within any launch's nine
        // steps.
        if (!taps.isEmpty()) {
            System.out.println("never shown, not tapped: " + taps);
        }
    }

    private static void walk(Application app, Activity front, LinkedList<String> taps, int launch) throws Exception {
        // Nine steps per launch; step 0 only records the screen as setup left it, with no tap and
        // no time passed.
        for (int step = 0; step <= 8; step++) {
            String tapped = "";
            if (step > 0) {
                Dialog dialog = showingDialog();
                List<TextView> views = new ArrayList<>();
                // Buttons are searched in the dialog when one shows, otherwise in the activity,
                // never both; only the head of the list is compared, and at most one tap happens
                // per step.
                textViews((dialog != null ? dialog.getWindow() : front.getWindow()).getDecorView(), views);
                for (TextView button : views) {
                    if (tapped.isEmpty() && !taps.isEmpty() && taps.peek().contentEquals(button.getText())) {
                        button.performClick();
                        tapped = " tapped " + taps.poll();
                    }
                }
                // One second of main-looper time passes per step, so a delay of n seconds needs n
                // steps to run out.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                // Taking the intent removes it from the queue, so at most one activity starts per
                // step; the old front activity is left as it is.
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null) {
                    front = start(next);
                }
            }
            Dialog dialog = showingDialog();
            List<TextView> views = new ArrayList<>();
            textViews(front.getWindow().getDecorView(), views);
            // Unlike the tap search, the printed texts cover the activity and then the dialog.
            if (dialog != null) {
                textViews(dialog.getWindow().getDecorView(), views);
            }
            List<String> texts = new ArrayList<>();
            for (TextView view : views) {
                if (view.length() > 0) {
                    texts.add(view.getText().toString());
                }
            }
            // Launch 1, step 3 gives target/screen-1-3.png; the folder must already exist or
            // FileOutputStream throws.
            String png = "target/screen-" + launch + "-" + step + ".png";
            write(front, dialog, png);
            System.out.println("step " + step + tapped + ": " + front.getClass().getSimpleName()
                    + (front.isFinishing() ? " (finishing)" : "") + " " + texts + " -> " + png);
        }
    }

    private static Activity start(Intent intent) throws Exception {
        // The intent needs an explicit component; asSubclass throws if the named class is not an
        // Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out before they are read.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is looked at, so an older dialog still showing behind a dismissed
        // one is missed.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The TextViews that show under the view, buttons included. */
    private static void textViews(View view, List<TextView> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add((TextView) view);
        }
        // The loop runs only for ViewGroups and recurses depth-first, parent before children, so
        // buttons come out in layout order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            textViews(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Draws the activity, and the dialog over it in the middle, into one PNG. */
    private static void write(Activity front, Dialog dialog, String path) throws Exception {
        View root = front.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            View box = dialog.getWindow().getDecorView();
            // Half-transparent black dims the activity as a real dialog's backdrop would.
            canvas.drawColor(0x80000000);
            // With a 1080x1920 screen and a 900x600 dialog the dialog is drawn from (90, 660).
            canvas.translate((root.getWidth() - box.getWidth()) / 2f, (root.getHeight() - box.getHeight()) / 2f);
            box.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
