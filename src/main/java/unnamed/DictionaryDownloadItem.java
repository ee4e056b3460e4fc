package unnamed;

/**
 * One row of the download list: the archive is fetched from fileName + url.
 */
public final class DictionaryDownloadItem {
    /**
     * Plain data with no checks; any field not set stays null.
     */
    public String title;
    public String description;
    public String imageUrl;
    public String url;
    public String fileName;
}
