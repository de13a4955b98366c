package apiserver;

import com.google.gson.Gson;
import com.melvivio.NSaferJNI;
import com.minolio.serviceapp.android.egiftcertificate.api.APIConst;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's API server (the APIConst hosts), which can't be had. A small local HTTP
 * server on 127.0.0.1 that answers every APIConst path with JSON in the shapes api/model parses.
 * Where a request carries readable data the answer is computed from it (terms by clause type,
 * the keypad's key exchange, the version check, stores around the given position, ad pages by
 * cursor, the commute check); values the secure channel encrypted can't be read here, so those
 * requests get a plain success. Requests whose path is a hidden string arrive at the base URL
 * with an empty path and are told apart by their parameters. HttpHelper.SERVER_URL_PROPERTY
 * points the app at the URL that start() returns.
 */
public final class ApiServer {

	/** The version the server offers; an older app version gets ResultCode.ERROR_WRONG_VERSION. */
	public static final String LATEST_VERSION = "1.0.0";

	private static ApiServer sServer;

	private final HttpServer server;
	private final Gson gson = new Gson();
	private final Set<String> paths = new HashSet<String>();
	/** Every request received, as path and parameters, in order. */
	private final List<Map<String, String>> requests = new CopyOnWriteArrayList<Map<String, String>>();
	private final NSaferJNI keypadCrypto = new NSaferJNI();

	private ApiServer() throws IOException {
		for (Field field : APIConst.class.getFields()) {
			if (field.getType() == String.class && Modifier.isStatic(field.getModifiers())) {
				try {
					String value = (String) field.get(null);
					if (value.startsWith("/")) {
						paths.add(value.contains("?") ? value.substring(0, value.indexOf('?')) : value);
					}
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.setExecutor(Executors.newFixedThreadPool(4, runnable -> {
			Thread thread = new Thread(runnable, "api-server");
			thread.setDaemon(true);
			return thread;
		}));
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts the server once (later calls return the same one) and returns its base URL. */
	public static synchronized String start() {
		if (sServer == null) {
			try {
				sServer = new ApiServer();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return sServer.getUrl();
	}

	public static synchronized ApiServer get() {
		start();
		return sServer;
	}

	public static synchronized void stop() {
		if (sServer != null) {
			sServer.server.stop(0);
			sServer = null;
		}
	}

	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public List<Map<String, String>> getRequests() {
		return Collections.unmodifiableList(requests);
	}

	/** The last request received on the path ("" for the base URL), or null. */
	public Map<String, String> lastRequest(String path) {
		for (int i = requests.size() - 1; i >= 0; i--) {
			if (path.equals(requests.get(i).get("path"))) {
				return requests.get(i);
			}
		}
		return null;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.equals("/")) {
			path = "";
		}
		Map<String, String> params = new LinkedHashMap<String, String>();
		parseForm(exchange.getRequestURI().getRawQuery(), params);
		parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
		Map<String, String> record = new LinkedHashMap<String, String>(params);
		record.put("path", path);
		requests.add(record);

		Object answer;
		int status = 200;
		if (path.isEmpty()) {
			answer = answerWithoutPath(params);
		} else if (path.startsWith("/impression/")) {
			answer = result(ResultCode.SUCCESS);
		} else if (paths.contains(path)) {
			answer = answer(path, params);
		} else {
			status = 404;
			answer = result(ResultCode.INVALID_PARAM);
		}
		byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private Map<String, Object> answer(String path, Map<String, String> params) {
		if (path.equals(APIConst.PATH_TOS) || path.equals(APIConst.PATH_CARD_REG_CLAUSE)
				|| path.equals(APIConst.PATH_DEBIT_REG_CLAUSE)) {
			return clauses(params.get(APIConst.PARAM_CLAUSE_TP));
		}
		if (path.equals(APIConst.PATH_KEY_CHANGE_NFILTER)) {
			return keypadKey();
		}
		if (path.equals(APIConst.PATH_CHECK_VERSION)) {
			return version(params.get("appVer"));
		}
		if (path.equals(APIConst.PATH_GET_STORE_LIST)) {
			return stores(params.get(APIConst.PARAM_LATITUDE), params.get(APIConst.PARAM_LONGITUDE), params.get(APIConst.PARAM_FILTER_TYP));
		}
		if (path.equals(APIConst.PATH_LOCATION_INFO_REG) || path.equals(APIConst.PATH_LOCATION_SHAKE)) {
			Map<String, Object> answer = result(hasNumber(params.get(APIConst.PARAM_LATITUDE))
					&& hasNumber(params.get(APIConst.PARAM_LONGITUDE)) ? ResultCode.SUCCESS : ResultCode.INVALID_PARAM);
			return answer;
		}
		return result(ResultCode.SUCCESS);
	}

	/** The base URL with no path: the handshake, RF tag, transit charge, commute and ad requests. */
	private Map<String, Object> answerWithoutPath(Map<String, String> params) {
		if (params.containsKey("clientPhase1") || params.containsKey("clientPhase2") || params.containsKey("clientPhase3")) {
			// The secure channel's server half is not part of this stand-in: the session is refused.
			Map<String, Object> answer = result(ResultCode.ERROR_SESSION_KEY);
			answer.put("resultMsg", "secure channel not available");
			return answer;
		}
		if (params.containsKey(APIConst.PARAM_BUZZVIL_CURSOR) || params.containsKey(APIConst.PARAM_BUZZVIL_UNIT_ID)) {
			return ads(params.get(APIConst.PARAM_BUZZVIL_CURSOR));
		}
		if (params.containsKey("entryCode")) {
			return commute(params);
		}
		return result(ResultCode.SUCCESS);
	}

	private static Map<String, Object> result(int code) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("resultCode", code);
		answer.put("resultMsg", code == ResultCode.SUCCESS ? "OK" : "error " + code);
		return answer;
	}

	/** Terms of the given clause type: one required and one optional clause. */
	private static Map<String, Object> clauses(String clauseType) {
		if (clauseType == null) {
			return result(ResultCode.ERROR_NO_REQUIRED_VALUE);
		}
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = 1; i <= 2; i++) {
			Map<String, Object> clause = new LinkedHashMap<String, Object>();
			clause.put("CLAUSE_AGREE_BV", (long) i);
			clause.put("CLAUSE_TITLE", "Terms " + i + " (type " + clauseType.trim() + ")");
			clause.put("CLAUSE_ABBR", "Summary of terms " + i);
			clause.put("CONTENT", "Text of terms " + i + ".");
			clause.put("APPLY_DTTM", "2020-01-01");
			clause.put("OPTION_FLAG", i == 1 ? "N" : "Y");
			list.add(clause);
		}
		Map<String, Object> answer = result(ResultCode.SUCCESS);
		answer.put("clauseList", list);
		answer.put("agreeSignupYn", "N");
		return answer;
	}

	/** A fresh key pair for the secure keypad; the public half (72 Base64 characters) goes out. */
	private Map<String, Object> keypadKey() {
		byte[][] pair = keypadCrypto.N_GenerateKeypair(0, 0);
		if (pair == null) {
			return result(ResultCode.ERROR_NFILTER_KEY);
		}
		String publicKey = Base64.getEncoder().encodeToString(pair[0]);
		Map<String, Object> answer = result(ResultCode.SUCCESS);
		answer.put("nfilterPublicKey", publicKey);
		answer.put("newKeyYn", "Y");
		return answer;
	}

	private static Map<String, Object> version(String appVersion) {
		if (appVersion == null || appVersion.isEmpty()) {
			return result(ResultCode.ERROR_CHECK_VERSION_FAILED);
		}
		boolean older = compareVersions(appVersion, LATEST_VERSION) < 0;
		Map<String, Object> answer = result(older ? ResultCode.ERROR_WRONG_VERSION : ResultCode.SUCCESS);
		answer.put("oAppver", LATEST_VERSION);
		answer.put("oFlag", older ? "Y" : "N");
		answer.put("oFlagMsg", older ? "A newer version " + LATEST_VERSION + " is available." : "");
		answer.put("oMarketurl", "market://details?id=com.minolio.serviceapp.android.egiftcertificate");
		return answer;
	}

	static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? leadingNumber(x[i]) : 0, q = i < y.length ? leadingNumber(y[i]) : 0;
			if (p != q) {
				return Integer.compare(p, q);
			}
		}
		return 0;
	}

	private static int leadingNumber(String part) {
		int end = 0;
		while (end < part.length() && Character.isDigit(part.charAt(end))) {
			end++;
		}
		return end == 0 ? 0 : Integer.parseInt(part.substring(0, end));
	}

	/** Three stores around the given position, with their distance in metres. */
	private static Map<String, Object> stores(String latitude, String longitude, String filterType) {
		if (!hasNumber(latitude) || !hasNumber(longitude)) {
			return result(ResultCode.INVALID_PARAM);
		}
		double lat = Double.parseDouble(latitude), lon = Double.parseDouble(longitude);
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = 1; i <= 3; i++) {
			double storeLat = lat + 0.001 * i, storeLon = lon - 0.001 * i;
			Map<String, Object> store = new LinkedHashMap<String, Object>();
			store.put("memstrNm", "Store " + i);
			store.put("memstrLat", String.valueOf(storeLat));
			store.put("memstrLon", String.valueOf(storeLon));
			store.put("filterTyp", filterType);
			store.put("distance", String.valueOf(Math.round(distance(lat, lon, storeLat, storeLon))));
			list.add(store);
		}
		Map<String, Object> answer = result(ResultCode.SUCCESS);
		answer.put("mchLocationList", list);
		return answer;
	}

	private static double distance(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	/** Ad pages: the cursor counts pages; two ads a page, the last page has no cursor. */
	private Map<String, Object> ads(String cursor) {
		int page = hasNumber(cursor) ? (int) Double.parseDouble(cursor) : 0;
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < 2; i++) {
			int id = page * 2 + i + 1;
			Map<String, Object> ad = new LinkedHashMap<String, Object>();
			ad.put("id", id);
			ad.put("name", "Ad " + id);
			ad.put("impression_urls", Collections.singletonList(getUrl() + "/impression/" + id));
			list.add(ad);
		}
		// the app reads an ad page's success from resultCode (200), as from code
		Map<String, Object> answer = result(ResultCode.BUZZVIL_SUCCESS);
		answer.put("code", ResultCode.BUZZVIL_SUCCESS);
		answer.put("ads", list);
		answer.put("cursor", page < 2 ? String.valueOf(page + 1) : null);
		return answer;
	}

	/** The commute check: an entry needs the member's phone number and name. */
	private static Map<String, Object> commute(Map<String, String> params) {
		boolean known = notEmpty(params.get(APIConst.PARAM_MDN)) && notEmpty(params.get(APIConst.PARAM_NAME));
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("resultcode", known ? ResultCode.SUCCESS : ResultCode.ERROR_COMMUTE);
		answer.put("failcode", known ? 0 : ResultCode.ERROR_COMMUTE);
		answer.put("resultdesc", known ? "OK" : "unknown member");
		answer.put(APIConst.PARAM_IN_STA_HM, known ? new java.text.SimpleDateFormat("HHmm").format(new java.util.Date()) : "");
		return answer;
	}

	private static boolean notEmpty(String value) {
		return value != null && !value.isEmpty();
	}

	private static boolean hasNumber(String value) {
		if (value == null) {
			return false;
		}
		try {
			Double.parseDouble(value);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	private static void parseForm(String form, Map<String, String> into) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
