package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.syderia.intellidict.R;
import com.syderia.intellidict.modules.FragmentOcrPreferences;

import java.io.File;

public final class OcrDownloadInstaller implements DownloadFinishedCallback {


    private FragmentOcrPreferences fragment;
    public OcrDownloadInstaller(FragmentOcrPreferences paramFragment){
        this.fragment=paramFragment;
    }
    @Override
    public final void onDownloadFinished(String paramString, Download download)
    {
            File localFile = new File(paramString);
            // the package is downloaded as .zip and installed as .apk
            if (paramString.toLowerCase().contains(".zip"))
            {
                localFile.renameTo(new File(localFile.getParent(), localFile.getName().toLowerCase().replace(".zip", ".apk")));
                localFile = new File(localFile.getParent(), localFile.getName().toLowerCase().replace(".zip", ".apk"));
            }
            if (AppCore.hasPermission(this.fragment.activity, "android.permission.INSTALL_PACKAGES"))
            {
                Intent localIntent = new Intent("android.intent.action.VIEW");
                localIntent.setDataAndType(Uri.fromFile(localFile), "application/vnd.android.package-archive");
                localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.fragment.startActivity(localIntent);
                return;
            }

            String str = this.fragment.getActivity().getString(R.string.ocr_pref_dl_msg);
            try
            {
                AppCore.openFolder(this.fragment.activity, AppCore.getIntelliDictFolder());
            }
            catch (Exception localException)
            {
                localException.printStackTrace();
            }
            AppCore.showMessageDialog(str);

    }
}
