/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a path in the JSON tree.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DatabaseReference {

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(path + "/" + name);
    }

    /**
     * Reads the database file and hands the node at this path to the listener on the main thread
     * after this call returns, as the service does; a missing node gives a null value, a file that
     * can't be read gives onCancelled.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Object node;
                try {
                    String file = System.getProperty("database.file", "stubs/database.json");
                    node = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
                } catch (IOException | JSONException e) {
                    listener.onCancelled(new DatabaseError());
                    return;
                }
                for (String name : path.split("/")) {
                    node = node instanceof JSONObject ? ((JSONObject) node).opt(name) : null;
                }
                listener.onDataChange(new DataSnapshot(node == JSONObject.NULL ? null : node));
            }
        });
        return listener;
    }
}
