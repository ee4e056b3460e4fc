package com.syderia.intellidict;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppSettings;

// The rules of the preference screens.
@RunWith(AppTestRunner.class)
public class PreferenceScreensTest {

    @Before
    public void settings() throws Exception {
        LookupTest.installSystemDictionary();
    }

    private static Spinner openSpeechSpeed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentDialogActivity.class)
                .putExtra("fragment", "com.syderia.intellidict.modules.FragmentGeneralPreferences");
        FragmentDialogActivity screen = Robolectric.buildActivity(FragmentDialogActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (Spinner) screen.findViewById(R.id.spinner_speechSpeed);
    }

    // the spinner reads 1x, 0.5x, 1.5x, 0.1x, 2x; a chosen speed is saved and shown again on the next visit
    @Test
    public void speechSpeedChoiceIsSavedAndShownAgain() {
        float[] speeds = { 1.0f, 0.5f, 1.5f, 0.1f, 2.0f };
        for (int position = 0; position < speeds.length; position++) {
            Spinner speed = openSpeechSpeed();
            speed.setSelection(position);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(speeds[position], AppSettings.getSpeechSpeed(), 0.001f);

            Spinner again = openSpeechSpeed();
            assertEquals(position, again.getSelectedItemPosition());
            assertEquals(speeds[position], AppSettings.getSpeechSpeed(), 0.001f);
        }
    }
}
