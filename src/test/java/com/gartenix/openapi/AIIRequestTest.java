/*
 * Drives AIIRequest against a loopback HttpServer that each test starts on a free port. Its one
 * handler records the last request's URI, body and X-Session-Id header, answers from the replies
 * map by request path, and returns HTTP 500 for any path not in that map. Every callback lands in
 * the shared events list through a Recorder. awaitFinish pumps the Robolectric main looper until
 * the expected number of "finish" entries appears, so each test sends, waits, then asserts on the
 * recorded request and on the event order. The cases are the POST body and session round trip,
 * status routing, GET query strings, a multipart upload, the cache callback and the dropping of a
 * repeat request still in flight.
 */
package com.gartenix.openapi;

import android.app.Application;
import android.content.Intent;

import com.gartenix.openapi.constant.AIIConstant;
import com.gartenix.openapi.enums.VerifyType;
import com.gartenix.openapi.json.enums.AIIAction;
import com.gartenix.openapi.model.FileListResponseQuery;
import com.gartenix.openapi.model.RequestQuery;
import com.gartenix.openapi.model.ResponseQuery;
import com.gartenix.openapi.net.AIIRequest;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.PacketUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wire protocol of AIIRequest against a small in-test HTTP server, and the status routing of AIIResponse. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AIIRequestTest {

	/**
	 * Sent with namespace "Ping": the first test expects the request at /api/Ping and this field
	 * in the JSON body as "word":"hi".
	 */
	public static class PingRequestQuery extends RequestQuery {
		String word = "hi";
	}

	/**
	 * Filled from the "echo" key of the reply, as the first test asserts.
	 */
	public static class PingResponseQuery extends ResponseQuery {
		String echo;
	}

	private HttpServer server;
	private AIIRequest request;
	/** reply body per path; the last request seen */
	private final Map<String, String> replies = new HashMap<>();
	/**
	 * Volatile because the handler writes these on a server pool thread while the test thread
	 * reads them after awaitFinish.
	 */
	private volatile String lastUri, lastBody, lastSession;
	/**
	 * Holds the callbacks in the order they ran; tests compare slices of it, and awaitFinish
	 * counts its "finish" entries.
	 */
	private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
	/** holds the answers to /api/Slow */
	private final CountDownLatch hold = new CountDownLatch(1);

	@Before
	public void setUp() throws IOException {
		// The session id is static, so it is cleared first; otherwise a value left by an earlier
		// test would be sent and would hide whether the Ping reply set "S1".
		PacketUtil.session_id = null;
		// Port 0 lets the system pick a free port, which is read back when the base URL is built
		// below; backlog 0 means the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				lastUri = ex.getRequestURI().toString();
				lastSession = ex.getRequestHeaders().getFirst("X-Session-Id");
				// With the "\\A" delimiter the Scanner returns the whole body as one token; an
				// empty body yields no token, hence the hasNext check and the "" fallback.
				Scanner s = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
				lastBody = s.hasNext() ? s.next() : "";
				try {
					// Requests to /api/Slow block here, after being recorded, until the test
					// counts the latch down; this keeps them in flight for the repeat-dropping
					// test.
					if (ex.getRequestURI().getPath().equals("/api/Slow")) hold.await();
				} catch (InterruptedException e) {
					throw new IOException(e);
				}
				String reply = replies.get(ex.getRequestURI().getPath());
				// A path with no reply gets status 500 and no body (length -1), which the
				// "Missing" case expects to end in onFailure.
				if (reply == null) {
					ex.sendResponseHeaders(500, -1);
					ex.close();
					return;
				}
				// Only a reply whose text contains the "login" key gets the session header, so the
				// Ping reply sets "S1" and the other replies set none.
				if (reply.contains("\"login\"")) {
					ex.getResponseHeaders().add("X-Session-Id", "S1");
				}
				byte[] bytes = reply.getBytes("UTF-8");
				// The exact length is sent before the body, and closing the stream ends the
				// exchange.
				ex.sendResponseHeaders(200, bytes.length);
				OutputStream out = ex.getResponseBody();
				out.write(bytes);
				out.close();
			}
		});
		// A cached pool gives each exchange its own thread, so handlers held on the latch do not
		// stall the "Other" request sent meanwhile; without an executor, HttpServer runs handlers
		// on its single dispatcher thread.
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		request = new AIIRequest(RuntimeEnvironment.getApplication());
		// The namespace is appended to this base as a path segment, as /api/Ping and /api/Other
		// below show.
		request.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/api");
	}

	@After
	public void tearDown() {
		// A delay of 0 stops the server at once, without waiting for open exchanges.
		server.stop(0);
	}

	/** Records every callback; finish last. */
	private class Recorder<T> extends AIIResponse<T> {
		Recorder() {
			super(RuntimeEnvironment.getApplication(), false);
		}

		@Override
		public void onSuccess(T t, int what) {
			// The runtime class name shows which type the response was parsed into, and what is
			// the number passed to send (0 in every call that passes none).
			events.add("success " + t.getClass().getSimpleName() + " " + what);
		}

		@Override
		public void onFailure(String msg, int what) {
			events.add("failure");
		}

		@Override
		public void onServiceError(String msg, int code, int what) {
			events.add("error " + msg + " " + code);
		}

		@Override
		public void onFinish(int what) {
			events.add("finish");
		}
	}

	/**
	 * Polls up to 500 times at 10 ms (about 5 s), idling the main looper each round so posted
	 * callbacks run. The final check wants exactly count, so both a timeout and an extra onFinish
	 * fail.
	 */
	private void awaitFinish(int count) throws InterruptedException {
		for (int i = 0; i < 500 && Collections.frequency(events, "finish") < count; i++) {
			Thread.sleep(10);
			shadowOf(getMainLooper()).idle();
		}
		assertEquals(count, Collections.frequency(events, "finish"));
	}

	@Test
	public void sendPostsJsonToNamespaceAndKeepsSession() throws Exception {
		// The "login" key makes the handler add X-Session-Id: S1, which the request is expected to
		// store in PacketUtil.session_id.
		replies.put("/api/Ping", "{\"status\":0,\"echo\":\"hi back\",\"login\":1}");
		PingRequestQuery q = new PingRequestQuery();
		// AIIAction.THREE is expected in the body as the number 3.
		q.setAction(AIIAction.THREE);
		// A one-element array lets the anonymous subclass hand the echo back.
		final String[] echo = new String[1];
		// 12 is the what code; the success entry checked below must carry it.
		request.send(q, new Recorder<PingResponseQuery>() {
			@Override
			public void onSuccess(PingResponseQuery r, int what) {
				echo[0] = r.echo;
				super.onSuccess(r, what);
			}
		}, 12);
		awaitFinish(1);
		assertEquals("/api/Ping", lastUri);
		JSONObject body = new JSONObject(lastBody);
		assertEquals(3, body.getInt("action"));
		assertEquals("hi", body.getString("word"));
		// The namespace goes only into the URL path, never into the body.
		assertFalse(body.has("namespace"));
		assertEquals("hi back", echo[0]);
		// Only the first entry is compared, because onFinish follows it.
		assertEquals(Collections.singletonList("success PingResponseQuery 12"), events.subList(0, 1));
		assertEquals("S1", PacketUtil.session_id);

		// no type argument and no business class for the namespace: plain ResponseQuery; session sent back
		replies.put("/api/Other", "{\"status\":0}");
		request.send(new RequestQuery("Other"), new Recorder());
		awaitFinish(2);
		// Index 2 because the first send left a success and a finish at 0 and 1.
		assertEquals("success ResponseQuery 0", events.get(2));
		assertEquals("S1", lastSession);
	}

	@Test
	public void routesStatusesAndFailures() throws Exception {
		// Three bodies with different status codes. 1045 and 1100 are expected to reach
		// onServiceError with desc and code, while 1101 is expected to call onLoginOut and send a
		// broadcast.
		replies.put("/api/Gone", "{\"status\":1045,\"desc\":\"商品不存在\"}");
		replies.put("/api/Expired", "{\"status\":1100,\"desc\":\"请登录\"}");
		replies.put("/api/Elsewhere", "{\"status\":1101,\"desc\":\"别处登录\"}");
		request.send(new RequestQuery("Gone"), new Recorder<ResponseQuery>());
		// Waiting after each send keeps the events list in send order.
		awaitFinish(1);
		request.send(new RequestQuery("Expired"), new Recorder<ResponseQuery>());
		awaitFinish(2);
		// Only this Recorder overrides onLoginOut, so "loginOut" in the list can come only from
		// the 1101 reply.
		request.send(new RequestQuery("Elsewhere"), new Recorder<ResponseQuery>() {
			@Override
			public void onLoginOut(int what) {
				events.add("loginOut");
			}
		});
		awaitFinish(3);
		// No reply is registered for Missing, so the server answers 500 and the expected callback
		// is onFailure.
		request.send(new RequestQuery("Missing"), new Recorder<ResponseQuery>());
		awaitFinish(4);
		assertEquals(java.util.Arrays.asList("error 商品不存在 1045", "finish", "error 请登录 1100", "finish",
				"loginOut", "finish", "failure", "finish"), events);
		// The last broadcast Robolectric recorded must carry FILTER_ACTION_LOGIN_ON_OTHER, sent
		// for the 1101 status.
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals(AIIConstant.FILTER_ACTION_LOGIN_ON_OTHER, sent.get(sent.size() - 1).getAction());
	}

	@Test
	public void getSendFilesAndCache() throws Exception {
		replies.put("/api/GoodsList", "{\"status\":0}");
		Map<String, String> params = new HashMap<>();
		params.put("action", "4");
		// The path joins the "/api" base and params become the query string: "/api" + "/GoodsList"
		// + "?action=4".
		request.get("/GoodsList", params, VerifyType.NONE, new Recorder<PingResponseQuery>());
		awaitFinish(1);
		assertEquals("/api/GoodsList?action=4", lastUri);

		replies.put("/api/UploadFiles", "{\"status\":0,\"id\":5}");
		// A temp file holding the text "jpeg"; the LinkedHashMap keeps "action" ahead of the file
		// entry, which is keyed by the file's name.
		File file = File.createTempFile("photo", ".jpg");
		new FileWriter(file).append("jpeg").close();
		Map<String, Object> form = new LinkedHashMap<>();
		form.put("action", "3");
		form.put(file.getName(), file);
		request.sendFiles(new RequestQuery("UploadFiles"), form, new Recorder());
		awaitFinish(2);
		// Expects a multipart body, with a part that names the file as filename and carries the
		// file's bytes.
		assertTrue(lastBody.contains("filename=\"" + file.getName() + "\"") && lastBody.contains("jpeg"));
		// A raw Recorder on sendFiles is expected to parse into FileListResponseQuery; index 2
		// follows the GET's success and finish.
		assertEquals("success FileListResponseQuery 0", events.get(2));

		// a caller that overrides onCache gets the last good answer first
		replies.put("/api/Ping", "{\"status\":0,\"echo\":\"first\"}");
		// Round one has no cached answer, so only success is expected. The reply then changes to
		// "second", and round two is expected to get onCache with the stored "first" before
		// success. The put also runs after round two, where nothing reads it.
		for (int i = 0; i < 2; i++) {
			request.send(new PingRequestQuery(), new Recorder<PingResponseQuery>() {
				@Override
				public void onCache(PingResponseQuery r, int what) {
					events.add("cache " + r.echo);
				}
			});
			awaitFinish(3 + i);
			replies.put("/api/Ping", "{\"status\":0,\"echo\":\"second\"}");
		}
		// The slice from index 4 to 8 skips the four entries left by the GET and the upload.
		assertEquals(java.util.Arrays.asList("success PingResponseQuery 0", "finish", "cache first",
				"success PingResponseQuery 0", "finish"), events.subList(4, 9));
	}

	@Test
	public void dropsARepeatStillInFlightUntilAnotherAnswerArrives() throws Exception {
		replies.put("/api/Slow", "{\"status\":0}");
		replies.put("/api/Other", "{\"status\":0}");
		// Round 0 sends Slow, which the server holds. Round 1 repeats it while the first is in
		// flight and is expected to get onOptionFast. Round 2 first sends Other and waits for its
		// finish, after which the repeat of Slow is expected to go out again.
		for (int i = 0; i < 3; i++) {
			if (i == 2) {
				request.send(new RequestQuery("Other"), new Recorder());
				awaitFinish(1);
			}
			request.send(new RequestQuery("Slow"), new Recorder<ResponseQuery>() {
				@Override
				public void onOptionFast(int requestType, int what) {
					events.add("fast");
				}
			});
		}
		// Releases both held Slow handlers. Three finishes are then expected (Other and two Slow),
		// so the dropped send reports onOptionFast and no onFinish.
		hold.countDown();
		awaitFinish(3);
		assertEquals(1, Collections.frequency(events, "fast"));
	}
}
