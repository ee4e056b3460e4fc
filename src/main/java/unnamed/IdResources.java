/*
 * Re-exports the app's R ids as constants of this package, so code here refers to them by these
 * names. Four are strings for the dialog buttons. The rest are view ids for the toolbar, pager,
 * tab layout and file list, the info_ fields and a text input.
 */
package unnamed;

/**
 * String and view id aliases used by the file explorer and the reader.
 */
public final class IdResources
{
    public static final int cancel = com.syderia.intellidict.R.string.cancel;
    public static final int okay = com.syderia.intellidict.R.string.okay;
    public static final int yes = com.syderia.intellidict.R.string.yes;
    public static final int no = com.syderia.intellidict.R.string.no;

    public static final int toolbar = com.syderia.intellidict.R.id.toolbar;
    public static final int viewPager = com.syderia.intellidict.R.id.viewPager;
    public static final int tabLayout = com.syderia.intellidict.R.id.tabLayout;
    public static final int fileListView = com.syderia.intellidict.R.id.fileListView;
    public static final int info_size = com.syderia.intellidict.R.id.info_size;
    public static final int info_path = com.syderia.intellidict.R.id.info_path;
    public static final int info_date = com.syderia.intellidict.R.id.info_date;
    public static final int info_readable = com.syderia.intellidict.R.id.info_readable;
    public static final int info_writable = com.syderia.intellidict.R.id.info_writable;
    public static final int info_hidden = com.syderia.intellidict.R.id.info_hidden;
    public static final int input_text = com.syderia.intellidict.R.id.input_text;
}
