/*
 * Walks the app's chain of screens in a Robolectric test, starting from the launch intent. Each
 * screen is built fresh from the intent the previous one started, then recorded. The loop ends at
 * the first screen that starts nothing.
 */
package com.pridedex.ifasting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part of a start (run with mvn test -Pstart): Robolectric creates the application from
 * the manifest; this launches the launcher activity, lets each screen hand on to the next, and
 * for each screen writes its window to target/screens/NAME.png and prints its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        while (intent != null) {
            // The class comes from the intent's component, loaded by name and checked to be an
            // Activity subclass.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, post-create, resume and visible, so the window is
            // attached and laid out before it is captured.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Moving the paused main looper's clock ahead one second runs posted and delayed work
            // due by then, which may start the next screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            show(activity);
            // Takes the next intent this activity started; null ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.print(texts);
        // A window of zero width or height cannot back a bitmap, so only its texts are printed.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // Draws the view tree into the bitmap; native graphics mode makes these real pixels.
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            // Creates target/screens and its parents when missing; when they already exist it
            // returns false and nothing changes.
            dir.mkdirs();
            File file = new File(dir, activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   (window written to " + file + ")");
        }
    }

    private static void collectTexts(View view, StringBuilder out) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("   ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            // Children are visited in order, depth first, so texts print in the order of the view
            // tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
