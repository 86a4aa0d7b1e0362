// Replacement for the Firebase Realtime Database client (Firebase is not served here).
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public DataSnapshot child(String path) {
        Object child = value instanceof JSONObject ? ((JSONObject) value).opt(path) : null;
        return new DataSnapshot(path, child);
    }

    public <T> T getValue(Class<T> valueType) {
        // This gives null unless the value already has that class, whereas Firebase converts
        // values, e.g. whole numbers to Long.
        return valueType.isInstance(value) ? valueType.cast(value) : null;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
