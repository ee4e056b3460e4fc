/*
 * Abstract base that implements DownloadViewListener and adds no members of its own.
 */
package unnamed;

public abstract class BaseCallbacks implements DownloadViewListener {
}
