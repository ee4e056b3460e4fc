package unnamed;

/**
 * Facts about one file or folder, shown by FileInfoDialog.
 */
public final class FileInfo
{
    public boolean isDirectory;
    public String path;
    public String name;
    /**
     * Fields keep their defaults (false, 0, null) until the caller fills them.
     */
    public long size;
    public long date;
    public boolean readable;
    public boolean writable;
    public boolean hidden;
}
