/*
 * Holds a row's named fields in insertion order. getField returns the first field with a matching
 * key, or null when none matches.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple row for database wrapper
 */
public final class RecordRow {
	private List<KeyValue> fields = new ArrayList<KeyValue>();

	public final void addField(KeyValue field) {
		fields.add(field);
	}

	public final KeyValue getField(String name) {
		KeyValue t = null;
		for (int i = 0; i < fields.size(); i++) {
			if (fields.get(i).key.equals(name)) {
				t = fields.get(i);
				break;
			}
		}
		return t;
	}
}
