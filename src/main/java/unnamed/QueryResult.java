/*
 * Copies a cursor's rows into RecordRow lists of named fields at construction, then serves them by
 * index. Rows can also be appended, as queryCandidates and lookupWords do on results made with the
 * empty constructor. The cursor is closed when copying ends.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper for database query result
 */
public final class QueryResult {
	public List<RecordRow> rows = new ArrayList<RecordRow>();
	private Cursor cursor;

	public QueryResult(Cursor c) {
		cursor = c;
		fillRows();
	}

	@Override
	protected final void finalize() throws Throwable {
		try {
			if (cursor.isClosed() == false) {
				cursor.close();
			}
			cursor = null;
		} catch (Exception e) {

		}
		super.finalize();
	}
	
	/**
	 * Creates an empty result with no cursor; finalize's cursor access then throws and is caught.
	 */
	public QueryResult(){
		
	}

	/**
	 * Find out if cusor contains any row, then iterate and construct records
	 * from cursor data
	 */
	private void fillRows() {
		int count = 0;
		try {

			// The do-while builds one row even when moveToFirst fails on an empty cursor. Every
			// getter then throws, each field becomes "", and the all-empty check below removes
			// that row.
			cursor.moveToFirst();
			do {
				RecordRow row = new RecordRow();
				// Reset for each row, so the final check counts only the last row's empty fields.
				count = 0;

				for (int i = 0; i < cursor.getColumnCount(); i++) {
					Object value;
					try {
						// The other getters are tried, in order, only when getString throws.
						value = cursor.getString(i);
					} catch (Exception e) {
						try {
							value = cursor.getBlob(i);
						} catch (Exception e2) {
							try {
								value = cursor.getShort(i);
							} catch (Exception e3) {
								try {
									value = cursor.getInt(i);
								} catch (Exception e4) {
									try {
										value = cursor.getLong(i);
									} catch (Exception e5) {
										try {
											value = cursor.getFloat(i);
										} catch (Exception e6) {
											try {
												value = cursor.getDouble(i);
											} catch (Exception e7) {
												value = "";
											}
										}
									}
								}
							}
						}
					}

					if (value == null || value.equals(""))
						count++;

					KeyValue field = new KeyValue(cursor.getColumnName(i),
							value);
					row.addField(field);
				}
				rows.add(row);
			} while (cursor.moveToNext());

			/*
			 * A single row whose fields are all null or empty is treated as
			 * an empty result
			 */
			if (size() == 1) {
				if (count >= cursor.getColumnCount()) {
					rows.clear();
				}
			}
		} catch (Exception e) {
		} finally {
			cursor.close();
		}
	}

	public final RecordRow getRow(int index) {
		return rows.get(index);
	}

	public final int size() {
		return rows.size();
	}

	public final void addRow(RecordRow row) {
		rows.add(row);
	}
}
