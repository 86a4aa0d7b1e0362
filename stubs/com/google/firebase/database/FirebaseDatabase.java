// Replacement for the Firebase Realtime Database client (Firebase is not served here).
// The database is a JSON tree read from the file that the system property
// "firebase.database.file" names; stubs/firebase-database.json holds the app's flags. With no
// such file the database is unreachable, as offline: single-value listeners never fire.
package com.google.firebase.database;

import java.io.File;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final File file;

    private FirebaseDatabase(File file) {
        this.file = file;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            String path = System.getProperty("firebase.database.file");
            instance = new FirebaseDatabase(path == null ? null : new File(path));
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(file);
    }
}
