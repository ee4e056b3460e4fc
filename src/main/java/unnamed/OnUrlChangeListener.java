/*
 * Callback given the new URL whenever a watched page's URL changes.
 */
package unnamed;

public interface OnUrlChangeListener
{
    public void onUrlChanged(String url);
}
