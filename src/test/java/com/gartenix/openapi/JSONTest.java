/*
 * Checks the JSON helper in both directions. parseObject fills a ResponseQuery subclass from a
 * reply body, including the envelope fields, a list read under another key and a nested object.
 * toJSONString writes a request with action as a number, the table object, and no namespace or
 * null fields.
 */
package com.gartenix.openapi;

import com.gartenix.openapi.json.JSON;
import com.gartenix.openapi.json.annotation.JSONField;
import com.gartenix.openapi.json.enums.AIIAction;
import com.gartenix.openapi.model.Entity;
import com.gartenix.openapi.model.ListRequestQuery;
import com.gartenix.openapi.model.ResponseQuery;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Field names, @JSONField name/entityName, nested lists, AIIAction as a number, namespace rule. */
public class JSONTest {

	public static class Item extends Entity {
		/**
		 * The key "tax_title" is used both when parsing and when writing, as the two tests assert.
		 */
		@JSONField(name = "tax_title")
		String taxTitle;
		double price;
		boolean hot;
	}

	public static class ItemListResponseQuery extends ResponseQuery {
		/**
		 * The list is read from the key "item", not "items".
		 */
		@JSONField(entityName = "item")
		List<Item> items;
		Item main;
	}

	public static class ItemListRequestQuery extends ListRequestQuery {
		long goodsId;
		String remark;
	}

	@Test
	public void parsesEnvelopeNestedListsAndAliases() {
		// id and name on each Item come from Entity; "price":3 in main is an integer, yet it
		// parses into the double 3.0.
		ItemListResponseQuery r = JSON.parseObject("{\"status\":1045,\"desc\":\"商品不存在\",\"id\":7,"
				+ "\"timestamp\":\"2024-01-02 03:04:05\",\"item\":[{\"id\":1,\"name\":\"a\",\"tax_title\":\"T\","
				+ "\"price\":9.5,\"hot\":true}],\"main\":{\"id\":2,\"price\":3}}", ItemListResponseQuery.class);
		assertEquals(1045, r.getStatus());
		assertEquals("商品不存在", r.getDesc());
		assertEquals(7, r.getId());
		assertEquals("2024-01-02 03:04:05", r.getTimestamp());
		assertEquals(1, r.items.size());
		assertEquals("T", r.items.get(0).taxTitle);
		assertEquals(9.5, r.items.get(0).price, 0);
		assertEquals(true, r.items.get(0).hot);
		assertEquals("a", r.items.get(0).getName());
		assertEquals(3.0, r.main.price, 0);
	}

	@Test
	public void writesRequestWithActionAsNumberWithoutNamespaceOrNulls() throws Exception {
		ItemListRequestQuery q = new ItemListRequestQuery();
		// The namespace is expected to come from the class name minus the "RequestQuery" suffix:
		// ItemListRequestQuery gives "ItemList".
		assertEquals("ItemList", q.getNamespace());
		q.setAction(AIIAction.NIGHT);
		q.goodsId = 42;
		q.getTable().setPage(3);
		JSONObject o = new JSONObject(JSON.toJSONString(q));
		assertEquals(9, o.getInt("action"));
		assertEquals(42, o.getLong("goodsId"));
		assertEquals(3, o.getJSONObject("table").getInt("page"));
		assertFalse(o.has("namespace"));
		// remark was never set, so a null field is expected to be left out.
		assertFalse(o.has("remark"));
		// valueOf maps an action number to its constant; 13 has none and gives null.
		assertEquals(AIIAction.TWELVE, AIIAction.valueOf(12));
		assertNull(AIIAction.valueOf(13));

		Item item = new Item();
		item.taxTitle = "x";
		assertEquals("x", new JSONObject(JSON.toJSONString(item)).getString("tax_title"));
	}
}
