/*
 * Re-exports the app's layout ids for the file explorer tab, the recent files list and the file
 * info and input dialogs, plus the folder and file drawables, as constants of this package.
 */
package unnamed;

/**
 * Layout and drawable aliases used by the file explorer.
 */
public final class LayoutResources
{
    public static final int activity_file_explorer_tab = com.syderia.intellidict.R.layout.activity_file_explorer_tab;
    public static final int fragment_recent_files = com.syderia.intellidict.R.layout.fragment_recent_files;
    public static final int dialog_file_info = com.syderia.intellidict.R.layout.dialog_file_info;
    public static final int dialog_input = com.syderia.intellidict.R.layout.dialog_input;

    public static final int ic_folder = com.syderia.intellidict.R.drawable.ic_folder;
    public static final int ic_file = com.syderia.intellidict.R.drawable.ic_file;
}
