package unnamed;

public interface UrlBarHost
{
    /**
     * Callbacks a url bar uses to report editing and dropdown state to its container.
     */
    public void setEditing(boolean editing);
    public void onUrlEntered();
    public void onActionClicked();
    public void setDropdownShown(boolean flag);
}
