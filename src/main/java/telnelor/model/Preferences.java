/*
 * Wraps one private SharedPreferences file named "Telnelor" with named get and put methods for
 * strings and booleans. Each getter is a direct lookup by key with a default of "" for strings and
 * false for flags, so a missing key looks the same as a stored empty string. All the string
 * getters and putters use the same file, so the key, not the method name, decides which entry is
 * read or written.
 */
package telnelor.model;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

    Context context;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public Preferences(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(
                "Telnelor", Context.MODE_PRIVATE);
        // One editor is made here and reused by every put. Each put calls commit(), which writes
        // synchronously on the calling thread before returning.
        editor = prefs.edit();
    }

    public String getValue(String value) {
        return prefs.getString(value, "");
    }

    public void putFlag(String key, Boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void putValue(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public String getName(String value) {
        return prefs.getString(value, "");
    }

    public void putName(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public String getToken(String value) {
        return prefs.getString(value, "");
    }

    public void putToken(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public String getAddress(String value) {
        return prefs.getString(value, "");
    }

    public void putAddress(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public void putExtra(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns false when the key is absent; if the key holds a non-boolean value, getBoolean
     * throws ClassCastException.
     */
    public boolean getFlag(String value) {
        return prefs.getBoolean(value, false);
    }

    public String getNote(String value) {
        return prefs.getString(value, "");
    }

    public void putNote(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public String getCode(String value) {
        return prefs.getString(value, "");
    }

    public void putCode(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public String getLabel(String value) {
        return prefs.getString(value, "");
    }

}
