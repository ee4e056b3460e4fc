/*
 * Reads the ocradd config value, keeps it as the fragment's downloadUrl unless it is blank, then
 * posts OcrPrefApplyRunnable to the UI thread to load that URL.
 */
package unnamed;

import com.syderia.intellidict.modules.FragmentOcrPreferences;

public final class OcrPrefLoadTask implements Runnable {

    final FragmentOcrPreferences fragment;
    public OcrPrefLoadTask(FragmentOcrPreferences fragment){
        this.fragment=fragment;
    }

    @Override
    public final void run()
    {
        // Any exception, such as a null config value, skips the apply step without a message.
        try
        {
            String url = ConfigReader.getValue("ocradd");
            if (url.trim().length() > 0)
                this.fragment.downloadUrl = url;
            this.fragment.getActivity().runOnUiThread(new OcrPrefApplyRunnable(this));
            return;
        }
        catch (Exception e)
        {
        }
    }


}
