/*
 * Timer task that turns the file explorer component back off, scheduled by
 * FileExplorerClickListener ten seconds after enabling it.
 */
package unnamed;

import com.syderia.smartreader.FileExplorerTabActivity;

import java.util.TimerTask;

final class FileExplorerResetTask extends TimerTask {
	private FileExplorerClickListener owner;

	FileExplorerResetTask(FileExplorerClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.tools.setComponentState(false, FileExplorerTabActivity.class);
	}
}
