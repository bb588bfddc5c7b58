/*
 * The launch is driven by hand: the splash activity's permission request is answered, the intent
 * it then starts becomes MainActivity's intent, and once the home list and notice flipper hold
 * content the decor view is walked for visible text and rendered into a PNG. The run asserts
 * nothing, so its only results are the printed lines and the image file.
 */
package com.lorrotra.fund;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would, under Robolectric (its host here), against the server stand-in:
 * SplashActivity with its permission prompt answered "allow", then MainActivity. Once the home
 * tab's requests have answered it prints the texts on the screen and writes it to
 * target/start-screen.png. Not a test: run it with the command in README.md.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String[] permissions = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // One GRANTED entry per requested name keeps the result array the same length as the
        // permission array.
        int[] allow = new int[permissions.length];
        Arrays.fill(allow, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(0, permissions, allow);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Building MainActivity from the intent the splash started carries over any extras it set.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        ListView hotFunds = main.findViewById(R.id.listview);
        ViewFlipper notices = main.findViewById(R.id.viewflipper);
        // The list's adapter may still be null before data arrives, so it is checked before its
        // count.
        waitUntil(() -> hotFunds.getAdapter() != null && hotFunds.getAdapter().getCount() > 0
                && notices.getChildCount() > 0);
        // The fixed pause covers work that follows the first data, which the condition above does
        // not track.
        Thread.sleep(1000);
        waitUntil(() -> true);

        View screen = main.getWindow().getDecorView();
        System.out.println("== " + main.getClass().getSimpleName());
        printTexts(screen);
        // The qualifiers give a 720 by 1280 pixel screen: 360 by 640 dp at xhdpi's factor of 2.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels are drawn only because the class runs in NATIVE graphics mode.
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        // The relative path resolves against the working directory, and mkdirs creates target when
        // it is missing.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    /**
     * Walks the view tree depth first in child order and prints each non-empty TextView text,
     * Buttons and EditTexts included.
     */
    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not visible, so the whole hidden
        // subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
