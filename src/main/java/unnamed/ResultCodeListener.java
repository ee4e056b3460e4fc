/*
 * Callback that receives an integer status code.
 */
package unnamed;

public interface ResultCodeListener {
    void onStatusChanged(int status);
}
