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
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DatabaseReference {

    /** The listeners still attached, each with its path, as the service keeps them. */
    private static final Map<ValueEventListener, String> LISTENERS = new HashMap<>();

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(path + "/" + name);
    }

    /** Keeps the listener attached: it gets the node now and again after each setValue that touches it. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        LISTENERS.put(listener, path);
        deliver(listener, true);
        return listener;
    }

    /** Hands the node to the listener once. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        deliver(listener, false);
    }

    public void removeEventListener(ValueEventListener listener) {
        LISTENERS.remove(listener);
    }

    /** Writes the value at this path into the database file (null removes it) and tells the listeners on it. */
    public void setValue(Object value) {
        try {
            JSONObject root = read();
            JSONObject node = root;
            String[] names = path.split("/");
            for (int i = 0; i < names.length - 1; i++) {
                if (node.optJSONObject(names[i]) == null) {
                    node.put(names[i], new JSONObject());
                }
                node = node.getJSONObject(names[i]);
            }
            node.put(names[names.length - 1], value);
            Files.write(file(), root.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
        for (Map.Entry<ValueEventListener, String> listener : new ArrayList<>(LISTENERS.entrySet())) {
            if ((listener.getValue() + "/").startsWith(path + "/") || (path + "/").startsWith(listener.getValue() + "/")) {
                new DatabaseReference(listener.getValue()).deliver(listener.getKey(), true);
            }
        }
    }

    private static Path file() {
        return Paths.get(System.getProperty("database.file", "stubs/database.json"));
    }

    private static JSONObject read() throws IOException, JSONException {
        return new JSONObject(new String(Files.readAllBytes(file()), StandardCharsets.UTF_8));
    }

    /**
     * Reads the database file and hands the node at this path to the listener on the main thread
     * after this call returns, as the service does, unless an attached listener has been removed
     * by then; a missing node gives a null value, a file that can't be read gives onCancelled.
     */
    private void deliver(final ValueEventListener listener, final boolean attached) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (attached && !LISTENERS.containsKey(listener)) {
                    return;
                }
                Object node;
                try {
                    node = read();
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
    }
}
