package telnelor.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telnelor.model.Credentials;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {

	/**
	 * Both stores take a Credentials row. The key, a JSON string here, goes in username, and the
	 * history date goes in password.
	 */
	static Credentials row(String username, String password) {
		Credentials c = new Credentials();
		c.setUsername(username);
		c.setPassword(password);
		return c;
	}

	@Test
	public void favoritesAreAddedOnceCheckedAndRemovedByKey() {
		FavoritesStore store = new FavoritesStore(RuntimeEnvironment.getApplication());
		// An empty store answers null rather than an empty list, and removing the last favorite
		// brings it back to null.
		assertNull(store.getFavorites());
		store.addFavorite(row("{\"items\":[{\"id\":\"1\"}]}", null));
		// Adding the same key twice still leaves one favorite, as the size of 2 below shows.
		store.addFavorite(row("{\"items\":[{\"id\":\"1\"}]}", null));
		store.addFavorite(row("{\"items\":[{\"id\":\"2\"}]}", null));
		assertTrue(store.isFavorite("{\"items\":[{\"id\":\"1\"}]}"));
		assertEquals(2, store.getFavorites().size());
		store.removeFavorite("{\"items\":[{\"id\":\"1\"}]}");
		assertFalse(store.isFavorite("{\"items\":[{\"id\":\"1\"}]}"));
		ArrayList left = store.getFavorites();
		assertEquals(1, left.size());
		assertEquals("{\"items\":[{\"id\":\"2\"}]}", ((Credentials) left.get(0)).getUsername());
		store.removeFavorite("{\"items\":[{\"id\":\"2\"}]}");
		assertNull(store.getFavorites());
	}

	@Test
	public void historyListsNewestFirstDeletesOneDateAndClears() {
		HistoryDatabase db = new HistoryDatabase(RuntimeEnvironment.getApplication());
		// The row inserted second is also dated later, and getAllHistory lists it first.
		db.insertHistory(row("[first]", "01-03-2026 9:00:00 AM"));
		db.insertHistory(row("[second]", "02-03-2026 9:00:00 AM"));
		ArrayList all = db.getAllHistory();
		assertEquals(2, all.size());
		assertEquals("[second]", ((Credentials) all.get(0)).getUsername());
		assertEquals("[first]", db.getHistory("01-03-2026 9:00:00 AM"));
		db.deleteHistory("02-03-2026 9:00:00 AM");
		// A fresh HistoryDatabase on the same application sees the delete, so the delete reached
		// storage, not just this object.
		assertEquals(1, new HistoryDatabase(RuntimeEnvironment.getApplication()).getAllHistory().size());
		db.clearHistory();
		assertNull(new HistoryDatabase(RuntimeEnvironment.getApplication()).getAllHistory());
		assertNull(db.getAllHistory());
		// After clearing, getHistory gives an empty string, whereas getAllHistory gives null.
		assertEquals("", db.getHistory("01-03-2026 9:00:00 AM"));
	}
}
