package unnamed;

public interface UrlBarHost
{
    /**
     * Callbacks a url bar uses to report loading and dropdown state to its container.
     */
    public void setLoading(boolean flag);
    public void show();
    public void dismiss();
    public void setDropdownShown(boolean flag);
}
