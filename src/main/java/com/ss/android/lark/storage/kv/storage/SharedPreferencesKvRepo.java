package com.ss.android.lark.storage.kv.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.ss.android.lark.storage.kv.repo.KvRepo;
import com.ss.android.lark.utils.LarkContext;

import java.util.List;
import java.util.Set;

/** A {@link KvRepo} kept in one SharedPreferences file. */
class SharedPreferencesKvRepo implements KvRepo {
    private static final Gson GSON = new Gson();

    private final SharedPreferences prefs;

    SharedPreferencesKvRepo(String fileName) {
        prefs = LarkContext.getApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    @Override
    public String getString(String key, String defaultValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    @Override
    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    @Override
    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    @Override
    public int getInt(String key, int defaultValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    @Override
    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    @Override
    public long getLong(String key, long defaultValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof Long ? (Long) value : defaultValue;
    }

    @Override
    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof Float ? (Float) value : defaultValue;
    }

    @Override
    public void putFloat(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof Set ? (Set<String>) value : defaultValue;
    }

    @Override
    public void putStringSet(String key, Set<String> value) {
        prefs.edit().putStringSet(key, value).apply();
    }

    @Override
    public void put(String key, Object value) {
        if (value == null) {
            remove(key);
        } else if (value instanceof String) {
            putString(key, (String) value);
        } else if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            putLong(key, (Long) value);
        } else if (value instanceof Float) {
            putFloat(key, (Float) value);
        } else {
            putString(key, GSON.toJson(value));
        }
    }

    @Override
    public <T> T get(String key, Class<T> type) {
        Object value = prefs.getAll().get(key);
        if (value == null) {
            return null;
        }
        if (type.isInstance(value)) {
            return type.cast(value);
        }
        if (value instanceof String) {
            try {
                return GSON.fromJson((String) value, type);
            } catch (JsonParseException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public <T> T getObject(String key, Class<T> type) {
        return get(key, type);
    }

    @Override
    public void putObject(String key, Object value) {
        put(key, value);
    }

    @Override
    public <T> T getValue(String key, Class<T> type) {
        return get(key, type);
    }

    @Override
    public void putValue(String key, Object value) {
        put(key, value);
    }

    @Override
    public <T> List<T> getList(String key, Class<T> elementType) {
        String json = getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            List<T> list = (List<T>) GSON.fromJson(json, TypeToken.getParameterized(List.class, elementType).getType());
            return list;
        } catch (JsonParseException e) {
            return null;
        }
    }

    @Override
    public void putList(String key, List<?> list) {
        if (list == null) {
            remove(key);
        } else {
            putString(key, GSON.toJson(list));
        }
    }

    @Override
    public boolean containsKey(String key) {
        return prefs.contains(key);
    }

    @Override
    public <T> boolean containsOfType(String key, Class<T> type) {
        return get(key, type) != null;
    }

    @Override
    public String[] allKeys() {
        return prefs.getAll().keySet().toArray(new String[0]);
    }

    @Override
    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    @Override
    public void clear() {
        prefs.edit().clear().apply();
    }

    @Override
    public void clearAll() {
        clear();
    }
}
