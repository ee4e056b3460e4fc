/*
 * Shows a download error message and tells the caller through the returned boolean whether the
 * error counts as final.
 */
package unnamed;

import com.syderia.intellidict.modules.FragmentOcrPreferences;

public final class OcrStreamErrorChecker implements DownloadCallback {
    private FragmentOcrPreferences fragment;

    public OcrStreamErrorChecker(FragmentOcrPreferences fragment){
        this.fragment=fragment;
    }

    @Override
    public final boolean onError(String text)
    {
        try
        {
            // The decoded text is split on "~#" and its second part is shown. The method returns
            // true unless the raw text contains "unexpected end of stream"; any exception, such as
            // a missing second part, gives false.
            AppCore.showMessageDialog(Download.decode(text, this.fragment.ocrDownload).split("~#")[1]);
            if (!text.contains("unexpected end of stream"))
                return true;
        }
        catch (Exception e)
        {
        }
        return false;
    }

}
