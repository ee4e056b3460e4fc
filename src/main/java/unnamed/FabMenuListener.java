/*
 * Reacts to the floating action menu: only expansion does anything, closing the main footer, while
 * toggle and collapse events are ignored.
 */
package unnamed;

import com.syderia.floatingactionbutton.FloatingActionsMenuListener;
import com.syderia.intellidict.MainActivity;

public final class FabMenuListener implements FloatingActionsMenuListener{

	private MainActivity activity;
	public FabMenuListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void Toggle(boolean expanded) {
	}

	@Override
	public void Expanding() {
		MainActivity.getFooter(this.activity).closeFooter();
	}

	@Override
	public void Collapsing() {
	}
}
