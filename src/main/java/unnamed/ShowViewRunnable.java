package unnamed;

/**
 * Shows the download view's start layout; 0 is View.VISIBLE.
 */
final class ShowViewRunnable implements Runnable {
    private DownloadStatusListener owner;

    ShowViewRunnable(DownloadStatusListener dsl) {
        this.owner = dsl;
    }

    @Override
    public final void run() {
        this.owner.view.startLayout.setVisibility(0);
    }
}
