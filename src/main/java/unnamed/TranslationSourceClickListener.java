/*
 * Switches the panel between translation sources by comparing the clicked view with the panel's
 * two source buttons, and sends an analytics event for each choice. A click on any other view does
 * nothing.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.modules.FragmentTranslationPanel;

public final class TranslationSourceClickListener implements View.OnClickListener {

    private FragmentTranslationPanel panel;

    public TranslationSourceClickListener(FragmentTranslationPanel paramFragment)
    {
        this.panel =paramFragment ;
    }

    @Override
    public final void onClick(View paramView) {
        // The Google choice hides the choice view, the progress view and the web panel, then shows
        // the separate Google view without loading any page.
        if (paramView.equals(FragmentTranslationPanel.getGoogleTransButton(panel)))
        {
            FragmentTranslationPanel.getTransChoiceView(panel).setVisibility(View.GONE);
            FragmentTranslationPanel.getProgressView(panel).setVisibility(View.GONE);
            FragmentTranslationPanel.getTransPanel(panel).setVisibility(View.GONE);
            FragmentTranslationPanel.getGoogleTransView(panel).setVisibility(View.VISIBLE);
            AppCore.sendAnalyticsEvent("Tools", "google", "", 0L);
        }
        else if (paramView.equals(FragmentTranslationPanel.getBingTransButton(panel)))
        {
            // The URL is stored as the panel's pending text, and that stored value is what gets
            // opened.
            FragmentTranslationPanel.setPendingText(panel, "http://www.bing.com/translator/");
            FragmentTranslationPanel.getTransPanel(panel).openUrl(FragmentTranslationPanel.getPendingText(panel));
            AppCore.sendAnalyticsEvent("Tools", "microsoft", "", 0L);
        }
            }
}
