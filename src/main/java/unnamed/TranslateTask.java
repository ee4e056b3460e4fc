/*
 * Performs one translation on a worker thread. It posts ShowProgressRunnable to the progress view,
 * calls the shared translator synchronously, then posts ShowResultRunnable with the result to the
 * result box. Both posts use the same delay, so the UI thread runs them in that order.
 */
package unnamed;

import com.syderia.intellidict.modules.FragmentTranslationPanel;

final class TranslateTask implements Runnable {

    final TranslateClickListener clickListener;
    private String text;
    private String sourceLang;
    private String targetLang;
    TranslateTask(TranslateClickListener clickListener, String text, String sourceLang, String targetLang){
        this.clickListener =clickListener;
        this.text =text;
        this.sourceLang =sourceLang;
        this.targetLang =targetLang;
    }

    @Override
    public final void run() {
        FragmentTranslationPanel.getProgressView(clickListener.panel).postDelayed(new ShowProgressRunnable(this), 10L);
        QueryResult queryResult= AppCore.getTranslator().translate(text, sourceLang, targetLang);
        FragmentTranslationPanel.getResultBox(clickListener.panel).postDelayed(new ShowResultRunnable(this, queryResult), 10L);
    }

}
