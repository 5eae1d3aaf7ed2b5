package com.elrirel.luxury.market;

import com.common.sdk.utils.SpUtils;
import com.elrirel.luxury.stubserver.ShopServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Logs a test in the way the app does after a successful SMS login: the token and PersonalBean come
 * from the server's own paths (user/send_phone_code_app, then user_phone/phone_code_login), and are
 * saved under the keys LoginPresenter.saveUserInfo writes.
 */
public final class ShopLogin {

    private ShopLogin() {
    }

    /** Logs in the user with this phone; returns the token. */
    public static String login(ShopServer server, String phone) {
        post(server, "user/send_phone_code_app", "{\"phoneNo\":\"" + phone + "\"}");
        String code = server.store().smsCode(phone);
        JsonObject reply = post(server, "user_phone/phone_code_login",
                "{\"phoneNo\":\"" + phone + "\",\"phoneCode\":\"" + code + "\",\"phoneId\":\"test-device\"}");
        if (!reply.get("success").getAsBoolean()) {
            throw new IllegalStateException("login failed: " + reply);
        }
        return save(reply);
    }

    /** Saves a login reply the way the app does after a successful login; returns the token. */
    public static String save(JsonObject reply) {
        JsonObject bean = reply.getAsJsonObject("json");
        String token = reply.get("access_token").getAsString();
        SpUtils.put("userId", bean.get("userId").getAsInt());
        SpUtils.put("phoneNo", str(bean, "phoneNo"));
        SpUtils.put("inviteCode", str(bean, "inviteCode"));
        SpUtils.put("nickName", str(bean, "nickName"));
        SpUtils.put("avatar", str(bean, "avatar"));
        SpUtils.put("isLogin", bean.get("isLogin").getAsInt() == 1);
        SpUtils.put("isAegis", bean.get("isAegis").getAsInt());
        SpUtils.put("isVerify", bean.get("isLogin").getAsInt());
        SpUtils.put("gradeName", str(bean, "gradeName"));
        SpUtils.put("mark", bean.get("mark").getAsInt());
        SpUtils.put("platformMoneymormore", str(bean, "platformMoneymormore"));
        SpUtils.put("submitUrlPrefix", str(bean, "submitUrlPrefix"));
        SpUtils.put("privateKey", str(bean, "privateKey"));
        SpUtils.put("publicKey", str(bean, "publicKey"));
        SpUtils.put("payPassword", str(bean, "payPassword"));
        SpUtils.put("status", bean.get("status").getAsInt());
        SpUtils.put("discount", str(bean, "discount"));
        SpUtils.put("isIntegra", bean.get("isIntegra").getAsInt());
        SpUtils.put("realName", str(bean, "realName"));
        SpUtils.put("access_token", token);
        return token;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static int next = 1000 + new java.util.Random().nextInt(8000);

    /**
     * A new user made through the server's own paths (SMS code, user/registered_user_reg), then
     * given the state a test starts from: realName (null: none) with real-name status authStatus
     * (1 passed, 3 never applied...), and a wallet holding cash, reward and points. Returns the phone.
     */
    public static String newUser(ShopServer server, String realName, int authStatus, double cash, double reward, double points) {
        String phone = "1370000" + (next++);
        post(server, "user/send_phone_code_app", "{\"phoneNo\":\"" + phone + "\"}");
        JsonObject reg = post(server, "user/registered_user_reg", "{\"phoneNo\":\"" + phone + "\",\"phoneCode\":\""
                + server.store().smsCode(phone) + "\",\"nickName\":\"车友" + phone.substring(7) + "\"}");
        if (!reg.get("success").getAsBoolean()) {
            throw new IllegalStateException("register failed: " + reg);
        }
        String userId = server.store().find("users", "phoneNo", phone).get("userId").getAsString();
        server.store().set("users", "userId", userId, "status", String.valueOf(authStatus));
        if (realName != null) {
            server.store().set("users", "userId", userId, "realName", realName);
        }
        JsonObject wallet = new JsonObject();
        wallet.addProperty("userId", Integer.parseInt(userId));
        wallet.addProperty("cashBalance", cash);
        wallet.addProperty("rewardBalance", reward);
        wallet.addProperty("integraBalance", points);
        wallet.addProperty("experience", 0);
        server.store().add("wallets", wallet);
        return phone;
    }

    /** The user id of a phone's account. */
    public static String userId(ShopServer server, String phone) {
        return server.store().find("users", "phoneNo", phone).get("userId").getAsString();
    }

    /** Posts a JSON body to an api path of the stand-in server and reads the envelope. */
    public static JsonObject post(ShopServer server, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.apiUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] b = new byte[4096];
                int n;
                while ((n = in.read(b)) > 0) {
                    buf.write(b, 0, n);
                }
            }
            return new JsonParser().parse(new String(buf.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
