package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the app's update server, which can't be had: a small HTTP server on 127.0.0.1 at
 * the port of the UPDATE_URL string. The check (a GBK form POST to UPDATE_URL's path with the
 * installed version) is answered from that version and the package the server holds:
 * {"obj":null} when the package is not newer, else the package's size, md5, url, version, name and
 * whether the update is forced, and no patch (a ROM's check reads the patch keys: they are empty).
 * GET /files/&lt;name&gt; serves the package.
 */
public class UpdateServer {
	private final URI url;
	private HttpServer http;
	private int versionCode;
	private String versionName;
	private byte[] apk;
	private boolean force;
	private Map<String, String> lastForm;

	public UpdateServer() throws Exception {
		url = URI.create(configuredUrl());
	}

	/** The package the server offers from now on. */
	public synchronized void publish(int versionCode, String versionName, byte[] apk, boolean force) {
		this.versionCode = versionCode;
		this.versionName = versionName;
		this.apk = apk;
		this.force = force;
	}

	/** The form of the last check received. */
	public synchronized Map<String, String> lastForm() {
		return lastForm;
	}

	public void start() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
		http.createContext(url.getPath(), exchange -> answer(exchange, check(read(exchange.getRequestBody()))));
		http.createContext("/files/", exchange -> answer(exchange, file(exchange.getRequestURI().getPath())));
		http.start();
	}

	public void stop() {
		if (http != null) {
			http.stop(0);
		}
	}

	private synchronized byte[] check(String body) throws IOException {
		lastForm = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				lastForm.put(URLDecoder.decode(kv[0], "GBK"), URLDecoder.decode(kv[1], "GBK"));
			}
		}
		String sent = lastForm.get("version");
		if (apk == null || sent == null || !sent.matches("\\d+") || Integer.parseInt(sent) >= versionCode) {
			return "{\"obj\":null}".getBytes("UTF-8");
		}
		String name = "imatch-" + versionName + ".apk";
		return ("{\"obj\":{\"size\":" + apk.length + ",\"md5\":\"" + md5(apk) + "\",\"url\":\"http://127.0.0.1:"
				+ url.getPort() + "/files/" + name + "\",\"version\":\"" + versionName + "\",\"name\":\"" + name
				+ "\",\"isForceUpdate\":" + force
				+ ",\"patchsize\":0,\"patchmd5\":\"\",\"patchurl\":\"\",\"patchname\":\"\",\"reinstall\":false,\"apkinfo\":\"\"}}").getBytes("UTF-8");
	}

	private synchronized byte[] file(String path) {
		return apk != null && path.equals("/files/imatch-" + versionName + ".apk") ? apk : null;
	}

	static void answer(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null) {
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
		exchange.close();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toString("GBK");
	}

	private static String md5(byte[] bytes) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The UPDATE_URL string of res/values/strings.xml. */
	public static String configuredUrl() throws Exception {
		return configured("UPDATE_URL");
	}

	/** The string of that name in res/values/strings.xml. */
	static String configured(String name) throws Exception {
		NodeList strings = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse("src/main/res/values/strings.xml").getElementsByTagName("string");
		for (int i = 0; i < strings.getLength(); i++) {
			Element s = (Element) strings.item(i);
			if (name.equals(s.getAttribute("name"))) {
				return s.getTextContent().trim();
			}
		}
		throw new IllegalStateException("no " + name + " string");
	}

	/** Runs the stand-in at UPDATE_URL, offering the package file given (versionCode versionName file). */
	public static void main(String[] args) throws Exception {
		UpdateServer server = new UpdateServer();
		if (args.length == 3) {
			server.publish(Integer.parseInt(args[0]), args[1], java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(args[2])), false);
		}
		server.start();
		System.out.println("Stand-in update server at " + server.url);
	}
}
