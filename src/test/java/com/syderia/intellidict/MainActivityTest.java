package com.syderia.intellidict;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppCore;

@RunWith(AppTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherIntentStartsTheMainScreen() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertTrue(launcher.getComponent().getClassName().endsWith(".MainActivity"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        assertTrue(activity.toolbar instanceof Toolbar);
        assertTrue(activity.findViewById(R.id.editText_main_translation) instanceof EditText);
        assertNotNull(activity.findViewById(R.id.trans_result_list));
        assertNotNull(MainActivity.getDrawerToggle(activity));
        assertTrue(AppCore.currentActivity == activity);
    }
}
