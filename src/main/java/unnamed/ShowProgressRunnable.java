/*
 * Shows the translation panel's progress view, reaching the panel through the task's click
 * listener; TranslateTask posts it to a view so it runs on the UI thread.
 */
package unnamed;

import android.view.View;

import com.syderia.intellidict.modules.FragmentTranslationPanel;

final class ShowProgressRunnable implements Runnable {

    private TranslateTask task;

    ShowProgressRunnable(TranslateTask paramTask){
        this.task=paramTask;
    }

    @Override
    public final void run() {
        FragmentTranslationPanel.getProgressView(this.task.clickListener.panel).setVisibility(View.VISIBLE);
    }
}
