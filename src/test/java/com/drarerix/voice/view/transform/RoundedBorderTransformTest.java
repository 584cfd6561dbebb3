/*
 * Runs the Glide transforms RoundedBorderTransform and CornerTransform on solid red bitmaps with
 * native graphics. The tests check the output size and a few pixels: clear corners, an unchanged
 * inside and, for the border transform, a white edge. BitmapPoolAdapter is Glide's pool that keeps
 * no bitmaps, so each transform has to create its output.
 */
package com.drarerix.voice.view.transform;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundedBorderTransformTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The border check scales the last constructor argument by this density.
     */
    private final float density = context.getResources().getDisplayMetrics().density;

    private static Bitmap red(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    @Test
    public void cropsToTheGivenSizeRoundsTheCornersAndDrawsAWhiteBorder() {
        RoundedBorderTransform transform = new RoundedBorderTransform(context, ImageView.ScaleType.CENTER_CROP, 10, 60, 60, 2);
        // The source is 200 × 100 and Glide asks for 120 × 120, yet the output is 60 × 60, the
        // size given in the constructor.
        Bitmap out = transform.transform(new BitmapPoolAdapter(), red(200, 100), 120, 120);
        assertEquals(60, out.getWidth());
        assertEquals(60, out.getHeight());
        // Rounding the corner makes the top-left pixel fully transparent.
        assertEquals(0, Color.alpha(out.getPixel(0, 0)));
        assertEquals(Color.RED, out.getPixel(30, 30));
        // The middle of the top edge belongs to the white border.
        assertEquals(Color.WHITE, out.getPixel(30, 0));
        // Past the border's thickness (2 scaled by density) plus 2 px, the red image shows again.
        assertEquals(Color.RED, out.getPixel(30, Math.round(2 * density) + 2));
    }

    @Test
    public void cornerTransformKeepsTheSizeAndClearsOnlyTheCorners() {
        // The output keeps the requested 50 × 40 size.
        Bitmap out = new CornerTransform(context, 8).transform(new BitmapPoolAdapter(), red(50, 40), 50, 40);
        assertEquals(50, out.getWidth());
        assertEquals(0, Color.alpha(out.getPixel(0, 0)));
        // The opposite corner is cleared too.
        assertEquals(0, Color.alpha(out.getPixel(49, 39)));
        // The middle of the top edge stays red, so this transform draws no border.
        assertEquals(Color.RED, out.getPixel(25, 0));
    }
}
