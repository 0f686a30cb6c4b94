/*
 * Sends POST requests and returns the response body as UTF-8 text. Both public methods get a
 * connection from open, which fixes the method, timeouts and Content-Type, then write their body
 * and hand the connection to read. Any exception is printed and turned into "", so callers cannot
 * tell a network error from an empty or non-200 reply.
 */
package cn.bribedor.lazypig.uitil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HTTPClientUtils {
	/**
	 * Separates multipart parts: each part starts with "--" plus this value, and the body ends
	 * with it followed by "--".
	 */
	private static final String BOUNDARY = "----lazypig-boundary";

	/** POST body, 返回响应内容，失败时返回"" */
	public static String requestJSON(String url, String body) {
		try {
			HttpURLConnection conn = open(url, "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("utf-8"));
			out.close();
			return read(conn);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/** 上传头像（multipart/form-data） */
	public static String uploadheadPic(String url, Map<String, String> params, File file) {
		try {
			HttpURLConnection conn = open(url, "multipart/form-data; boundary=" + BOUNDARY);
			OutputStream out = conn.getOutputStream();
			StringBuilder sb = new StringBuilder();
			// One text part per map entry; a null map throws inside the try, so the method returns
			// "".
			for (Map.Entry<String, String> entry : params.entrySet()) {
				sb.append("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\""
						+ entry.getKey() + "\"\r\n\r\n" + entry.getValue() + "\r\n");
			}
			sb.append("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
					+ file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
			out.write(sb.toString().getBytes("utf-8"));
			// The file's bytes are copied raw in 4 KB chunks after the file part's headers, and
			// then the closing boundary ends the body.
			InputStream in = new FileInputStream(file);
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			in.close();
			out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("utf-8"));
			out.close();
			return read(conn);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	private static HttpURLConnection open(String url, String contentType) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url.trim()).openConnection();
		// 15000 ms each for connecting and for waiting on data.
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", contentType);
		return conn;
	}

	private static String read(HttpURLConnection conn) throws Exception {
		// Any status other than 200, including other 2xx codes, gives "" without reading the body.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			return "";
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			bos.write(buf, 0, n);
		}
		in.close();
		return bos.toString("utf-8");
	}
}
