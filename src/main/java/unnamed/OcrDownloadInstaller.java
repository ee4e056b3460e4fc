/*
 * Handles a finished OCR package download. A .zip file is first renamed to .apk. If
 * INSTALL_PACKAGES is held, an install intent is started; otherwise the app folder is opened and a
 * message dialog is shown.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.syderia.intellidict.R;
import com.syderia.intellidict.modules.FragmentOcrPreferences;

import java.io.File;

public final class OcrDownloadInstaller implements DownloadFinishedCallback {


    private FragmentOcrPreferences fragment;
    public OcrDownloadInstaller(FragmentOcrPreferences fragment){
        this.fragment=fragment;
    }
    @Override
    public final void onDownloadFinished(String path, Download download)
    {
            File file = new File(path);
            // the package is downloaded as .zip and installed as .apk
            if (path.toLowerCase().contains(".zip"))
            {
                // The name is lower-cased before the replacement, so a file named Pack.ZIP becomes
                // pack.apk. The same name is built again below for the File used afterwards.
                file.renameTo(new File(file.getParent(), file.getName().toLowerCase().replace(".zip", ".apk")));
                file = new File(file.getParent(), file.getName().toLowerCase().replace(".zip", ".apk"));
            }
            if (AppCore.hasPermission(this.fragment.activity, Manifest.permission.INSTALL_PACKAGES))
            {
                // Viewing the file with the package-archive MIME type hands it to the system
                // installer. Returning here skips the folder and message steps.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.fragment.startActivity(intent);
                return;
            }

            String message = this.fragment.getActivity().getString(R.string.ocr_pref_dl_msg);
            // A failure to open the folder is only printed, so the message dialog is still shown.
            try
            {
                AppCore.openFolder(this.fragment.activity, AppCore.getIntelliDictFolder());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            AppCore.showMessageDialog(message);

    }
}
