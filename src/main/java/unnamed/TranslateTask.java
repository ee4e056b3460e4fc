package unnamed;

import com.syderia.intellidict.modules.FragmentTranslationPanel;

final class TranslateTask implements Runnable {

    final TranslateClickListener clickListener;
    private String text;
    private String sourceLang;
    private String targetLang;
    TranslateTask(TranslateClickListener paramTranslateClickListener, String paramString1, String paramString2, String paramString3){
        this.clickListener =paramTranslateClickListener;
        this.text =paramString1;
        this.sourceLang =paramString2;
        this.targetLang =paramString3;
    }

    @Override
    public final void run() {
        FragmentTranslationPanel.getProgressView(clickListener.panel).postDelayed(new ShowProgressRunnable(this), 10L);
        QueryResult queryResult= AppCore.getTranslator().translate(text, sourceLang, targetLang);
        FragmentTranslationPanel.getResultBox(clickListener.panel).postDelayed(new ShowResultRunnable(this, queryResult), 10L);
    }

}
