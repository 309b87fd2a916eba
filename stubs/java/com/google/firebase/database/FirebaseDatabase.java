/*
 * Stand-in for the Firebase Realtime Database client (firebase-database), which no registry here
 * serves, and for the database service behind it: the database is the JSON file that the system
 * property "database.file" names, stubs/database.json by default.
 */
package com.google.firebase.database;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
