/*
 * When a row's download completes, it posts an installing status to that row and starts
 * InstallDictionaryTask with the file path and the external files directory.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Build;

import com.syderia.intellidict.controls.DownloadView;

final class DownloadFinishedListener implements DownloadFinishedCallback{

	private DownloadView downloadView;
	private DownloadListAdapter adapter;
	/**
	 * view and downloadView refer to the same DownloadView; InstallingStatusRunnable reads view.
	 */
	final DownloadView view;
	DownloadFinishedListener(DownloadListAdapter adapter,DownloadView view){
		this.adapter = adapter;
		downloadView = view;
		this.view = downloadView;
	}
	@Override
	public void onDownloadFinished(String path,Download download) {
		InstallDictionaryTask task = new InstallDictionaryTask(adapter,view);
		adapter.activity.runOnUiThread(new InstallingStatusRunnable(this));

		
		// From API 11 on, plain execute runs AsyncTasks one at a time, so the thread pool executor
		// lets installs run in parallel with other tasks.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
						new String[]{path,AppCore.getExternalFilesDirectory()});
		else
			task.execute(path,AppCore.getExternalFilesDirectory());
	}

}
