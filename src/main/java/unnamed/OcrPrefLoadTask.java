package unnamed;

import com.syderia.intellidict.modules.FragmentOcrPreferences;

public final class OcrPrefLoadTask implements Runnable {

    final FragmentOcrPreferences fragment;
    public OcrPrefLoadTask(FragmentOcrPreferences paramFragment){
        this.fragment=paramFragment;
    }

    @Override
    public final void run()
    {
        try
        {
            String str = ConfigReader.getValue("ocradd");
            if (str.trim().length() > 0)
                this.fragment.downloadUrl = str;
            this.fragment.getActivity().runOnUiThread(new OcrPrefApplyRunnable(this));
            return;
        }
        catch (Exception localException)
        {
        }
    }


}
