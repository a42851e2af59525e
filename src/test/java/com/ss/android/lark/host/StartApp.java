/*
 * Runs as a Robolectric test that launches one Activity of the app and saves what it renders. The
 * Activity comes from the start.activity system property or, when that is unset, from the
 * package's launch intent, and start.extras adds string extras to that intent. After setup and an
 * idle main looper, start walks the decor view with dump to write an indented text tree. It then
 * draws the same view into a bitmap and saves it as a PNG, both files named after the Activity's
 * simple class name.
 */
package com.ss.android.lark.host;

import android.app.Activity;
import android.app.Application;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part only, as `am start` on a phone: Robolectric creates the Application that the
 * manifest names and runs its onCreate; this then opens the Activity named by -Dstart.activity
 * (default: the manifest's launcher) with the extras of -Dstart.extras (key=value,...), and writes
 * what it shows to target/start/: the view tree as text and a PNG screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("start.activity", "");
        Intent intent;
        // A value beginning with '$' counts as unset in the same way as an empty one.
        if (name.isEmpty() || name.startsWith("$")) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent().setClassName(app, name);
        }
        String extras = System.getProperty("start.extras", "");
        if (!extras.isEmpty() && !extras.startsWith("$")) {
            // Pairs are split only on commas and each one at its first '=', so "a=1,b=x=y" gives
            // a→"1" and b→"x=y"; every value goes in as a String.
            for (String pair : extras.split(",")) {
                int eq = pair.indexOf('=');
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        // The class name is read back from the intent so that both branches, launcher or named,
        // end in one class for buildActivity.
        String activityName = intent.getComponent().getClassName();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(activityName);
        // setup runs create, start, postCreate, resume and visible; the idle after it runs work
        // the Activity posted to the main looper during those steps, so the dump sees its result.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        File out = new File("target/start");
        out.mkdirs();
        String base = cls.getSimpleName();
        try (PrintWriter tree = new PrintWriter(new File(out, base + ".txt"), "UTF-8")) {
            dump(root, "", tree);
        }
        // Without a real layout pass the decor view may be 0×0; the bitmap then falls back to
        // 1080×1920 so createBitmap gets a positive size.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, base + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Started " + activityName + "; view tree and screenshot in " + out.getAbsolutePath());
    }

    /**
     * Writes one line per view, depth-first in child order, with two more spaces of indent per
     * level.
     */
    private static void dump(View view, String indent, PrintWriter out) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                // An id with no resource entry makes the lookup throw Resources.NotFoundException,
                // a RuntimeException, so the raw number is printed instead.
                line.append(" id=").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                line.append(" id=").append(view.getId());
            }
        }
        if (view instanceof TextView) {
            line.append(" text=\"").append(((TextView) view).getText()).append('"');
        }
        // INVISIBLE and GONE both print as hidden; only the view's own flag counts, not its
        // ancestors'.
        line.append(view.getVisibility() == View.VISIBLE ? "" : " (hidden)");
        out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
