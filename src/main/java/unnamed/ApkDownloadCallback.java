/*
 * Treats the path given to onDownloadStarted as a downloaded app package. It renames a .zip to
 * .apk, then either launches the package installer on it when INSTALL_PACKAGES is held, or opens
 * the app's folder and shows the finished alert. It always returns true.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.syderia.intellidict.R;
import com.syderia.intellidict.modules.FragmentGeneralPreferences;

import java.io.File;

public final class ApkDownloadCallback implements DownloadOverwriteCallback
{
	private FragmentGeneralPreferences	preferences;

	public ApkDownloadCallback(FragmentGeneralPreferences	preferences)
	{
		this.preferences = preferences;
	}

	@Override
	public final boolean onDownloadStarted(String	file, long	length)
	{
		// A downloaded .zip is renamed to .apk before installing
		File f = new File(file);		
		// The check runs on the whole lowercased path; for example /x/Dict.ZIP becomes
		// /x/dict.apk, and the rest of the name is lowercased too.
		if(file.toLowerCase().contains(".zip"))
		{
			File fc = new File(f.getParent(), f.getName().toLowerCase().replace(".zip", ".apk"));
			f.renameTo(fc);
			// A File object does not follow a rename, so f is rebuilt to point at the new name
			// that the install intent must use.
			f = new File(f.getParent(), f.getName().toLowerCase().replace(".zip", ".apk"));
		}
		if (AppCore.hasPermission(FragmentGeneralPreferences.activityOf(this.preferences), Manifest.permission.INSTALL_PACKAGES))
		{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(f), "application/vnd.android.package-archive");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.preferences.startActivity(intent);
		}
		else
		{
			String message = this.preferences.getActivity().getString(
					R.string.apk_dl_finished_alert);
			try
			{
				AppCore.openFolder(FragmentGeneralPreferences.activityOf(this.preferences), AppCore.getIntelliDictFolder());
			}
			catch (Exception e)
			{				
				e.printStackTrace();
			}
			AppCore.showMessageDialog(message);		     
		}
		return true;
	}
}
