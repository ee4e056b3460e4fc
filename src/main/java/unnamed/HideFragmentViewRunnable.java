package unnamed;

import android.view.View;

import com.syderia.intellidict.modules.FragmentDictionaryDownload;

final class HideFragmentViewRunnable implements Runnable
{
    private DelayedHideRunnable owner;

    HideFragmentViewRunnable(DelayedHideRunnable delayedHideRunnable)
    {
        this.owner = delayedHideRunnable;
    }

    public final void run()
    {
        FragmentDictionaryDownload.getLoadingLayout(this.owner.owner.fragment).setVisibility(View.INVISIBLE);
    }
}
