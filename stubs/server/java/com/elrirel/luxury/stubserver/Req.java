package com.elrirel.luxury.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request as the handlers see it: its path (relative to the server root) and its parameters
 * merged into one JSON object from the query string and the body, whatever the body's form: a
 * JSON object (Retrofit @Body, Volley), form fields (@FieldMap) or multipart parts (@PartMap).
 * Multipart file parts are kept in the store and appear as their path relative to baseUrl.
 */
public final class Req {

    private static final Pattern PART_NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern PART_FILE = Pattern.compile("filename=\"([^\"]*)\"");

    public final String method;
    public final String path;
    public final JsonObject params;
    public final Map<String, String> headers;

    Req(String method, String path, JsonObject params, Map<String, String> headers) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.headers = headers;
    }

    /** Builds a request from the raw parts; file parts go to the store. */
    static Req parse(String method, String path, String query, Map<String, String> headers, byte[] body,
                     Store store) {
        JsonObject params = new JsonObject();
        readForm(query, params);
        String type = headers.get("content-type");
        type = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (body.length > 0) {
            if (type.startsWith("multipart/")) {
                readMultipart(headers.get("content-type"), body, params, store);
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                readForm(new String(body, StandardCharsets.UTF_8), params);
            } else {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    JsonObject json = new JsonParser().parse(text).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                        params.add(e.getKey(), e.getValue());
                    }
                } else if (!text.isEmpty()) {
                    readForm(text, params);
                }
            }
        }
        return new Req(method, path, params, headers);
    }

    // ---- parameter access ----

    public boolean has(String key) {
        return str(key) != null;
    }

    /** A parameter as text (numbers printed, integral ones without ".0"); null when absent. */
    public String str(String key) {
        if (!params.has(key) || params.get(key).isJsonNull()) {
            return null;
        }
        JsonElement v = params.get(key);
        if (v.isJsonPrimitive()) {
            JsonPrimitive p = v.getAsJsonPrimitive();
            if (p.isNumber()) {
                double d = p.getAsDouble();
                if (d == Math.rint(d) && !Double.isInfinite(d)) {
                    return String.valueOf((long) d);
                }
            }
            return p.getAsString();
        }
        return v.toString();
    }

    /** Trimmed text, or def when absent or blank. */
    public String str(String key, String def) {
        String v = str(key);
        return v == null || v.trim().isEmpty() ? def : v.trim();
    }

    public int num(String key, int def) {
        String v = str(key, null);
        if (v == null) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The login token: body or query field "access_token", else the header of that name. */
    public String token() {
        String t = str("access_token", null);
        if (t == null) {
            t = headers.get("access_token");
        }
        return t == null || t.trim().isEmpty() || "null".equals(t.trim()) ? null : t.trim();
    }

    /** A parameter holding Des3-encrypted JSON, decrypted; fails the request when it can't be read. */
    public JsonObject decrypted(String key) {
        String cipher = str(key, null);
        if (cipher == null) {
            throw new Reply.Abort(Reply.fail("缺少参数 " + key));
        }
        try {
            return new JsonParser().parse(Des3.decrypt(cipher)).getAsJsonObject();
        } catch (Exception e) {
            throw new Reply.Abort(Reply.fail("请求内容无法解密"));
        }
    }

    // ---- body readers ----

    private static void readForm(String form, JsonObject into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.addProperty(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static void readMultipart(String contentType, byte[] body, JsonObject into, Store store) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!b.find()) {
            return;
        }
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start = skipLineEnd(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            } else if (end >= 1 && body[end - 1] == '\n') {
                end -= 1;
            }
            readPart(Arrays.copyOfRange(body, start, Math.max(start, end)), into, store);
            pos = next;
        }
    }

    private static void readPart(byte[] part, JsonObject into, Store store) {
        byte[] sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int split = indexOf(part, sep, 0);
        int skip = 4;
        if (split < 0) {
            split = indexOf(part, "\n\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            skip = 2;
        }
        if (split < 0) {
            return;
        }
        String head = new String(part, 0, split, StandardCharsets.UTF_8);
        byte[] content = Arrays.copyOfRange(part, split + skip, part.length);
        String disposition = null;
        for (String line : head.split("\r?\n")) {
            if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                disposition = line.substring("content-disposition:".length()).trim();
            }
        }
        if (disposition == null) {
            return;
        }
        if (readNested(head, content, into, store)) {
            return;
        }
        Matcher name = PART_NAME.matcher(disposition);
        if (!name.find()) {
            return;
        }
        Matcher file = PART_FILE.matcher(disposition);
        if (file.find()) {
            String fileName = file.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
            String path;
            synchronized (store) {
                int n = store.nextId("uploads", "uploadId");
                path = "upload/files/" + n + "_" + fileName;
                JsonObject row = new JsonObject();
                row.addProperty("uploadId", n);
                row.addProperty("path", path);
                row.addProperty("size", content.length);
                store.insert("uploads", row);
                store.putFile(path, content);
            }
            into.addProperty(name.group(1), path);
        } else {
            into.addProperty(name.group(1), new String(content, StandardCharsets.UTF_8));
        }
    }

    /**
     * A part that is itself a multipart body (Retrofit's @Part of a MultipartBody, as the avatar
     * upload sends it): its own parts are read into the same parameters. False for any other part.
     */
    private static boolean readNested(String head, byte[] content, JsonObject into, Store store) {
        for (String line : head.split("\r?\n")) {
            String lower = line.toLowerCase(Locale.ROOT);
            if (lower.startsWith("content-type:") && lower.contains("multipart/")) {
                readMultipart(line.substring("content-type:".length()).trim(), content, into, store);
                return true;
            }
        }
        return false;
    }

    private static int skipLineEnd(byte[] body, int i) {
        if (i < body.length && body[i] == '\r') {
            i++;
        }
        if (i < body.length && body[i] == '\n') {
            i++;
        }
        return i;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Lower-cased header names, first value of each. */
    static Map<String, String> headers(Map<String, java.util.List<String>> raw) {
        Map<String, String> h = new LinkedHashMap<String, String>();
        for (Map.Entry<String, java.util.List<String>> e : raw.entrySet()) {
            if (e.getKey() != null && !e.getValue().isEmpty()) {
                h.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue().get(0));
            }
        }
        return h;
    }
}
