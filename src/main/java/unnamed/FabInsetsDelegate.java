/*
 * Passes shadow geometry to a FloatingActionButton, so the radius, the insets and the background
 * all go through its static helpers.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.design.widget.FloatingActionButton;

public final class FabInsetsDelegate implements FabShadowDelegate
{
    private FloatingActionButton fab;

    public FabInsetsDelegate(FloatingActionButton button)
    {
        fab = button;
    }

    @Override
    public final float getRadius()
    {
        // The radius is half of what fab.a() returns, so 56 gives 28.0.
        return fab.a() / 2.0F;
    }

    @Override
    public final void setInsets(int left, int top, int right, int bottom)
    {
        FloatingActionButton.a(fab).set(left, top, right, bottom);
        // The padding on each side is that side's inset plus FloatingActionButton.b(fab), so left
        // 2 with b 4 gives 6.
        fab.setPadding(FloatingActionButton.b(fab) + left, FloatingActionButton.b(fab) + top, FloatingActionButton.b(fab) + right, FloatingActionButton.b(fab) + bottom);
    }

    @Override
    public final void setBackground(Drawable drawable)
    {
        FloatingActionButton.a(fab, drawable);
    }
}
