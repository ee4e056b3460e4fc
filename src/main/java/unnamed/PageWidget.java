package unnamed;

/**
 * A page view that can redraw its content and its selection.
 */
public interface PageWidget
{

    /**
     * Redraws the page content.
     */
    void update();

    void refreshSelection();
}
