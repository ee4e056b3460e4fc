package unnamed;

import com.syderia.intellidict.modules.FragmentGeneralPreferences;

/**
 * Callback that decodes the given response and shows its message. Returns
 * false when it could not be decoded or the stream ended unexpectedly.
 */
public final class ServerResponseValidator implements DownloadCallback{
	private FragmentGeneralPreferences preferences;
	
	public ServerResponseValidator(FragmentGeneralPreferences prefs){
		preferences = prefs;
	}
	
	@Override
	public final boolean onError(String response) {
		try {
			// decode error code
			String errCode = Download.decode(response, preferences.ttsDownload);
			
			// The decoded text must contain "~#"; the part after it is shown, otherwise the
			// exception path returns false.
			AppCore.showMessageDialog(errCode.split("~#")[1]);

			// The stream-end check runs on the raw response, not on the decoded text.
			if (response.contains("unexpected end of stream"))
				return false;
			else
				return true;
		} catch (Exception e) {
			return false;
		}
	}

}
