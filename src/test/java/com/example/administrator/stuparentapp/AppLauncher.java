/*
 * Starts the app under Robolectric, drives it until the shown activity has stayed the same for a
 * while, then prints that activity and its texts and writes a PNG of the screen. The wait loop
 * calls host.step() every 50 ms against a wall-clock deadline. Any change of activity resets the
 * deadline. Rendering draws the decor view into a bitmap and, if a dialog is showing, draws the
 * dialog centred on top.
 */
package com.example.administrator.stuparentapp;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command's host (not a test): the school server's stand-in, then the app as Android starts
 * it — DemoApplication from the manifest, the manifest's launcher activity — with the clock run until
 * the screen settles. Prints the activity shown and its texts, and saves the screen as
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        System.out.println("school server stand-in at " + AppHost.server.address());
        host.launch();
        // The first deadline is six seconds after launch; after each change of activity it becomes
        // two seconds after that change, so a change at 1 s ends the loop at about 3 s.
        long settled = System.currentTimeMillis() + 6000;
        Activity shown = host.current();
        while (System.currentTimeMillis() < settled) {
            // Each pass runs the host's pending work, then sleeps 50 ms so real time advances
            // toward the deadline.
            host.step();
            Thread.sleep(50);
            // Activities are compared by identity, so a new instance of the same class also counts
            // as a change.
            if (host.current() != shown) {
                shown = host.current();
                settled = System.currentTimeMillis() + 2000;
            }
        }
        View screen = shown.getWindow().getDecorView();
        // The class's qualifiers give a 360×720 dp screen at xhdpi (2×), 720×1440 pixels; the
        // bitmap takes the decor view's measured size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        System.out.println("screen: " + shown.getClass().getName());
        System.out.println("texts: " + AppHost.texts(screen));
        // getLatestDialog returns null when no dialog was ever shown, and may return one already
        // dismissed, hence both checks.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            // Centres the dialog; a 600-pixel-wide dialog on a 720-pixel screen is shifted 60
            // pixels right.
            canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f, (screen.getHeight() - dialogView.getHeight()) / 2f);
            canvas.drawARGB(0, 0, 0, 0);
            dialogView.draw(canvas);
            System.out.println("dialog texts: " + AppHost.texts(dialogView));
        }
        // The path is relative to the working directory, and the target directory must already
        // exist or FileOutputStream throws.
        File png = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png);
    }
}
