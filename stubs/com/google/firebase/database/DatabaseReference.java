// Replacement for the Firebase Realtime Database client (Firebase is not served here).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DatabaseReference {
    private final File file;

    DatabaseReference(File file) {
        this.file = file;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        if (file == null || !file.isFile()) {
            return;
        }
        // Reads off the main thread and answers on it, as the real client does.
        new Thread(() -> {
            Handler main = new Handler(Looper.getMainLooper());
            try {
                String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                DataSnapshot snapshot = new DataSnapshot(null, new JSONObject(json));
                main.post(() -> listener.onDataChange(snapshot));
            } catch (IOException | JSONException e) {
                main.post(() -> listener.onCancelled(new DatabaseError(e.getMessage())));
            }
        }).start();
    }
}
