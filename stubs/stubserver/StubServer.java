// Stand-in for the services the app and its ads library call over http: the offer wall, the
// install tracker, the ads configuration and event services, the library's own banner and full
// ads, and their images. It answers by host and path from the files in stubs/data; the JVM's http
// proxy setting (useAsProxy) sends the app's own URLs here unchanged. Runs in-process (tests, the
// README's start) or by itself: java stubs/stubserver/StubServer.java [port]
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class StubServer implements HttpHandler {

	private final HttpServer server;
	private final File data;
	/** Every request it has had, as host, path and query. */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	private StubServer(int port, File data) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
	}

	/** Starts a server on the port (0 picks a free one) serving the files in the data folder. */
	public static StubServer start(int port, File data) throws IOException {
		return new StubServer(port, data);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** Sends the JVM's http:// requests to this server. */
	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(getPort()));
	}

	public void stop() {
		server.stop(0);
	}

	public void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String host = uri.getHost() != null ? uri.getHost()
				: exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
		String route = host + uri.getPath();
		requests.add(route + "?" + uri.getRawQuery());
		Map<String, String> query = parseQuery(uri.getRawQuery());
		byte[] body = null;
		String type = "text/plain; charset=utf-8";
		if (uri.getPath().startsWith("/images/")) {
			body = image(uri.getPath());
			type = "image/png";
		} else if (route.equals("admin.appnext.com/offerWallApi.aspx")) {
			body = offers(query.get("cat"), Integer.parseInt(query.get("cnt")));
		} else if (route.equals("www.tracker.example/applinkhits/index.php")
				|| route.equals("www.smconfig.example/AdsConfig/event.jsp")) {
			body = "200".getBytes(StandardCharsets.UTF_8);
		} else if (route.startsWith("www.smconfig.example/AdsConfig/") || route.startsWith("www.smads.example/SMAds/")) {
			body = jsonFile(uri.getPath().replaceAll(".*/|\\.jsp$", ""), query.get("smid"));
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static Map<String, String> parseQuery(String rawQuery) {
		Map<String, String> query = new HashMap<String, String>();
		if (rawQuery != null)
			for (String pair : rawQuery.split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		return query;
	}

	/** NAME-SMID.json where the SM id has its own answer, else NAME.json. */
	private byte[] jsonFile(String name, String smId) throws IOException {
		File own = new File(data, name + "-" + smId + ".json");
		File file = own.isFile() ? own : new File(data, name + ".json");
		return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
	}

	/**
	 * The offers of one category from offers.tsv (all of them for a category it does not know), at
	 * most count of them, as one line of JSON.
	 */
	private byte[] offers(String category, int count) throws IOException {
		List<String> lines = Files.readAllLines(new File(data, "offers.tsv").toPath(), StandardCharsets.UTF_8);
		boolean known = false;
		for (String line : lines)
			known |= line.split("\t")[3].equalsIgnoreCase(category);
		StringBuilder json = new StringBuilder("{\"apps\":[");
		int added = 0;
		for (String line : lines) {
			String[] f = line.split("\t");
			if (added == count || known && !f[3].equalsIgnoreCase(category))
				continue;
			json.append(added++ > 0 ? "," : "")
					.append("{\"idx\":").append(quote(f[0]))
					.append(",\"title\":").append(quote(f[1]))
					.append(",\"desc\":").append(quote(f[2]))
					.append(",\"categories\":").append(quote(f[3]))
					.append(",\"androidPackage\":").append(quote(f[4]))
					.append(",\"urlImg\":").append(quote("http://admin.appnext.com/images/" + f[0] + ".png"))
					.append(",\"urlApp\":").append(quote("https://play.google.com/store/apps/details?id=" + f[4]))
					.append("}");
		}
		return json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	/** A plain square placeholder, its colour taken from the path. */
	private static byte[] image(String path) throws IOException {
		BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		int rgb = new Color(path.hashCode() & 0xffffff).getRGB();
		for (int x = 0; x < 48; x++)
			for (int y = 0; y < 48; y++)
				image.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	public static void main(String[] args) throws IOException {
		StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, new File("stubs/data"));
		System.out.println("Stub server on 127.0.0.1:" + server.getPort());
	}
}
