/*
 * Callback invoked with a selected navigation menu item, returning a boolean.
 */
package unnamed;

import android.view.MenuItem;

public interface NavigationListener
{

    boolean onNavigationItemSelected(MenuItem menuitem);
}
