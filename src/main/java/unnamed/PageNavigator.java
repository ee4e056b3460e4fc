package unnamed;

/**
 * A host that can switch its pager to another page.
 */
public interface PageNavigator
{

    /**
     * page is the index of the page to switch to.
     */
    void changePage(int page);
}
