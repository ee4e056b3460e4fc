package com.syderia.windowingsystem;

import android.graphics.PixelFormat;
import android.graphics.Point;
import android.view.Gravity;
import android.view.WindowManager;

/**
 * Layout of a floating window: a phone overlay that does not take the focus until touched.
 * Integer.MIN_VALUE as a position centres the window on that axis; -1 as a size fills the screen.
 */
public class IntelliWindowLayoutParams extends WindowManager.LayoutParams {
    /**
     * Floors for the corner resize in Window.DragListener.
     */
    public int minWidth;
    public int minHeight;

    public IntelliWindowLayoutParams(IntelliWindow owner, int id, int w, int h,
                                                   int xpos, int ypos, int minWidth, int minHeight) {
        // MATCH_PARENT is also -1, so either spelling fills the screen.
        super(w == -1 ? MATCH_PARENT : w, h == -1 ? MATCH_PARENT : h,
                TYPE_PHONE,
                FLAG_NOT_TOUCH_MODAL | FLAG_WATCH_OUTSIDE_TOUCH | FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        gravity = Gravity.TOP | Gravity.LEFT;
        this.minWidth = minWidth;
        this.minHeight = minHeight;

        Point screen = new Point();
        WindowManager wm = (WindowManager) owner.getSystemService(android.content.Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getSize(screen);
        // Centres on the display: a screen 1080 wide and a width of 600 give x 240. A window wider
        // than the screen, or one that fills it, goes to 0.
        x = xpos == Integer.MIN_VALUE ? (width < 0 ? 0 : Math.max(0, (screen.x - width) / 2)) : xpos;
        y = ypos == Integer.MIN_VALUE ? (height < 0 ? 0 : Math.max(0, (screen.y - height) / 2)) : ypos;
    }
}
