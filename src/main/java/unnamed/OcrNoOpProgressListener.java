package unnamed;

import com.syderia.intellidict.modules.FragmentOcrPreferences;

public final class OcrNoOpProgressListener implements DownloadProgressCallback {
    public OcrNoOpProgressListener(FragmentOcrPreferences fragmentOcrPreferences) {
    }

    @Override
    public final boolean onProgress(String paramString, long paramLong)
    {
        return true;
    }

}
