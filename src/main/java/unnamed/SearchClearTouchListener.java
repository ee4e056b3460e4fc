/*
 * Touch handler for the footer's clear control: each touch event, down and up alike, empties the
 * translation edit text and gives it focus.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syderia.intellidict.modules.FragmentMainFooter;

public final class SearchClearTouchListener implements View.OnTouchListener {
    private FragmentMainFooter footer;

    public SearchClearTouchListener(FragmentMainFooter footer) {
        this.footer = footer;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        FragmentMainFooter.getTranslationEditText(this.footer).setText("");
        FragmentMainFooter.getTranslationEditText(this.footer).requestFocus();
        // Returning false leaves the event unconsumed, so the view's normal touch handling still
        // runs.
        return false;
    }
}
