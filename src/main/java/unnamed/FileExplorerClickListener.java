/*
 * Opens the file explorer activity, enabling its component first. If the component was disabled,
 * FileExplorerResetTask disables it again after 10000 ms; an already enabled component stays on.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syderia.intellidict.modules.FragmentTranslationTools;
import com.syderia.smartreader.FileExplorerTabActivity;

import java.util.Timer;

public final class FileExplorerClickListener implements View.OnClickListener {
	final FragmentTranslationTools tools;

	public FileExplorerClickListener(FragmentTranslationTools toolsFragment) {
		tools = toolsFragment;
	}

	@Override
	public final void onClick(View paramView) {
		final boolean wasEnabled = tools.getComponentState(FileExplorerTabActivity.class);
		tools.setComponentState(true, FileExplorerTabActivity.class);
		Intent localIntent = new Intent(tools.getActivity(),
				FileExplorerTabActivity.class);
		tools.startActivity(localIntent);
		if (!wasEnabled) {
			new Timer().schedule(new FileExplorerResetTask(this), 10000L);
		}
	}
}
