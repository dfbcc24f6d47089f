// Stand-in for the shop's server side: the seeded shop data (seed.json) and the rules of every endpoint the app calls.
package shopserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class ShopState {
	/** A refused request: its status and desc go back to the app. */
	static final class Fail extends RuntimeException {
		final int status;

		Fail(int status, String desc) {
			super(desc);
			this.status = status;
		}
	}

	private static final long CODE_TTL = 5 * 60 * 1000L, KEY_TTL = 30 * 60 * 1000L, PAY_TTL = 24 * 3600 * 1000L;
	private static final String[] FONT = {"75557", "26227", "71747", "71717", "55711", "74717", "74757", "71111", "75757", "75717"};
	private final String origin;
	private final JSONObject db;
	private final long started = System.currentTimeMillis();
	private long shift, seq = 5000;
	private int dataVersion = 1;
	private final Random random = new Random();
	private final Map<String, Long> sessions = new HashMap<>();
	private final Map<String, String[]> codes = new HashMap<>();      // kind:type:target -> {code, expiry}
	private final Map<String, String[]> smsKeys = new HashMap<>();    // key -> {kind:type:target, expiry}
	private final Map<String, String[]> graphics = new HashMap<>();   // codeId -> {code, expiry, passed}
	private final Map<String, Integer> loginFailures = new HashMap<>();
	private final Map<String, byte[]> uploads = new HashMap<>();
	private final Map<Long, List<String>> uploadGroups = new HashMap<>();
	private String sid;

	ShopState(String origin) {
		this.origin = origin;
		try {
			db = new JSONObject(seed());
		} catch (Exception e) {
			throw new IllegalStateException("seed.json", e);
		}
	}

	private static String seed() throws Exception {
		InputStream in = ShopState.class.getResourceAsStream("seed.json");
		if (in != null) {
			try (InputStream s = in) {
				java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
				byte[] b = new byte[8192];
				for (int n; (n = s.read(b)) > 0; ) out.write(b, 0, n);
				return new String(out.toByteArray(), StandardCharsets.UTF_8);
			}
		}
		for (String p : new String[]{System.getProperty("shopserver.seed", ""), "stubs/shopserver/seed.json", "../stubs/shopserver/seed.json"}) {
			File f = new File(p);
			if (f.isFile()) return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
		}
		throw new IllegalStateException("seed.json not found");
	}

	// ---- for tests and the start tool ----

	/** The last SMS or e-mail code issued to a mobile number or address (null if none). */
	public synchronized String lastCode(String target) {
		for (Map.Entry<String, String[]> e : codes.entrySet()) if (e.getKey().endsWith(":" + target)) return e.getValue()[0];
		return null;
	}

	/** The code shown in a graphic code image. */
	public synchronized String graphicCode(String codeId) {
		String[] g = graphics.get(codeId);
		return g == null ? null : g[0];
	}

	/** Moves the server's clock on (code expiry, overdue orders, flash-sale end). */
	public synchronized void advanceClock(long ms) {
		shift += ms;
	}

	synchronized byte[] upload(String name) {
		return uploads.get(name);
	}

	private long now() {
		return System.currentTimeMillis() + shift;
	}

	// ---- dispatch ----

	synchronized JSONObject call(String name, boolean get, JSONObject q, Map<String, byte[]> files, String sid) {
		this.sid = sid;
		JSONObject r = new JSONObject();
		try {
			int a = q.optInt("action");
			if (get) getCall(name, a, q, r);
			else postCall(name, a, q, files, r);
			if (!r.has("status")) r.put("status", 0);
			if (!r.has("desc")) r.put("desc", "成功");
		} catch (Fail f) {
			r = new JSONObject();
			put(r, "status", f.status, "desc", f.getMessage());
		} catch (JSONException e) {
			r = new JSONObject();
			put(r, "status", 1001, "desc", "参数错误");
		}
		put(r, "timestamp", time(now()));
		return r;
	}

	private void getCall(String name, int a, JSONObject q, JSONObject r) throws JSONException {
		switch (name) {
			case "GlobalConfigInfo": globalConfig(q, r); break;
			case "AdList": adList(a, r); break;
			case "Query": r.put("value", String.valueOf(dataVersion)); break;
			case "GoodsList": goodsListGet(a, q, r); break;
			case "GoodsDetails": goodsDetails(q, r); break;
			case "GoodsEvaluationList": goodsEvaluations(q, r); break;
			case "filtrate": filtrate(q, r); break;
			case "ActiveDetails": activeDetails(q, r); break;
			case "ReferenceItemList": r.put("items", arr("evaluationTags")); break;
			case "BrandList": brandList(r); break;
			case "BrandDetails": brandDetails(q, r); break;
			case "RegionList": regions(q, r); break;
			default: throw new Fail(1001, "未知接口 " + name);
		}
	}

	private void postCall(String name, int a, JSONObject q, Map<String, byte[]> files, JSONObject r) throws JSONException {
		switch (name) {
			// account
			case "UserLogin": login(q, r); break;
			case "UserLogout": logout(); break;
			case "UserDetails": r.put("user", userJson(user())); break;
			case "UserDetailsUpdate": updateUser(q.getJSONObject("user")); break;
			case "UserPasswordUpdate": passwordUpdate(q); break;
			case "UserRegister": register(q, r); break;
			case "UserResetPassword": resetPassword(q); break;
			case "AccountFind": accountFind(q, r); break;
			case "GraphicCode": graphicCode(r); break;
			case "CheckGraphicCode": checkGraphic(q, r); break;
			case "SMSCode": code("sms", a, q.optInt("type"), q.optString("mobile"), q, r); break;
			case "EmailCode": code("email", a, q.optInt("type"), q.optString("email"), q, r); break;
			case "MobileUpdate": contactUpdate("mobile", q.optString("mobileNew"), q.optString("smsKey"), 3); break;
			case "EmailUpdate": contactUpdate("email", q.optString("emailNew"), q.optString("smsKey"), 1); break;
			case "UserPartnerLogin": partnerLogin(q.getJSONObject("user"), r); break;
			case "UserPartnerBind": partnerBind(q, r); break;
			case "SwitchAction": user().put("isPush", q.optInt("open") == 1 ? 1 : 0); break;
			case "ClerkBindSubmit": clerk(a, q, r); break;
			case "UploadFiles": uploadFiles(a, files, r); break;
			case "Feedback": feedback(q); break;
			case "GetJumpAddress": jump(q, r); break;
			// cart and orders
			case "CartDetails": r.put("cart", cartJson(user())); break;
			case "CartSubmit": cartAdd(q.getJSONObject("goods")); break;
			case "CartNumUpdate": cartNum(q.getJSONObject("goods")); break;
			case "CartProductSelect": cartSelect(a, q.getJSONObject("goods")); break;
			case "DeliveryMode": deliveryMode(r); break;
			case "OrderSubmit": orderSubmit(a, q, r); break;
			case "Pay": pay(q, r); break;
			case "OrderDetails": r.put("order", orderDetails(order(q.optLong("orderId")))); break;
			case "OrderList": orderList(q, r); break;
			case "OrderStatusUpdate": cancelOrder(order(q.optLong("id"))); break;
			case "OrderTrackingList": user(); r.put("url", origin + "/user/afterSaleRecords/list.html"); break;
			case "ShippingAddressList": addressList(r); break;
			case "ShippingAddressSubmit": r.put("id", addressSubmit(q.getJSONObject("address"))); break;
			// coupons, points, favourites, notices, messages, evaluations
			case "CouponList": couponList(a, q, r); break;
			case "CouponDetails": couponDetails(q, r); break;
			case "CancelCoupon": user().remove("pendingCoupon"); break;
			case "IntegralExchange": exchange(q.optLong("id")); break;
			case "Query": query(a, q, r); break;
			case "GoodsList": goodsListPost(a, q, r); break;
			case "CollectSubmit": collect(q.getJSONObject("goods")); break;
			case "GoodsArrivalNoticeSubmit": arrivalNotice(q.getJSONObject("notice"), r); break;
			case "DeleteAction": delete(a, q); break;
			case "MessageList": messageList(a, q, r); break;
			case "MessageDetails": messageDetails(q, r); break;
			case "MyOrderEvaluationList": evaluationList(a, q, r); break;
			case "OrderEvaluationSubmit": evaluate(q); break;
			case "RegionList": regions(q, r); break;
			default: throw new Fail(1001, "未知接口 " + name);
		}
	}

	// ---- helpers ----

	private static JSONObject put(JSONObject o, Object... kv) {
		try {
			for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return o;
	}

	private static JSONObject o(Object... kv) {
		return put(new JSONObject(), kv);
	}

	private JSONArray arr(String key) {
		return db.optJSONArray(key);
	}

	private static JSONArray arr(JSONObject o, String key) throws JSONException {
		if (!o.has(key)) o.put(key, new JSONArray());
		return o.getJSONArray(key);
	}

	private static List<JSONObject> list(JSONArray a) {
		List<JSONObject> l = new ArrayList<>();
		for (int i = 0; a != null && i < a.length(); i++) l.add(a.optJSONObject(i));
		return l;
	}

	private static JSONObject find(JSONArray a, String key, Object value) {
		for (JSONObject o : list(a)) if (String.valueOf(value).equals(o.opt(key) == null ? null : String.valueOf(o.opt(key)))) return o;
		return null;
	}

	private static boolean removeWhere(JSONArray a, String key, Object value) {
		boolean any = false;
		for (int i = a.length() - 1; i >= 0; i--) {
			if (String.valueOf(value).equals(String.valueOf(a.optJSONObject(i).opt(key)))) {
				a.remove(i);
				any = true;
			}
		}
		return any;
	}

	private static boolean contains(JSONArray a, Object v) {
		for (int i = 0; a != null && i < a.length(); i++) if (String.valueOf(a.opt(i)).equals(String.valueOf(v))) return true;
		return false;
	}

	/** One page of rows into r[key], with total; page counts from 1. */
	private static void page(List<JSONObject> rows, int page, int limit, JSONObject r, String key) throws JSONException {
		page = Math.max(page, 1);
		limit = limit <= 0 ? 10 : limit;
		JSONArray out = new JSONArray();
		for (int i = (page - 1) * limit; i < Math.min(rows.size(), page * limit); i++) out.put(rows.get(i));
		r.put(key, out).put("total", rows.size());
	}

	private static void tablePage(List<JSONObject> rows, JSONObject q, JSONObject r, String key) throws JSONException {
		JSONObject t = q.optJSONObject("table");
		page(rows, t == null ? 1 : t.optInt("page", 1), t == null ? 10 : t.optInt("limit", 10), r, key);
	}

	private static int where(JSONObject q, String key) {
		JSONObject t = q.optJSONObject("table");
		JSONObject w = t == null ? null : t.optJSONObject("where");
		return w == null ? 0 : w.optInt(key);
	}

	private String img(String name) {
		return name == null || name.isEmpty() ? "" : name.startsWith("http") ? name : origin + "/img/" + name;
	}

	private String time(long ms) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(ms));
	}

	private long parseTime(String s) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s).getTime();
		} catch (Exception e) {
			return 0;
		}
	}

	private String token() {
		return Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(now());
	}

	private static double round(double v) {
		return Math.round(v * 100) / 100.0;
	}

	// ---- users and sessions ----

	private JSONObject user() {
		Long id = sid == null ? null : sessions.get(sid);
		if (id != null && id < 0) throw new Fail(1101, "账号已在其他设备登录");
		JSONObject u = sessionUser();
		if (u == null) throw new Fail(1100, "请先登录");
		return u;
	}

	/** The session's user, or null when nobody (or a user logged in elsewhere) holds it. */
	private JSONObject sessionUser() {
		Long id = sid == null ? null : sessions.get(sid);
		return id == null ? null : find(arr("users"), "id", id);
	}

	private JSONObject account(String name) {
		if (name == null || name.isEmpty()) return null;
		for (JSONObject u : list(arr("users"))) if (name.equals(u.optString("mobile")) || name.equalsIgnoreCase(u.optString("email"))) return u;
		return null;
	}

	private void startSession(JSONObject u, JSONObject r) throws JSONException {
		String s = token();
		for (Map.Entry<String, Long> e : sessions.entrySet()) if (e.getValue() == u.getLong("id")) e.setValue(-u.getLong("id"));
		sessions.put(s, u.getLong("id"));
		r.put("__session", s).put("id", u.getLong("id"));
	}

	private void login(JSONObject q, JSONObject r) throws JSONException {
		String name = q.optString("name").trim();
		JSONObject u = account(name);
		if (u == null) throw new Fail(1011, "账号不存在");
		int fails = loginFailures.containsKey(name) ? loginFailures.get(name) : 0;
		String[] g = graphics.get(q.optString("codeId"));
		if (fails >= 3 && (g == null || !"1".equals(g[2]))) throw new Fail(1013, "请输入图形验证码");
		if (!u.optString("password").equals(q.optString("password"))) {
			loginFailures.put(name, fails + 1);
			throw new Fail(1012, "密码错误");
		}
		loginFailures.remove(name);
		graphics.remove(q.optString("codeId"));
		startSession(u, r);
	}

	private void logout() {
		user();
		sessions.remove(sid);
	}

	private JSONObject userJson(JSONObject u) throws JSONException {
		int cartNum = 0, unreadMsg = 0, unreadLetters = 0;
		for (JSONObject l : list(u.optJSONArray("cart"))) cartNum += l.optInt("num");
		for (JSONObject m : list(u.optJSONArray("messages"))) if (m.optInt("status") != 1) unreadMsg++;
		for (JSONObject m : list(u.optJSONArray("letters"))) if (m.optInt("isRead") != 1) unreadLetters++;
		String head = u.optString("headpic");
		JSONObject names = u.optJSONObject("names"), birthday = u.optJSONObject("birthday");
		return o("id", u.getLong("id"), "name", u.optString("nickname"), "nickname", u.optString("nickname"), "mobile", u.optString("mobile"),
				"email", u.optString("email"), "sex", u.optString("sex"), "skin", u.optString("skin"), "appellation", u.optString("appellation"),
				"level", u.optInt("level", 1), "loyalty", u.optInt("loyalty"), "isPush", u.optInt("isPush"), "maxSize", 2 * 1024 * 1024,
				"collectionNumber", arr(u, "favorites").length(), "browsingNumber", arr(u, "browsed").length(), "cartGoodsNumber", cartNum,
				"notRedaNum", unreadLetters, "messageNotRedaNum", unreadMsg, "clerkNum", u.optString("clerkNum"), "clerkName", u.optString("clerkName"),
				"headpic", head, "headicon", o("path", head),
				"names", names == null ? o("surnames", "", "name", "") : names,
				"birthday", birthday == null ? o("year", "", "month", "", "day", "") : birthday);
	}

	private void updateUser(JSONObject in) throws JSONException {
		JSONObject u = user();
		for (String k : new String[]{"nickname", "appellation", "sex", "skin", "names", "birthday"}) if (in.has(k)) u.put(k, in.get(k));
	}

	private void passwordUpdate(JSONObject q) throws JSONException {
		JSONObject u = user();
		if (!u.optString("password").equals(q.optString("password"))) throw new Fail(1003, "原密码错误");
		u.put("password", checkPassword(q.optString("passwordNew")));
	}

	private static String checkPassword(String p) {
		if (p == null || p.length() < 6 || p.length() > 20) throw new Fail(1007, "密码须为6-20位");
		return p;
	}

	private JSONObject newUser(String mobile, String password) throws JSONException {
		long id = 1;
		for (JSONObject u : list(arr("users"))) id = Math.max(id, u.getLong("id") + 1);
		JSONObject u = o("id", id, "mobile", mobile, "email", "", "password", password, "nickname", mobile, "sex", "", "skin", "", "level", 1, "loyalty", 0, "isPush", 1);
		arr("users").put(u);
		return u;
	}

	private void register(JSONObject q, JSONObject r) throws JSONException {
		JSONObject in = q.getJSONObject("user");
		String mobile = in.optString("mobile");
		useKey(q.optString("smsKey"), "sms:1:" + mobile);
		if (account(mobile) != null) throw new Fail(1005, "该手机号已注册");
		r.put("id", newUser(mobile, checkPassword(in.optString("password"))).getLong("id"));
	}

	private void resetPassword(JSONObject q) throws JSONException {
		String name = q.optString("mobile");
		JSONObject u = account(name);
		if (u == null) throw new Fail(1011, "账号不存在");
		String key = q.optString("smsKey");
		String[] k = smsKeys.get(key);
		useKey(key, (k != null && k[0].startsWith("email") ? "email:2:" : "sms:2:") + name);
		u.put("password", checkPassword(q.optString("password")));
	}

	private void accountFind(JSONObject q, JSONObject r) throws JSONException {
		JSONObject u = account(q.optString("mobile").trim());
		if (u == null) throw new Fail(1011, "账号不存在");
		JSONArray items = new JSONArray();
		if (!u.optString("mobile").isEmpty()) items.put(o("id", 1, "name", u.optString("mobile"), "accountType", "手机"));
		if (!u.optString("email").isEmpty()) items.put(o("id", 2, "name", u.optString("email"), "accountType", "邮箱"));
		r.put("items", items);
	}

	/** A new picture code: 4 digits drawn into a PNG, sent as base64 with its id. */
	private void graphicCode(JSONObject r) throws JSONException {
		String code = String.format("%04d", random.nextInt(10000)), id = token();
		graphics.put(id, new String[]{code, String.valueOf(now() + CODE_TTL), "0"});
		int s = 6, w = 4 * 4 * s + s, h = 7 * s;
		int[] px = new int[w * h];
		java.util.Arrays.fill(px, 0xf0f0f0);
		for (int d = 0; d < 4; d++)
			for (int row = 0; row < 5; row++)
				for (int col = 0; col < 3; col++)
					if ((FONT[code.charAt(d) - '0'].charAt(row) - '0' & 4 >> col) != 0)
						for (int y = 0; y < s; y++)
							for (int x = 0; x < s; x++) px[(s + row * s + y) * w + s + d * 4 * s + col * s + x] = 0x333399;
		r.put("base", Base64.getEncoder().encodeToString(ShopServer.png(w, h, px, 0))).put("codeId", id);
	}

	private void checkGraphic(JSONObject q, JSONObject r) throws JSONException {
		String[] g = graphics.get(q.optString("codeId"));
		if (g == null || Long.parseLong(g[1]) < now()) throw new Fail(1006, "图形验证码已过期");
		if (!g[0].equals(q.optString("code").trim())) throw new Fail(1006, "图形验证码错误");
		g[2] = "1";
		r.put("codeId", q.optString("codeId"));
	}

	/** SMSCode / EmailCode: a=1 issues a code for type and target, a=2 checks it and hands out a smsKey. */
	private void code(String kind, int a, int type, String target, JSONObject q, JSONObject r) throws JSONException {
		boolean sms = kind.equals("sms");
		if ((sms && type == 5 || !sms && type == 1) && target.isEmpty()) target = user().optString(sms ? "mobile" : "email");
		String slot = kind + ":" + type + ":" + target;
		if (sms && a == 2 && type == 2 && target.contains("@")) slot = "email:2:" + target; // the app checks an e-mail reset code through SMSCode
		if (a == 2) {
			JSONObject w = q.optJSONObject("where");
			String[] c = codes.get(slot);
			if (c == null || w == null || !c[0].equals(w.optString("code").trim())) throw new Fail(1004, "验证码错误");
			if (Long.parseLong(c[1]) < now()) throw new Fail(1004, "验证码已过期");
			codes.remove(slot);
			String key = token();
			smsKeys.put(key, new String[]{slot, String.valueOf(now() + KEY_TTL)});
			r.put("smsKey", key).put("loginType", sms ? "mobile" : "email");
			return;
		}
		if (sms ? !target.matches("1\\d{10}") : !target.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(1002, sms ? "手机号格式错误" : "邮箱格式错误");
		JSONObject owner = account(target);
		if (sms && type == 1 && owner != null) throw new Fail(1005, "该手机号已注册");
		if (type == 2 && owner == null) throw new Fail(1011, "账号不存在");
		if (sms && type == 2 && q.has("codeId")) {
			String[] g = graphics.get(q.optString("codeId"));
			if (g == null || !"1".equals(g[2])) throw new Fail(1006, "图形验证码错误");
		}
		if (sms && type == 3 || !sms && type == 1) {
			JSONObject me = user();
			if (owner != null && owner != me) throw new Fail(1005, sms ? "该手机号已被使用" : "该邮箱已被使用");
		}
		if (sms && type == 5 && !target.equals(user().optString("mobile"))) throw new Fail(1002, "手机号与账号不符");
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(slot, new String[]{code, String.valueOf(now() + CODE_TTL)});
		r.put("code", code);
	}

	private void useKey(String key, String slot) {
		String[] k = smsKeys.get(key);
		if (k == null || !k[0].equals(slot) || Long.parseLong(k[1]) < now()) throw new Fail(1004, "验证码错误或已过期");
		smsKeys.remove(key);
	}

	private void contactUpdate(String field, String value, String key, int type) throws JSONException {
		JSONObject u = user();
		useKey(key, (field.equals("mobile") ? "sms:" : "email:") + type + ":" + value);
		JSONObject other = account(value);
		if (other != null && other != u) throw new Fail(1005, "已被其他账号使用");
		u.put(field, value);
	}

	private JSONObject partnerUser(JSONObject in) {
		for (JSONObject u : list(arr("users")))
			for (JSONObject p : list(u.optJSONArray("partners")))
				if (p.optInt("partner") == in.optInt("partner") && p.optString("openId").equals(in.optString("openId"))) return u;
		return null;
	}

	private void partnerLogin(JSONObject in, JSONObject r) throws JSONException {
		JSONObject u = in.optString("openId").isEmpty() ? null : partnerUser(in);
		if (u == null) {
			r.put("needBind", 1).put("id", 0);
			return;
		}
		startSession(u, r);
		r.put("needBind", 0);
	}

	private void partnerBind(JSONObject q, JSONObject r) throws JSONException {
		JSONObject in = q.getJSONObject("user");
		String mobile = in.optString("mobile");
		useKey(q.optString("smsKey"), "sms:6:" + mobile);
		if (in.optString("openId").isEmpty()) throw new Fail(1002, "缺少第三方账号");
		JSONObject u = account(mobile);
		if (u == null) {
			u = newUser(mobile, token());
			u.put("nickname", in.optString("name", mobile)).put("headpic", in.optString("imagePath"));
		}
		arr(u, "partners").put(o("partner", in.optInt("partner"), "openId", in.optString("openId")));
		startSession(u, r);
	}

	private void clerk(int a, JSONObject q, JSONObject r) throws JSONException {
		JSONObject u = user();
		JSONObject c = find(arr("clerks"), "code", q.optString("code").trim());
		if (c == null) throw new Fail(1501, "店员编号不存在");
		if (a == 2) u.put("clerkNum", c.optString("code")).put("clerkName", c.optString("name"));
		r.put("code", c.optString("code")).put("value", c.optString("name"));
	}

	/** a=3 the avatar (one file), a=1 evaluation pictures (all files under one id). */
	private void uploadFiles(int a, Map<String, byte[]> files, JSONObject r) throws JSONException {
		JSONObject u = user();
		if (files.isEmpty()) throw new Fail(1002, "没有文件");
		long id = ++seq;
		List<String> urls = new ArrayList<>();
		int n = 0;
		for (byte[] f : files.values()) {
			String name = "upload-" + id + "-" + n++ + ".png";
			uploads.put(name, f);
			urls.add(origin + "/img/" + name);
		}
		uploadGroups.put(id, urls);
		if (a == 3) u.put("headpic", urls.get(0));
		r.put("id", id);
	}

	private void feedback(JSONObject q) throws JSONException {
		if (q.optString("content").trim().isEmpty()) throw new Fail(1002, "请填写反馈内容");
		if (!q.optString("email").isEmpty() && !q.optString("email").contains("@")) throw new Fail(1002, "邮箱格式错误");
		arr(db, "feedbacks").put(o("title", q.optString("title"), "name", q.optString("name"), "email", q.optString("email"),
				"content", q.optString("content"), "orderId", q.optString("orderId"), "time", time(now())));
	}

	private void jump(JSONObject q, JSONObject r) throws JSONException {
		user();
		String url = q.optString("url");
		if (!url.startsWith("http")) url = origin + (url.startsWith("/") ? "" : "/") + url;
		r.put("url", url + (url.contains("?") ? "&" : "?") + "token=" + sid);
	}

	// ---- catalogue ----

	private JSONObject product(long productId) {
		return find(arr("goods"), "productId", productId);
	}

	private JSONObject seckillItem(long productId) {
		return find(db.optJSONObject("seckill").optJSONArray("items"), "productId", productId);
	}

	private long seckillEnd() {
		return started + db.optJSONObject("seckill").optLong("endHours") * 3600000L;
	}

	private String kind(JSONObject p) {
		return p.has("gift") ? "gift" : p.has("integral") ? "integral" : "goods";
	}

	private JSONObject brandJson(JSONObject p) {
		JSONObject b = find(arr("brands"), "id", p.optLong("brandId"));
		return o("id", b.optLong("id"), "name", b.optString("name"), "englishName", b.optString("englishName"), "exclusive", b.optInt("exclusive"),
				"sasaExclusive", b.optInt("sasaExclusive"), "imagePath", img("brand" + b.optLong("id") + ".png"), "headIcon", img("brandhead" + b.optLong("id") + ".png"));
	}

	/** A goods as the lists show it; sk is its flash-sale entry (or null). */
	private JSONObject goodsJson(JSONObject p, JSONObject sk) throws JSONException {
		double price = sk != null ? sk.optDouble("price") : p.optDouble("price"), orig = p.optDouble("originalPrice");
		boolean soldOut = p.optInt("store") <= 0;
		String type = sk != null ? "seckill" : kind(p);
		int tag = sk != null ? 1 : p.optJSONArray("pTags").length() > 0 ? 2 : p.optInt("isNew") == 1 ? 4 : 0;
		String series = p.optString("series");
		return o("id", p.getLong("goodsId"), "goodsId", p.getLong("goodsId"), "productId", p.getLong("productId"), "name", p.optString("name"),
				"type", type, "seckillId", sk == null ? 0 : sk.getLong("seckillId"), "tag", tag, "brand", brandJson(p), "seriesName", series,
				"series", o("name", series, "englishName", ""), "productSize", p.optString("size"), "size", p.optString("size"),
				"placeName", p.optString("placeName"), "imagePath", img("goods" + p.getLong("productId") + ".png"), "originalPrice", orig,
				"discountPrice", price, "price", price, "vipPrice", p.optDouble("vipPrice"), "nonVipPrice", price,
				"discount", orig > 0 && price < orig ? (Math.round(price * 100 / orig) / 10.0) + "折" : "0",
				"integral", p.optInt("integral"), "consumeScore", p.optInt("gift", p.optInt("integral")), "isBonded", p.optInt("isBonded"),
				"isExclusive", p.optInt("isExclusive"), "isNew", p.optInt("isNew"), "isDiscount", price < orig ? 1 : 0, "isPresent", 0,
				"isSoldOut", soldOut ? 1 : 2, "store", p.optInt("store"), "inventory", p.optInt("store"),
				"endTime", sk == null ? 0 : seckillEnd() / 1000, "isEnd", sk != null && seckillEnd() < now() ? 1 : 0,
				"wareTitle", p.optInt("isBonded") == 1 ? "保税仓发货" : "香港仓发货", "number", "SA" + p.getLong("productId"),
				"buyCount", p.optInt("sales"), "time", p.optString("date"), "timestamp", String.valueOf(now() / 1000));
	}

	private List<JSONObject> goodsJson(List<JSONObject> products) throws JSONException {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject p : products) out.add(goodsJson(p, null));
		return out;
	}

	private static boolean anyIn(JSONObject q, String key, JSONArray values) {
		String s = q.optString(key);
		if (s.isEmpty()) return true;
		for (String v : s.split(",")) if (contains(values, v.trim())) return true;
		return false;
	}

	/** The normal goods that match the list / filter parameters, one per goods id. */
	private List<JSONObject> matching(JSONObject q, String skip) {
		List<JSONObject> out = new ArrayList<>();
		Set<Long> seen = new HashSet<>();
		String key = q.optString("searchKey").trim().toLowerCase();
		String[] price = q.optString("pirce").split("-");
		for (JSONObject p : list(arr("goods"))) {
			if (!kind(p).equals("goods") || !seen.add(p.optLong("goodsId"))) continue;
			JSONObject b = find(arr("brands"), "id", p.optLong("brandId"));
			if (!"categoryId".equals(skip) && !anyIn(q, "categoryId", new JSONArray().put(p.optLong("categoryId")))) continue;
			if (!"brandId".equals(skip) && !anyIn(q, "brandId", new JSONArray().put(p.optLong("brandId")))) continue;
			if (!anyIn(q, "effectId", p.optJSONArray("effects")) || !anyIn(q, "gTagId", p.optJSONArray("gTags"))
					|| !anyIn(q, "pTagId", p.optJSONArray("pTags")) || !anyIn(q, "tagId", p.optJSONArray("tags"))) continue;
			if (q.optInt("newProduct") == 1 && p.optInt("isNew") != 1) continue;
			if (price.length == 2) {
				try {
					double d = p.optDouble("price");
					if (d < (price[0].trim().isEmpty() ? 0 : Double.parseDouble(price[0].trim())) || d > Double.parseDouble(price[1].trim())) continue;
				} catch (NumberFormatException ignored) {
				}
			}
			if (!key.isEmpty() && !(p.optString("name") + " " + b.optString("name") + " " + b.optString("englishName")).toLowerCase().contains(key)) continue;
			out.add(p);
		}
		return out;
	}

	private static void sort(List<JSONObject> rows, int orderBy) {
		Comparator<JSONObject> c;
		switch (orderBy) {
			case 2: c = Comparator.comparingDouble(p -> -p.optInt("sales") * p.optDouble("rating")); break;
			case 4: c = Comparator.comparingDouble(p -> -p.optDouble("rating")); break;
			case 6: c = Comparator.comparing(p -> p.optString("date"), Comparator.reverseOrder()); break;
			case 7: c = Comparator.comparingDouble(p -> -p.optDouble("price")); break;
			case 8: c = Comparator.comparingDouble(p -> p.optDouble("price")); break;
			default: c = Comparator.comparingInt(p -> -p.optInt("sales"));
		}
		Collections.sort(rows, c);
	}

	private void goodsListGet(int a, JSONObject q, JSONObject r) throws JSONException {
		int page = q.optInt("ecpage", q.optInt("page", 1)), limit = q.optInt("limit", 10);
		List<JSONObject> rows = new ArrayList<>();
		if (a == 4 || a == 9) {
			for (JSONObject sk : list(db.getJSONObject("seckill").getJSONArray("items"))) rows.add(goodsJson(product(sk.getLong("productId")), sk));
			r.put("maxdate", seckillEnd() / 1000);
			if (a == 9) limit = Math.max(limit, rows.size());
		} else if (a == 8) {
			for (JSONObject p : list(arr("goods"))) if (p.has("gift")) rows.add(goodsJson(p, null));
		} else if (a == 11) {
			List<JSONObject> ps = new ArrayList<>();
			for (JSONObject act : list(arr("actives")))
				for (JSONObject g : list(act.optJSONArray("groups")))
					if (g.optLong("id") == q.optLong("groupId"))
						for (int i = 0; i < g.getJSONArray("goods").length(); i++) ps.add(product(g.getJSONArray("goods").getLong(i)));
			sort(ps, q.optInt("orderBy", 9));
			rows = goodsJson(ps);
		} else {
			List<JSONObject> ps = matching(q, null);
			sort(ps, q.optInt("orderBy", 9));
			rows = goodsJson(ps);
		}
		page(rows, page, limit, r, "goodses");
		r.put("ecpage", Math.max(page, 1) + 1);
	}

	private void goodsDetails(JSONObject q, JSONObject r) throws JSONException {
		JSONObject p = product(q.optLong("productId"));
		if (p == null) throw new Fail(1045, "商品不存在");
		JSONObject u = sessionUser();
		if (u != null && !contains(arr(u, "browsed"), p.getLong("productId"))) arr(u, "browsed").put(p.getLong("productId"));
		JSONObject sk = "seckill".equals(q.optString("type")) || q.optLong("seckillId") > 0 ? seckillItem(p.getLong("productId")) : null;
		JSONObject g = goodsJson(p, sk);
		JSONArray sizes = new JSONArray(), colors = new JSONArray(), images = new JSONArray(), effects = new JSONArray(), tags = new JSONArray(), promos = new JSONArray();
		for (JSONObject v : list(arr("goods"))) {
			if (v.optLong("goodsId") != p.optLong("goodsId")) continue;
			JSONObject attr = o("productId", v.getLong("productId"), "productSize", v.optString("size"), "colorName", v.optString("color"),
					"colorImage", img("goods" + v.getLong("productId") + ".png"), "images", img("goods" + v.getLong("productId") + ".png"), "originalPrice", v.optDouble("originalPrice"),
					"discountPrice", v.optDouble("price"), "store", v.optInt("store"), "isOffline", false, "isSelected", v == p);
			if (v.optString("color").equals(p.optString("color"))) sizes.put(attr);
			if (!v.optString("color").isEmpty() && v.optString("size").equals(p.optString("size"))) colors.put(put(new JSONObject(attr.toString()), "productSize", ""));
		}
		for (int i = 1; i <= 3; i++) images.put(o("id", i, "imagePath", img("goods" + p.getLong("productId") + "-" + i + ".png")));
		for (int i = 0; i < p.getJSONArray("effects").length(); i++) effects.put(find(arr("effects"), "id", p.getJSONArray("effects").get(i)));
		for (int i = 0; i < p.getJSONArray("gTags").length(); i++) {
			JSONObject t = find(arr("goodsTags"), "id", p.getJSONArray("gTags").get(i));
			tags.put(o("id", t.optLong("id"), "name", t.optString("name"), "imagePath", img("tag" + t.optLong("id") + ".png")));
		}
		if (sk != null) promos.put(o("name", "限时秒杀", "type", "seckill", "descTag", "秒杀", "descTagColor", "#e4393c", "solution", "每人限购" + sk.optInt("limit") + "件"));
		if (p.optJSONArray("pTags").length() > 0) promos.put(o("name", "直降", "type", "straightDown", "descTag", "直降", "descTagColor", "#e4393c", "solution", "已直降" + round(p.optDouble("originalPrice") - p.optDouble("price")) + "元"));
		promos.put(o("name", "满" + db.optInt("freeShipping") + "包邮", "type", "freeShipping", "descTag", "包邮", "descTagColor", "#ff9900", "solution", ""));
		JSONObject b = find(arr("brands"), "id", p.optLong("brandId"));
		put(g, "brief", b.optString("story"), "productColor", p.optString("color"), "shelfLife", "3年", "reminder", "", "props",
				new JSONArray().put(o("name", "品牌", "value", b.optString("name"))).put(o("name", "规格", "value", p.optString("size"))).put(o("name", "产地", "value", p.optString("placeName"))),
				"effects", effects, "tags", tags, "orderInfo", promos, "images", images, "spec", o("sizes", sizes, "colors", colors),
				"maxPurchase", sk != null ? sk.optInt("limit") : Math.max(p.optInt("store"), 0), "startTime", started / 1000,
				"intro", "<p>" + p.optString("name") + " " + p.optString("size") + "</p>", "decPics", "<img src=\"" + img("detail" + p.getLong("productId") + ".png") + "\"/>",
				"shares", origin + "/product/detail.html?productId=" + p.getLong("productId"),
				"warehouse", o("tax_title", p.optInt("isBonded") == 1 ? "保税" : "", "tax_notice", p.optInt("isBonded") == 1 ? "本商品由保税仓发货，需实名认证" : "",
						"delivery_time", "1-3个工作日", "free_shipping_title", "包邮", "free_shipping_notice", "满" + db.optInt("freeShipping") + "元包邮", "tags", new JSONArray()));
		r.put("goods", g);
	}

	private void goodsEvaluations(JSONObject q, JSONObject r) throws JSONException {
		List<JSONObject> rows = new ArrayList<>();
		double sum = 0;
		for (JSONObject c : list(arr("goodsComments"))) {
			if (c.optLong("productId") != q.optLong("id")) continue;
			JSONArray tags = new JSONArray(), images = new JSONArray();
			for (int i = 0; i < c.optJSONArray("tags").length(); i++) tags.put(find(arr("evaluationTags"), "id", c.getJSONArray("tags").get(i)));
			for (int i = 0; c.has("images") && i < c.getJSONArray("images").length(); i++) images.put(o("imagePath", img(c.getJSONArray("images").getString(i))));
			sum += c.optDouble("stars");
			rows.add(0, o("title", c.optString("title"), "content", c.optString("content"), "stars", c.optDouble("stars"), "recommend", c.optInt("recommend"),
					"time", c.optString("time"), "tags", tags, "images", images, "cusComments", new JSONArray(),
					"user", o("name", c.optString("user"), "level", c.optInt("level", 1), "loyalty", 0, "skin", c.optString("skin"), "headicon", o("path", img("avatar.png")))));
		}
		page(rows, q.optInt("page", 1), 10, r, "comments");
		r.put("pointTotal", rows.isEmpty() ? 0 : round(sum / rows.size()));
	}

	private static JSONObject filt(JSONObject src, String type) {
		return o("id", src.optLong("id"), "name", src.optString("name"), "value", src.optString("value", String.valueOf(src.optLong("id"))), "type", type);
	}

	/** The filter choices that the goods matching the other parameters offer. */
	private void filtrate(JSONObject q, JSONObject r) throws JSONException {
		Set<Long> cats = new HashSet<>(), brands = new HashSet<>();
		Set<String> fx = new HashSet<>();
		for (JSONObject p : matching(q, "categoryId")) cats.add(p.optLong("categoryId"));
		for (JSONObject p : matching(q, "brandId")) brands.add(p.optLong("brandId"));
		for (JSONObject p : matching(q, null))
			for (String k : new String[]{"effects", "gTags", "pTags", "tags"})
				for (int i = 0; i < p.getJSONArray(k).length(); i++) fx.add(k + p.getJSONArray(k).get(i));
		JSONArray c = new JSONArray(), b = new JSONArray(), e = new JSONArray(), g = new JSONArray(), pt = new JSONArray(), pr = new JSONArray(), t = new JSONArray();
		for (JSONObject x : list(arr("categories"))) if (cats.contains(x.optLong("id"))) c.put(filt(x, "category"));
		for (JSONObject x : list(arr("brands"))) if (brands.contains(x.optLong("id"))) b.put(filt(x, "brand"));
		for (JSONObject x : list(arr("effects"))) if (fx.contains("effects" + x.optLong("id"))) e.put(filt(x, "efficacy"));
		for (JSONObject x : list(arr("goodsTags"))) if (fx.contains("gTags" + x.optLong("id"))) g.put(filt(x, "goodsTag"));
		for (JSONObject x : list(arr("promotionTags"))) if (fx.contains("pTags" + x.optLong("id"))) pt.put(filt(x, "promotionTag"));
		for (JSONObject x : list(arr("prices"))) pr.put(filt(x, "price"));
		for (JSONObject grp : list(arr("tagGroups"))) {
			JSONArray opts = new JSONArray();
			for (JSONObject x : list(grp.optJSONArray("tags"))) if (fx.contains("tags" + grp.optString("type") + "-" + x.optLong("id"))) opts.put(filt(x, grp.optString("type")));
			if (opts.length() > 0) t.put(put(filt(grp, grp.optString("type")), "tags", opts));
		}
		put(r, "categorys", c, "brands", b, "efficacys", e, "goodsTags", g, "promotionTags", pt, "prices", pr, "tags", t);
	}

	private void activeDetails(JSONObject q, JSONObject r) throws JSONException {
		JSONObject a = find(arr("actives"), "id", q.optLong("id"));
		if (a == null) throw new Fail(1047, "活动不存在");
		JSONArray groups = new JSONArray();
		for (JSONObject g : list(a.optJSONArray("groups"))) groups.put(o("id", g.optLong("id"), "name", g.optString("name")));
		r.put("active", o("id", a.optLong("id"), "title", a.optString("title"), "content", a.optString("content"), "imagePath", img(a.optString("imagePath")),
				"endTime", (started + a.optLong("endHours") * 3600000L) / 1000, "groups", groups));
	}

	private void brandList(JSONObject r) throws JSONException {
		JSONArray out = new JSONArray();
		for (JSONObject b : list(arr("brands"))) out.put(brandJson(o("brandId", b.optLong("id"))));
		r.put("brands", out);
	}

	private void brandDetails(JSONObject q, JSONObject r) throws JSONException {
		JSONObject b = find(arr("brands"), "id", q.optLong("id"));
		if (b == null) throw new Fail(1046, "品牌不存在");
		List<JSONObject> goods = matching(o("brandId", q.optString("id")), null);
		int fresh = 0, promo = 0;
		for (JSONObject p : goods) {
			if (p.optInt("isNew") == 1) fresh++;
			if (p.optJSONArray("pTags").length() > 0) promo++;
		}
		JSONObject out = brandJson(o("brandId", b.optLong("id")));
		put(out, "authorization", b.optString("authorization"), "isAuthorization", b.optString("authorization").isEmpty() ? 0 : 1,
				"goodsNum", goods.size(), "freshGoodsNum", fresh, "promotionGoodsNum", promo, "displayNums", 1,
				"tags", new JSONArray().put(o("name", b.optString("story"), "imagePath", img("brandstory" + b.optLong("id") + ".png"))));
		r.put("brand", out);
	}

	private void regions(JSONObject q, JSONObject r) throws JSONException {
		JSONArray out = new JSONArray();
		for (JSONObject g : list(arr("regions"))) if (g.optLong("parentId") == q.optLong("id")) out.put(o("id", g.optLong("id"), "name", g.optString("name")));
		r.put("items", out).put("total", out.length());
	}

	private JSONArray regionInfo(long id) {
		List<JSONObject> chain = new ArrayList<>();
		for (JSONObject g = find(arr("regions"), "id", id); g != null; g = find(arr("regions"), "id", g.optLong("parentId")))
			chain.add(0, o("id", g.optLong("id"), "name", g.optString("name")));
		return new JSONArray(chain);
	}

	// ---- config and ads ----

	private void globalConfig(JSONObject q, JSONObject r) throws JSONException {
		JSONObject c = db.getJSONObject("config");
		JSONArray icons = new JSONArray(), guide = new JSONArray();
		for (JSONObject ad : list(arr("ads")))
			if (ad.optInt("action") == 4)
				icons.put(o("id", ad.optLong("id"), "name", ad.optString("title"), "actionType", ad.optInt("actionType"), "actionName", ad.optString("actionName"),
						"actionContent", ad.optString("actionContent"), "image", o("imagePath", img(ad.optString("imagePath")))));
		for (int i = 0; i < c.getJSONArray("guideImages").length(); i++) guide.put(o("id", i + 1, "imagePath", img(c.getJSONArray("guideImages").getString(i))));
		JSONObject n = c.optJSONObject("notice"), l = c.getJSONObject("launchImage");
		boolean update = compareVersion(q.optString("v"), c.optString("version")) < 0;
		String root = origin + "/";
		put(r, "postTime", time(started), "networkConfig", o("postApiPath", origin + "/api", "getApiPath", origin + "/api", "picCdnPath", root,
						"extCdnPath", root, "webPath", root, "activityCdnPath", root, "mePath", root),
				"updateConfig", o("updatePageUrl", update ? origin + "/download/sasa-" + c.optString("version") + ".apk" : "", "updateOption", update ? c.optInt("updateOption") : 0,
						"promote", update ? c.optString("updatePromote") : ""),
				"styleConfig", o("id", 1), "paymentConfig", o("id", 1), "homePageIconConfig", icons, "firstLaunchImages", guide,
				"launchImage", o("id", 1, "isShowNow", l.optInt("isShowNow"), "isShowEveryLaunch", l.optInt("isShowEveryLaunch"), "image", o("imagePath", img(l.optString("image")))),
				"notice", n == null ? null : o("id", n.optLong("id"), "name", n.optString("name"), "actionType", n.optInt("actionType"), "actionContent", n.optString("actionContent"),
						"isShowEveryLaunch", c.optInt("noticeShowEveryLaunch"), "image", o("imagePath", img(n.optString("image")))));
	}

	private static int compareVersion(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int u = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0, v = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
			if (u != v) return u < v ? -1 : 1;
		}
		return 0;
	}

	private void adList(int a, JSONObject r) throws JSONException {
		JSONArray out = new JSONArray();
		for (JSONObject ad : list(arr("ads")))
			if (ad.optInt("action") == a)
				out.put(o("id", ad.optLong("id"), "title", ad.optString("title"), "name", ad.optString("title"), "imagePath", img(ad.optString("imagePath")),
						"width", ad.optInt("width"), "height", ad.optInt("height"), "actionType", ad.optInt("actionType"),
						"actionName", ad.optString("actionName"), "actionContent", ad.optString("actionContent")));
		r.put("ads", out).put("total", out.length());
	}

	// ---- cart ----

	private JSONObject cartLine(JSONObject u, JSONObject g) throws JSONException {
		for (JSONObject l : list(arr(u, "cart"))) if (l.optLong("id") == g.optLong("goodsId") || l.optString("objIdent").equals(g.optString("type"))) return l;
		throw new Fail(1060, "购物车中没有该商品");
	}

	private int lineLimit(JSONObject l) {
		JSONObject p = product(l.optLong("productId")), sk = "seckill".equals(l.optString("type")) ? seckillItem(l.optLong("productId")) : null;
		return Math.min(p.optInt("store"), sk != null ? sk.optInt("limit") : 99);
	}

	private void cartAdd(JSONObject g) throws JSONException {
		JSONObject u = user(), p = product(g.optLong("productId"));
		if (p == null) throw new Fail(1045, "商品不存在");
		String type = g.optString("type", "goods");
		if (type.equals("gift")) type = "integral";
		if (type.equals("seckill")) {
			JSONObject sk = seckillItem(p.optLong("productId"));
			if (sk == null || sk.optLong("seckillId") != g.optLong("seckillId")) throw new Fail(1061, "该商品不在秒杀中");
			if (seckillEnd() < now()) throw new Fail(1062, "秒杀已结束");
		} else if (!type.equals(kind(p).equals("goods") ? "goods" : "integral")) type = kind(p).equals("goods") ? "goods" : "integral";
		String ident = type + "_" + p.getLong("productId");
		JSONObject line = find(arr(u, "cart"), "objIdent", ident);
		int num = Math.max(g.optInt("num", 1), 1) + (line == null ? 0 : line.optInt("num"));
		if (p.optInt("store") <= 0) throw new Fail(1063, "商品已售罄");
		if (line == null) {
			line = o("id", ++seq, "objIdent", ident, "type", type, "productId", p.getLong("productId"), "seckillId", g.optLong("seckillId"), "num", 0, "selected", 1);
			if (num > lineLimit(line)) throw new Fail(1064, "超出可购买数量");
			arr(u, "cart").put(line);
		}
		if (num > lineLimit(line)) throw new Fail(1064, "超出可购买数量");
		line.put("num", num);
	}

	private void cartNum(JSONObject g) throws JSONException {
		JSONObject l = cartLine(user(), g);
		int n = g.optInt("num");
		if (n < 1) throw new Fail(1064, "数量不能少于1");
		if (n > lineLimit(l)) throw new Fail(1064, "超出可购买数量");
		l.put("num", n);
	}

	private void cartSelect(int a, JSONObject g) throws JSONException {
		JSONObject u = user(), l = cartLine(u, g);
		int sel = g.optInt("isSelected") == 1 ? 1 : 2;
		int section = product(l.optLong("productId")).optInt("isBonded");
		for (JSONObject x : list(arr(u, "cart"))) if (x == l || a == 2 && product(x.optLong("productId")).optInt("isBonded") == section) x.put("selected", sel);
	}

	private double linePrice(JSONObject l) {
		JSONObject p = product(l.optLong("productId")), sk = "seckill".equals(l.optString("type")) ? seckillItem(l.optLong("productId")) : null;
		return sk != null ? sk.optDouble("price") : p.optDouble("price");
	}

	private JSONObject cartJson(JSONObject u) throws JSONException {
		JSONObject[] sections = {new JSONObject(), new JSONObject()};
		int count = 0, score = 0;
		double total = 0;
		for (JSONObject l : list(arr(u, "cart"))) {
			JSONObject p = product(l.optLong("productId"));
			JSONObject g = goodsJson(p, "seckill".equals(l.optString("type")) ? seckillItem(p.optLong("productId")) : null);
			double price = linePrice(l);
			int n = l.optInt("num");
			put(g, "id", l.optLong("id"), "objIdent", l.optString("objIdent"), "type", l.optString("type"), "buyNum", n, "num", n,
					"isSelected", l.optInt("selected"), "maxBuyNum", String.valueOf(lineLimit(l)), "subtotal", round(price * n), "gifts", new JSONArray());
			if (l.optString("type").equals("integral")) g.put("consumeScore", p.optInt("gift", p.optInt("integral")));
			count += n;
			if (l.optInt("selected") == 1) {
				total += price * n;
				if (l.optString("type").equals("integral")) score += n * p.optInt("gift", p.optInt("integral"));
			}
			String list = l.optString("type").equals("seckill") ? "seckills" : l.optString("type").equals("integral") ? "intergrals" : "goodses";
			arr(sections[p.optInt("isBonded") == 1 ? 0 : 1], list).put(g);
		}
		int free = db.optInt("freeShipping");
		JSONArray promos = new JSONArray();
		if (total >= free) promos.put(o("name", "满" + free + "包邮"));
		JSONObject c = o("id", u.getLong("id"), "bondedTotal", count, "hkTotal", sections[1].length() == 0 ? 0 : sections[1].length(),
				"cartTotalPrice", round(total), "goodFreeShipping", total >= free ? 1 : 0, "goodFreeShippingDifference", (int) Math.max(0, Math.ceil(free - total)),
				"goodsMaxBuy", 99, "subtotalConsumeScore", score, "orderInfo", promos, "orderGifts", new JSONArray(), "promotionInfo", promos.length() > 0 ? "freeShipping" : "",
				"is_virtual", "false", "checkoutTips", total >= free || total == 0 ? "" : "再买" + (int) Math.ceil(free - total) + "元即可包邮");
		for (int i = 0; i < 2; i++) if (sections[i].length() > 0) c.put(i == 0 ? "bonded" : "bc", put(sections[i], "orderInfo", new JSONArray(), "goodsTag", i == 0 ? "保税仓" : "香港仓"));
		return c;
	}

	// ---- checkout and orders ----

	private List<JSONObject> selectedLines(JSONObject u) throws JSONException {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject l : list(arr(u, "cart"))) if (l.optInt("selected") == 1) out.add(l);
		return out;
	}

	private double goodsTotal(List<JSONObject> lines, boolean integral) {
		double t = 0;
		for (JSONObject l : lines) if (integral == l.optString("type").equals("integral")) t += integral ? l.optInt("num") * product(l.optLong("productId")).optInt("gift", product(l.optLong("productId")).optInt("integral")) : linePrice(l) * l.optInt("num");
		return t;
	}

	private double rate() {
		return 1.0 / db.optInt("rate", 100);
	}

	private int maxScore(JSONObject u, double total) {
		return (int) Math.min(u.optInt("loyalty"), Math.floor(total * db.optInt("maxScorePercent") / 100 / rate()));
	}

	private void deliveryMode(JSONObject r) throws JSONException {
		JSONObject u = user();
		List<JSONObject> lines = selectedLines(u);
		if (lines.isEmpty()) {
			r.put("desc", "请选择要结算的商品");
			return;
		}
		boolean bonded = false;
		for (JSONObject l : lines) bonded |= product(l.optLong("productId")).optInt("isBonded") == 1;
		int max = maxScore(u, goodsTotal(lines, false));
		put(r, "shippings", "express", "rate", rate(), "maxSureScore", max, "maxSureMoney", round(max * rate()), "isIdentify", bonded ? 1 : 0);
	}

	private JSONObject template(String code) {
		return find(arr("coupons"), "cpnsPrefix", code);
	}

	private boolean expired(JSONObject t) {
		return parseTime(t.optString("toTime")) < now();
	}

	/** The order's sums: goods, freight, coupon, points; checks the limits. */
	private JSONObject totals(JSONObject u, List<JSONObject> lines, int score) {
		double goods = goodsTotal(lines, false), coupon = 0;
		int free = db.optInt("freeShipping");
		double freight = goods >= free || goods == 0 ? 0 : db.optInt("freight");
		JSONObject t = template(u.optString("pendingCoupon"));
		if (t != null) {
			if (expired(t) || goods < t.optDouble("threshold")) u.remove("pendingCoupon");
			else coupon = Math.min(t.optDouble("cash"), goods);
		}
		if (score < 0 || score > maxScore(u, goods - coupon)) throw new Fail(1402, "积分超出可用范围");
		int consume = (int) goodsTotal(lines, true);
		if (score + consume > u.optInt("loyalty")) throw new Fail(1401, "积分不足");
		double points = round(score * rate());
		return o("totalCash", round(goods), "freight", freight, "discount", round(coupon), "consumptionLoyalty", score, "totalConsumeScore", consume,
				"actualPayment", round(Math.max(0, goods + freight - coupon - points)), "msg", t == null ? "" : t.optString("title"));
	}

	private void orderSubmit(int a, JSONObject q, JSONObject r) throws JSONException {
		JSONObject u = user();
		List<JSONObject> lines = selectedLines(u);
		if (lines.isEmpty()) throw new Fail(1200, "请选择要结算的商品");
		Set<Integer> houses = new HashSet<>();
		for (JSONObject l : lines) houses.add(product(l.optLong("productId")).optInt("isBonded"));
		if (houses.size() > 1) throw new Fail(1201, "不同仓库的商品不能同时结算，请分开下单");
		int score = q.optString("score").matches("\\d+") ? Integer.parseInt(q.optString("score")) : 0;
		JSONObject sums = totals(u, lines, score);
		if (a != 2) {
			r.put("order", sums);
			return;
		}
		JSONObject addr = find(arr(u, "addresses"), "id", q.optLong("addrId"));
		if (addr == null) throw new Fail(1202, "请选择收货地址");
		if (houses.contains(1) && !q.optString("idNumber").matches("\\d{17}[\\dXx]")) throw new Fail(1203, "保税商品须填写正确的身份证号");
		for (JSONObject l : lines) if (l.optInt("num") > lineLimit(l)) throw new Fail(1064, product(l.optLong("productId")).optString("name") + " 库存不足");
		JSONArray goods = new JSONArray();
		for (JSONObject l : lines) {
			JSONObject p = product(l.optLong("productId"));
			p.put("store", p.optInt("store") - l.optInt("num")).put("sales", p.optInt("sales") + l.optInt("num"));
			goods.put(o("productId", p.getLong("productId"), "num", l.optInt("num"), "price", linePrice(l), "type", l.optString("type")));
			removeWhere(arr(u, "cart"), "id", l.optLong("id"));
		}
		dataVersion++;
		u.put("loyalty", u.optInt("loyalty") - score - sums.optInt("totalConsumeScore"));
		String coupon = u.optString("pendingCoupon");
		if (!coupon.isEmpty()) useCoupon(u, template(coupon));
		u.remove("pendingCoupon");
		long id = ++seq;
		boolean free = sums.optDouble("actualPayment") <= 0;
		arr(u, "orders").put(o("id", id, "orderSn", "SA" + new SimpleDateFormat("yyyyMMdd").format(new java.util.Date(now())) + id, "state", free ? "paid" : "unpaid",
				"time", now() / 1000, "payment", q.optInt("payment", 1), "score", score, "consume", sums.optInt("totalConsumeScore"), "freight", sums.optDouble("freight"),
				"discount", sums.optDouble("discount"), "coupon", coupon, "idNumber", q.optString("idNumber"), "name", q.optString("name"),
				"address", o("name", addr.optString("name"), "mobile", addr.optString("mobile"), "regionId", addr.optLong("regionId"), "street", addr.optString("street")), "goods", goods));
		r.put("orderId", id).put("pay", free ? 2 : 1);
	}

	private void useCoupon(JSONObject u, JSONObject t) throws JSONException {
		for (JSONObject c : list(arr(u, "coupons")))
			if (c.optLong("couponId") == t.optLong("id") && c.optInt("status") == 1) {
				c.put("status", 2);
				return;
			}
		arr(u, "coupons").put(o("id", ++seq, "couponId", t.optLong("id"), "status", 2));
	}

	private JSONObject order(long id) throws JSONException {
		JSONObject o = find(arr(user(), "orders"), "id", id);
		if (o == null) throw new Fail(1210, "订单不存在");
		return o;
	}

	private String state(JSONObject o) {
		String s = o.optString("state");
		return s.equals("unpaid") && o.optLong("time") * 1000 + PAY_TTL < now() ? "overdue" : s;
	}

	private static int stateCode(String s) {
		switch (s) {
			case "cancelled": return 0;
			case "overdue": return 1;
			case "unpaid": return 2;
			case "paid": return 3;
			default: return 4;
		}
	}

	private double orderGoodsTotal(JSONObject o) {
		double t = 0;
		for (JSONObject g : list(o.optJSONArray("goods"))) t += g.optDouble("price") * g.optInt("num");
		return round(t);
	}

	private double orderPay(JSONObject o) {
		return round(Math.max(0, orderGoodsTotal(o) + o.optDouble("freight") - o.optDouble("discount") - o.optInt("score") * rate()));
	}

	private JSONObject orderGoods(JSONObject g) throws JSONException {
		JSONObject p = product(g.optLong("productId"));
		return put(goodsJson(p, null), "type", g.optString("type"), "buyNum", g.optInt("num"), "discountPrice", g.optDouble("price"),
				"cash", round(g.optDouble("price") * g.optInt("num")), "consumeScore", g.optString("type").equals("integral") ? p.optInt("gift", p.optInt("integral")) * g.optInt("num") : 0);
	}

	private JSONObject orderDetails(JSONObject o) throws JSONException {
		JSONObject info = o("goodsList", new JSONArray(), "giftsList", new JSONArray(), "seckillList", new JSONArray());
		for (JSONObject g : list(o.optJSONArray("goods"))) info.getJSONArray(g.optString("type").equals("seckill") ? "seckillList" : "goodsList").put(orderGoods(g));
		JSONObject a = o.getJSONObject("address");
		StringBuilder area = new StringBuilder();
		for (JSONObject g : list(regionInfo(a.optLong("regionId")))) area.append(g.optString("name"));
		JSONObject t = template(o.optString("coupon"));
		double points = round(o.optInt("score") * rate());
		return o("id", o.getLong("id"), "orderSn", o.optString("orderSn"), "status", String.valueOf(stateCode(state(o))), "placeOrderTime", o.optLong("time"),
				"payStatus", stateCode(state(o)) >= 3 ? 1 : 0, "shipStatus", state(o).equals("finished") ? 1 : 0, "num", o.getJSONArray("goods").length(),
				"contacts", o("name", a.optString("name"), "mobile", a.optString("mobile"), "area", area.toString(), "address", a.optString("street")),
				"goodsInfos", new JSONArray().put(info), "promotions", new JSONArray(), "coupons", t == null ? new JSONArray() : new JSONArray().put(o("name", t.optString("title"), "color", "#e4393c")),
				"addon", o("orderChgpointmoney", points, "orderChgpointscore", o.optInt("score")), "totalCash", orderGoodsTotal(o), "freight", o.optDouble("freight"),
				"discountPrice", o.optDouble("discount"), "consumptionLoyalty", o.optInt("score"), "actualPayment", orderPay(o), "totalGainScore", Math.floor(orderPay(o)));
	}

	private void orderList(JSONObject q, JSONObject r) throws JSONException {
		int status = where(q, "status");
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject o : list(arr(user(), "orders"))) {
			String s = state(o);
			if (status == 2 ? !(s.equals("unpaid") || s.equals("overdue")) : status == 3 ? !s.equals("paid") : status == 1 && !(s.equals("finished") || s.equals("cancelled"))) continue;
			JSONArray goods = new JSONArray();
			int n = 0;
			for (JSONObject g : list(o.optJSONArray("goods"))) {
				goods.put(orderGoods(g));
				n += g.optInt("num");
			}
			rows.add(0, o("id", o.getLong("id"), "orderSn", o.optString("orderSn"), "status", stateCode(s), "totalCash", orderPay(o), "goodNum", n,
					"orderTime", time(o.optLong("time") * 1000), "payMent", o.optInt("payment"), "consumptionIntegral", o.optInt("score"),
					"totalGainScore", String.valueOf((int) orderPay(o)), "goodses", goods));
		}
		tablePage(rows, q, r, "orders");
		r.put("url", origin + "/user/myOrder/list.html?status=" + (status == 2 ? "pending" : status == 3 ? "processing" : "all") + "&tabActive=0");
	}

	private void cancelOrder(JSONObject o) throws JSONException {
		if (!state(o).equals("unpaid") && !state(o).equals("overdue")) throw new Fail(1211, "该订单不能取消");
		JSONObject u = user();
		o.put("state", "cancelled");
		for (JSONObject g : list(o.optJSONArray("goods"))) product(g.optLong("productId")).put("store", product(g.optLong("productId")).optInt("store") + g.optInt("num"));
		u.put("loyalty", u.optInt("loyalty") + o.optInt("score") + o.optInt("consume"));
		JSONObject t = template(o.optString("coupon"));
		if (t != null)
			for (JSONObject c : list(arr(u, "coupons")))
				if (c.optLong("couponId") == t.optLong("id") && c.optInt("status") == 2) {
					c.put("status", 1);
					break;
				}
		dataVersion++;
	}

	/** Payment request: the order string for the pay SDK; the order stays unpaid until the payment service reports. */
	private void pay(JSONObject q, JSONObject r) throws JSONException {
		JSONObject o = order(q.optLong("orderId"));
		if (!state(o).equals("unpaid")) throw new Fail(1212, state(o).equals("overdue") ? "订单已逾期" : "该订单无需支付");
		double amount = orderPay(o);
		String nonce = token();
		String payment = q.optInt("payment") == 2
				? o("appid", "wx-shop", "partnerid", "sasa", "prepayid", "wx" + nonce, "package", "Sign=WXPay", "noncestr", nonce, "timestamp", String.valueOf(now() / 1000), "sign", Integer.toHexString((nonce + amount).hashCode())).toString()
				: "out_trade_no=" + o.optString("orderSn") + "&total_amount=" + amount + "&subject=SaSa&nonce=" + nonce;
		o.put("payment", q.optInt("payment"));
		put(r, "payment", payment, "order_id", o.getLong("id"), "amount", amount, "payUrl", origin + "/pay.html?orderId=" + o.getLong("id"));
	}

	// ---- addresses ----

	private JSONObject addressJson(JSONObject a) {
		JSONObject t = a.optJSONObject("telephone");
		return o("id", a.optLong("id"), "name", a.optString("name"), "mobile", a.optString("mobile"), "email", a.optString("email"), "regionId", a.optLong("regionId"),
				"regionInfo", regionInfo(a.optLong("regionId")), "street", a.optString("street"), "zipCode", a.optString("zipCode"), "selected", a.optInt("selected"),
				"telephone", t == null ? o("areaCode", "", "telephoneNum", "", "orderTelephone", "") : t);
	}

	private void addressList(JSONObject r) throws JSONException {
		JSONArray out = new JSONArray();
		for (JSONObject a : list(arr(user(), "addresses"))) out.put(addressJson(a));
		r.put("addresses", out).put("total", out.length());
	}

	private long addressSubmit(JSONObject in) throws JSONException {
		JSONArray all = arr(user(), "addresses");
		if (in.optString("name").trim().isEmpty()) throw new Fail(1002, "请填写收货人");
		if (!in.optString("mobile").matches("1\\d{10}")) throw new Fail(1002, "手机号格式错误");
		if (in.optLong("regionId") <= 0) throw new Fail(1002, "请选择所在地区");
		if (in.optString("street").trim().isEmpty()) throw new Fail(1002, "请填写详细地址");
		JSONObject a = in.optLong("id") > 0 ? find(all, "id", in.optLong("id")) : null;
		if (in.optLong("id") > 0 && a == null) throw new Fail(1220, "地址不存在");
		if (a == null) {
			a = o("id", ++seq);
			all.put(a);
		}
		for (String k : new String[]{"name", "mobile", "email", "regionId", "zipCode", "street", "telephone"}) if (in.has(k)) a.put(k, in.get(k));
		boolean def = in.optInt("selected") == 1 || all.length() == 1;
		if (def) for (JSONObject x : list(all)) x.put("selected", 0);
		a.put("selected", def ? 1 : 0);
		return a.getLong("id");
	}

	private void deleteAddresses(JSONObject u, List<Long> ids) throws JSONException {
		JSONArray all = arr(u, "addresses");
		for (long id : ids) if (!removeWhere(all, "id", id)) throw new Fail(1220, "地址不存在");
		if (find(all, "selected", 1) == null && all.length() > 0) all.getJSONObject(0).put("selected", 1);
	}

	// ---- coupons and points ----

	private JSONObject discountJson(JSONObject t, long id) {
		JSONObject d = o("id", id, "code", t.optString("cpnsPrefix"), "isvalid", expired(t) ? "0" : "1", "cpnsValidity", "0", "expirationTime", t.optString("toTime"));
		for (String k : new String[]{"title", "cpnsPrefix", "cash", "threshold", "cpntype", "fromTime", "toTime", "cpnsPoint", "description"}) put(d, k, t.opt(k));
		return put(d, "counponLogo", img(t.optString("counponLogo")));
	}

	private void couponList(int a, JSONObject q, JSONObject r) throws JSONException {
		JSONObject u = user();
		int status = where(q, "status");
		List<JSONObject> rows = new ArrayList<>();
		if (a == 2) {
			for (JSONObject t : list(arr("coupons"))) if (t.optInt("cpnsPoint") > 0 && !expired(t)) rows.add(discountJson(t, t.optLong("id")));
		} else {
			for (JSONObject c : list(arr(u, "coupons"))) {
				JSONObject t = find(arr("coupons"), "id", c.optLong("couponId"));
				int s = c.optInt("status") == 1 && expired(t) ? 3 : c.optInt("status");
				if (s == (status == 0 ? 1 : status)) rows.add(discountJson(t, c.optLong("id", c.optLong("couponId"))));
			}
		}
		tablePage(rows, q, r, "discounts");
	}

	private void couponDetails(JSONObject q, JSONObject r) throws JSONException {
		user();
		JSONObject t = template(q.optString("code").trim());
		if (t == null) throw new Fail(1301, "优惠券不存在");
		if (expired(t)) throw new Fail(1302, "优惠券已过期");
		r.put("discount", discountJson(t, t.optLong("id")));
	}

	private void applyCoupon(JSONObject u, String code) throws JSONException {
		JSONObject t = template(code);
		if (t == null) throw new Fail(1301, "优惠券不存在");
		if (expired(t)) throw new Fail(1302, "优惠券已过期");
		boolean unused = false, used = false;
		for (JSONObject c : list(arr(u, "coupons")))
			if (c.optLong("couponId") == t.optLong("id")) {
				unused |= c.optInt("status") == 1;
				used |= c.optInt("status") == 2;
			}
		if (used && !unused) throw new Fail(1303, "优惠券已使用");
		if (goodsTotal(selectedLines(u), false) < t.optDouble("threshold")) throw new Fail(1304, "未达到优惠券使用门槛");
		u.put("pendingCoupon", code);
	}

	private void exchange(long id) throws JSONException {
		JSONObject u = user(), t = find(arr("coupons"), "id", id);
		if (t == null || t.optInt("cpnsPoint") <= 0 || expired(t)) throw new Fail(1301, "该优惠券不可兑换");
		if (u.optInt("loyalty") < t.optInt("cpnsPoint")) throw new Fail(1401, "积分不足");
		u.put("loyalty", u.optInt("loyalty") - t.optInt("cpnsPoint"));
		arr(u, "coupons").put(o("id", ++seq, "couponId", id, "status", 1));
	}

	private void query(int a, JSONObject q, JSONObject r) throws JSONException {
		JSONObject u = user();
		if (a == 2) {
			applyCoupon(u, q.optString("code").trim());
		} else if (a == 4) {
			r.put("value", find(arr(u, "favorites"), "goodsId", q.optLong("id")) != null ? "1" : "0");
		} else if (a == 5) {
			if (!q.optString("code").matches("\\d+")) throw new Fail(1002, "请输入积分");
			int score = Integer.parseInt(q.optString("code"));
			List<JSONObject> lines = selectedLines(u);
			JSONObject t = template(u.optString("pendingCoupon"));
			double goods = goodsTotal(lines, false) - (t == null ? 0 : t.optDouble("cash"));
			if (score > maxScore(u, goods)) throw new Fail(1402, "积分超出可用范围");
			r.put("value", String.valueOf(round(score * rate())));
		} else {
			r.put("value", String.valueOf(dataVersion));
		}
	}

	// ---- favourites, arrival notices, deletes ----

	private void goodsListPost(int a, JSONObject q, JSONObject r) throws JSONException {
		List<JSONObject> rows = new ArrayList<>();
		if (a == 6) {
			for (JSONObject p : list(arr("goods"))) if (p.has("integral")) rows.add(goodsJson(p, null));
		} else {
			for (JSONObject f : list(arr(user(), a == 3 ? "notices" : "favorites"))) {
				JSONObject p = product(f.optLong("productId"));
				rows.add(0, put(goodsJson(p, null), "timestamp", String.valueOf(f.optLong("time"))));
			}
		}
		tablePage(rows, q, r, "goodses");
		r.put("ecpage", Math.max(1, q.optJSONObject("table") == null ? 1 : q.getJSONObject("table").optInt("page", 1)) + 1);
	}

	private void collect(JSONObject g) throws JSONException {
		JSONObject u = user(), p = find(arr("goods"), "goodsId", g.optLong("id"));
		if (p == null) throw new Fail(1045, "商品不存在");
		if (find(arr(u, "favorites"), "goodsId", g.optLong("id")) == null)
			arr(u, "favorites").put(o("goodsId", p.getLong("goodsId"), "productId", p.getLong("productId"), "time", now() / 1000));
	}

	private void arrivalNotice(JSONObject n, JSONObject r) throws JSONException {
		JSONObject u = user(), p = product(n.optLong("productId"));
		if (p == null) throw new Fail(1045, "商品不存在");
		if (n.optString("mobile").isEmpty() && n.optString("email").isEmpty()) throw new Fail(1002, "请填写手机号或邮箱");
		if (!n.optString("mobile").isEmpty() && !n.optString("mobile").matches("1\\d{10}")) throw new Fail(1002, "手机号格式错误");
		if (find(arr(u, "notices"), "productId", n.optLong("productId")) != null) throw new Fail(1125, "您已订阅该商品的到货通知");
		arr(u, "notices").put(o("id", ++seq, "goodsId", p.getLong("goodsId"), "productId", p.getLong("productId"), "mobile", n.optString("mobile"),
				"email", n.optString("email"), "time", now() / 1000));
		r.put("desc", "到货后将通知您");
	}

	private void delete(int a, JSONObject q) throws JSONException {
		JSONObject u = user();
		long id = q.optLong("id");
		boolean ok = true;
		switch (a) {
			case 1: deleteAddresses(u, Collections.singletonList(id)); break;
			case 2: {
				List<Long> ids = new ArrayList<>();
				JSONArray in = q.optJSONArray("ids");
				for (int i = 0; in != null && i < in.length(); i++) ids.add(in.getLong(i));
				deleteAddresses(u, ids);
				break;
			}
			case 5: ok = removeWhere(arr(u, "favorites"), "goodsId", id); break;
			case 6: u.put("favorites", new JSONArray()); break;
			case 7: ok = removeWhere(arr(u, "notices"), "id", id) | removeWhere(arr(u, "notices"), "goodsId", id); break;
			case 8: u.put("notices", new JSONArray()); break;
			case 9: ok = removeWhere(arr(u, "letters"), "id", id); break;
			case 10: ok = removeWhere(arr(u, "cart"), "id", id) | removeWhere(arr(u, "cart"), "objIdent", q.optString("type")); break;
			case 11: {
				JSONObject m = find(arr(u, "messages"), "id", id);
				if (m != null) m.put("status", 1);
				ok = m != null;
				break;
			}
			case 12: ok = removeWhere(arr(u, "messages"), "id", id); break;
			default: throw new Fail(1001, "参数错误");
		}
		if (!ok) throw new Fail(1230, "记录不存在");
	}

	// ---- messages ----

	private void messageList(int a, JSONObject q, JSONObject r) throws JSONException {
		JSONObject u = user();
		List<JSONObject> rows = new ArrayList<>();
		int unread = 0;
		for (JSONObject m : list(arr(u, a == 2 ? "letters" : "messages"))) {
			rows.add(0, new JSONObject(m.toString()));
			if (a == 2 ? m.optInt("isRead") != 1 : m.optInt("status") != 1) unread++;
		}
		tablePage(rows, q, r, "messages");
		r.put("notRedaNum", unread);
	}

	private void messageDetails(JSONObject q, JSONObject r) throws JSONException {
		JSONObject m = find(arr(user(), "letters"), "id", q.optLong("id"));
		if (m == null) throw new Fail(1230, "消息不存在");
		m.put("isRead", 1);
		r.put("message", new JSONObject(m.toString()));
	}

	// ---- evaluations ----

	private JSONObject commentGoods(JSONObject o, JSONObject g) throws JSONException {
		JSONObject p = product(g.optLong("productId"));
		return o("id", p.getLong("goodsId"), "productId", p.getLong("productId"), "orderId", o.getLong("id"), "time", time(o.optLong("time") * 1000),
				"imagePath", img("goods" + p.getLong("productId") + ".png"), "brand", brandJson(p), "name", p.optString("name"), "size", p.optString("size"), "price", g.optDouble("price"),
				"shares", origin + "/product/detail.html?productId=" + p.getLong("productId"));
	}

	private void evaluationList(int a, JSONObject q, JSONObject r) throws JSONException {
		JSONObject u = user();
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject o : list(arr(u, "orders"))) {
			if (!state(o).equals("finished") && !state(o).equals("paid")) continue;
			for (JSONObject g : list(o.optJSONArray("goods"))) {
				JSONObject done = null;
				for (JSONObject c : list(arr(u, "comments"))) if (c.optLong("orderId") == o.optLong("id") && c.optLong("productId") == g.optLong("productId")) done = c;
				if (a == 1 && done == null) rows.add(o("goods", commentGoods(o, g)));
				if (a == 2 && done != null) {
					JSONArray tags = new JSONArray(), images = new JSONArray();
					for (int i = 0; i < done.getJSONArray("tags").length(); i++) tags.put(find(arr("evaluationTags"), "id", done.getJSONArray("tags").get(i)));
					for (int i = 0; i < done.getJSONArray("images").length(); i++) images.put(o("imagePath", done.getJSONArray("images").getString(i)));
					rows.add(0, o("id", done.optLong("id"), "stars", done.optString("stars"), "recommend", done.optInt("recommend"), "title", done.optString("title"),
							"content", done.optString("content"), "tags", tags, "images", images, "goods", commentGoods(o, g)));
				}
			}
		}
		tablePage(rows, q, r, "comments");
	}

	private void evaluate(JSONObject q) throws JSONException {
		JSONObject u = user(), o = order(Long.parseLong(q.optString("orderId", "0").matches("\\d+") ? q.optString("orderId") : "0"));
		JSONObject in = q.getJSONObject("comment");
		if (!state(o).equals("finished") && !state(o).equals("paid")) throw new Fail(1240, "订单未完成，不能评价");
		if (find(o.getJSONArray("goods"), "productId", q.optLong("id")) == null) throw new Fail(1045, "商品不存在");
		for (JSONObject c : list(arr(u, "comments")))
			if (c.optLong("orderId") == o.optLong("id") && c.optLong("productId") == q.optLong("id")) throw new Fail(1241, "该商品已评价");
		double stars;
		try {
			stars = Double.parseDouble(in.optString("stars"));
		} catch (NumberFormatException e) {
			stars = 0;
		}
		if (stars < 1 || stars > 5) throw new Fail(1002, "请选择评分");
		JSONArray images = new JSONArray(), tags = in.optJSONArray("tagsId") == null ? new JSONArray() : in.getJSONArray("tagsId");
		String group = in.optString("imagesId");
		if (group.matches("\\d+") && uploadGroups.containsKey(Long.parseLong(group))) for (String url : uploadGroups.get(Long.parseLong(group))) images.put(url);
		JSONObject c = o("id", ++seq, "orderId", o.getLong("id"), "productId", q.optLong("id"), "stars", in.optString("stars"), "recommend", stars >= 4 ? 1 : 0,
				"title", in.optString("title"), "content", in.optString("content"), "tags", tags, "images", images);
		arr(u, "comments").put(c);
		arr("goodsComments").put(o("productId", q.optLong("id"), "user", u.optString("nickname"), "level", u.optInt("level", 1), "stars", stars, "recommend", c.optInt("recommend"),
				"title", c.optString("title"), "content", c.optString("content"), "time", time(now()), "tags", tags, "images", images));
		u.put("loyalty", u.optInt("loyalty") + 10);
	}
}
