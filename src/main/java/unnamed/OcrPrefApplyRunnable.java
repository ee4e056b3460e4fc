/*
 * Runs on the UI thread and loads the fragment's current downloadUrl into its ocrDownload object.
 */
package unnamed;

final class OcrPrefApplyRunnable implements Runnable {

    private OcrPrefLoadTask loadTask;
    OcrPrefApplyRunnable(OcrPrefLoadTask loadTask){
        this.loadTask=loadTask;
    }

    @Override
    public final void run() {
        this.loadTask.fragment.ocrDownload.load(this.loadTask.fragment.downloadUrl);
    }

}
