/*
 * Handles a download error string: it decodes the string with Download.decode, shows the text
 * after the first "~#" marker in a message dialog, and returns a flag.
 */
package unnamed;

final class DownloadErrorCallback implements DownloadCallback{
	private Download download = null;
	DownloadErrorCallback(DownloadListAdapter adapter, Download event){
	}
	@Override
	public boolean onError(String result) {
		boolean showResultAsText = true;
		try{
			String decoded = Download.decode(result, download);
			// Element 1 is the text between the first and second markers, so "A~#B~#C" shows B.
			// Text with no marker throws, and the method returns false.
			String errorMessage = decoded.split("~#")[1];		
			AppCore.showMessageDialog(errorMessage);
			// The flag is true only when decoding and display succeed and the raw result lacks
			// this phrase.
			if(result.contains("unexpected end of stream"))
				showResultAsText = false;
		}catch(Exception e){
			showResultAsText = false;
		}
		return showResultAsText;
	}
}
