/*
 * Opens the static Message.Uri of FragmentMessageDetails with ACTION_VIEW. A null URI does
 * nothing, and a failed start, such as no matching activity, is only printed.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.syderia.intellidict.modules.FragmentMessageDetails;

public final class OpenUriClickListener implements View.OnClickListener {
	private FragmentMessageDetails details;

	public OpenUriClickListener(FragmentMessageDetails details) {
		this.details = details;
	}

	@Override
	public final void onClick(View paramView) {
		if (FragmentMessageDetails.Message.Uri != null)
			try {
				Intent localIntent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse(FragmentMessageDetails.Message.Uri));
				details.startActivity(localIntent);
			} catch (Exception localException) {
				localException.printStackTrace();
			}
	}
}
