package standin;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.bribedor.lazypig.uitil.DES;
import cn.bribedor.lazypig.uitil.MD5;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the app's backend, which can't be had. An HTTP server on this machine that the app reaches as
 * the JVM's HTTP proxy (http.proxyHost/http.proxyPort), so the app keeps its own URLs. It answers each endpoint
 * the built code calls from an in-memory store (accounts, SMS codes, money, records) and from the catalogue in
 * stubs/data/*.json; the DES endpoints go through the project's own DES class. Money steps answer a plain HTML
 * page and stay pending until its form (or a test's own call) confirms them. A path no endpoint answers is served
 * from the plain HTML pages in stubs/data/pages (the pages the app links to), when one is there.
 *
 * An account is a JSONObject: customerId, mobile, password (as the app sends it, MD5.Md564), balance, trades
 * (newest first, see addTrade), and what each area keeps on it (real name, card, red packets, investments,
 * orders, addresses, car orders), each under its own key, lists made with list(account, key).
 */
public class StandIn {
	public interface Endpoint {
		Object answer(JSONObject req) throws Exception;
	}

	private static StandIn instance;
	private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
	private final Map<String, Boolean> desEndpoints = new HashMap<String, Boolean>();
	/** catalogue: every top-level key of every file in stubs/data */
	public final JSONObject data = new JSONObject();
	/** accounts by customerId */
	public final Map<String, JSONObject> accounts = new LinkedHashMap<String, JSONObject>();
	/** the last SMS code sent to each phone */
	public final Map<String, String> smsCodes = new HashMap<String, String>();
	/** money steps waiting for their page's confirm: each takes the page's form and answers why it refuses it (null: done) */
	public final Map<String, Function<JSONObject, String>> pending = new LinkedHashMap<String, Function<JSONObject, String>>();
	private final File pages;
	private final Random random = new Random();
	private int sequence = 1000;
	private HttpServer server;

	/** Starts the stand-in once and points the JVM's HTTP proxy at it. */
	public static synchronized StandIn start() throws Exception {
		if (instance == null) {
			instance = new StandIn(System.getProperty("standin.data", "stubs/data"));
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", "" + instance.server.getAddress().getPort());
		}
		return instance;
	}

	private StandIn(String dataDir) throws Exception {
		pages = new File(dataDir, "pages");
		File[] files = new File(dataDir).listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.getName().endsWith(".json")) {
					data.putAll(JSON.parseObject(new String(Files.readAllBytes(f.toPath()), "utf-8")));
				}
			}
		}
		plain("/standin/confirm.xhtml", new Endpoint() {
			public Object answer(JSONObject req) {
				String refused = confirm(req);
				return refused == null ? ok() : error(refused);
			}
		});
		Accounts.register(this);
		Money.register(this);
		Records.register(this);
		Investing.register(this);
		Free.register(this);
		Cars.register(this);
		OlderShop.register(this);
		Start.register(this);
		OlderAccount.register(this);
		OlderShell.register(this);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> handle(exchange));
		server.start();
	}

	public void des(String path, Endpoint e) {
		endpoints.put(path, e);
		desEndpoints.put(path, true);
	}

	/** The endpoint registered for the path (null when none). */
	public Endpoint endpoint(String path) {
		return endpoints.get(path);
	}

	public void plain(String path, Endpoint e) {
		endpoints.put(path, e);
	}

	private void handle(HttpExchange exchange) {
		try {
			String path = exchange.getRequestURI().getPath().trim();
			Endpoint endpoint = endpoints.get(path);
			File page = new File(pages, path);
			byte[] raw = read(exchange.getRequestBody());
			String body = new String(raw, StandardCharsets.UTF_8).trim();
			byte[] bytes = new byte[0];
			int status = 200;
			if (endpoint != null) {
				boolean des = desEndpoints.containsKey(path);
				JSONObject req = parse(des ? DES.decode(body) : body, raw, exchange.getRequestURI().getRawQuery());
				Object answer;
				synchronized (this) {
					answer = endpoint.answer(req);
				}
				if (answer instanceof byte[]) {
					bytes = (byte[]) answer;
				} else {
					String reply = answer instanceof String ? (String) answer : JSON.toJSONString(answer);
					bytes = (des ? DES.encode(reply) : reply).getBytes("utf-8");
				}
			} else if (page.isFile()) {
				bytes = Files.readAllBytes(page.toPath());
			} else {
				status = 404;
			}
			exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				exchange.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
		} finally {
			exchange.close();
		}
	}

	/** A JSON body, or a form (from a page) or query string. */
	private static JSONObject parse(String body, byte[] raw, String query) throws Exception {
		if (body.startsWith("{")) {
			return JSON.parseObject(body);
		}
		JSONObject req = new JSONObject();
		if (body.startsWith("--")) {
			// multipart/form-data (an upload): each part's content under its name, a file's as its bytes
			String parts = new String(raw, StandardCharsets.ISO_8859_1);
			for (String part : parts.split(Pattern.quote(parts.substring(0, parts.indexOf("\r\n"))))) {
				Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
				int start = part.indexOf("\r\n\r\n") + 4;
				if (name.find() && start >= 4) {
					byte[] content = part.substring(start, Math.max(start, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
					req.put(name.group(1), part.substring(0, start).contains("filename=") ? content
							: new String(content, StandardCharsets.UTF_8));
				}
			}
			return req;
		}
		for (String s : new String[] { body, query }) {
			if (s == null || s.isEmpty()) {
				continue;
			}
			for (String pair : s.split("&")) {
				String[] kv = pair.split("=", 2);
				req.put(URLDecoder.decode(kv[0], "utf-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "utf-8") : "");
			}
		}
		return req;
	}

	private static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			bos.write(buf, 0, n);
		}
		return bos.toByteArray();
	}

	// ---- helpers for the endpoints ----

	public static JSONObject ok() {
		JSONObject o = new JSONObject();
		o.put("errcode", "0");
		o.put("errmsg", "成功");
		return o;
	}

	public static JSONObject error(String errmsg) {
		JSONObject o = new JSONObject();
		o.put("errcode", "1");
		o.put("errmsg", errmsg);
		return o;
	}

	public synchronized String nextId() {
		return "" + (++sequence);
	}

	public JSONObject account(String customerId) {
		return customerId == null ? null : accounts.get(customerId);
	}

	public JSONObject accountByPhone(String phone) {
		for (JSONObject a : accounts.values()) {
			if (a.getString("mobile").equals(phone)) {
				return a;
			}
		}
		return null;
	}

	/** A new account with its phone and password (kept as the app sends it: MD5.Md564). */
	public synchronized JSONObject addAccount(String phone, String password) {
		JSONObject a = new JSONObject();
		a.put("customerId", nextId());
		a.put("mobile", phone);
		a.put("password", MD5.Md564(password));
		accounts.put(a.getString("customerId"), a);
		return a;
	}

	/** The account's balance (0 until money moves). */
	public static BigDecimal balance(JSONObject account) {
		return account.getBigDecimal("balance") == null ? BigDecimal.ZERO : account.getBigDecimal("balance");
	}

	/** Moves the account's balance and writes the trade record ("trades": type, amount, time, status). */
	public static void addTrade(JSONObject account, String type, BigDecimal amount) {
		account.put("balance", balance(account).add(amount));
		JSONObject trade = new JSONObject();
		trade.put("type", type);
		trade.put("amount", amount.toPlainString());
		trade.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		trade.put("status", "成功");
		list(account, "trades").add(0, trade);
	}

	/** The account's list under the key, made empty the first time. */
	public static JSONArray list(JSONObject account, String key) {
		if (account.getJSONArray(key) == null) {
			account.put(key, new JSONArray());
		}
		return account.getJSONArray(key);
	}

	/** Makes, keeps and returns a new SMS code for the phone (4 digits: the screens take no other length). */
	public synchronized String sendSmsCode(String phone) {
		String code = String.format("%04d", random.nextInt(10000));
		smsCodes.put(phone, code);
		return code;
	}

	/** A money step's page; the step is done only when the page's form is confirmed. */
	public synchronized JSONObject page(String title, final Runnable onConfirm) {
		return page(title, "", form -> {
			onConfirm.run();
			return null;
		});
	}

	/**
	 * A money step's page whose form has the fields (HTML) a person fills; the step takes the submitted form when it
	 * is confirmed, and stays pending while it answers why it refuses it.
	 */
	public synchronized JSONObject page(String title, String fields, Function<JSONObject, String> onConfirm) {
		String order = nextId();
		pending.put(order, onConfirm);
		JSONObject o = ok();
		o.put("html", "<html><body><h3>" + title + "</h3><p>订单号 " + order + "</p>"
				+ "<form method=\"post\" action=\"http://api.finance-app.example/standin/confirm.xhtml\">"
				+ "<input type=\"hidden\" name=\"order\" value=\"" + order + "\"/>" + fields
				+ "<input type=\"submit\" value=\"确认\"/></form></body></html>");
		o.put("order", order);
		return o;
	}

	/** Completes a pending money step with its page's form (the order and its fields): null when done, else why not. */
	public synchronized String confirm(JSONObject form) {
		Function<JSONObject, String> step = pending.get(form.getString("order"));
		String refused = step == null ? "订单不存在" : step.apply(form);
		if (refused == null) {
			pending.remove(form.getString("order"));
		}
		return refused;
	}

	/** Completes a pending money step whose page has no fields. */
	public boolean confirm(String order) {
		JSONObject form = new JSONObject();
		form.put("order", order);
		return confirm(form) == null;
	}

	/** The newest pending order. */
	public synchronized String lastPending() {
		String last = null;
		for (String order : pending.keySet()) {
			last = order;
		}
		return last;
	}

	/** One page of a list, by the request's pageNo (from 1) and pageSize. */
	public static JSONArray pageOf(JSONArray list, JSONObject req) {
		int pageNo = req.getIntValue("pageNo") < 1 ? 1 : req.getIntValue("pageNo");
		int pageSize = req.getIntValue("pageSize") < 1 ? 10 : req.getIntValue("pageSize");
		JSONArray page = new JSONArray();
		for (int i = (pageNo - 1) * pageSize; i < list.size() && i < pageNo * pageSize; i++) {
			page.add(list.get(i));
		}
		return page;
	}
}
