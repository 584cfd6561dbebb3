/*
 * Stores typed values under string keys in one in-memory map backed by a single SharedPreferences
 * file, with each value written as Gson JSON. The static methods do the work under the class lock.
 * Each instance binds a key and a class, so its get, put and remove calls pass that pair to them.
 */
package aldevel.appbase;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;

public class SharedPrefsCache<T> implements AppConstants, PreferenceValue {

    public static final HashMap<String, Object> cache = new HashMap<>();
    static final Application appContext = BaseApplication.getGlobalContext();
    static SharedPreferences prefs = appContext.getSharedPreferences("sp_sweet_voice", Context.MODE_PRIVATE);

    private static synchronized void saveToCache(String key, Object value) {
        if (value == null) {
            return;
        }
        cache.put(key, value);
        final String json = gson.toJson(value);
        prefs.edit().putString(key, json).apply();
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T loadFromCache(String key, Class<T> type0) {
        // The map is keyed by name only, so a key must always be read with the same class, or the
        // unchecked cast fails at the caller.
        Object result = cache.get(key);
        if (result != null) {
            return (T) result;
        }
        try {
            String string = prefs.getString(key, "");
            // A missing or empty entry yields type0.newInstance(), which needs an accessible
            // no-arg constructor. That default is cached like a parsed value, and any failure is
            // rethrown as Error.
            T t = string != null && !TextUtils.isEmpty(string) ? gson.fromJson(string, type0) : type0.newInstance();
            cache.put(key, t);
            return t;
        } catch (Exception e) {
            throw new Error(e);
        }
    }

    public static synchronized void removeFromCache(String key) {
        cache.remove(key);
        prefs.edit().remove(key).apply();
    }

    String key;
    Class<T> type;

    public SharedPrefsCache(Class<T> type, String key) {
        this.type = type;
        this.key = key;
    }

    /**
     * Returns the cached object itself, so changing it alters what later gets return, but the
     * change is not saved to preferences until put.
     */
    public T get() {
        return loadFromCache(key, type);
    }


    public void put(T object) {
        if (object == null) {
            return;
        }
        saveToCache(key, object);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void set(Object value) {
        put((T) value);
    }

    public void remove() {
        removeFromCache(key);
    }
}
