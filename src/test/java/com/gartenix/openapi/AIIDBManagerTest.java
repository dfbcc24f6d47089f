/*
 * Stores Entity subclasses through AIIDBManager and reads them back, including a nested list of
 * Tag entities. It checks replacement on a @Unique field, deleting with a where clause and bound
 * arguments, and deleting everything. A second manager built with an extra argument is expected to
 * see none of the first manager's rows.
 */
package com.gartenix.openapi;

import android.app.Application;

import com.gartenix.openapi.db.AIIDBManager;
import com.gartenix.openapi.db.annotation.Unique;
import com.gartenix.openapi.model.Entity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Whole objects (nested lists) come back; delete by field; @Unique replaces; user DB is separate. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AIIDBManagerTest {

	/**
	 * Tag has only the inherited name and is stored as an element of Product.tags.
	 */
	public static class Tag extends Entity {
	}

	public static class Product extends Entity {
		/**
		 * Saving a Product whose productId is already stored replaces that row, as saving product
		 * 1 a second time shows.
		 */
		@Unique
		long productId;
		double price;
		List<Tag> tags = new ArrayList<>();

		Product() {
		}

		Product(long productId, String name, String... tags) {
			this.productId = productId;
			setName(name);
			for (String t : tags) {
				Tag tag = new Tag();
				tag.setName(t);
				this.tags.add(tag);
			}
		}
	}

	@Test
	public void savesFindsAndDeletes() throws Exception {
		AIIDBManager db = new AIIDBManager(RuntimeEnvironment.getApplication());
		// On an empty store, findFirst returns null.
		assertNull(db.findFirst(Product.class));
		db.save(new Product(1, "one", "new", "hot"));
		Product first = db.findFirst(Product.class);
		assertEquals("one", first.getName());
		assertEquals(Arrays.asList("new", "hot"), Arrays.asList(first.tags.get(0).getName(), first.tags.get(1).getName()));

		// A list save stores product 2 and replaces product 1. The findAll order then has "two"
		// first and "one again" second, so the replacement ends up listed last.
		db.save(Arrays.asList(new Product(2, "two"), new Product(1, "one again")));
		List<Product> all = db.findAll(Product.class);
		assertEquals(2, all.size());
		assertEquals("two", all.get(0).getName());
		assertEquals("one again", all.get(1).getName());

		db.delete(Product.class, "productId=?", new String[]{"2"});
		assertEquals("one again", db.findFirst(Product.class).getName());
		// The manager built with 5 reads a separate store, so product 1, which is still in db,
		// does not appear there.
		assertEquals(0, new AIIDBManager(RuntimeEnvironment.getApplication(), 5).findAll(Product.class).size());
		db.deleteAll(Product.class);
		assertEquals(0, db.findAll(Product.class).size());
	}
}
