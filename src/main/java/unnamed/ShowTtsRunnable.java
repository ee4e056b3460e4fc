package unnamed;

final class ShowTtsRunnable implements Runnable
{
	private AddTtsRunnable owner;
	private String text;

	ShowTtsRunnable(AddTtsRunnable preferences, String text)
	{
		this.owner = preferences;
		this.text = text;
	}

	@Override
	public final void run()
	{
		owner.preferences.ttsDownload.load(this.text);
	}
}
