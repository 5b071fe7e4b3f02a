/*
 * Stand-in for the Firebase Realtime Database client (firebase-database is not served).
 * The database is a JSON file on this machine: the system property firebase.database.file names
 * it (default stubs/firebase-database.json, relative to the working directory). Reads build
 * snapshots from that file; writes go to that file. Only the members the app calls are here.
 */
package com.google.firebase.database;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    static final Moshi MOSHI = new Moshi.Builder().build();
    private static final JsonAdapter<Object> TREE = MOSHI.adapter(Object.class).indent("  ");
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        // Splits on every slash without normalising, so a leading or doubled slash yields an empty
        // key, which Firebase would drop.
        return new DatabaseReference(List.of(path.split("/")));
    }

    static File file() {
        return new File(System.getProperty("firebase.database.file", "stubs/firebase-database.json"));
    }

    static Object read(List<String> path) throws IOException {
        // A missing file throws here and reaches onCancelled, whereas Firebase reports data that
        // is not there as null.
        Object node = TREE.fromJson(Files.readString(file().toPath(), StandardCharsets.UTF_8));
        for (String key : path) {
            if (node instanceof Map) {
                node = ((Map<?, ?>) node).get(key);
            } else if (node instanceof List && key.matches("\\d+") && Integer.parseInt(key) < ((List<?>) node).size()) {
                node = ((List<?>) node).get(Integer.parseInt(key));
            } else {
                return null;
            }
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    static synchronized void write(List<String> path, Object value) throws IOException {
        File file = file();
        Object root = file.exists() ? TREE.fromJson(Files.readString(file.toPath(), StandardCharsets.UTF_8)) : null;
        if (!(root instanceof Map)) {
            root = new LinkedHashMap<String, Object>();
        }
        Map<String, Object> node = (Map<String, Object>) root;
        for (String key : path.subList(0, path.size() - 1)) {
            Object child = node.get(key);
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                node.put(key, child);
            }
            node = (Map<String, Object>) child;
        }
        node.put(path.get(path.size() - 1), value);
        Files.writeString(file.toPath(), TREE.toJson(root), StandardCharsets.UTF_8);
    }
}
