/*
 * STAND-IN for the game's ranking server (the real host is not part of this project).
 * A plain HTTP server on 127.0.0.1 that keeps posted scores in memory and answers the paths that
 * Ranking, SceneRanking and RankingTransmitDialog use:
 *   POST /users.json                                  form id, android_id, name, score, kokki, stage,
 *                                                     difficulty, first..fourth  -> "true"
 *   GET  /users/index/{stage}/{difficulty}/.json      entries of that stage and difficulty, best first
 *   GET  /users/index/{stage}/{difficulty}/{kokki}/.json   the same, of one country
 * Start: java -cp <test classes>:<jsonic jar> ranking.RankingServer 8080
 */
package ranking;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import net.arnx.jsonic.JSON;

/**
 * Both handlers share one entry list and lock it while reading or writing, and the server starts
 * listening as soon as it is constructed. A post with any integer field missing or not a number
 * gets a 400 with "false", while a missing text field is stored as empty. A wrong path shape or a
 * non-numeric stage, difficulty or country gets a 404 with an empty body.
 */
public class RankingServer {
	private static final String[] TEXT_FIELDS = { "id", "android_id", "name" };
	private static final String[] INT_FIELDS = { "score", "kokki", "stage", "difficulty", "first", "second", "third", "fourth" };

	private final HttpServer mServer;
	private final List<Map<String, Object>> mEntries = new ArrayList<>();

	private RankingServer(int port) throws IOException {
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		mServer.createContext("/users.json", this::post);
		mServer.createContext("/users/index/", this::index);
		mServer.start();
	}

	/** port 0 picks a free one */
	public static RankingServer start(int port) throws IOException {
		return new RankingServer(port);
	}

	public int getPort() {
		return mServer.getAddress().getPort();
	}

	public void stop() {
		mServer.stop(0);
	}

	private void post(HttpExchange ex) throws IOException {
		Map<String, String> form = new LinkedHashMap<>();
		try (InputStream in = ex.getRequestBody()) {
			for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		Map<String, Object> entry = new LinkedHashMap<>();
		try {
			for (String f : TEXT_FIELDS) entry.put(f, form.getOrDefault(f, ""));
			for (String f : INT_FIELDS) entry.put(f, Integer.parseInt(form.get(f)));
		} catch (NumberFormatException | NullPointerException e) {
			answer(ex, 400, "false");
			return;
		}
		synchronized (mEntries) {
			mEntries.add(entry);
		}
		answer(ex, 200, "true");
	}

	private void index(HttpExchange ex) throws IOException {
		// /users/index/{stage}/{difficulty}[/{kokki}]/.json
		String[] p = ex.getRequestURI().getPath().substring("/users/index/".length()).split("/");
		int n = p.length;
		if (n < 3 || n > 4 || !".json".equals(p[n - 1])) {
			answer(ex, 404, "");
			return;
		}
		List<Map<String, Object>> list = new ArrayList<>();
		try {
			int stage = Integer.parseInt(p[0]), difficulty = Integer.parseInt(p[1]);
			Integer kokki = (n == 4) ? Integer.valueOf(p[2]) : null;
			synchronized (mEntries) {
				for (Map<String, Object> e : mEntries) {
					if (e.get("stage").equals(stage) && e.get("difficulty").equals(difficulty)
							&& (kokki == null || e.get("kokki").equals(kokki))) list.add(e);
				}
			}
		} catch (NumberFormatException e) {
			answer(ex, 404, "");
			return;
		}
		list.sort((a, b) -> (Integer) b.get("score") - (Integer) a.get("score"));
		answer(ex, 200, JSON.encode(list));
	}

	private static void answer(HttpExchange ex, int code, String body) throws IOException {
		byte[] b = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(b);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = (args.length > 0) ? Integer.parseInt(args[0]) : 8080;
		RankingServer server = start(port);
		System.out.println("ranking stand-in on 127.0.0.1:" + server.getPort());
	}
}
