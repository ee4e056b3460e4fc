package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class RawResourceReader {

	// Reads a raw resource as UTF-8 text; an empty string if it cannot be read.
	public static String readText(Context context, int rawId) {
		try {
			InputStream in = context.getResources().openRawResource(rawId);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int count;
			// read returns -1 at the end of the stream, which ends the loop.
			while ((count = in.read(buffer)) > 0)
				out.write(buffer, 0, count);
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a missing resource id, gives an empty string.
			return "";
		}
	}
}
