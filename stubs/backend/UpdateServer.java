package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.Charset;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the update server at the UPDATE_URL string: the app posts its versionCode as
 * "version" (GBK form); the reply is JSON whose "obj" describes the published release when its
 * version is newer, and is null otherwise.
 */
public class UpdateServer {
	private HttpServer http;
	private int latestCode;
	private String latestName;

	/** Publishes a release: its version code and name. */
	public synchronized void publish(int versionCode, String versionName) {
		latestCode = versionCode;
		latestName = versionName;
	}

	public void start() throws Exception {
		URL url = new URL(configuredUrl());
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
		http.createContext(url.getPath(), exchange -> {
			String form = read(exchange.getRequestBody());
			int version = 0;
			for (String pair : form.split("&")) {
				String[] kv = pair.split("=", 2);
				if (kv.length == 2 && "version".equals(URLDecoder.decode(kv[0], "GBK"))) {
					version = Integer.parseInt(URLDecoder.decode(kv[1], "GBK"));
				}
			}
			String obj;
			synchronized (this) {
				obj = latestCode > version ? "{\"version\":\"" + latestName + "\",\"url\":\"http://127.0.0.1:"
						+ url.getPort() + "/imatch-" + latestName + ".apk\",\"size\":1024,\"name\":\"imatch-"
						+ latestName + ".apk\"}" : "null";
			}
			byte[] body = ("{\"obj\":" + obj + "}").getBytes(Charset.forName("UTF-8"));
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		http.start();
	}

	public void stop() {
		if (http != null) {
			http.stop(0);
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		return new String(bytes.toByteArray(), "GBK");
	}

	/** The UPDATE_URL string of res/values/strings.xml. */
	static String configuredUrl() throws Exception {
		NodeList strings = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse("src/main/res/values/strings.xml").getElementsByTagName("string");
		for (int i = 0; i < strings.getLength(); i++) {
			Element s = (Element) strings.item(i);
			if ("UPDATE_URL".equals(s.getAttribute("name"))) {
				return s.getTextContent().trim();
			}
		}
		throw new IllegalStateException("no UPDATE_URL string");
	}
}
