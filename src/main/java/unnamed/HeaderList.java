/*
 * Holds message headers in two views: an ordered list used for iteration and printing, and a map
 * from lower-cased name to all headers with that name, used for lookup.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * List of message headers.
 * 
 */
public final class HeaderList implements Iterable<Header> {

	final List<Header> headers;
	final Map<String, List<Header>> headersByName;

	public HeaderList() {
		headers = new LinkedList<Header>();
		headersByName = new HashMap<String, List<Header>>();
	}

	public final Header getFirstHeader(final String name) {
		// Lookup finds a header only when its map key was stored lower-cased; Locale.US keeps the
		// conversion stable under locales such as Turkish, and a null name throws.
		final String canonical = name.toLowerCase(Locale.US);
		final List<Header> list = headersByName.get(canonical);
		return list != null && !list.isEmpty() ? list.get(0) : null;
	}

	@Override
	public final Iterator<Header> iterator() {
		// The unmodifiable wrapper means callers cannot remove headers through this iterator.
		return Collections.unmodifiableList(headers).iterator();
	}

	@Override
	public final String toString() {
		return headers.toString();
	}
}
