/*
 * Chains the intro showcase to a second one. When the intro starts hiding, the footer and drawers
 * are closed, and a new showcase aimed at the FAB menu's add button is built and stored in
 * MainActivity. Once the intro has fully hidden, its view stops blocking touches.
 */
package unnamed;

import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.syderia.intellidict.MainActivity;
import com.syderia.intellidict.R;
import com.syderia.intellidict.modules.FragmentMainFooter;

public final class ShowcaseHideListener implements OnShowcaseEventListener
{
    final MainActivity activity;

    public ShowcaseHideListener(com.syderia.intellidict.MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onShowcaseViewShow(ShowcaseView showcaseView)
    {

    }

    @Override
    public final void onShowcaseViewHide(ShowcaseView showcaseView)
    {
        // LiveInstance is null when no footer is live, so the footer is closed only when there is
        // one.
        if(FragmentMainFooter.LiveInstance != null)
            FragmentMainFooter.LiveInstance.closeFooter();
        MainActivity.getDrawerLayout(activity).closeDrawers();
        ViewTarget target;
        target = new ViewTarget(MainActivity.getFabMenu(activity).getAddButton());
        // singleShot(4L) tags this showcase with id 4 so the library shows it only once.
        // ShowcaseDidHideListener later releases touches on it.
        MainActivity.setShowcaseView(activity, new ShowcaseView.Builder(activity, true).setTarget(target).setContentTitle(R.string.showcase_title_fab).setContentText(R.string.showcase_details_fab).hideOnTouchOutside().setStyle(R.style.app_style_showcase).setShowcaseEventListener(new ShowcaseDidHideListener(this)).singleShot(4L).build());
    }

    @Override
    public final void onShowcaseViewDidHide(ShowcaseView showcaseView)
    {
        MainActivity.getIntroShowcaseView(activity).setBlocksTouches(false);
    }
}
