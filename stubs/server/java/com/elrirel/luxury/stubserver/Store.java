package com.elrirel.luxury.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The shop's in-memory store: named tables of JSON rows, seeded from seed.json. Every change a
 * request makes stays here, so later requests (and tests) see it. The public methods are for
 * tests and hand back copies; handlers use the package-private live methods while the server
 * holds this store's lock.
 */
public final class Store {

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<String, List<JsonObject>>();
    /** Uploaded files by path relative to baseUrl. */
    private final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();

    /** Reads the seed file found by {@link #findSeed()}. */
    public static Store load() {
        return load(findSeed());
    }

    /** seed.json, then every other *.json beside it (by name), their tables' rows appended. */
    public static Store load(File seed) {
        Store store = new Store();
        File[] more = seed.getAbsoluteFile().getParentFile().listFiles((dir, name) -> name.endsWith(".json") && !name.equals(seed.getName()));
        List<File> files = new ArrayList<File>();
        files.add(seed);
        if (more != null) {
            java.util.Arrays.sort(more);
            files.addAll(java.util.Arrays.asList(more));
        }
        for (File f : files) {
            try {
                store.merge(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException("cannot read seed file " + f, e);
            }
        }
        return store;
    }

    /** Every top-level array of objects becomes a table; other top-level keys (notes) are skipped. */
    public static Store fromJson(String json) {
        Store store = new Store();
        store.merge(json);
        return store;
    }

    private void merge(String json) {
        Store store = this;
        JsonObject root = new JsonParser().parse(json).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (!e.getValue().isJsonArray()) {
                continue;
            }
            List<JsonObject> rows = store.rows(e.getKey());
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                rows.add(row.getAsJsonObject());
            }
        }
    }

    /**
     * System property "shop.seed", else stubs/server/data/seed.json under the working folder, else
     * ../stubs/server/data/seed.json.
     */
    public static File findSeed() {
        String prop = System.getProperty("shop.seed");
        if (prop != null && !prop.trim().isEmpty()) {
            return new File(prop.trim());
        }
        File here = new File("stubs/server/data/seed.json");
        if (here.isFile()) {
            return here;
        }
        File up = new File("../stubs/server/data/seed.json");
        if (up.isFile()) {
            return up;
        }
        throw new IllegalStateException("seed.json not found: set -Dshop.seed or run from the project folder");
    }

    // ---- for tests and runs: copies only ----

    /** The last SMS code "sent" to this phone, or null when none was. */
    public synchronized String smsCode(String phone) {
        List<JsonObject> sent = rows("smsCodes");
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (phone != null && phone.equals(text(sent.get(i), "phoneNo"))) {
                return text(sent.get(i), "code");
            }
        }
        return null;
    }

    /** Copies of every row of a table (empty for a table nothing has written yet). */
    public synchronized List<JsonObject> list(String table) {
        List<JsonObject> copy = new ArrayList<JsonObject>();
        for (JsonObject row : rows(table)) {
            copy.add(row.deepCopy());
        }
        return copy;
    }

    /** A copy of the first row whose key reads as value, or null. */
    public synchronized JsonObject find(String table, String key, String value) {
        JsonObject row = row(table, key, value);
        return row == null ? null : row.deepCopy();
    }

    /** Adds a row as given (a test's own data); returns a copy of what was stored. */
    public synchronized JsonObject add(String table, JsonObject row) {
        JsonObject stored = row.deepCopy();
        rows(table).add(stored);
        return stored.deepCopy();
    }

    /**
     * Sets field to newValue (a string) on every row whose key reads as value, e.g. a test ending a
     * login: set("tokens", "token", t, "state", "expired"). Returns how many rows changed.
     */
    public synchronized int set(String table, String key, String value, String field, String newValue) {
        int n = 0;
        for (JsonObject row : where(table, key, value)) {
            row.addProperty(field, newValue);
            n++;
        }
        return n;
    }

    /** The whole store as one JSON object of tables, as seed.json is laid out. */
    public synchronized JsonObject dump() {
        JsonObject all = new JsonObject();
        for (Map.Entry<String, List<JsonObject>> e : tables.entrySet()) {
            JsonArray rows = new JsonArray();
            for (JsonObject row : e.getValue()) {
                rows.add(row.deepCopy());
            }
            all.add(e.getKey(), rows);
        }
        return all;
    }

    // ---- live access for the handlers (caller holds the lock) ----

    List<JsonObject> rows(String table) {
        List<JsonObject> rows = tables.get(table);
        if (rows == null) {
            rows = new ArrayList<JsonObject>();
            tables.put(table, rows);
        }
        return rows;
    }

    JsonObject row(String table, String key, String value) {
        for (JsonObject row : rows(table)) {
            if (value != null && value.equals(text(row, key))) {
                return row;
            }
        }
        return null;
    }

    List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject row : rows(table)) {
            if (value != null && value.equals(text(row, key))) {
                found.add(row);
            }
        }
        return found;
    }

    JsonObject insert(String table, JsonObject row) {
        rows(table).add(row);
        return row;
    }

    /** One more than the largest number under idKey in the table (1 for an empty one). */
    int nextId(String table, String idKey) {
        int max = 0;
        for (JsonObject row : rows(table)) {
            if (row.has(idKey) && row.get(idKey).isJsonPrimitive()) {
                try {
                    max = Math.max(max, row.get(idKey).getAsInt());
                } catch (NumberFormatException ignored) {
                    // a non-numeric id does not count
                }
            }
        }
        return max + 1;
    }

    synchronized void putFile(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    /** An uploaded file's bytes, or null. */
    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    /** A field as text: strings as they are, numbers and booleans printed, absent or null as null. */
    static String text(JsonObject row, String key) {
        if (row == null || !row.has(key) || row.get(key).isJsonNull()) {
            return null;
        }
        JsonElement v = row.get(key);
        return v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    /** Copies into row the fields of from (may be null) that row doesn't have. */
    static void addMissing(JsonObject row, JsonObject from) {
        if (from != null) {
            for (Map.Entry<String, JsonElement> e : from.entrySet()) {
                if (!row.has(e.getKey())) {
                    row.add(e.getKey(), e.getValue().deepCopy());
                }
            }
        }
    }

    static int number(JsonObject row, String key, int def) {
        String t = text(row, key);
        if (t == null || t.trim().isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(t.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
