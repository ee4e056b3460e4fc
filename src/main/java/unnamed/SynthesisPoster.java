/*
 * Runnable that hands the given text to the preferences' langDownload load call.
 */
package unnamed;

final class SynthesisPoster implements Runnable{
	private SynthesisTask owner;
	private String text;
	
	SynthesisPoster(SynthesisTask owner, String text) {
		this.owner = owner;
		this.text = text;
	}

	@Override
	public final void run() {
		owner.preferences.langDownload.load(text);		
	}	
}
