package unnamed;

/**
 * Callback passed to FileInfoDialog; the dialog never calls it.
 */
public interface DialogCallback
{
}
