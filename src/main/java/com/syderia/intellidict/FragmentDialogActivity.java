/*
 * Hosts a single Fragment, chosen by class name at runtime, inside a dialog-style layout. The name
 * comes from the "fragment" extra, or from the "module" query parameter of an ACTION_VIEW intent's
 * URI, and the extra wins when both are present. The extra "scrollview" set to false lifts the
 * body view out of its wrapper. The extra "touch" set to true makes a tap outside the window close
 * the activity. Analytics start and stop are reported around the lifecycle.
 */
package com.syderia.intellidict;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.AppCore;

public class FragmentDialogActivity extends FragmentActivity {

    /**
     * Set in onCreate from the "touch" extra and read by onTouchEvent.
     */
    private boolean touchDismissEnabled =false;

    @Override
    protected void attachBaseContext(Context newBase) {
        try {
            super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
        } catch (Exception e) {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_dialog);
        touchDismissEnabled=false;
        String fragmentName = "";
        Intent intent = getIntent();
        if(Intent.ACTION_VIEW.equals(intent.getAction())) {
            fragmentName = intent.getData().getQueryParameter("module");
            // A VIEW URI without a "module" parameter is treated as naming no fragment.
            if(fragmentName == null) fragmentName = "";
        }
        // Guarantees that the later getIntent().getExtras() calls return a Bundle rather than
        // null.
        if(intent.getExtras() == null) intent.putExtras(new Bundle());
        // Applies only when no module name was given and "scrollview" is present and false. The
        // body is detached before its parent, so it has no parent when it is re-added. For
        // example, grandparent > parent > body becomes grandparent > body.
        if(fragmentName.trim().length() <= 0 && getIntent().getExtras().containsKey("scrollview") && !getIntent().getExtras().getBoolean("scrollview")) {
            View self = findViewById(R.id.body);
            ViewGroup parent = (ViewGroup) self.getParent();
            ViewGroup grandparent = (ViewGroup) parent.getParent();
            parent.removeView(self);
            grandparent.removeView(parent);
            grandparent.addView(self);
        }
        if (getIntent().getExtras().containsKey("fragment") || fragmentName.trim().length() > 0) {
            // An explicit "fragment" extra overrides a name taken from the URI.
            fragmentName = getIntent().getExtras().containsKey("fragment") ? getIntent().getExtras().getString("fragment"):fragmentName;
            try {
                // Only the app's own screens (its modules package) are hosted; other names count as not found.
                if (!fragmentName.startsWith("com.syderia.intellidict.modules.")) throw new ClassNotFoundException(fragmentName);
                // The class needs a public no-argument constructor. Any of the caught exceptions
                // leaves the body empty.
                Fragment f = (Fragment) Class.forName(fragmentName).newInstance();
                // Every extra, including the flags read here, is passed on as fragment arguments.
                f.setArguments(getIntent().getExtras());
                getSupportFragmentManager().beginTransaction().add(R.id.body, f).commit();
            } catch (ClassNotFoundException e) {
            } catch (IllegalAccessException e) {
            } catch (InstantiationException e) {
            }
        }
        if(getIntent().getExtras().containsKey("touch") && getIntent().getExtras().getBoolean("touch")) {
            touchDismissEnabled=true;
            try {
                // Asks the window manager to also deliver touches that fall outside this window.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
            }
            catch (Exception ex){

            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only presses (ACTION_DOWN) are checked. The window's hit rect is compared with the event
        // coordinates, and a press outside it closes the activity.
        if (touchDismissEnabled && event.getAction() == MotionEvent.ACTION_DOWN) {
            Rect dialogBounds = new Rect();
            getWindow().getDecorView().getHitRect(dialogBounds);
            if (!dialogBounds.contains((int) event.getX(), (int) event.getY())) {
                // touch outside the activity
                finish();
                return false;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onStart() {
        try {
            // analytics may be null or may throw. Errors are ignored, and super.onStart always
            // runs.
            AppCore.analytics.reportActivityStart(this);
        } catch (Exception x) {
        }
        super.onStart();
    }
    @Override
    protected void onStop() {
        try {
            AppCore.analytics.reportActivityStop(this);
        } catch (Exception x) {
        }
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
