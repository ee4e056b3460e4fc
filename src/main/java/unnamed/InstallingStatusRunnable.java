/*
 * Switches a finished download row to its installing state: the title shows a fixed status message
 * and the download button is hidden without keeping layout space.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.controls.DownloadView;

final class InstallingStatusRunnable implements Runnable{
	private DownloadView view;
	private DownloadFinishedListener parent;
	InstallingStatusRunnable(DownloadFinishedListener parent){
		this.parent = parent;
		// The view is taken once from the parent listener, at construction.
		this.view = this.parent.view;
	}
	@Override
	public void run() {
		view.titleLabel.setText("پایگاه لغات دریافت شد ، در حال نصب...");
		view.downloadButton.setVisibility(View.GONE);
	}
	
}
