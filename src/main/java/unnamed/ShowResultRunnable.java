/*
 * UI-thread step after a translation. It writes the first row's "w" field into the result box when
 * the result has any rows, then hides the progress view and gives focus back to the input box.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.modules.FragmentTranslationPanel;

final class ShowResultRunnable implements Runnable {


    private TranslateTask task;
    private QueryResult result;
    ShowResultRunnable(TranslateTask paramTask, QueryResult paramResult){
        task=paramTask;
        result=paramResult;
    }

    @Override
    public final void run() {
        // An empty result leaves the earlier text in the result box.
        if (result.size() > 0)
            FragmentTranslationPanel.getResultBox(task.clickListener.panel).setText(result.getRow(0).getField("w").toString());
        FragmentTranslationPanel.getProgressView(task.clickListener.panel).setVisibility(View.GONE);
        FragmentTranslationPanel.getTranslationBox(task.clickListener.panel).requestFocus();
    }


}
