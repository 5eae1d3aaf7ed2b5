package com.elrirel.luxury.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The app's reply envelope (bean.response.HttpResult and the screens' org.json handlers):
 * {"success": true|false, "msg": "...", "json": data, "access_token": "..."}. "json" is only
 * present when there is data: several screens treat the mere presence of "json" on a failure as
 * special. An expired or replaced login is {"success": false, "msg": ..., "json": "9999"}, with
 * "data": "9999" too for the sdk converter that reads that key.
 */
public final class Reply {

    /** The "json" value that tells the app its login is no longer valid (BaseValue.unknownCode). */
    public static final String TOKEN_INVALID = "9999";

    final int status;
    final JsonObject body;

    private Reply(int status, JsonObject body) {
        this.status = status;
        this.body = body;
    }

    public static Reply ok(String msg) {
        return envelope(true, msg, null);
    }

    public static Reply ok(JsonElement json, String msg) {
        return envelope(true, msg, json);
    }

    /** Success carrying an object built field by field, e.g. {"carousels": [...]}. */
    public static Reply ok(String key, JsonElement value, String msg) {
        JsonObject json = new JsonObject();
        json.add(key, value);
        return envelope(true, msg, json);
    }

    public static Reply fail(String msg) {
        return envelope(false, msg, null);
    }

    public static Reply tokenInvalid(String msg) {
        Reply r = envelope(false, msg, null);
        r.body.addProperty("json", TOKEN_INVALID);
        r.body.addProperty("data", TOKEN_INVALID);
        return r;
    }

    /** A non-envelope error (unknown path, server fault), still JSON with success false. */
    static Reply error(int status, String msg) {
        return new Reply(status, envelope(false, msg, null).body);
    }

    public Reply token(String accessToken) {
        body.addProperty("access_token", accessToken);
        return this;
    }

    private static Reply envelope(boolean success, String msg, JsonElement json) {
        JsonObject body = new JsonObject();
        body.addProperty("success", success);
        body.addProperty("msg", msg == null ? "" : msg);
        if (json != null) {
            body.add("json", json);
        }
        return new Reply(200, body);
    }

    /** Thrown by a check deep in a handler to answer at once with the reply it carries. */
    public static final class Abort extends RuntimeException {
        final Reply reply;

        public Abort(Reply reply) {
            super(reply.body.toString(), null, false, false);
            this.reply = reply;
        }
    }
}
