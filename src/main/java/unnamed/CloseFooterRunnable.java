/*
 * Closes the main footer through its static LiveInstance when one exists; the installation
 * fragment given to the constructor is ignored.
 */
package unnamed;

import com.syderia.intellidict.modules.FragmentDictionaryInstallation;
import com.syderia.intellidict.modules.FragmentMainFooter;

public final class CloseFooterRunnable implements Runnable
{
	public CloseFooterRunnable(FragmentDictionaryInstallation	installation)
	{
		
	}

	public final void run()
	{
		if (FragmentMainFooter.LiveInstance != null)
			FragmentMainFooter.LiveInstance.closeFooter();
	}	
}
