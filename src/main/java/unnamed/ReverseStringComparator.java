/*
 * Orders strings in descending natural order by comparing the second argument to the first;
 * non-String arguments throw ClassCastException.
 */
package unnamed;

import java.util.Comparator;

public final class ReverseStringComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        String s1 = (String)o1;
        String s2 = (String)o2;
        return s2.compareTo(s1);
    }
}
