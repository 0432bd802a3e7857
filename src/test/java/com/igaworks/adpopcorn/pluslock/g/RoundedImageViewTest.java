/*
 * Renders RoundedImageView into a 100 by 100 bitmap and checks single pixels to confirm the corner
 * cut, border and scale-type placement. It also checks which drawables
 * RoundedDrawable.fromDrawable wraps.
 */
package com.igaworks.adpopcorn.pluslock.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundedImageViewTest {
    /**
     * Measures and lays the view out at exactly 100 by 100 before drawing, so the drawable's
     * bounds are known when it is drawn.
     */
    private static Bitmap draw(RoundedImageView view, Bitmap image) {
        view.setImageBitmap(image);
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        Bitmap out = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        return out;
    }

    private static Bitmap solid(int width, int height, int color) {
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        image.eraseColor(color);
        return image;
    }

    @Test
    public void drawsTheBitmapWithRoundCornersInsideItsBorder() {
        RoundedImageView view = new RoundedImageView(RuntimeEnvironment.getApplication(), 30f,
                ColorStateList.valueOf(Color.RED), 6f);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        Bitmap out = draw(view, solid(40, 20, Color.BLUE));

        // The asserted pixels fit a FILL placement with a border of 6. The stroke covers 0..6 and
        // 94..100, so (50,2) and (97,50) are red, (50,50) lies in the bitmap, and (1,1) falls
        // outside the rounded corner.
        assertEquals("corner", 0, Color.alpha(out.getPixel(1, 1)));
        assertEquals("middle", Color.BLUE, out.getPixel(50, 50));
        assertEquals("top edge", Color.RED, out.getPixel(50, 2));
        assertEquals("right edge", Color.RED, out.getPixel(97, 50));
    }

    @Test
    public void scaleTypePlacesTheBitmapInTheView() {
        RoundedImageView view = new RoundedImageView(RuntimeEnvironment.getApplication(), 0f);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        Bitmap out = draw(view, solid(20, 10, Color.GREEN));

        // The 20 by 10 bitmap stays at scale 1 and spans 40..60 by 45..55. So (41,46) is inside,
        // while (38,50) lies left of it and (50,43) above it.
        assertEquals("centred, unscaled", Color.GREEN, out.getPixel(50, 50));
        assertEquals(Color.GREEN, out.getPixel(41, 46));
        assertEquals("outside the bitmap", 0, Color.alpha(out.getPixel(38, 50)));
        assertEquals(0, Color.alpha(out.getPixel(50, 43)));
    }

    @Test
    public void fromDrawableWrapsWhatHasABitmapOrASize() {
        assertNull(RoundedDrawable.fromDrawable(null));
        RoundedDrawable rounded = RoundedDrawable.fromBitmap(solid(4, 4, Color.RED));
        assertSame(rounded, RoundedDrawable.fromDrawable(rounded));

        // A ShapeDrawable has no bitmap, but with an 8 by 6 intrinsic size it is rasterised into
        // one.
        ShapeDrawable sized = new ShapeDrawable();
        sized.setIntrinsicWidth(8);
        sized.setIntrinsicHeight(6);
        Drawable wrapped = RoundedDrawable.fromDrawable(sized);
        assertTrue(wrapped instanceof RoundedDrawable);
        assertEquals(8, wrapped.getIntrinsicWidth());

        ColorDrawable sizeless = new ColorDrawable(Color.RED);
        assertSame(sizeless, RoundedDrawable.fromDrawable(sizeless));

        // Only the sized layer is replaced. The sizeless ColorDrawable stays as the same object.
        LayerDrawable layers = new LayerDrawable(new Drawable[] {sized, sizeless});
        assertSame(layers, RoundedDrawable.fromDrawable(layers));
        assertTrue(layers.getDrawable(0) instanceof RoundedDrawable);
        assertSame(sizeless, layers.getDrawable(1));
    }
}
