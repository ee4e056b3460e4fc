/*
 * Runs the clipboard watch loop of the background translation service. Once a second it checks the
 * idle timeout and then reads the clipboard. Text not yet carrying the handled marker is sent to
 * the full translation panel when it is long. Otherwise it is translated, logged to history,
 * spoken, and shown in a popup or window. After handling, the marked text is written back to the
 * clipboard so that later passes skip it. The loop runs while IntelligentService.running stays
 * true, and any exception stops it.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;

import com.syderia.intellidict.FragmentDialogActivity;
import com.syderia.intellidict.R;
import com.syderia.intellidict.services.AirWindow;
import com.syderia.intellidict.services.IntelligentService;
import com.syderia.windowingsystem.IntelliWindow;

public final class ServiceLoopRunnable implements Runnable {
    private IntelligentService service;

    public ServiceLoopRunnable(IntelligentService intelligentService) {
        service = intelligentService;
    }

    @Override
    public final void run() {
        // The speech language follows the translator's selected language and is set again before
        // each spoken result.
        if (AppSettings.isUsingTTS()) {
            AppCore.setTtsLanguage(AppCore.getTranslator().getSelected().language);
        }

        try {
            if (AppCore.appContext == null) {
                AppCore.appContext = this.service;
            }
        } catch (Exception exc) {

        }

        String text;

        CharSequence copiedData;

        // The loop clears this flag only in its exception handler; clearing it from elsewhere ends
        // the loop after the current pass.
        IntelligentService.running = true;

        Boolean timerEnabled = false;

        long startTime = System.currentTimeMillis();

        // any unexpected error ends the loop
        try {
            while (IntelligentService.running) {
                try {
                    Thread.currentThread();

                    // An interrupt only cuts this wait short; it does not end the loop.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {

                }

                // The timeout is read on every pass, so a changed setting takes effect within a
                // second; a value that is not a number throws and ends the loop.
                int timeoutMinutes = Integer.parseInt(AppSettings.getIntelliTimeout());

                if (timeoutMinutes > 0) {
                    if (!timerEnabled) {
                        // The start time is taken when the timeout first becomes positive, so the
                        // count begins then rather than when the loop began.
                        startTime = System.currentTimeMillis();
                    }

                    timerEnabled = true;

                    // Whole minutes by integer division: 179999 ms gives 2.
                    long elapsedTime = (System.currentTimeMillis() - startTime) / 1000 / 60;

                    // Nothing here leaves the loop, so until running is cleared these stop calls
                    // repeat on every pass.
                    if (elapsedTime >= timeoutMinutes) {
                        AppSettings.setIntelligentServiceDestroyedCall(true);

                        AppSettings.setIntelligent(false);

                        if (AppSettings.isNotificationState()) {
                            service.stopForeground(true);
                        }

                        service.stopSelf();
                    }
                } else {
                    timerEnabled = false;
                }

                if (IntelligentService.getClipboard().hasText()) {
                    try {
                        if (AppCore.appContext == null) {
                            AppCore.appContext = this.service;
                        }
                    } catch (Exception exc) {

                    }

                    // If reading the clipboard throws, the empty string is kept and goes through
                    // the steps below.
                    copiedData = "";

                    try {
                        copiedData = IntelligentService.getClipboard().getText();
                    } catch (Exception exc) {
                    }

                    text = copiedData.toString();

                    // text already processed carries a trailing \0\0 marker
                    if (!text.contains("\0\0")) {
                        int wordCount = IntelligentService.countWords(service, copiedData.toString());

                        // More than 3 words in a dictionary mode (translation type below 2) open the
                        // full translation panel instead of the quick result.
                        if (wordCount > 3 && AppSettings.getTranslationType() < 2) {
                            Intent intent = new Intent(Intent.ACTION_MAIN)
                                    .addCategory(Intent.CATEGORY_LAUNCHER)
                                    .setClass(service,
                                            FragmentDialogActivity.class)
                                    .addFlags(
                                            Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .addFlags(
                                            Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .addFlags(
                                            Intent.FLAG_FROM_BACKGROUND)
                                    .setComponent(
                                            new ComponentName(
                                                    service,
                                                    FragmentDialogActivity.class));

                            intent.putExtra("fragment",
                                    "com.syderia.intellidict.modules.FragmentTranslationPanel");

                            intent.putExtra("scrollview", false);

                            service.startActivity(intent);

                            // Marking the text before continue keeps the same text from launching
                            // the panel again a second later; continue also skips the idle timer
                            // restart further down.
                            IntelligentService.markHandled(service, copiedData + "\0\0");

                            IntelligentService.getClipboard().setText(
                                    IntelligentService.getMarkedText(service));

                            continue;
                        }

                        // While the service is suspended nothing is marked, so the same text is
                        // picked up once suspension ends.
                        if (!IntelligentService.isSuspended(service)) {
                            QueryResult db = AppCore.translate(
                                    text,
                                    null,
                                    1);

                            // An empty result stands for no match and is still stored in history.
                            String result = "";

                            if (db != null && db.size() > 0) {
                                result = formatResult(db);
                            }

                            try {
                                IntelligentService.getHistory(service).addHistory(
                                        copiedData.toString(), result);
                            } catch (Exception exc) {

                            }

                            // A blank result shows the no-result message, yet the popup or window
                            // below is still opened.
                            if (result.trim().equals("") || result.trim() == "") {
                                IntelligentService.showMessage(service,
                                    service
                                        .getString(R.string.intelligent_service_no_result));
                            }

                            if (AppSettings.isUsingTTS()) {
                                AppCore.setTtsLanguage(AppCore.getTranslator().getSelected().language);

                                AppCore.speak(text);
                            }

                            // db may be null here when the lookup returned nothing.
                            if (AppSettings.isShowType()) {
                                IntelligentService.showResult(service, db);
                            } else {
                                // The text is handed over through a static field, set before the
                                // window opens.
                                AirWindow.pendingText = copiedData.toString();

                                // Any open window closes first, then id 0 opens with the text.
                                IntelliWindow.closeAll(service, AirWindow.class);

                                IntelliWindow.show(service, AirWindow.class, 0);
                            }

                            IntelligentService.markHandled(service, copiedData + "\0\0");

                            IntelligentService.getClipboard().setText(
                                    IntelligentService.getMarkedText(service));

                            // Each handled text restarts the idle count, so the timeout measures
                            // minutes since the last lookup.
                            if (timerEnabled) {
                                startTime = System.currentTimeMillis();
                            }
                        }
                    }
                }
            }
        } catch (Exception exc) {
            // The loop is over: a later start command may start it again.
            IntelligentService.running = false;
        }
    }

    /**
     * Builds the popup text from the result rows: each row gives field m, a newline, then field w.
     * With more than one row, a separator line follows every row, the last one included. A single
     * row yields m, a newline, and w, with nothing after.
     */
    private static String formatResult(QueryResult db) {
        String translation = "";

        int rowCount = db.size();

        for (int j = 0; j < rowCount; j++) {
            translation += db.getRow(j).getField("m").toString() + "\n";

            translation += db.getRow(j).getField("w").toString();

            if (rowCount > 1) {
                translation += "\n"
                        + "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\n";
            }
        }

        return translation;
    }
}
