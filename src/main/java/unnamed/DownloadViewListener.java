package unnamed;

/**
 * Marker type shared by listeners and job actions; it declares nothing.
 */
public interface DownloadViewListener {
}
