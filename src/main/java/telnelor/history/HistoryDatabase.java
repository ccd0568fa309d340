/*
 * Stores history in an SQLite table, historytable, with two text columns, history and date. It
 * offers insert, lookup by date, list-all, delete-by-date and clear. Credentials objects carry
 * rows in and out, with username mapped to history and password mapped to date. Each method gets
 * its own database handle from the helper.
 */
package telnelor.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

import telnelor.model.Credentials;

public class HistoryDatabase extends SQLiteOpenHelper{
	
		
		/**
		 * Reassigned by each getAllHistory call; callers receive this reference, not a copy.
		 */
		ArrayList history;
		
		 public HistoryDatabase(Context context){
			 // Schema version 1; raising it would run onUpgrade, which only prints and leaves the
			 // table unchanged.
			 super(context,"historyDB",null,1);
			 
		 }
		 
		 @Override
		 public void onCreate(SQLiteDatabase db){
			 
			 db.execSQL("CREATE TABLE historytable (history TEXT, date TEXT )");
			 Log.i("DATABASE", "Table created");
		 }
		 
		 @Override
		 public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			 System.out.println("update table");
		 }

		 //insert data into table
		 public void insertHistory(Credentials history)
		 {
			SQLiteDatabase db = getWritableDatabase();
			ContentValues row = new ContentValues();
			row.put("history", history.getUsername()); 
			row.put("date", history.getPassword());
			// insert returns the new row id, or -1 on error; the int cast only serves the -1
			// check.
			int insertStatus = (int) db.insert("historytable", null, row);
			db.close();
			if(insertStatus==-1){
				Log.i("DATABASE", "problem in inserting data");
			}else{
				Log.i("DATABASE", "history Data inserted successfully");
			}
		 }
		 
		 //fetch particular data from table
		 public String getHistory(String date)
		 { 
			 // Returns the history text of the first row with this date, or an empty string when
			 // no row matches.
			 String sql = "select history from historytable where date=?;";
			 SQLiteDatabase db = this.getReadableDatabase();
			 Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(date)});
			 String history = "";
				if (cursor != null) {
					if (cursor.moveToFirst()) {
							history = cursor.getString(cursor.getColumnIndex("history"));
					}
				}
				return history;
		 }
		 
		 //fetch all data from table
				public ArrayList getAllHistory() 
				{
					// date is TEXT, so desc sorts by string comparison, not by time: in descending
					// order "9" comes before "10" because '9' is greater than '1'.
					String sql = "SELECT * FROM historytable order by date desc;";
					SQLiteDatabase db = this.getReadableDatabase();
					Cursor cursor = db.rawQuery(sql, null);
					if (cursor != null) {
						if (cursor.moveToFirst()) {
							// A new list is made only when at least one row exists; on an empty
							// table null is returned.
							history = new ArrayList();
							Credentials firstEntry = new Credentials();
							firstEntry.setUsername(cursor.getString(cursor.getColumnIndex("history")));
							firstEntry.setPassword(cursor.getString(cursor.getColumnIndex("date")));
							history.add(firstEntry);
							while (cursor.moveToNext()) {
								Credentials entry = new Credentials();
								entry.setUsername(cursor.getString(cursor.getColumnIndex("history")));
								entry.setPassword(cursor.getString(cursor.getColumnIndex("date")));
								history.add(entry);
							}
							System.out.println("history returned");
							
						}else{
							history = null;
							System.out.println("No data present in database");
						}
					}
					cursor.close();
					db.close();
					return history;
				}
				 
				//delete a record from table
				public void deleteHistory(String date){
					SQLiteDatabase db = this.getWritableDatabase();
					// Removes every row with exactly this date, not just one; the printed number
					// is the count of rows deleted.
					int deleteStatus = db.delete("historytable", "date=?", new String[]{String.valueOf(date)});
					db.close();
					System.out.println(deleteStatus);
				}
				
				//delete all the records from table
				public boolean clearHistory()
				  {
				    SQLiteDatabase db = getWritableDatabase();
				    db.delete("historytable", null, null);
				    System.out.println("Removed sucessfully");
				    db.close();
					// Returns false whether or not any rows were removed.
					return false;  
				  }
}
