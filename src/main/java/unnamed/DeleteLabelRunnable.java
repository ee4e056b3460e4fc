/*
 * Relabels a DownloadView's button with the fixed text used for installed rows; the adapter
 * argument is not kept.
 */
package unnamed;

import com.syderia.intellidict.controls.DownloadView;

final class DeleteLabelRunnable implements Runnable{
	private DownloadView view;
	DeleteLabelRunnable(DownloadListAdapter adapter, DownloadView view){
		this.view = view;
	}
	@Override
	public void run() {
		view.downloadButton.setText("حذف");
	}
	
}
