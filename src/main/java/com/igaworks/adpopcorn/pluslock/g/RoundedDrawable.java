/*
 * Turns a bitmap into a drawable whose pixels come from a BitmapShader, so filling a round rect or
 * oval with the shader paint crops the image to that shape. Each change to the bounds, scale type
 * or border width recomputes one matrix that places the bitmap inside the bounds less the border,
 * plus the fill and border rectangles derived from it. draw only paints those rectangles.
 * Tile-mode changes rebuild the shader but keep the matrix. Corner radius, oval and colour changes
 * only invalidate. fromDrawable adapts arbitrary drawables by reusing or rasterising their bitmap.
 */
package com.igaworks.adpopcorn.pluslock.g;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.ImageView.ScaleType;

/**
 * Draws a bitmap through a shader, clipped to a rounded rectangle or an oval, placed in its
 * bounds per the ImageView scale type, with a border of the given width and colour around it.
 */
public class RoundedDrawable extends Drawable {
    /**
     * The constructor reads this bitmap's size at once, so a null bitmap throws there. fromBitmap
     * is the null-tolerant entry.
     */
    private final Bitmap bitmap;
    /**
     * The bitmap's own pixel rectangle, used as the source that the shader matrix maps into the
     * bounds.
     */
    private final RectF bitmapRect;
    /**
     * Carries the shader, so alpha and colour filters set on the drawable affect the image and
     * never the border.
     */
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Maps bitmap pixels to drawable coordinates. It is kept apart from the shader so a shader
     * rebuilt for new tile modes keeps the same placement.
     */
    private final Matrix shaderMatrix = new Matrix();
    /** Where the bitmap shows, and where the middle of the border stroke runs. */
    private final RectF fillRect = new RectF();
    private final RectF borderRect = new RectF();

    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private float cornerRadius = 0f;
    private float borderWidth = 0f;
    private ColorStateList borderColor = ColorStateList.valueOf(Color.BLACK);
    private boolean oval = false;
    private Shader.TileMode tileModeX = Shader.TileMode.CLAMP;
    private Shader.TileMode tileModeY = Shader.TileMode.CLAMP;

    public RoundedDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Set once from the bitmap, which never changes, so the intrinsic size and the mapping
        // source stay fixed.
        bitmapRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor.getDefaultColor());
        // At construction the bounds are still empty and the matrix is the identity. The real
        // placement comes with the first bounds change.
        updateShader();
    }

    public static RoundedDrawable fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new RoundedDrawable(bitmap);
    }

    /**
     * Null stays null and a RoundedDrawable stays itself; a LayerDrawable gets each layer wrapped;
     * another drawable becomes a RoundedDrawable of its bitmap, or of a bitmap it is drawn into
     * when it has a size. A drawable with neither is returned as it is.
     */
    public static Drawable fromDrawable(Drawable drawable) {
        if (drawable == null || drawable instanceof RoundedDrawable) {
            return drawable;
        }
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) drawable;
            for (int i = 0; i < layers.getNumberOfLayers(); i++) {
                // Layers are replaced in place, so the caller's LayerDrawable itself changes and
                // is returned. Nested layer drawables are handled by the recursion.
                layers.setDrawable(i, fromDrawable(layers.getDrawable(i)));
            }
            return layers;
        }
        // A BitmapDrawable with no bitmap falls through and is treated like any other drawable by
        // its size.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return new RoundedDrawable(((BitmapDrawable) drawable).getBitmap());
        }
        // Drawables without an intrinsic size, such as a ColorDrawable, which reports -1, cannot
        // be rasterised and are returned as they are.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            return drawable;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The drawable's bounds are changed as a side effect, so it can be drawn at its full
        // intrinsic size.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return new RoundedDrawable(bitmap);
    }

    public RoundedDrawable setScaleType(ScaleType scaleType) {
        // A null scale type falls back to FIT_CENTER, the initial value, so the switch below
        // always has a type.
        this.scaleType = scaleType == null ? ScaleType.FIT_CENTER : scaleType;
        updateShaderMatrix();
        return this;
    }

    public RoundedDrawable setCornerRadius(float radius) {
        // The radius only shapes the drawing, not the placement, so no matrix work is needed.
        cornerRadius = radius;
        invalidateSelf();
        return this;
    }

    public RoundedDrawable setBorderWidth(float width) {
        borderWidth = width;
        // The width also shrinks the area the bitmap is placed in, hence the matrix recomputation.
        borderPaint.setStrokeWidth(width);
        updateShaderMatrix();
        return this;
    }

    public RoundedDrawable setBorderColor(ColorStateList colors) {
        // A null list becomes transparent. The border is then invisible, but its width still
        // insets the image.
        borderColor = colors != null ? colors : ColorStateList.valueOf(Color.TRANSPARENT);
        borderPaint.setColor(borderColor.getColorForState(getState(), borderColor.getDefaultColor()));
        invalidateSelf();
        return this;
    }

    public RoundedDrawable setOval(boolean oval) {
        this.oval = oval;
        invalidateSelf();
        return this;
    }

    public RoundedDrawable setTileModeX(Shader.TileMode mode) {
        tileModeX = mode;
        updateShader();
        return this;
    }

    public RoundedDrawable setTileModeY(Shader.TileMode mode) {
        tileModeY = mode;
        updateShader();
        return this;
    }

    private void updateShader() {
        // A BitmapShader's tile modes are fixed when it is created, so a new one is built and
        // given the current matrix.
        BitmapShader shader = new BitmapShader(bitmap, tileModeX, tileModeY);
        shader.setLocalMatrix(shaderMatrix);
        bitmapPaint.setShader(shader);
        invalidateSelf();
    }

    /** Places the bitmap inside the bounds less the border, as the scale type says. */
    private void updateShaderMatrix() {
        // With bounds 0..100 and a border of 6, the area is 6..94, an 88 by 88 square.
        RectF area = new RectF(getBounds());
        area.inset(borderWidth, borderWidth);
        float width = bitmapRect.width();
        float height = bitmapRect.height();
        shaderMatrix.reset();
        switch (scaleType) {
            case CENTER:
            case CENTER_CROP:
            case CENTER_INSIDE:
                // CENTER keeps the bitmap at scale 1. Only the two cases below change it.
                float scale = 1f;
                if (scaleType == ScaleType.CENTER_CROP) {
                    // Cropping takes the larger factor so the area is covered. A 40 by 20 bitmap
                    // in an 88 by 88 area gets max(2.2, 4.4) = 4.4, making it 176 by 88, whose
                    // overflow is cut off below.
                    scale = Math.max(area.width() / width, area.height() / height);
                } else if (scaleType == ScaleType.CENTER_INSIDE) {
                    // Capping at 1 means the bitmap only shrinks, never grows. A 20 by 10 bitmap
                    // in 100 by 100 keeps scale 1 and is translated to 40..60 by 45..55.
                    scale = Math.min(1f, Math.min(area.width() / width, area.height() / height));
                }
                shaderMatrix.setScale(scale, scale);
                shaderMatrix.postTranslate(area.centerX() - width * scale / 2, area.centerY() - height * scale / 2);
                break;
            case FIT_START:
                shaderMatrix.setRectToRect(bitmapRect, area, Matrix.ScaleToFit.START);
                break;
            case FIT_END:
                shaderMatrix.setRectToRect(bitmapRect, area, Matrix.ScaleToFit.END);
                break;
            case FIT_CENTER:
                shaderMatrix.setRectToRect(bitmapRect, area, Matrix.ScaleToFit.CENTER);
                break;
            default:
                // FIT_XY and any other type, MATRIX included, stretch the bitmap to fill the area.
                // 40 by 20 into 6..94 gives a fill rectangle of 6..94 on both axes.
                shaderMatrix.setRectToRect(bitmapRect, area, Matrix.ScaleToFit.FILL);
                break;
        }
        shaderMatrix.mapRect(fillRect, bitmapRect);
        // intersect clips fillRect to the area in place and returns false when they do not
        // overlap, which is why the rectangle is emptied then.
        if (!fillRect.intersect(area)) {
            fillRect.setEmpty();
        }
        borderRect.set(fillRect);
        // The stroke is centred on its path, so growing by half the width puts its inner edge on
        // the fill edge. A width of 6 on a fill of 6..94 paints 0..6 and 94..100.
        borderRect.inset(-borderWidth / 2, -borderWidth / 2);
        // The existing shader receives the new matrix. Only tile-mode changes build a new one.
        bitmapPaint.getShader().setLocalMatrix(shaderMatrix);
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The area depends on the bounds, so every size change redoes the placement.
        updateShaderMatrix();
    }

    @Override
    public void draw(Canvas canvas) {
        if (oval) {
            // In oval mode the corner radius is ignored and both shapes are ovals in the same
            // rectangles.
            canvas.drawOval(fillRect, bitmapPaint);
            // Android draws a stroke of width 0 as a hairline, so the border is skipped entirely
            // unless it has a width.
            if (borderWidth > 0) {
                canvas.drawOval(borderRect, borderPaint);
            }
        } else {
            canvas.drawRoundRect(fillRect, cornerRadius, cornerRadius, bitmapPaint);
            if (borderWidth > 0) {
                canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint);
            }
        }
    }

    @Override
    public boolean isStateful() {
        // Only the border colour depends on state, so the drawable is stateful exactly when its
        // colour list is.
        return borderColor.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        int color = borderColor.getColorForState(state, borderColor.getDefaultColor());
        // Returning false when the colour is unchanged tells setState's caller that nothing needs
        // redrawing.
        if (borderPaint.getColor() == color) {
            return false;
        }
        borderPaint.setColor(color);
        return true;
    }

    @Override
    public int getIntrinsicWidth() {
        // The intrinsic size is the bitmap's pixel size. The border is not added to it.
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        bitmapPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        bitmapPaint.setColorFilter(filter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Rounded corners and ovals leave transparent pixels, so the drawable is always reported
        // as translucent.
        return PixelFormat.TRANSLUCENT;
    }
}
