package unnamed;

import java.nio.charset.Charset;

/**
 * Charset容器
 * 
 */
public final class Charsets
{
	// some charsets we use internally
	public static final Charset ASCII = Charset.forName("US-ASCII");
}
