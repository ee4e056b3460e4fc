package unnamed;

import com.syderia.intellidict.controls.DownloadView;

/**
 * Relabels the row's download button as a delete action.
 */
final class DeleteLabelRunnable implements Runnable{
	private DownloadView view;
	private DownloadView view2;
	DeleteLabelRunnable(DownloadListAdapter adapter, DownloadView view){
		this.view = view;
		view2 = this.view;
	}
	@Override
	public void run() {
		view2.downloadButton.setText("حذف");
	}
	
}
