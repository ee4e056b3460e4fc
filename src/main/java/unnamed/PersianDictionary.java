/*
 * Loads a dictionary's settings from its meta table on construction, then answers word lookups
 * against that database. lookup cleans the word and picks a table, either from the position of its
 * first letter in a fixed letter table or from its first characters. It then calls queryCandidates
 * with the full word, and with reshaped variants until one returns rows. queryCandidates runs a
 * cascade of exact and LIKE queries and merges in longer entries that start with the word.
 * lookupWords repeats lookup for each token of a phrase. The rule lists filled during construction
 * are read by every later lookup.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Logic to convert user written persian query into dictionary matching entries.
 * 
 * Dictionary is a special sqlite file which contains special keywords to
 * process and look-up against.
 */
public final class PersianDictionary {
	public Bitmap image = null;
	public String title = "";
	public String subtitle = "";
	/**
	 * When true, lookup first tries to pick a numbered table from the word's first letter. Row 3
	 * of meta sets it to true when that row contains "yes".
	 */
	private boolean useAlphabetIndex = true;
	/**
	 * Placed before and after the table key to form the table name; prefix "t", suffix "x" and key
	 * 5 give "t5x".
	 */
	private String prefix = "", suffix = "";
	/**
	 * When set, queryCandidates rewrites each result's w field through LinkBuilder.build(m, w).
	 */
	private boolean mapResults = false;
	/**
	 * Number of leading characters of the cleaned word that name the table when no letter index
	 * applies.
	 */
	private int prefixLength = 2;
	public String language = "";
	public boolean hasExtra = false;
	public String path = "";

	private DictionaryDb database;
	/**
	 * Has 33 entries. A first letter's position plus one, 1 to 33, becomes the table key.
	 */
	private char[] persianLetters = new char[] { '\u0622', '\u0627', '\u0628',
			'\u067e', '\u062a', '\u062b', '\u062c', '\u0686', '\u062d',
			'\u062e', '\u062f', '\u0630', '\u0631', '\u0632', '\u0698',
			'\u0633', '\u0634', '\u0635', '\u0636', '\u0637', '\u0638',
			'\u0639', '\u063a', '\u06a9', '\u06af', '\u0641', '\u0642',
			'\u0644', '\u0645', '\u0646', '\u0648', '\u0647', '\u06cc' };

	/**
	 * Pairs of single characters. Only the word's first character is swapped, by the first pair
	 * whose left side matches, and only before the letter table is searched.
	 */
	private List<char[]> charMappings;
	/**
	 * Substring pairs applied in order to table names built from the word's first characters.
	 */
	private List<String[]> replacements;
	/**
	 * Pairs tried on words whose first letter is found in the letter table.
	 */
	private List<String[]> prefixRules;
	/**
	 * Pairs tried on words whose first letter is not in the letter table; they run after the
	 * trailing markers.
	 */
	private List<String[]> suffixRules;
	private String[] trailingMarkers;
	private String[] stemSuffixes;

	/**
	 * Reads meta rows by position: 0 image bytes, 1 title, 2 subtitle, 3 index flag, 4 prefix, 5
	 * suffix, 6 markers, 7 stem suffixes, 8 to 11 rule lists, 12 map flag, 13 prefix length, 14
	 * language, and 15 an optional extra flag. A failure at any row ends reading there, and fields
	 * not yet read keep their initial values.
	 */
	public PersianDictionary(String path) {
		char[] latinLetters = new char[] { 'a', 'b', 'c', 'd', 'e', 'f',
				'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's',
				't', 'u', 'v', 'w', 'x', 'y', 'z' };
		String[] alfyameReplacements = new String[] { "\u0649", "\u06cc",
				"\u064a", "\ufbfd", "\ufbfc", "'\u0649", "\u064a", "\u06cc",
				"\ufef1", "\ufef2" };
		database = new DictionaryDb(path);
		this.path = path;
		charMappings = new ArrayList<char[]>();
		replacements = new ArrayList<String[]>();
		prefixRules = new ArrayList<String[]>();
		suffixRules = new ArrayList<String[]>();

		try {
			QueryResult result = database.queryRow("select * from meta");
			// An empty meta table leaves every setting at its initial value.
			if (result.size() > 0) {
				byte[] bytes = result.getRow(0).getField("img").toBytes();
				// Transform the byte array to a bitmap
				image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
				title = result.getRow(1).getField("param").toString().trim();
				subtitle = result.getRow(2).getField("param").toString().trim();
				useAlphabetIndex = result.getRow(3).getField("param")
						.toString().contains("yes");
				prefix = result.getRow(4).getField("param").toString().trim();
				suffix = result.getRow(5).getField("param").toString().trim();
				trailingMarkers = result.getRow(6).getField("param")
						.toString().trim().split(",");
				stemSuffixes = result.getRow(7).getField("param").toString()
						.trim().split(",");

				parsePrefixRules(result.getRow(8).getField("param").toString()
						.trim());
				parseSuffixRules(result.getRow(9).getField("param").toString()
						.trim());
				parseCharMappings(result.getRow(10).getField("param")
						.toString().trim());
				parseReplacements(result.getRow(11).getField("param")
						.toString().trim());

				// map results
				mapResults = result.getRow(12).getField("param").toString()
						.contains("yes");

				// A blank value gives 0, which makes the table key empty, so the table name is
				// just prefix plus suffix. A non-numeric value throws and ends loading.
				prefixLength = (result.getRow(13).getField("param").toString()
						.trim().length() > 0) ? Integer.valueOf(result
						.getRow(13).getField("param").toString().trim()) : 0;

				language = result.getRow(14).getField("param").toString().trim();

				// optional row; false when it cannot be read
				try {
					hasExtra = result.getRow(15).getField("param").toString()
							.contains("yes");
				} catch (Exception e) {
					hasExtra = false;
				}
			}
		} catch (Exception e) {
			e.getMessage();
		}
	}

	/**
	 * Applies each pair with at least two parts, in list order, replacing all occurrences. A later
	 * pair therefore sees the output of earlier ones: pairs a:b then b:c turn "ab" into "cc".
	 */
	private String applyReplacements(String word) {
		int count = replacements.size();
		if (count > 0) {
			String s = word;
			for (int i = 0; i < count; i++) {
				String[] en = replacements.get(i);
				if (en.length > 1) {
					s = s.replace(en[0], en[1]);
				}
			}
			return s;
		} else {
			return word;
		}
	}

	/**
	 * Builds the result in two stages. First comes a cascade of queries limited to two rows, each
	 * run only while the previous one returned nothing. Then up to moreResults entries beginning
	 * with the caption are merged in. Any exception ends the work and returns what was gathered.
	 * The caption is pasted into the SQL text, so its single quotes must already be doubled, as
	 * lookup does.
	 */
	private QueryResult queryCandidates(String table, String caption,
			int moreResults) {
		QueryResult result = new QueryResult();
		int count = 0;
		try {
			// Exact match
			StringBuilder builder = new StringBuilder();
			// The cascade runs in this order: exact, exact on the trimmed caption, exact with one
			// trailing space, then LIKE trimmed, LIKE with a trailing space, and LIKE untrimmed.
			// In SQLite a LIKE without wildcards still differs from = by ignoring ASCII case.
			builder.append("select * from  ").append(table).append("  where m = '")
				.append(caption).append("' LIMIT 2");
			result = database.queryRow(builder.toString());
			if (result.size() <= 0) { // string.trim()
				builder = new StringBuilder();
				builder.append("select * from  ").append(table).append("  where m = '")
					.append(caption.trim()).append("' LIMIT 2");
				result = database.queryRow(builder.toString());

				if (result.size() <= 0) { // include space at end
					StringBuilder builder1 = new StringBuilder();
					builder1.append("select * from  ").append(table).append("  where m = '")
						.append(caption).append(" ' LIMIT 2");
					result = database.queryRow(builder1.toString());

					if (result.size() <= 0) {
						StringBuilder builder2 = new StringBuilder();
						builder2.append("select * from  ").append(table).append("  where m like '")
							.append(caption.trim()).append("' LIMIT 2");
						result = database.queryRow(builder2.toString());

						if (result.size() <= 0) {
							StringBuilder builder3 = new StringBuilder();
							builder3.append("select * from  ").append(table).append("  where m like '")
								.append(caption).append(" ' LIMIT 2");
							result = database.queryRow(builder3.toString());

							if (result.size() <= 0) {
								StringBuilder builder4 = new StringBuilder();
								builder4.append("select * from  ").append(table).append("  where m like '")
									.append(caption).append("' LIMIT 2");
								result = database.queryRow(builder4.toString());
							}
						}
					}
				}
			}

			// more possible matches
			QueryResult res = new QueryResult();
			// First looks for entries where the caption is followed by a space, such as phrases
			// starting with the word. Only if there are none does it look for any entry starting
			// with the caption.
			StringBuilder m1 = new StringBuilder();
			m1.append("select * from  ").append(table).append("  where m like '")
				.append(caption).append(" %' LIMIT ").append(String.valueOf(moreResults));
			res = database.queryRow(m1.toString());

			if (res.size() <= 0) {
				StringBuilder m2 = new StringBuilder();
				m2.append("select * from  ").append(table).append("  where m like '")
					.append(caption).append("%' LIMIT ").append(String.valueOf(moreResults));
				res = database.queryRow(m2.toString());
			}

			// A more-row at index i is compared only with the primary row at the same index, and
			// is added when w or m differs. Rows beyond the primary count are always appended.
			// With one primary row and three more-rows the result holds three or four rows.
			if (res.size() > 0) {
				count = res.size();
				int secondCount = result.size();

				for (int i = 0; i < count; i++) {
					try {
						// A row lacking w or m throws inside its own try and is dropped without
						// stopping the merge.
						RecordRow row = res.getRow(i);
						if (i + 1 <= secondCount) {
							RecordRow existing = new RecordRow();
							try {
								existing = result.getRow(i);
							} catch (Exception e) {
							}

							if (row.getField("w").value.equals(existing.getField("w").value) == false
									|| row.getField("m").value.equals(existing.getField("m").value) == false) {
								result.addRow(row);
							}

						} else {
							result.addRow(row);
						}
					} catch (Exception e) {
					}
				}
			}

			// Runs after merging, so appended rows are mapped too. A row whose rewrite throws
			// keeps its w.
			if (mapResults) {
				count = result.size();
				for (int i = 0; i < count; i++) {
					try {
						result.getRow(i).getField("w").value = LinkBuilder.build(result.getRow(i)
								.getField("m").toString(), result.getRow(i).getField("w").toString());
					} catch (Exception e) {
					}
				}
			}
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Search database for given word.
	 */
	public final QueryResult lookup(String word, int moreResults) {
		// Returned as null for words shorter than two characters, for a null word, or when the
		// table name cannot be built, for example when prefixLength exceeds the word length.
		QueryResult result = null;

		try {
			if (word.length() >= 2) {

				// Doubles single quotes for the SQL literal, drops NUL characters, and turns . - :
				// ; _ ? into spaces; "don't-go" becomes "don''t go".
				String replaced = word.replace("'", "''").replace("\0\0", "")
						.replace("\0", "").replace(".", " ").replace("-", " ")
						.replace(":", " ").replace(";", " ").replace("_", " ")
						.replace("?", " ");

				int charIdx = -1;
				if (useAlphabetIndex) {
					char ch = replaced.charAt(0);

					// The mapping changes only the character used to find the index; the query
					// text keeps its original first character.
					int count = charMappings.size();
					if (count > 0) {
						for (int i = 0; i < count; i++) {
							if (ch == charMappings.get(i)[0]) {
								ch = charMappings.get(i)[1];
								break;
							}
						}

					}

					// persian alphabet
					for (int i = 0; i < persianLetters.length; i++) {
						if (ch == persianLetters[i]) {
							charIdx = i + 1;
							break;
						}
					}
				}

				String dbTable = "";
				// Letter-indexed words are queried in their original case. In the other branch the
				// word is lowercased only after its first characters name the table: prefix "w_",
				// length 2 and "Hello" give table "w_He", after replacements, and the query
				// "hello".
				if (charIdx >= 0) {
					dbTable = prefix + Integer.toString(charIdx) + suffix;
				} else {
					dbTable = prefix + replaced.substring(0, prefixLength) + suffix;
					dbTable = applyReplacements(dbTable);
					replaced = replaced.toLowerCase();
				}

				// exact match
				result = queryCandidates(dbTable, replaced, moreResults);
				// Punctuation turned into spaces can leave edge spaces, so "word." becomes "word "
				// and this retry queries "word".
				if (result.size() <= 0) { 
					// exact match .trim()
					result = queryCandidates(dbTable, replaced.trim(), moreResults);
					if (result.size() <= 0) {
						if (result.size() > 0) {
						} else {
							// The fallbacks differ by branch; the first variant that returns rows
							// is returned at once.
							if (charIdx < 0) {
								// trimming at trailing markers
								if (trailingMarkers.length > 0) {
									int count = trailingMarkers.length;
									for (int i = 0; i < count; i++) {
										// Each marker is tried on the full word, cutting before
										// that marker's last occurrence; marker "s" on "cats"
										// queries "cat". An empty marker, which an empty meta
										// value yields, cuts nothing and repeats the full-word
										// query.
										int idx = replaced.lastIndexOf(trailingMarkers[i]);
										if (idx >= 0) {
											result = queryCandidates(dbTable, replaced.substring(0, idx), moreResults);
											if (result.size() > 0) {
												return result;
											}
										}
									}
								}

								// any replace
								if (suffixRules.size() > 0) {
									int count = suffixRules.size();
									// replace changes every occurrence of rule[0], not only one at
									// the end; rule "ies:y" turns "cities" into "city".
									for (int i = 0; i < count; i++) {
										String[] rule = suffixRules.get(i);
										// Each rule is applied alone.
										result = queryCandidates(dbTable, replaced.replace(
												rule[0], rule[1]), moreResults);
										if (result.size() > 0) {
											return result;
										}
									}
								}

								// stem suffixes
								if (stemSuffixes.length > 0) {
									int counter = stemSuffixes.length;
									for (int i = 0; i < counter; i++) {
										int index = replaced.lastIndexOf(stemSuffixes[i]);
										if (index >= 0) {
											// The stem is the part before the last occurrence of
											// the stem suffix.
											result = queryCandidates(
													dbTable, replaced.substring(0, index), moreResults);
											if (result.size() > 0) {
												return result;
											}
										}
									}
								}

								// if the last procedure fails the result stays empty
							} else {
								// prefix rules
								if (prefixRules.size() > 0) {
									// Each prefix rule is first tried alone on the whole word.
									int count = prefixRules.size();
									for (int i = 0; i < count; i++) {
										String[] rule = prefixRules.get(i);
										result = queryCandidates(dbTable, replaced.replace(
												rule[0], rule[1]), moreResults);
										if (result.size() > 0) {
											return result;
										}
									}
								}

								// prefix rules, all applied together
								if (prefixRules.size() > 0) {
									// Then every rule is applied in sequence, so rules can chain.
									// This last query's result is returned even when it is empty.
									String s = replaced;
									int count = prefixRules.size();
									for (int i = 0; i < count; i++) {
										String[] rule = prefixRules.get(i);
										s = s.replace(rule[0], rule[1]);
									}
									result = queryCandidates(dbTable, s, moreResults);
									result.size();
								}
							}
						}
					}

				}
			}
		} catch (Exception e) {
			e.getMessage();
		}
		return result;
	}

	/**
	 * Split given phrase into words and give a discription for every single word
	 * regardless what the linguistic structure of input phrase is.
	 */
	public final QueryResult lookupWords(String phrase) {
		// Each accepted token becomes one row with fields m and w: the first lookup hit, or the
		// token itself with an empty w.
		QueryResult result = new QueryResult();
		try {

			// Splits on any single one of . , : - ? + or a whitespace character, so consecutive
			// separators give empty tokens. Such tokens, and any shorter than two characters, make
			// lookup return null. size() then throws, the inner catch skips the token, and no row
			// is added for it.
			String[] tokens = phrase.split("[.,:\\-\\?\\s+]");
			for (int i = 0; i < tokens.length; i++) {
				try {
					QueryResult resultdb;
					RecordRow row = new RecordRow();
					String s = tokens[i];
					// One extra match is asked for, since only row 0 is used.
					resultdb = lookup(s, 1);
					if (resultdb.size() > 0) {
						row.addField(new KeyValue("m", resultdb.getRow(0).getField("m").toString()));
						row.addField(new KeyValue("w", resultdb.getRow(0).getField("w").toString()));
					} else {
						row.addField(new KeyValue("m", s));
						row.addField(new KeyValue("w", ""));
					}
					result.addRow(row);

				} catch (Exception e) {
				}
			}
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Entries are separated by # and written "from:to". Only the first character of each side is
	 * kept, so "ab:cd" maps a to c. An entry with an empty left side throws, which ends the
	 * constructor's meta reading.
	 */
	private void parseCharMappings(String rawStr) {
		String[] entries = rawStr.split("#");

		if (entries.length > 0) {
			for (int i = 0; i < entries.length; i++) {
				String[] mapPart = entries[i].split(":");
				if (mapPart.length > 1) {
					char[] chars = new char[] {
							mapPart[0].toCharArray()[0],
							mapPart[1].toCharArray()[0] };
					charMappings.add(chars);
				}
			}
		}
	}

	/**
	 * Unlike the rule parsers, this keeps entries without a colon; applyReplacements skips them
	 * because they split into one part.
	 */
	private void parseReplacements(String rawStr) {
		String[] entries = rawStr.split("#");

		for (int i = 0; i < entries.length; i++) {
			String[] mapPart = entries[i].split(":");
			replacements.add(mapPart);
		}
	}

	/**
	 * Uses the same "#" and ":" format as the other parsers. lookup reads only the first two parts
	 * of each rule.
	 */
	private void parsePrefixRules(String rawStr) {
		String[] entries = rawStr.split("#");

		for (int i = 0; i < entries.length; i++) {
			String[] mapPart = entries[i].split(":");
			// Entries without a ":" are no rule and are left out.
			if (mapPart.length > 1)
				prefixRules.add(mapPart);
		}
	}

	private void parseSuffixRules(String rawStr) {
		String[] entries = rawStr.split("#");

		for (int i = 0; i < entries.length; i++) {
			String[] mapPart = entries[i].split(":");
			// Entries without a ":" are no rule and are left out.
			if (mapPart.length > 1)
				suffixRules.add(mapPart);
		}
	}
}
