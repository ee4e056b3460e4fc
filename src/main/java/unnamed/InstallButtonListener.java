/*
 * On click, shows the install progress layout in place of the description and disables the button
 * so it can't be pressed again. It then starts DicompressService, storing the fragment's activity
 * in the service's static hostActivity first.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.syderia.intellidict.R;
import com.syderia.intellidict.modules.FragmentDictionaryInstallation;
import com.syderia.intellidict.services.DicompressService;

public final class InstallButtonListener implements View.OnClickListener
{
	private Button	button;
	private FragmentDictionaryInstallation	installation;

	public InstallButtonListener(FragmentDictionaryInstallation installation, Button button)
	{
		this.installation = installation;
		this.button = button;
	}

	@Override
	public final void onClick(View v)
	{
		installation.rootView.findViewById(R.id.install_progress_layout).setVisibility(View.VISIBLE);
		installation.rootView.findViewById(R.id.install_describ_layout).setVisibility(View.GONE);
		this.button.setEnabled(false);
		// If anything here throws, the progress layout stays visible and the button stays
		// disabled.
		try
		{
			Intent svc = new Intent(installation.context, DicompressService.class);
			DicompressService.hostActivity = installation.getActivity();
			installation.context.startService(svc);
			return;
		}
		catch (Exception e)
		{
			return;
		}
	}
}
