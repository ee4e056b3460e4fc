/*
 * Holds the window and layout-inflater services for a floating overlay, along with the panel,
 * bubble, icon and layout parameters that other code fills in through the public fields.
 * removeViews takes both panels off the window. A handler created on the constructing thread
 * carries a hide task bound to this manager. getIconSize gives the icon size in pixels, and
 * dampedOscillation gives a decaying bounce offset.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class FloatWindowManager {

	@SuppressLint("NewApi")
	public FloatWindowManager(Context context) {
		this.context = context;

		windowManager = (WindowManager) this.context
				.getSystemService(Context.WINDOW_SERVICE);

		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final void removeViews() {
		try {
			// If removing the bubble throws, removing the main panel is skipped too.
			windowManager.removeView(bubblePanel);

			windowManager.removeView(mainPanel);
		} catch (Exception exc) {

		}
	}

	int downX, downY, offsetX, offsetY;

	public Point position = new Point();

	private Context context;

	public RelativeLayout mainPanel;

	public RelativeLayout bubblePanel;

	public ImageView icon;

	public WindowManager windowManager;

	public WindowManager.LayoutParams panelParams;

	public WindowManager.LayoutParams iconParams;

	public LayoutInflater inflater;

	public AirControl callback = null;

	android.os.Handler handler = new android.os.Handler();

	Runnable hideTask = new OverlayHideTask(this);

	int getIconSize() {
		Context ctx = this.context.getApplicationContext();

		// Converts 25 dp to pixels, rounded up: a density of 1.5 gives 37.5, so 38.
		return (int) Math.ceil(25 * ctx.getResources().getDisplayMetrics().density);
	}

	// damped cosine: amplitude * e^(-0.055 t) * cos(0.08 t)
	double dampedOscillation(long time, long amplitude) {
		// At time 0 the cosine and exponential are both 1, so an amplitude of 100 gives 100.
		return amplitude * Math.exp(-0.055 * time) * Math.cos(0.08 * time);
	}
}
