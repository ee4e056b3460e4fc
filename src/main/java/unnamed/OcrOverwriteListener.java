/*
 * Download callback that ignores the fragment and answers true for every download start, whatever
 * the path or length.
 */
package unnamed;

import com.syderia.intellidict.modules.FragmentOcrPreferences;

public final class OcrOverwriteListener implements DownloadOverwriteCallback {
    public OcrOverwriteListener(FragmentOcrPreferences fragmentOcrPreferences) {
    }

    @Override
    public final boolean onDownloadStarted(String path, long length)
    {
        return true;
    }

}
