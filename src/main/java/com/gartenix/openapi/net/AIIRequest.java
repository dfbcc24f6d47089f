/*
 * Sends HTTP requests with OkHttp and delivers every outcome to an AIIResponse on the main thread.
 * get, send and sendFiles build a request and pass it to execute, which adds headers, drops a
 * repeat of a request still awaiting its answer, posts any cached earlier body through onCache,
 * then enqueues the call. Each reply is parsed twice, as a raw JSON object for status and desc and
 * into the chosen response class, then routed by status. The running map and answers counter are
 * shared state guarded by synchronizing on running; download streams a file separately with
 * progress callbacks.
 */
package com.gartenix.openapi.net;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.belriro.sasamobileapp.base.AppConfig;
import com.gartenix.openapi.constant.AIIConstant;
import com.gartenix.openapi.enums.VerifyType;
import com.gartenix.openapi.json.JSON;
import com.gartenix.openapi.model.FileListResponseQuery;
import com.gartenix.openapi.model.RequestQuery;
import com.gartenix.openapi.model.ResponseQuery;
import com.gartenix.openapi.utils.AiiUtil;
import com.gartenix.openapi.utils.LogUtil;
import com.gartenix.openapi.utils.PacketUtil;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * 请求发送器。get 为 GET 基址 + path + 参数；send 把请求对象的 JSON POST 到 基址/namespace；
 * sendFiles 以 multipart 上传；download 下载文件。回调都在主线程。
 * 响应类：AIIResponse 的类型参数，否则 com.gartenix.business.response.&lt;接口名&gt;ResponseQuery（回调的处理方法要的更具体时用它），否则 ResponseQuery
 */
public class AIIRequest {
	private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
	private static final String RESPONSE_PACKAGE = "com.gartenix.business.response.";
	/**
	 * Server status codes that deliver sends to aiiLoginOut; 1101 also fires the login-on-other
	 * broadcast.
	 */
	private static final int STATUS_LOGIN_OUT = 1100;
	private static final int STATUS_LOGIN_ON_OTHER = 1101;
	/**
	 * One client shared by every AIIRequest, created lazily in client().
	 */
	private static OkHttpClient client;

	private final Context context;
	/**
	 * Bound to the main looper, so every runnable passed to post runs on the UI thread whichever
	 * OkHttp thread received the reply.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/** 尚未返回的请求(调用处 + 地址 + 请求体) → 发出时已送达的应答数，用于丢弃重复请求 */
	private final Map<String, Integer> running = new HashMap<>();
	/** 已送达的应答数 */
	private int answers;
	/**
	 * Base address: get appends the path directly, send and sendFiles append "/" and the
	 * namespace, so it must be set before any request.
	 */
	private String url;

	public AIIRequest(Context context) {
		Context app = context.getApplicationContext();
		// getApplicationContext can return null, in which case the given context is kept for
		// broadcasts and preferences.
		this.context = app != null ? app : context;
	}

	/**
	 * Synchronized so concurrent first calls create one client, with a 15 s connect and 30 s read
	 * timeout.
	 */
	private static synchronized OkHttpClient client() {
		if (client == null) {
			client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
					.readTimeout(30, TimeUnit.SECONDS).build();
		}
		return client;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void get(String path, Map<String, String> params, VerifyType verifyType, AIIResponse<?> response) {
		// An address OkHttp cannot parse yields null and is reported through urlError without
		// sending anything.
		HttpUrl base = HttpUrl.parse(url + path);
		if (base == null) {
			urlError(response, 0);
			return;
		}
		HttpUrl.Builder builder = base.newBuilder();
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				builder.addQueryParameter(e.getKey(), e.getValue());
			}
		}
		// Derives the response class name from the path: "/userInfo" becomes "UserInfo", which
		// responseClass looks up as UserInfoResponseQuery in the response package.
		String name = path.startsWith("/") ? path.substring(1) : path;
		name = name.isEmpty() ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
		// An empty body string still gives GET requests a cache and de-duplication key built from
		// the full URL with its query.
		execute(new Request.Builder().url(builder.build()), "", responseClass(response, name), response, 0, 0);
	}

	public void send(RequestQuery query, AIIResponse<?> response) {
		send(query, response, 0);
	}

	public void send(RequestQuery query, AIIResponse<?> response, int what) {
		HttpUrl target = HttpUrl.parse(url + "/" + query.getNamespace());
		if (target == null) {
			urlError(response, what);
			return;
		}
		String body = JSON.toJSONString(query);
		// The action value is used only by onOptionFast when this request is dropped as a repeat;
		// a null action becomes 0.
		int action = query.getAction() == null ? 0 : query.getAction().getValue();
		execute(new Request.Builder().url(target).post(RequestBody.create(JSON_TYPE, body)), body,
				responseClass(response, query.getNamespace()), response, what, action);
	}

	public void sendFiles(RequestQuery query, Map<String, Object> params, AIIResponse<?> response) {
		HttpUrl target = HttpUrl.parse(url + "/" + query.getNamespace());
		if (target == null) {
			urlError(response, 0);
			return;
		}
		MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
		// File values become file parts named after the file, other non-null values become text
		// fields via String.valueOf, and null values are left out.
		for (Map.Entry<String, Object> e : params.entrySet()) {
			if (e.getValue() instanceof File) {
				File file = (File) e.getValue();
				body.addFormDataPart(e.getKey(), file.getName(),
						RequestBody.create(MediaType.parse("application/octet-stream"), file));
			} else if (e.getValue() != null) {
				body.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
			}
		}
		// Without a type argument on the callback the reply is parsed as FileListResponseQuery,
		// and the null body below turns off caching and de-duplication for uploads.
		Class<?> type = response.aiiResponseType();
		execute(new Request.Builder().url(target).post(body.build()), null,
				type != null ? type : FileListResponseQuery.class, response, 0, 0);
	}

	public void download(String fileUrl, final File file, final ProgressResponseBody.ProgressListener listener) {
		// Wrapping the listener first puts onStart and every later event on the main thread,
		// including update calls made while the body is read on the OkHttp thread.
		final ProgressResponseBody.ProgressListener main = onMainThread(listener);
		main.onStart();
		client().newCall(new Request.Builder().url(fileUrl).build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				LogUtil.e("download failed: " + e);
				main.onFailure();
			}

			@Override
			public void onResponse(Call call, Response response) {
				try {
					// A non-2xx reply becomes an IOException so it takes the same failure path as
					// a read error.
					if (!response.isSuccessful()) {
						throw new IOException("HTTP " + response.code());
					}
					ProgressResponseBody body = new ProgressResponseBody(response.body(), main);
					// contentLength is -1 when the server sends no length.
					main.onPreExecute(body.contentLength());
					BufferedSink sink = Okio.buffer(Okio.sink(file));
					try {
						// Reading through body.source() drives ProgressResponseBody's counting, so
						// update fires as bytes are copied into the file.
						sink.writeAll(body.source());
					} finally {
						sink.close();
					}
					main.onSuccess(file);
				} catch (IOException e) {
					LogUtil.e("download failed: " + e);
					main.onFailure();
				} finally {
					// Closing in finally releases the connection on success and on every failure
					// path.
					response.close();
				}
			}
		});
	}

	/** 监听器的每个回调都转到主线程 */
	private ProgressResponseBody.ProgressListener onMainThread(final ProgressResponseBody.ProgressListener l) {
		return new ProgressResponseBody.ProgressListener() {
			public void onStart() {
				post(new Runnable() { public void run() { l.onStart(); } });
			}

			public void onPreExecute(final long contentLength) {
				post(new Runnable() { public void run() { l.onPreExecute(contentLength); } });
			}

			public void update(final long totalBytes, final long remainingBytes, final int progress) {
				post(new Runnable() { public void run() { l.update(totalBytes, remainingBytes, progress); } });
			}

			public void onSuccess(final File f) {
				post(new Runnable() { public void run() { l.onSuccess(f); } });
			}

			public void onFailure() {
				post(new Runnable() { public void run() { l.onFailure(); } });
			}
		};
	}

	private void post(Runnable runnable) {
		handler.post(runnable);
	}

	/**
	 * Chooses the class the reply is parsed into: the callback's type argument if present, else
	 * the class named after the namespace in the response package, else ResponseQuery, possibly
	 * narrowed by the method scan below.
	 */
	private Class<?> responseClass(AIIResponse<?> response, String namespace) {
		Class<?> type = response.aiiResponseType();
		if (type != null) {
			return type;
		}
		Class<?> named;
		try {
			named = Class.forName(RESPONSE_PACKAGE + namespace + "ResponseQuery");
		} catch (ClassNotFoundException e) {
			named = ResponseQuery.class;
		}
		// 未带类型参数的回调：以其处理方法 handleXxx(某ResponseQuery, int) 的参数类型为准
		for (Method m : response.getClass().getDeclaredMethods()) {
			Class<?>[] p = m.getParameterTypes();
			if (p.length == 2 && p[1] == int.class && ResponseQuery.class.isAssignableFrom(p[0]) && !p[0].isAssignableFrom(named)) {
				return p[0];
			}
		}
		return named;
	}

	private void urlError(final AIIResponse<?> response, final int what) {
		// The broadcast goes out on the calling thread while onFailure and aiiFinish are posted to
		// the main thread; aiiStart was never called on this path.
		context.sendBroadcast(new Intent(AIIConstant.ACTION_FOR_URL_ERROR_WHEN_REQUEST));
		post(new Runnable() {
			public void run() {
				try {
					response.onFailure("请求地址错误", what);
				} finally {
					response.aiiFinish(what);
				}
			}
		});
	}

	/**
	 * body 为缓存/去重用的请求体文本(multipart 为 null：不缓存、不去重)
	 */
	private void execute(Request.Builder builder, String body, final Class<?> type, final AIIResponse<?> response,
						 final int what, int action) {
		final Request request = headers(builder).build();
		final String key = body == null ? null : request.url() + "\n" + body;
		// The key joins the final URL and body text; the run key adds the callback class name, so
		// identical requests from different callback classes are never merged.
		final String runKey = key == null ? null : response.getClass().getName() + "\n" + key;
		if (runKey != null) {
			synchronized (running) {
				// 其间已有应答(服务器数据可能已变)时照常发出
				Integer since = running.put(runKey, answers);
				if (since != null && since == answers) {
					response.onOptionFast(action, what);
					return;
				}
			}
		}
		// Shows the optional loading dialog on the calling thread, which Android requires to be
		// the main thread.
		response.aiiStart();
		// Caching applies only when the request has a key, the callback overrides onCache, and
		// cacheFile could build a path.
		final File cache = key != null && response.aiiWantsCache() ? cacheFile(key) : null;
		if (cache != null && cache.exists()) {
			// The cache is read and parsed on the calling thread and its onCache post is queued
			// before the call is enqueued, so on the main thread it always runs before the network
			// result.
			try {
				final Object cached = JSON.parseObject(readFile(cache), type);
				post(new Runnable() {
					@SuppressWarnings("unchecked")
					public void run() {
						((AIIResponse<Object>) response).onCache(cached, what);
					}
				});
			} catch (IOException | RuntimeException e) {
				// A cache file that cannot be read or parsed is only logged; the network request
				// still goes out.
				LogUtil.e("cache unreadable: " + e);
			}
		}
		client().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				LogUtil.e("request failed: " + request.url() + " " + e);
				deliverFailure("网络连接失败，请稍后重试");
			}

			@Override
			public void onResponse(Call call, Response resp) {
				try {
					// Any reply carrying X-Session-Id, even an HTTP error, replaces the shared
					// session id in memory and in preferences under "sessonId", which headers
					// sends on later requests.
					String sid = resp.header("X-Session-Id");
					if (sid != null) {
						PacketUtil.session_id = sid;
						AiiUtil.putString(context, "sessonId", sid);
					}
					if (!resp.isSuccessful()) {
						if (resp.code() == 404) {
							context.sendBroadcast(new Intent(AIIConstant.ACTION_FOR_URL_ERROR_WHEN_REQUEST));
						}
						deliverFailure("服务器错误(" + resp.code() + ")");
						return;
					}
					String text = resp.body().string();
					// A body that is not a JSON object throws here and is reported as a parse
					// error; a missing status reads as 0 and is routed as success, and a missing
					// desc is null.
					JSONObject envelope = new JSONObject(text);
					Object parsed = JSON.parseObject(text, type);
					deliver(parsed, envelope.optInt("status"), envelope.optString("desc", null), text);
				} catch (Exception e) {
					LogUtil.e("bad response: " + request.url() + " " + e);
					deliverFailure("数据解析错误");
				} finally {
					resp.close();
				}
			}

			private void deliverFailure(final String msg) {
				post(new Runnable() {
					public void run() {
						// done runs before the callbacks, so the request is counted and its run
						// key removed even if onFailure or onFinish throws.
						done();
						try {
							response.onFailure(msg, what);
						} finally {
							response.aiiFinish(what);
						}
					}
				});
			}

			private void deliver(final Object parsed, final int status, final String desc, final String text) {
				post(new Runnable() {
					@SuppressWarnings("unchecked")
					public void run() {
						done();
						try {
							if (status == 0) {
								if (cache != null) {
									// The cache is written only for status 0 and before onSuccess,
									// so onCache replays the last successful body, never an error
									// reply.
									writeFile(cache, text);
								}
								((AIIResponse<Object>) response).onSuccess(parsed, what);
							} else if (status == STATUS_LOGIN_ON_OTHER) {
								context.sendBroadcast(new Intent(AIIConstant.FILTER_ACTION_LOGIN_ON_OTHER));
								response.aiiLoginOut(desc, status, what);
							} else if (status == STATUS_LOGIN_OUT) {
								response.aiiLoginOut(desc, status, what);
							} else {
								response.onServiceError(desc, status, what);
							}
						} finally {
							// aiiFinish runs on every path, including a throwing callback, so
							// onFinish is called and the dialog dismissed.
							response.aiiFinish(what);
						}
					}
				});
			}

			private void done() {
				synchronized (running) {
					// Counting every delivered reply, success or failure, is what lets a later
					// identical request through the check in execute.
					answers++;
					if (runKey != null) {
						running.remove(runKey);
					}
				}
			}
		});
	}

	/** X-Session-Id(会话)、X-App-Id、X-Api-Token */
	private Request.Builder headers(Request.Builder builder) {
		// The session id is read from preferences only while the in-memory copy is null, and each
		// header is added only when its value is non-null.
		if (PacketUtil.session_id == null) {
			PacketUtil.session_id = AiiUtil.getString(context, "sessonId");
		}
		if (PacketUtil.session_id != null) {
			builder.header("X-Session-Id", PacketUtil.session_id);
		}
		if (AppConfig.appId != null) {
			builder.header("X-App-Id", AppConfig.appId);
		}
		if (AppConfig.apiToken != null) {
			builder.header("X-Api-Token", AppConfig.apiToken);
		}
		return builder;
	}

	private File cacheFile(String key) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(Charset.forName("UTF-8")));
			// BigInteger hex drops leading zeros, so a name can be shorter than 32 characters but
			// is stable for the same key; files sit in aii_cache under the app cache directory.
			return new File(new File(PacketUtil.getCacheDir(context), "aii_cache"), new BigInteger(1, digest).toString(16));
		} catch (Exception e) {
			// Any failure returns null, which turns caching off for that request.
			return null;
		}
	}

	private static String readFile(File file) throws IOException {
		okio.BufferedSource source = Okio.buffer(Okio.source(file));
		try {
			return source.readUtf8();
		} finally {
			source.close();
		}
	}

	private static void writeFile(File file, String text) {
		// Creates aii_cache on first write; a write error is only logged and does not stop
		// onSuccess.
		file.getParentFile().mkdirs();
		try {
			BufferedSink sink = Okio.buffer(Okio.sink(file));
			try {
				sink.writeUtf8(text);
			} finally {
				sink.close();
			}
		} catch (IOException e) {
			LogUtil.e("cache not written: " + e);
		}
	}
}
