/*
 * Flips the file explorer activity component between enabled and disabled on each click, without
 * opening it or scheduling a reset.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.modules.FragmentTranslationTools;
import com.syderia.smartreader.FileExplorerTabActivity;

public final class FileExplorerToggleClickListener implements
		View.OnClickListener {
	private FragmentTranslationTools tools;

	public FileExplorerToggleClickListener(
			FragmentTranslationTools toolsFragment) {
		tools = toolsFragment;
	}

	@Override
	public final void onClick(View paramView) {
		tools.setComponentState(
				!tools.getComponentState(FileExplorerTabActivity.class),
				FileExplorerTabActivity.class);
	}
}
