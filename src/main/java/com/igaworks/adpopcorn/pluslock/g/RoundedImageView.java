package com.igaworks.adpopcorn.pluslock.g;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

/**
 * 이미지 모서리 라운드
 * @Class Name : RoundedImageView
 */

public class RoundedImageView extends ImageView {
    /**
     * Default tile mode of the Shader.
     */
    public static final Shader.TileMode DEFAULT_TILE_MODE = Shader.TileMode.CLAMP;


    /**
     * Known scale types
     */
    private static final ScaleType[] SCALE_TYPES = {ScaleType.MATRIX, ScaleType.FIT_XY,
            ScaleType.FIT_START, ScaleType.FIT_CENTER, ScaleType.FIT_END,
            ScaleType.CENTER, ScaleType.CENTER_CROP, ScaleType.CENTER_INSIDE};

    /**
     * Resource id of the current image, 0 if none
     */
    private int resourceId;

    /**
     * Corner radius
     */
    private float cornerRadius = 0.0F;
    /**
     * Border width
     */
    private float borderWidth = 0.0F;
    /**
     * Border color as ColorStateList.
     */
    private ColorStateList borderColor = ColorStateList.valueOf(Color.BLACK);
    /**
     * Draw as oval.
     */
    private boolean isOval = false;
    /**
     * Whether the background drawable is rounded as well.
     */
    private boolean mutateBackground = false;

    /**
     * Shader tile modes for the horizontal (x) and vertical (y) directions
     */
    private Shader.TileMode tileModeX = DEFAULT_TILE_MODE;

    private Shader.TileMode tileModeY = DEFAULT_TILE_MODE;


    /**
     * Current scale type
     */
    private ScaleType scaleType;

    /**
     * Background and image drawables
     */
    private Drawable backgroundDrawable;

    private Drawable imageDrawable;

    /**
     * Creates the view with the given corner radius
     * @ void RoundedImageView(Context context, float cornerRadius)
     */
    public RoundedImageView(Context context, float cornerRadius)
    {
        super(context);
        this.cornerRadius = cornerRadius;
    }

    /**
     * Setting round border
     * @ void RoundedImageView(Context context, float cornerRadius, ColorStateList borderColor, float borderWidth)
     */
    public RoundedImageView(Context context, float cornerRadius, ColorStateList borderColor, float borderWidth)
    {
        super(context);
        this.cornerRadius = cornerRadius;
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
    }

    /*
     * Apply the rounding attributes to the drawable (each layer of a LayerDrawable)
     */
    private void applyAttributes(Drawable drawable)
    {
        // A null drawable is ignored.
        if (drawable != null)
        {
            //Round
            if (drawable instanceof RoundedDrawable)
            {
                ((RoundedDrawable) drawable).setScaleType(scaleType)
                        .setCornerRadius(cornerRadius)
                        .setBorderWidth(borderWidth)
                        .setBorderColor(borderColor)
                        .setOval(isOval)
                        .setTileModeX(tileModeX)
                        .setTileModeY(tileModeY);

            }
            //layer
            else if (drawable instanceof LayerDrawable)
            {
                LayerDrawable layerDrawable = (LayerDrawable)drawable;
                int layer = layerDrawable.getNumberOfLayers();
                // Recurses into every layer, including nested LayerDrawables. Layers of other
                // types are left untouched.
                for (int i = 0; i < layer; i++)
                {
                    applyAttributes(layerDrawable.getDrawable(i));
                }
            }
        }
    }

    /*
     * Drawable to RoundedDrawable
     */
    private void updateBackground(boolean from)
    {
        if (mutateBackground)
        {
            if (from)
            {
                // Wrapping and attributes apply only when mutateBackground is true. Otherwise the
                // background is passed on unchanged.
                backgroundDrawable = RoundedDrawable.fromDrawable(backgroundDrawable);
            }
            applyAttributes(backgroundDrawable);
        }
    }


    /*
     * Load resource id and set drawable
     */
    private Drawable loadDrawable()
    {
        Drawable drawable = null;

        Resources resources = getResources();

        if (resources != null)
        {
            if (resourceId != 0)
            {
                try
                {
                    drawable = resources.getDrawable(resourceId);
                }
                catch (Exception e)
                {
                    // After a failure resourceId is 0 and drawable stays null, so null is passed
                    // to fromDrawable.
                    Log.w("RoundedImageView", "Unable to find resource: "+resourceId, e);
                    // Don't try again.
                    resourceId = 0;
                }
            }
            //Round
            drawable = RoundedDrawable.fromDrawable(drawable);
        }
        // Null when there are no Resources. Otherwise it is whatever fromDrawable returns for the
        // loaded drawable, or for null.
        return drawable;
    }

    /*
     * Apply attributes to the image drawable
     */
    private void updateImageDrawable()
    {
        applyAttributes(imageDrawable);
    }

    /*
     * Redraw or Refresh
     */
    @Override
    protected void drawableStateChanged()
    {
        super.drawableStateChanged();
        // Redraws after every state change, such as pressed or focused.
        invalidate();
    }


    //Section getter
    /*
     * inner ScaleType
     */
    @Override
    public ScaleType getScaleType() {
        // Returns the requested type, not the one given to super. It is null until setScaleType
        // has been called.
        return scaleType;
    }

    //Section setter
    /*
     * Set usable background after api level 16
     */
    @SuppressLint("Override")
    @Override
    public void setBackground(Drawable background) {
        // Sends both background setters through one path, so both get the same wrapping.
        setBackgroundDrawable(background);
    }

    /*
     * Set inner background drawable
     */
    @Deprecated
    @Override
    public void setBackgroundDrawable(Drawable background) {
        this.backgroundDrawable = background;
        updateBackground(true);
        super.setBackgroundDrawable(this.backgroundDrawable);
    }

    /*
     * Set inner background image after changing Bitmap to Drawable
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        // if we're setting the image directly, set out 'resourceId' to 0.
        resourceId = 0;
        this.imageDrawable = RoundedDrawable.fromBitmap(bm);
        // Attributes are applied before super receives the drawable, so the first draw already
        // uses them.
        updateImageDrawable();
        super.setImageDrawable(imageDrawable);
    }

    /*
     *
     * @see android.widget.ImageView#setImageDrawable(android.graphics.drawable.Drawable)
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        // if we're setting the image directly, set out 'resourceId' to 0.
        resourceId = 0;
        // create a new image from the drawable (and replace out saved version)
        this.imageDrawable = RoundedDrawable.fromDrawable(drawable);
        updateImageDrawable();
        super.setImageDrawable(imageDrawable);
    }

    /*
     * @see android.widget.ImageView#setImageResource(int)
     */
    @Override
    public void setImageResource(int resId) {
        // only make a new drawable from 'android' resources if necessary
        if (resourceId != resId)
        {
            // Only a changed id reloads. The direct setters reset resourceId to 0, so the same id
            // loads again after them.
            resourceId = resId;
            this.imageDrawable = loadDrawable();
            updateImageDrawable();
            super.setImageDrawable(imageDrawable);
        }
    }

    /*
     * @see android.widget.ImageView#setImageURI(android.net.Uri)
     */
    @Override
    public void setImageURI(Uri uri) {
        // super decodes the URI first. Its drawable is then wrapped by setImageDrawable, which
        // also clears resourceId.
        super.setImageURI(uri);
        setImageDrawable(getDrawable());
    }

    /*
     * Set inner ScaleType
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        // Assertions are usually off at runtime, so a null gets past this line and then throws
        // NullPointerException at the switch.
        assert scaleType != null;
        // scaleType is null until the first call, so the first call always takes this branch.
        // Repeating the same type does nothing.
        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;
            switch (scaleType) {
                case CENTER:
                case CENTER_CROP:
                case CENTER_INSIDE:
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                case FIT_XY:
                    // Scaling is left to each RoundedDrawable, which gets the real type through
                    // applyAttributes; the base view only stretches it to its bounds.
                    super.setScaleType(ScaleType.FIT_XY);
                    break;
                default:
                    super.setScaleType(scaleType);
                    break;
            }
            updateImageDrawable();
            // Passing false re-applies the attributes without wrapping again, since
            // setBackgroundDrawable already wrapped the background.
            updateBackground(false);
            invalidate();
        }
    }
}
