/*
 * Draws DiskTray into a 200 × 200 bitmap and samples pixels on a circle 60 px from the centre to
 * check the slice colours. The tray is measured and laid out first, so the drawing has a size. The
 * test checks the default drawing, then two slices, then a 180-degree turn that swaps the colours
 * at two opposite sample points.
 */
package com.drarerix.voice.view.wheellucky;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiskTrayTest {

    private static Bitmap draw(DiskTray tray) {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // Calls View.draw directly on a bitmap canvas, so no window or attached view is needed.
        tray.draw(new Canvas(bitmap));
        return bitmap;
    }

    // The pixel 60 px from the centre at the given angle (0 points right, 90 down).
    private static int at(Bitmap bitmap, double degrees) {
        double radians = Math.toRadians(degrees);
        // At 150 degrees this picks x = 100 + 60·cos 150 ≈ 48 and y = 100 + 60·sin 150 = 130.
        return bitmap.getPixel((int) Math.round(100 + 60 * Math.cos(radians)), (int) Math.round(100 + 60 * Math.sin(radians)));
    }

    @Test
    public void slicesStartAtTheTopLeftInAlternatingColoursAndTurnWithTheWheel() {
        DiskTray tray = new DiskTray(RuntimeEnvironment.getApplication());
        tray.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        tray.layout(0, 0, 200, 200);
        int first = Color.parseColor("#652D99");
        int second = Color.parseColor("#4E0172");

        assertEquals(Color.parseColor("#652CC9"), at(draw(tray), 150));

        // Two slices: the first sweeps from -120 to 60 degrees, the second from 60 to 240.
        tray.setSliceCount(2);
        // At -30 degrees the sample lies in the first slice (-120 to 60). At 150 degrees it lies
        // in the second slice (60 to 240).
        Bitmap still = draw(tray);
        assertEquals(first, at(still, -30));
        assertEquals(second, at(still, 150));

        // Turning 180 degrees moves the second slice over -30 degrees and the first over 150
        // degrees, so the expected colours swap.
        tray.setTrayRotation(180);
        Bitmap turned = draw(tray);
        assertEquals(second, at(turned, -30));
        assertEquals(first, at(turned, 150));
    }
}
