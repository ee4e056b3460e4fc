package unnamed;

import com.syderia.intellidict.modules.FragmentOcrPreferences;

public final class OcrNoOpProgressListener implements DownloadCallback2 {
    public OcrNoOpProgressListener(FragmentOcrPreferences fragmentOcrPreferences) {
    }

    @Override
    public final boolean onDownloadStarted(String paramString, long paramLong)
    {
        return true;
    }

}
