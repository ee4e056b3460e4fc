package unnamed;

import android.view.View;

import com.syderia.IntelliDictBrowser.ui.views.TabletUrlBar;

/**
 * Home button of the tablet URL bar. The listener is read at click time, so one set later still
 * applies.
 */
public final class TabletUrlBarHomeClick implements View.OnClickListener
{
    private TabletUrlBar urlBar;

    public TabletUrlBarHomeClick(TabletUrlBar bar)
    {
        urlBar = bar;
    }

    @Override
    public final void onClick(View v)
    {
        // Going home is left to the bar's listener; with none set the click does nothing.
        if(TabletUrlBar.getUrlBarListener(urlBar) != null)
            TabletUrlBar.getUrlBarListener(urlBar).goHome();
    }
}
