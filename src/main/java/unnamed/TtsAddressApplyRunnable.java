/*
 * On the UI thread, hands the text read by AddTtsRunnable to the preferences' ttsDownload to load.
 */
package unnamed;

final class TtsAddressApplyRunnable implements Runnable
{
	private AddTtsRunnable owner;
	private String text;

	TtsAddressApplyRunnable(AddTtsRunnable owner, String text)
	{
		this.owner = owner;
		this.text = text;
	}

	@Override
	public final void run()
	{
		owner.preferences.ttsDownload.load(this.text);
	}
}
