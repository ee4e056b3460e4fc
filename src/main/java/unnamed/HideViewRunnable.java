package unnamed;

/**
 * Hides the download view's controls layout; 4 is View.INVISIBLE.
 */
final class HideViewRunnable implements Runnable {
    private DownloadStatusListener owner;

    HideViewRunnable(DownloadStatusListener dsl) {
        this.owner = dsl;
    }

    @Override
    public final void run() {
        this.owner.view.controlsLayout.setVisibility(4);
    }
}
