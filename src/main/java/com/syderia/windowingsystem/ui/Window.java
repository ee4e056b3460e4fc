/*
 * A floating window view owned by an IntelliWindow service. The constructor reads the owner's
 * flags and layout params. It then either inflates decorations (icon, title, maximize, close, a
 * draggable title bar and a resize corner) or uses a plain body, and the owner fills that body
 * through getBody. Changes to position, size and focus are made on the shared params object and
 * pushed with update(), which does nothing until the window is attached. Touch-down focuses the
 * window, and an outside touch unfocuses it.
 */
package com.syderia.windowingsystem.ui;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderia.intellidict.R;
import com.syderia.windowingsystem.IntelliWindow;
import com.syderia.windowingsystem.IntelliWindowLayoutParams;

import unnamed.WindowFlags;

/**
 * One floating window of an IntelliWindow: optional decorations around a body the owner fills
 * (IntelliWindow calls createWindowContent with getBody()), focus on touch, drag by the title bar
 * and resize by the corner.
 */
public class Window extends FrameLayout {
    private final IntelliWindow owner;
    private final int id;
    /**
     * Flags from getWindowFlags, read once; later changes by the owner are not seen.
     */
    private final int flags;
    /**
     * The same object that was handed to WindowManager.addView; every change here is applied
     * through update().
     */
    private final IntelliWindowLayoutParams params;
    private final FrameLayout body;
    /**
     * Whether the window currently accepts key input; it starts true for modal windows.
     */
    private boolean focused;
    private boolean maximized;
    /**
     * Geometry from before maximizing, restored by the next toggle.
     */
    private int savedX, savedY, savedWidth, savedHeight;

    public Window(IntelliWindow owner, int id) {
        super(owner);
        this.owner = owner;
        this.id = id;
        this.flags = owner.getWindowFlags(id);
        this.params = owner.getWindowParams(id);
        if (hasFlag(WindowFlags.FLAG_MODAL)) {
            // A modal window takes focus and all touches from the start, so both flags are cleared
            // here and setFocus never changes them again.
            params.flags &= ~(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            focused = true;
        }

        FrameLayout body;
        if (hasFlag(WindowFlags.FLAG_DECORATION)) {
            // Decorations are inflated straight into this window, and their window_body frame
            // becomes the body.
            View decorations = LayoutInflater.from(owner).inflate(R.layout.window_decorations, this, true);
            body = (FrameLayout) decorations.findViewById(R.id.window_body);

            ImageView icon = (ImageView) findViewById(R.id.window_icon);
            if (owner.getWindowIcon() != 0) {
                icon.setImageResource(owner.getWindowIcon());
            } else {
                icon.setVisibility(View.GONE);
            }
            ((TextView) findViewById(R.id.title)).setText(owner.getWindowTitle());

            View maximize = findViewById(R.id.window_maximize);
            if (owner.isMaximizable()) {
                maximize.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleMaximize();
                    }
                });
            } else {
                maximize.setVisibility(View.GONE);
            }
            findViewById(R.id.window_close).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Window.this.owner.closeWindow(Window.this.id);
                }
            });

            View corner = findViewById(R.id.window_corner);
            // The title bar is draggable only with FLAG_MOVABLE; the corner is shown only with
            // FLAG_RESIZABLE.
            if (hasFlag(WindowFlags.FLAG_MOVABLE)) {
                findViewById(R.id.window_titlebar).setOnTouchListener(new DragListener(false));
            }
            if (hasFlag(WindowFlags.FLAG_RESIZABLE)) {
                corner.setOnTouchListener(new DragListener(true));
            } else {
                corner.setVisibility(View.GONE);
            }
        } else {
            body = new FrameLayout(owner);
            // Without decorations, the body fills the whole window.
            addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        this.body = body;
    }

    /** The frame the owner fills in createWindowContent. */
    public FrameLayout getBody() {
        return body;
    }

    public IntelliWindowLayoutParams getWindowParams() {
        return params;
    }

    private boolean hasFlag(int flag) {
        return (flags & flag) != 0;
    }

    private WindowManager windowManager() {
        return (WindowManager) owner.getSystemService(android.content.Context.WINDOW_SERVICE);
    }

    private void update() {
        // The parent is non-null only while the window is added to the WindowManager; before that,
        // changes wait in params until addView.
        if (getParent() != null) {
            windowManager().updateViewLayout(this, params);
        }
    }

    /** Re-adds the window so it is drawn above the owner's other windows. */
    public void bringWindowToFront() {
        if (getParent() != null) {
            WindowManager wm = windowManager();
            // Removing and adding the view again puts it on top of other windows.
            wm.removeView(this);
            wm.addView(this, params);
        }
    }

    private void setFocus(boolean focus) {
        // Modal windows keep focus, and repeated calls with the same state do nothing.
        if (hasFlag(WindowFlags.FLAG_MODAL) || focus == focused) {
            return;
        }
        focused = focus;
        if (focus) {
            // Clearing FLAG_NOT_FOCUSABLE lets the window receive keys; setting it again returns
            // input to whatever is underneath.
            params.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        } else {
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        update();
        if (focus && hasFlag(WindowFlags.FLAG_BRING_TO_FRONT)) {
            // Re-added after the touch is dispatched, not while this window handles it.
            post(new Runnable() {
                @Override
                public void run() {
                    bringWindowToFront();
                }
            });
        }
    }

    private void toggleMaximize() {
        // Maximizing saves the current geometry and fills the screen from 0,0; the next toggle
        // restores it. For example, 300x200 at 40,60 goes full screen and then back to 300x200 at
        // 40,60.
        if (maximized) {
            params.x = savedX;
            params.y = savedY;
            params.width = savedWidth;
            params.height = savedHeight;
        } else {
            savedX = params.x;
            savedY = params.y;
            savedWidth = params.width;
            savedHeight = params.height;
            params.x = 0;
            params.y = 0;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        maximized = !maximized;
        update();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // ACTION_OUTSIDE arrives because the params watch outside touches; it removes focus and is
        // not passed to child views.
        if (event.getActionMasked() == MotionEvent.ACTION_OUTSIDE) {
            setFocus(false);
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            setFocus(true);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The owner sees each key first and can consume it before the views do.
        if (owner.onKeyEvent(id, event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** Moves the window (title bar) or resizes it (corner) by the finger's travel. */
    private final class DragListener implements OnTouchListener {
        private final boolean resize;
        private int downX, downY, startX, startY, startWidth, startHeight;

        DragListener(boolean resize) {
            this.resize = resize;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Raw screen coordinates are used because the window itself moves under the finger
            // during a drag.
            int rawX = (int) event.getRawX();
            int rawY = (int) event.getRawY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = rawX;
                    downY = rawY;
                    startX = params.x;
                    startY = params.y;
                    // A negative size such as MATCH_PARENT is replaced by the measured size so the
                    // arithmetic has a real starting value.
                    startWidth = params.width < 0 ? getWidth() : params.width;
                    startHeight = params.height < 0 ? getHeight() : params.height;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (resize) {
                        // The new size is the start size plus the finger's travel, kept at or
                        // above the minimum; for example, start width 300, travel -250 and
                        // minWidth 120 give 120.
                        params.width = Math.max(params.minWidth, startWidth + rawX - downX);
                        params.height = Math.max(params.minHeight, startHeight + rawY - downY);
                    } else {
                        params.x = startX + rawX - downX;
                        params.y = startY + rawY - downY;
                    }
                    // After any drag the window no longer counts as maximized, so the next toggle
                    // saves the new geometry instead of restoring the old one.
                    maximized = false;
                    update();
                    return true;
                default:
                    return true;
            }
        }
    }
}
