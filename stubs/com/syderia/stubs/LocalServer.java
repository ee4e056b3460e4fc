// Stand-in for the app's download server and the messaging SDK's server: a JDK HttpServer on 127.0.0.1 over one folder; the app and tests point the system property "syderia.server" at url().
package com.syderia.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Serves a folder:
 * <ul>
 * <li>GET /dictionaries.json: the folder's dictionaries.json, else one row per dics/*.zip:
 * {"title" (meta row 1 of the .obj inside), "description" (meta row 2), "imageUrl" ({base}/images/Name.png),
 * "fileName" ({base}/dics/), "url" (Name.zip)}.</li>
 * <li>GET /config.json: the folder's config.json, else {"ttsadd","synthesisadd","ocradd"} from the files
 * in downloads/ (google_tts.zip, Speech_Synthesis_Data_Installer.zip, OcrPlugin.zip, or key.zip).</li>
 * <li>GET /dics/*, /downloads/*: the file, with Content-Length; "Range: bytes=N-" gives 206 and Content-Range.</li>
 * <li>GET /images/Name.png: images/Name.png, else the icon (meta row 0) of dics/Name.zip.</li>
 * <li>GET /translate?from=..&to=..&q=..: stands in for the online text translation: q word by word, each word
 * a dictionary in dics/ knows replaced by its meaning (w), as UTF-8 text; 404 when it knows none.</li>
 * </ul>
 * The messaging SDK (JSON in and out; a GET query is URL-encoded JSON):
 * <ul>
 * <li>GET /apps?{"appid"}: [the record in apps/*.json with that "appid"], else 404.</li>
 * <li>POST /installations (an installation): kept in {@link #installations} by its "token".</li>
 * <li>POST /handler-notification {"a","g","blacklist"}: the objects in notifications/*.json whose "appid" and "group", where given, match "a" and "g", less the ids in "blacklist".</li>
 * <li>POST /handler-notification-event {"ev","i"}: "ev i" added to {@link #events}; answers the count so far.</li>
 * <li>POST /handler-support (a support message): written with a new "id" to support/{installation}/{id}.json;
 * {"action":"d","a":"[ids]"} marks those ids delivered.</li>
 * <li>GET /handler-support/{token}/{appid}: the undelivered messages of support/{token}/ and support/-1/ (for
 * every installation) of that app that have an answer: their "answer", else the text of {id}.answer beside them.</li>
 * </ul>
 * A record read from a file takes the file's name as its "id" when it has none.
 * Failures answer non-2xx with the UTF-8 text "code~#message".
 */
public class LocalServer {
	private final HttpServer server;
	private final File root;
	/** Paths asked for, in order. */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	/** SDK installations by token. */
	public final Map<String, JsonObject> installations = new ConcurrentHashMap<String, JsonObject>();
	/** SDK notification events ("ck id" for a tap, "cl id" for a dismissal), in order. */
	public final List<String> events = Collections.synchronizedList(new ArrayList<String>());
	/** Ids of support messages marked delivered. */
	public final Set<String> delivered = Collections.synchronizedSet(new HashSet<String>());
	private final AtomicInteger lastId = new AtomicInteger();

	public LocalServer(File root) throws IOException {
		this.root = root;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				try {
					serve(exchange);
				} catch (Exception e) {
					send(exchange, 500, "text/plain; charset=utf-8", ("500~#" + e).getBytes("UTF-8"));
				} finally {
					exchange.close();
				}
			}
		});
	}

	public LocalServer start() {
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	private void serve(HttpExchange exchange) throws Exception {
		String path = exchange.getRequestURI().getPath();
		requests.add(path);
		if (path.contains("..")) {
			error(exchange, 400, "Bad path");
		} else if (path.equals("/dictionaries.json")) {
			File f = new File(root, "dictionaries.json");
			json(exchange, f.isFile() ? new String(Files.readAllBytes(f.toPath()), "UTF-8") : dictionaries());
		} else if (path.equals("/config.json")) {
			File f = new File(root, "config.json");
			json(exchange, f.isFile() ? new String(Files.readAllBytes(f.toPath()), "UTF-8") : config());
		} else if (path.equals("/apps")) {
			JsonObject app = find("apps", "appid", query(exchange).get("appid").getAsString());
			if (app != null)
				json(exchange, "[" + app + "]");
			else
				error(exchange, 404, "Unknown app");
		} else if (path.equals("/installations")) {
			JsonObject installation = body(exchange);
			installations.put(installation.get("token").getAsString(), installation);
			json(exchange, installation.toString());
		} else if (path.equals("/handler-notification")) {
			json(exchange, notifications(body(exchange)).toString());
		} else if (path.equals("/handler-notification-event")) {
			JsonObject event = body(exchange);
			events.add(event.get("ev").getAsString() + " " + event.get("i").getAsString());
			event.addProperty("count", Collections.frequency(events, events.get(events.size() - 1)));
			json(exchange, event.toString());
		} else if (path.equals("/handler-support")) {
			json(exchange, support(body(exchange)).toString());
		} else if (path.matches("/handler-support/[^/.]+/[^/]+")) {
			String[] parts = path.split("/");
			json(exchange, answered(parts[2], parts[3]).toString());
		} else if (path.equals("/translate")) {
			String text = translate(exchange.getRequestURI().getRawQuery());
			if (text.isEmpty())
				error(exchange, 404, "No translation");
			else
				send(exchange, 200, "text/plain; charset=utf-8", text.getBytes("UTF-8"));
		} else if (path.startsWith("/images/")) {
			String name = path.substring("/images/".length());
			File f = new File(root, "images/" + name);
			File zip = new File(root, "dics/" + name.replaceAll("\\.png$", "") + ".zip");
			if (f.isFile())
				file(exchange, f);
			else if (zip.isFile())
				send(exchange, 200, "image/png", (byte[]) meta(zip).get(0));
			else
				error(exchange, 404, "Not found");
		} else if (path.startsWith("/dics/") || path.startsWith("/downloads/")) {
			File f = new File(root, path.substring(1));
			if (f.isFile())
				file(exchange, f);
			else
				error(exchange, 404, "Not found");
		} else {
			error(exchange, 404, "Not found");
		}
	}

	private static JsonObject query(HttpExchange exchange) throws IOException {
		return JsonParser.parseString(URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8")).getAsJsonObject();
	}

	private static JsonObject body(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		copy(in, bytes, Long.MAX_VALUE);
		return JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject();
	}

	/** The object in a .json file; its "id" defaults to the file's name. */
	private static JsonObject read(File f) throws IOException {
		JsonObject o = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), "UTF-8")).getAsJsonObject();
		if (!o.has("id"))
			o.addProperty("id", f.getName().substring(0, f.getName().length() - 5));
		return o;
	}

	/** The first object in folder/*.json whose field equals value. */
	private JsonObject find(String folder, String field, String value) throws IOException {
		for (File f : list(folder, ".json")) {
			JsonObject o = read(f);
			if (o.has(field) && o.get(field).getAsString().equals(value))
				return o;
		}
		return null;
	}

	private JsonArray notifications(JsonObject request) throws IOException {
		Set<String> seen = new HashSet<String>();
		if (request.has("blacklist"))
			for (JsonElement id : request.getAsJsonArray("blacklist"))
				seen.add(id.getAsString());
		JsonArray out = new JsonArray();
		for (File f : list("notifications", ".json")) {
			JsonObject n = read(f);
			if (!seen.contains(n.get("id").getAsString()) && matches(n, "appid", request.get("a"))
					&& matches(n, "group", request.get("g")))
				out.add(n);
		}
		return out;
	}

	private static boolean matches(JsonObject o, String field, JsonElement value) {
		return !o.has(field) || (value != null && o.get(field).getAsString().equals(value.getAsString()));
	}

	private synchronized JsonObject support(JsonObject message) throws IOException {
		if (message.has("action") && message.get("action").getAsString().equals("d")) {
			JsonArray ids = JsonParser.parseString(message.get("a").getAsString()).getAsJsonArray();
			for (JsonElement id : ids)
				delivered.add(id.getAsString());
			message.addProperty("delivered", ids.size());
			return message;
		}
		String installation = message.get("installation").getAsString();
		if (installation.isEmpty() || installation.contains("/") || installation.contains(".."))
			throw new IOException("Bad installation");
		File folder = new File(root, "support/" + installation);
		folder.mkdirs();
		String id;
		do
			id = "m" + lastId.incrementAndGet();
		while (exists(id));
		message.addProperty("id", id);
		Files.write(new File(folder, id + ".json").toPath(), message.toString().getBytes("UTF-8"));
		return message;
	}

	private boolean exists(String id) {
		for (File folder : new File(root, "support").listFiles())
			if (new File(folder, id + ".json").exists())
				return true;
		return false;
	}

	private JsonArray answered(String token, String appId) throws IOException {
		JsonArray out = new JsonArray();
		for (String installation : new String[] { token, "-1" }) {
			for (File f : list("support/" + installation, ".json")) {
				JsonObject m = read(f);
				File answer = new File(f.getPath().replaceAll("\\.json$", ".answer"));
				if (!m.has("answer") && answer.isFile())
					m.addProperty("answer", new String(Files.readAllBytes(answer.toPath()), "UTF-8"));
				m.addProperty("installation", installation);
				if (m.has("answer") && matches(m, "appid", new JsonPrimitive(appId))
						&& !delivered.contains(m.get("id").getAsString()))
					out.add(m);
			}
		}
		return out;
	}

	private String dictionaries() throws Exception {
		StringBuilder b = new StringBuilder("[");
		for (File zip : list("dics", ".zip")) {
			String name = zip.getName().substring(0, zip.getName().length() - 4);
			List<Object> meta = meta(zip);
			if (b.length() > 1)
				b.append(",");
			b.append("{\"title\":").append(quote((String) meta.get(1)))
					.append(",\"description\":").append(quote((String) meta.get(2)))
					.append(",\"imageUrl\":").append(quote(url() + "/images/" + name + ".png"))
					.append(",\"fileName\":").append(quote(url() + "/dics/"))
					.append(",\"url\":").append(quote(zip.getName())).append("}");
		}
		return b.append("]").toString();
	}

	private String config() {
		String[][] names = { { "ttsadd", "google_tts.zip" }, { "synthesisadd", "Speech_Synthesis_Data_Installer.zip" },
				{ "ocradd", "OcrPlugin.zip" } };
		StringBuilder b = new StringBuilder("{");
		for (String[] n : names) {
			for (String file : new String[] { n[1], n[0] + ".zip" }) {
				if (new File(root, "downloads/" + file).isFile()) {
					if (b.length() > 1)
						b.append(",");
					b.append(quote(n[0])).append(":").append(quote(url() + "/downloads/" + file));
					break;
				}
			}
		}
		return b.append("}").toString();
	}

	private List<File> list(String folder, String extension) {
		List<File> files = new ArrayList<File>();
		File[] all = new File(root, folder).listFiles();
		if (all != null) {
			Arrays.sort(all);
			for (File f : all)
				if (f.isFile() && f.getName().endsWith(extension))
					files.add(f);
		}
		return files;
	}

	/** The words of the query's q, each known one replaced by its meaning; "" when none is known. */
	private String translate(String query) throws Exception {
		String text = "";
		for (String pair : (query == null ? "" : query).split("&"))
			if (pair.startsWith("q="))
				text = URLDecoder.decode(pair.substring(2), "UTF-8");
		Map<String, String> meanings = new HashMap<String, String>();
		for (File zip : list("dics", ".zip"))
			readWords(zip, meanings);
		StringBuilder b = new StringBuilder();
		boolean known = false;
		for (String word : text.trim().split("\\s+")) {
			String meaning = meanings.get(word.toLowerCase().replaceAll("\\p{Punct}", ""));
			known |= meaning != null;
			b.append(b.length() > 0 ? " " : "").append(meaning != null ? meaning : word);
		}
		return known ? b.toString() : "";
	}

	/** Adds each headword (m) and meaning (w) of the .obj in a flat dictionary zip; the first meaning found stays. */
	private static void readWords(File zip, Map<String, String> meanings) throws Exception {
		File obj = extract(zip);
		try {
			Connection c = DriverManager.getConnection("jdbc:sqlite:" + obj.getAbsolutePath());
			try {
				Statement s = c.createStatement();
				List<String> tables = new ArrayList<String>();
				ResultSet r = s.executeQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name <> 'meta'");
				while (r.next())
					tables.add(r.getString(1));
				for (String table : tables) {
					r = s.executeQuery("SELECT m, w FROM \"" + table + "\"");
					while (r.next())
						if (!meanings.containsKey(r.getString(1)))
							meanings.put(r.getString(1), r.getString(2));
				}
				s.close();
			} finally {
				c.close();
			}
		} finally {
			obj.delete();
		}
	}

	/** The first .obj in a zip, copied to a temporary file. */
	private static File extract(File zip) throws IOException {
		File obj = File.createTempFile("meta", ".obj");
		ZipFile z = new ZipFile(zip);
		try {
			for (ZipEntry e : Collections.list(z.entries())) {
				if (!e.getName().endsWith(".obj"))
					continue;
				InputStream in = z.getInputStream(e);
				OutputStream out = new FileOutputStream(obj);
				copy(in, out, Long.MAX_VALUE);
				out.close();
				in.close();
				break;
			}
		} finally {
			z.close();
		}
		return obj;
	}

	/** Rows of meta (row 0 the icon bytes, then the params) of the first .obj in a zip. */
	private static List<Object> meta(File zip) throws Exception {
		File obj = extract(zip);
		try {
			List<Object> rows = new ArrayList<Object>();
			Connection c = DriverManager.getConnection("jdbc:sqlite:" + obj.getAbsolutePath());
			try {
				Statement s = c.createStatement();
				ResultSet r = s.executeQuery("SELECT img, param FROM meta ORDER BY rowid");
				while (r.next())
					rows.add(rows.isEmpty() ? r.getBytes(1) : r.getString(2));
				r.close();
				s.close();
			} finally {
				c.close();
			}
			return rows;
		} finally {
			obj.delete();
		}
	}

	private static void file(HttpExchange exchange, File f) throws IOException {
		long length = f.length(), start = 0;
		String range = exchange.getRequestHeaders().getFirst("Range");
		String type = f.getName().endsWith(".zip") ? "application/zip"
				: f.getName().endsWith(".png") ? "image/png" : "application/octet-stream";
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
		if (range != null && range.matches("bytes=\\d+-")) {
			start = Long.parseLong(range.substring(6, range.length() - 1));
			if (start >= length) {
				exchange.getResponseHeaders().remove("Content-Type");
				error(exchange, 416, "Range not satisfiable");
				return;
			}
			exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (length - 1) + "/" + length);
			exchange.sendResponseHeaders(206, length - start);
		} else {
			exchange.sendResponseHeaders(200, length == 0 ? -1 : length);
		}
		RandomAccessFile in = new RandomAccessFile(f, "r");
		try {
			in.seek(start);
			OutputStream out = exchange.getResponseBody();
			copy(new FileInputStream(in.getFD()), out, length - start);
			out.close();
		} finally {
			in.close();
		}
	}

	private static void copy(InputStream in, OutputStream out, long count) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		while (count > 0 && (n = in.read(buffer, 0, (int) Math.min(buffer.length, count))) > 0) {
			out.write(buffer, 0, n);
			count -= n;
		}
	}

	private static void json(HttpExchange exchange, String text) throws IOException {
		send(exchange, 200, "application/json; charset=utf-8", text.getBytes("UTF-8"));
	}

	private static void error(HttpExchange exchange, int code, String message) throws IOException {
		send(exchange, code, "text/plain; charset=utf-8", (code + "~#" + message).getBytes("UTF-8"));
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static String quote(String s) {
		StringBuilder b = new StringBuilder("\"");
		for (char ch : (s == null ? "" : s).toCharArray()) {
			if (ch == '"' || ch == '\\')
				b.append('\\').append(ch);
			else if (ch < 0x20)
				b.append(String.format("\\u%04x", (int) ch));
			else
				b.append(ch);
		}
		return b.append('"').toString();
	}
}
