/*
 * Stand-in for the app's ad server, which cannot be reached from here: a small HTTP server on
 * 127.0.0.1 that answers the download tasks' POST (form field pid) on
 * /www/get_sayari_app_ad_list.php and /www/get_sayari_app_ad_gift.php with
 * {"success":1,"app_list":[{"app_name","package_name","icon_url"}]} from a catalogue file, and
 * {"success":0} when pid is blank. It serves the icon files that the catalogue names.
 *
 * The catalogue holds one app a line, tab-separated: list or gift, app name, package name, and
 * the icon file's path relative to the catalogue's folder.
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdServer {

	private final HttpServer server;
	private final File folder;
	private final List<String> lines;

	/** Starts the server on a free loopback port. */
	public AdServer(File catalogue) throws IOException {
		folder = catalogue.getAbsoluteFile().getParentFile();
		lines = Files.readAllLines(catalogue.toPath());
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/www/get_sayari_app_ad_list.php", exchange -> answer(exchange, "list"));
		server.createContext("/www/get_sayari_app_ad_gift.php", exchange -> answer(exchange, "gift"));
		server.createContext("/files/", this::icon);
		server.start();
	}

	/** The address of a page of this server, such as "www/get_sayari_app_ad_list.php". */
	public String url(String page) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + page;
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange, String list) throws IOException {
		String pid = "";
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String field : body.split("&")) {
			String[] pair = field.split("=", 2);
			if (pair.length == 2 && pair[0].equals("pid")) {
				pid = URLDecoder.decode(pair[1], StandardCharsets.UTF_8);
			}
		}
		JSONObject json = new JSONObject();
		try {
			if (pid.isBlank()) {
				json.put("success", 0);
			} else {
				JSONArray app_list = new JSONArray();
				for (String line : lines) {
					String[] app = line.split("\t");
					if (app.length == 4 && app[0].equals(list)) {
						app_list.put(new JSONObject().put("app_name", app[1])
								.put("package_name", app[2]).put("icon_url", url("files/" + app[3])));
					}
				}
				json.put("success", 1).put("app_list", app_list);
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		send(exchange, 200, json.toString().getBytes(StandardCharsets.UTF_8));
	}

	private void icon(HttpExchange exchange) throws IOException {
		File file = new File(folder, exchange.getRequestURI().getPath().substring("/files/".length()));
		if (file.isFile()) {
			send(exchange, 200, Files.readAllBytes(file.toPath()));
		} else {
			send(exchange, 404, new byte[0]);
		}
	}

	private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
