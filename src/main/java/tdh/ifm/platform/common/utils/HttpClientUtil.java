/*
 * Sends one HTTP GET through Apache Commons HttpClient and returns the response body as a string.
 * Each call gets a random UUID that tags its debug log lines, so the request, status and body
 * entries of one call can be matched. A new client is built per call, and the connection is
 * released in finally whether or not the request throws.
 */
package tdh.ifm.platform.common.utils;

import java.io.IOException;
import java.util.UUID;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.methods.GetMethod;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpClientUtil {

	private static final Logger LOG = LoggerFactory
			.getLogger(HttpClientUtil.class);

	/**
	 * 使用HttpClient发出一个HTTP/GET请求
	 * 
	 * @param url
	 *            请求的URL
	 * @return 服务端返回的字符串
	 * @throws IOException
	 */
	@SuppressWarnings("deprecation")
	public static String doGet(String url) throws IOException {
		String reqId = getRequestId();
		LOG.debug("RequestId={}, Executing doGet, url={}", reqId, url);

		HttpClient client = new HttpClient();
		HttpMethod method = new GetMethod(url);

		try {
			// The status code is only logged, so the body of a 404 or 500 reply is returned just
			// like a 200.
			int statusCode = client.executeMethod(method);
			LOG.debug("RequestId={}, Received doGet response, status code={}",
					reqId, statusCode);
			String bodyString = method.getResponseBodyAsString();
			LOG.debug("RequestId={}, Received doGet response body:\n{}", reqId,
					bodyString);
			return bodyString;
		} finally {
			method.releaseConnection();
		}
	}

	private static String getRequestId() {
		return UUID.randomUUID().toString();

	}

}
