/*
 * For each pause-progress report, forwards current and total to the view's saved and current pause
 * listeners when set. It then posts UI tasks that hide the controls layout and then show the start
 * layout.
 */
package unnamed;

import com.syderia.intellidict.controls.DownloadView;

public final class DownloadPauseListener implements DownloadPauseCallback
{
	final DownloadView	view;

	public DownloadPauseListener(DownloadView	view)
	{
		this.view = view;
	}

	@Override
	public final void onProgress(long current, long total)
	{
		if (DownloadView.getSavedPauseListener(view) != null)
			DownloadView.getSavedPauseListener(view).onProgress(current, total);
		if (DownloadView.getPauseListener(view) != null)
			DownloadView.getPauseListener(view).onProgress(current, total);
		DownloadView.getActivity(view).runOnUiThread(new HideProgressTask(this));
		DownloadView.getActivity(view).runOnUiThread(new ShowDownloadViewTask(this));
	}
}
