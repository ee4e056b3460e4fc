/*
 * Acts only once the second showcase has fully hidden, then turns off touch blocking on the
 * showcase view stored in MainActivity; show and hide events are ignored.
 */
package unnamed;

import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.syderia.intellidict.MainActivity;

final class ShowcaseDidHideListener implements OnShowcaseEventListener
{
    private ShowcaseHideListener outer;

    ShowcaseDidHideListener(ShowcaseHideListener listener)
    {
        outer = listener;
    }

    @Override
    public final void onShowcaseViewShow(ShowcaseView showcaseView)
    {

    }

    @Override
    public final void onShowcaseViewHide(ShowcaseView showcaseView)
    {

    }

    @Override
    public final void onShowcaseViewDidHide(ShowcaseView showcaseView)
    {
        MainActivity.getShowcaseView(outer.activity).setBlocksTouches(false);
    }
}
