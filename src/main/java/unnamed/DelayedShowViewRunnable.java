package unnamed;

import android.view.View;

import com.syderia.intellidict.modules.FragmentDictionaryDownload;

final class DelayedShowViewRunnable implements Runnable
{
    private DelayedShowRunnable owner;

    DelayedShowViewRunnable(DelayedShowRunnable delayedShowRunnable) {
        this.owner = delayedShowRunnable;
    }

    public final void run() {
        FragmentDictionaryDownload.getRetryButton(owner.owner.fragment).setVisibility(View.VISIBLE);
    }
}
