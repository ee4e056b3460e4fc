/*
 * Each touch moves the activity's touch state one step on through nextTouchState. Returning false
 * leaves the event unconsumed, so the view's normal touch handling still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syderia.intellidict.MainActivity;

public final class ActivityTouchListener implements View.OnTouchListener {
	private MainActivity activity;
	
	public ActivityTouchListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
        MainActivity.setTouchState(activity, MainActivity.nextTouchState(activity, MainActivity.getTouchState(activity)));
        return false;
	}
}
