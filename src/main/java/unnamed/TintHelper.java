/*
 * Base for per-view background helpers: subclasses handle corner radius, border, tint, elevation
 * and state, while applyStyle builds the shared ring drawable. It holds the view whose resources
 * supply the ring colors, and a delegate passed in at construction. The static arrays are drawable
 * state sets for pressed-and-enabled, focused-and-enabled and the empty default case.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class TintHelper {
    final static int[] pressedState = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
    final static int[] focusedState = new int[]{android.R.attr.state_focused, android.R.attr.state_enabled};
    final static int[] emptyState = new int[]{};
    final View view;
    final ViewDelegate tintHelper;

    TintHelper(View nativeView, ViewDelegate tintHelper)
    {
        this.view = nativeView;
        this.tintHelper = tintHelper;
    }

    abstract void initBackground();

    public abstract void setCornerRadius(float cornerRadius);

    public abstract void setBorderWidth(int borderWidth);

    public abstract void setBorderColor(ColorStateList borderTint);

    public abstract void setTintMode(PorterDuff.Mode tintMode);

    public abstract void jumpToCurrentState();

    public abstract void setBackgroundDrawable(Drawable background, ColorStateList backgroundTint,
                                               PorterDuff.Mode backgroundTintMode, int pressedTranslationZ, int elevation);

    public abstract void setState(final int[] stateSet);

    public abstract void setElevation(float elevation);

    abstract void onDetach();

    /**
     * Reads the four ring colors from resources and copies borderWidth into the stroke width. The
     * paint's stroke is set to 1.3333 times that width, so 3 gives 3.9999. The tint's default
     * color is stored in the ring's alpha field.
     */
    final Drawable applyStyle(int borderWidth, ColorStateList tint)
    {
        Resources resources = this.view.getResources();

        GradientRingDrawable ring = this.createDrawable();
        int colorResId1 = LinkBuilder.ringStartColor;
        int colorResId2 = LinkBuilder.ringInnerColor;
        int colorResId3 = LinkBuilder.ringEndColor;
        int colorResId4 = LinkBuilder.ringOuterColor;
        int colorValue1 = resources.getColor(colorResId1);
        int colorValue2 = resources.getColor(colorResId2);
        int colorValue3 = resources.getColor(colorResId3);
        int colorValue4 = resources.getColor(colorResId4);
        ring.startColor = colorValue1;
        ring.innerColor = colorValue2;
        ring.endColor = colorValue3;
        ring.outerColor = colorValue4;
        float dimen = borderWidth;
        // Only a changed width updates the paint. The shader is marked stale and the drawable
        // redrawn afterward in every case, because the colors and alpha have just been set.
        if (ring.strokeWidth != dimen) {
            ring.strokeWidth = dimen;
            ring.strokePaint.setStrokeWidth(dimen * 1.3333F);
            ring.needsShaderUpdate = true;
            ring.invalidateSelf();
        }
        ring.alpha = tint.getDefaultColor();
        ring.needsShaderUpdate = true;
        ring.invalidateSelf();

        return ring;
    }

    /**
     * Subclasses can override this factory to supply a different ring drawable.
     */
    GradientRingDrawable createDrawable()
    {
        return new GradientRingDrawable();
    }
}
