package telnelor.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import telnelor.model.Credentials;

/**
 * SQLite store for the favourite items, one text column holding each item's JSON, which is also its
 * key, in a database file named favoritesDB.
 */
public class FavoritesStore extends SQLiteOpenHelper {

	public FavoritesStore(Context context) {
		// This is schema version 1. onUpgrade does nothing, so raising the version keeps the
		// existing table unchanged.
		super(context, "favoritesDB", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The whole JSON text is the key. The same item whose JSON differs in any character is
		// stored as a separate row.
		db.execSQL("CREATE TABLE favoritetable (item TEXT PRIMARY KEY)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// the username slot carries the item's JSON
	public void addFavorite(Credentials favorite) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues row = new ContentValues();
		row.put("item", favorite.getUsername());
		// With CONFLICT_IGNORE, adding a favourite that already exists does nothing and raises no
		// error.
		db.insertWithOnConflict("favoritetable", null, row, SQLiteDatabase.CONFLICT_IGNORE);
		db.close();
	}

	public void removeFavorite(String key) {
		SQLiteDatabase db = getWritableDatabase();
		// A key that is not stored deletes no rows.
		db.delete("favoritetable", "item=?", new String[]{key});
		db.close();
	}

	public boolean isFavorite(String key) {
		SQLiteDatabase db = getReadableDatabase();
		// String.valueOf turns a null key into the text "null".
		Cursor cursor = db.rawQuery("select item from favoritetable where item=?", new String[]{String.valueOf(key)});
		boolean found = cursor.moveToFirst();
		cursor.close();
		db.close();
		return found;
	}

	// null when nothing is stored, as the favourites screens test
	public ArrayList getFavorites() {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery("select item from favoritetable", null);
		ArrayList favorites = null;
		// There is no ORDER BY, so rows come back in whatever order SQLite returns.
		while (cursor.moveToNext()) {
			if (favorites == null) {
				favorites = new ArrayList();
			}
			Credentials favorite = new Credentials();
			favorite.setUsername(cursor.getString(0));
			favorites.add(favorite);
		}
		cursor.close();
		db.close();
		return favorites;
	}

}
