/*
 * Builds each activity with Robolectric. The launcher activity comes from the intent's component
 * name through activityOf, and the next screen from the intent the splash puts in the app's
 * started-activity queue. show prints every visible, non-empty text in depth-first order, then
 * renders the same decor view into a bitmap saved as PNG. Native graphics mode lets draw produce
 * real pixels.
 */
package com.mirolin.stickers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start (README): launches the manifest's launcher activity against the stub backend, goes on
 * to the screen it opens, and for each screen prints the texts it shows and saves a PNG of it in
 * target/screens. Run it alone: mvn -B test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestSupport {

    @Test
    public void start() throws IOException {
        System.out.println("Stub backend at " + backend.baseUrl());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(activityOf(intent), intent).setup().get();
        show(splash, "1-splash");

        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        Activity main = Robolectric.buildActivity(activityOf(next[0]), next[0]).setup().get();
        waitFor(() -> true);
        show(main, "2-dashboard");
    }

    /**
     * Loads the activity class the intent names. A name that isn't on the classpath becomes an
     * IllegalStateException, so the test fails with the cause attached.
     */
    private static Class<? extends Activity> activityOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void show(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        print(root);
        // The bitmap takes the decor view's laid-out size from setup(); a width or height of zero
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // mkdirs creates target/screens on the first run. The path is relative to the directory
        // the test runs in.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file);
    }

    /**
     * Returns at any view that isn't VISIBLE, so the children of hidden or gone groups are skipped
     * as well. Only TextViews with text are printed, buttons included since they are TextView
     * subclasses.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
