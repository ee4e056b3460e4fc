/*
 * Empty DownloadViewListener that adds no methods and keeps no reference to the view.
 */
package unnamed;

import com.syderia.intellidict.controls.DownloadView;

public final class NoOpDownloadViewListener implements DownloadViewListener {
    public NoOpDownloadViewListener(DownloadView view) {
    }
}
