/*
 * Robolectric test that runs the app's start screen and checks two pixels of the drawn result. The
 * screen is laid out at 480 by 800 after eight seconds of main-looper time and saved as a PNG. The
 * panel's corner must show the base colour, and its centre must show the coding view's background.
 */
package com.ss.berris;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.ss.a2is.h2d.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: sets MainActivity up, lets the code type for a while and draws the screen to
 * target/screen.png, whose rounded panel shows the base colour in its corners.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void drawsTheScreenWithTheRoundedPanel() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(8));
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        // The pixels are real only because the class runs in NATIVE graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must exist, else
        // FileOutputStream throws.
        File file = new File("target/screen.png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen drawn to " + file.getAbsolutePath());

        View code = activity.findViewById(R.id.coding_view);
        // The coding view's parent is taken as the rounded panel; the cast fails if that parent is
        // not a View.
        View panel = (View) code.getParent();
        int[] at = new int[2];
        panel.getLocationInWindow(at);
        // The panel's top-left pixel lies outside its rounded corner, so it shows the base colour
        // behind the panel.
        assertEquals(activity.getColor(R.color.baseColor), bitmap.getPixel(at[0], at[1]));
        // The centre pixel, at x plus half the width and y plus half the height, must match the
        // coding view's ColorDrawable; the cast fails for any other background.
        assertEquals(((ColorDrawable) code.getBackground()).getColor(),
                bitmap.getPixel(at[0] + panel.getWidth() / 2, at[1] + panel.getHeight() / 2));
    }
}
