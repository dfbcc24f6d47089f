package shopserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShopServerTest {
	private final ShopServer server = ShopServer.start();
	private String session;

	@After
	public void stop() {
		server.stop();
	}

	private JSONObject call(String path, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
		if (session != null) c.setRequestProperty("X-Session-Id", session);
		if (body != null) {
			c.setDoOutput(true);
			try (OutputStream os = c.getOutputStream()) {
				os.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = c.getInputStream()) {
			byte[] b = new byte[8192];
			for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
		}
		if (c.getHeaderField("X-Session-Id") != null) session = c.getHeaderField("X-Session-Id");
		return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
	}

	@Test
	public void loginChecksPasswordAndSessionGuardsUserData() throws Exception {
		assertEquals(1100, call("/UserDetails", "{}").getInt("status"));
		JSONObject wrong = call("/UserLogin", "{\"action\":1,\"name\":\"13800138000\",\"password\":\"nope\"}");
		assertNotEquals(0, wrong.getInt("status"));
		assertEquals("密码错误", wrong.getString("desc"));
		assertEquals(null, session);

		assertEquals(1, call("/UserLogin", "{\"action\":1,\"name\":\"user@shop.example\",\"password\":\"sasa1234\"}").getLong("id"));
		assertNotNull(session);
		assertEquals("13800138000", call("/UserDetails", "{}").getJSONObject("user").getString("mobile"));
		assertEquals(0, call("/UserLogout", "{}").getInt("status"));
		assertEquals(1100, call("/UserDetails", "{}").getInt("status"));
	}

	@Test
	public void smsCodeMismatchAndExpiryAreRefused() throws Exception {
		call("/SMSCode", "{\"action\":1,\"type\":1,\"mobile\":\"13900001111\"}");
		String code = server.state().lastCode("13900001111");
		assertEquals(1004, call("/SMSCode", "{\"action\":2,\"type\":1,\"mobile\":\"13900001111\",\"where\":{\"code\":\"x" + code + "\"}}").getInt("status"));
		server.state().advanceClock(6 * 60 * 1000L);
		assertEquals(1004, call("/SMSCode", "{\"action\":2,\"type\":1,\"mobile\":\"13900001111\",\"where\":{\"code\":\"" + code + "\"}}").getInt("status"));
	}

	@Test
	public void goodsListPagesWithEcpageAndMissingGoodsIs1045() throws Exception {
		JSONObject first = call("/GoodsList?action=0&ecpage=1&limit=2&orderBy=8", null);
		JSONObject second = call("/GoodsList?action=0&ecpage=" + first.getInt("ecpage") + "&limit=2&orderBy=8", null);
		assertEquals(2, first.getInt("ecpage"));
		assertEquals(2, first.getJSONArray("goodses").length());
		assertEquals(first.getInt("total"), second.getInt("total"));
		assertNotEquals(first.getJSONArray("goodses").getJSONObject(1).getLong("productId"), second.getJSONArray("goodses").getJSONObject(0).getLong("productId"));
		JSONObject gone = call("/GoodsDetails?productId=424242", null);
		assertEquals(1045, gone.getInt("status"));
		assertEquals("商品不存在", gone.getString("desc"));
	}
}
