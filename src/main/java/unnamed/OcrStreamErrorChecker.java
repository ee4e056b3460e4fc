package unnamed;

import com.syderia.intellidict.modules.FragmentOcrPreferences;

public final class OcrStreamErrorChecker implements DownloadCallback {
    private FragmentOcrPreferences fragment;

    public OcrStreamErrorChecker(FragmentOcrPreferences paramFragment){
        this.fragment=paramFragment;
    }

    @Override
    public final boolean onError(String paramString)
    {
        try
        {
            AppCore.showMessageDialog(Download.decode(paramString, this.fragment.ocrDownload).split("~#")[1]);
            if (!paramString.contains("unexpected end of stream"))
                return true;
        }
        catch (Exception localException)
        {
        }
        return false;
    }

}
