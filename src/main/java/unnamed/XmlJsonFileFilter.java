/*
 * Accepts regular files whose path ends in .xml or .json in any letter case, by lowercasing in the
 * US locale; directories are always rejected.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

public final class XmlJsonFileFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        if (file.isFile() && ((file.getPath().toLowerCase(Locale.US).endsWith(".xml")) || (file.getPath().toLowerCase(Locale.US).endsWith(".json")))) {
            return true;
        }

        return false;
    }
}
