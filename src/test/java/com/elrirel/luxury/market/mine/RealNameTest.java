/*
 * Drives the real-name authentication screens under Robolectric against the base class's server
 * and its store. Each test makes a user with a chosen authentication status through ShopLogin,
 * logs in, opens the me tab and works the form. It then checks both the screen and the rows the
 * server holds under "authentications" for that user. pickPhoto answers the album screen with a
 * real JPEG file, so the upload carries image bytes. userId must be set before any rowsOf lookup,
 * either by meTabOf or by the test itself.
 */
package com.elrirel.luxury.market.mine;

import com.elrirel.luxury.market.ShopLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Button;

import com.common.sdk.utils.SpUtils;
import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.common.image_selector.MultiImageSelectorActivity;
import com.elrirel.luxury.market.ui.mine.RealNameAuthenticationActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Real-name authentication from the me tab: applying with name, ID number and both photos, a
 * malformed ID number, the turned-down user asked to apply again, and the server's rules. Logged
 * in as the app does after an SMS login (ShopLogin).
 */
public class RealNameTest extends MineTestBase {

    /**
     * Id of the user made by the running test, used to pick that user's rows out of the server
     * store.
     */
    private String userId;

    /**
     * Creates a user with authentication status authStatus, no name and zero balances, fetches its
     * id and logs in. Only then does it open the me tab, so the tab loads as that user. Status 3
     * is what the tests use to get the "立即实名认证" invitation.
     */
    private MainActivity meTabOf(int authStatus) {
        String phone = ShopLogin.newUser(server, null, authStatus, 0, 0, 0);
        userId = ShopLogin.userId(server, phone);
        ShopLogin.login(server, phone);
        return meTab();
    }

    /** Picks one photo in the album screen the form opens, as a person would. */
    private static void pickPhoto(RealNameAuthenticationActivity form, int imageId, String name) throws Exception {
        // The tap must start MultiImageSelectorActivity; its intent is kept so the result can be
        // delivered against that same request.
        tap(form, imageId);
        Intent album = shadowOf(form).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), album.getComponent().getClassName());
        // A 40×30 bitmap compressed as JPEG at quality 90 is written to the app cache under the
        // given name, so front and back photos are separate files.
        File photo = new File(app().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // Returns the file's absolute path under "select_result" with RESULT_OK, as the selector
        // screen would; idle() lets the form handle it before the next step.
        shadowOf(form).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        idle();
    }

    @Test
    public void applicationWithBothPhotosGoesToReview() throws Exception {
        MainActivity main = meTabOf(3);
        waitText(main, "立即实名认证");
        tap(main, R.id.tv_login_status);
        RealNameAuthenticationActivity form = follow(main, RealNameAuthenticationActivity.class);
        type(form, R.id.et_user_name, "林青霞");
        type(form, R.id.et_id_num, "44030119800101123X");
        pickPhoto(form, R.id.iv_positive, "front.jpg");
        pickPhoto(form, R.id.iv_reverse, "back.jpg");
        tapGuarded(form, R.id.btn_authentication);
        // Filing happens off the click, so the test polls until exactly one row exists for the
        // user before reading it.
        waitUntil("application filed", () -> rowsOf("authentications", userId).size() == 1);

        JsonObject filed = rowsOf("authentications", userId).get(0);
        assertEquals("林青霞", filed.get("realName").getAsString());
        assertEquals("44030119800101123X", filed.get("numberId").getAsString());
        // A new application is stored with status 0, the state the me tab later shows as "待审核".
        assertEquals(0, filed.get("status").getAsInt());
        // photo1 must be a path under "upload/", and photo2 must resolve to a non-empty file in
        // the store, showing both pictures were sent and not only named.
        assertTrue(filed.get("photo1").getAsString().startsWith("upload/"));
        assertTrue(server.store().file(filed.get("photo2").getAsString()).length > 0);
        waitUntil("form closed", form::isFinishing);
        // The app also keeps the new status locally; the -1 default makes a missing key fail
        // instead of passing.
        assertEquals(0, SpUtils.getInt("status", -1));

        // the next start of the app shows the application under review
        MainActivity again = meTab();
        waitText(again, "待审核");
    }

    @Test
    public void malformedIdNumberIsRefusedBeforeSending() throws Exception {
        MainActivity main = meTabOf(3);
        waitText(main, "立即实名认证");
        tap(main, R.id.tv_login_status);
        RealNameAuthenticationActivity form = follow(main, RealNameAuthenticationActivity.class);
        type(form, R.id.et_user_name, "林青霞");
        // Ten characters instead of the eighteen of the valid number, so the form must refuse it.
        type(form, R.id.et_id_num, "4403011980");
        pickPhoto(form, R.id.iv_positive, "front.jpg");
        pickPhoto(form, R.id.iv_reverse, "back.jpg");
        tapGuarded(form, R.id.btn_authentication);
        // The refusal is a toast shown before any request: no row appears and the form stays open.
        waitToast("请输入正确的证件号");
        assertEquals(0, rowsOf("authentications", userId).size());
        assertFalse(form.isFinishing());
    }

    @Test
    public void turnedDownUserIsAskedToApplyAgain() {
        // Status 2 makes the user a turned-down one. The refusal row (status 2, with a reason)
        // must be in the store before login and meTab, so the tab's first load sees it.
        // authenticationId 6000 plus the user id keeps the row's id apart per user.
        String phone = ShopLogin.newUser(server, null, 2, 0, 0, 0);
        userId = ShopLogin.userId(server, phone);
        JsonObject refused = new JsonObject();
        refused.addProperty("authenticationId", 6000 + Integer.parseInt(userId));
        refused.addProperty("userId", Integer.parseInt(userId));
        refused.addProperty("realName", "林青霞");
        refused.addProperty("numberId", "44030119800101123X");
        refused.addProperty("status", 2);
        refused.addProperty("reason", "照片不清晰");
        server.store().add("authentications", refused);
        ShopLogin.login(server, phone);
        MainActivity main = meTab();
        waitText(main, "未通过审核");
        tap(main, R.id.tv_login_status);
        // Tapping the status text opens a dialog rather than the form; the test seeds one refused
        // row and expects the message to count one rejection.
        waitUntil("reauthentication dialog", () -> dialog() != null && dialog().isShowing());
        android.widget.TextView message = dialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("已驳回1次"));
        ((android.support.v7.app.AlertDialog) dialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        RealNameAuthenticationActivity form = follow(main, RealNameAuthenticationActivity.class);
        assertEquals("重新认证", ((Button) form.findViewById(R.id.btn_authentication)).getText().toString());
    }


    /** authen/insert_authentication as the app sends it, as multipart with both photos. */
    private static JsonObject submit(String token, String idNumber) {
        try {
            String boundary = "b0undary";
            StringBuilder sb = new StringBuilder();
            String[][] fields = {{"access_token", token}, {"type", "1"}, {"source", "android"}, {"realName", "测试"},
                    {"numberId", idNumber}, {"statusTwo", "0"}};
            for (String[] f : fields) {
                sb.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(f[0])
                        .append("\"\r\n\r\n").append(f[1]).append("\r\n");
            }
            for (String p : new String[]{"photo1", "photo2"}) {
                sb.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(p)
                        .append("\"; filename=\"").append(p).append(".jpg\"\r\nContent-Type: image/JPEG\r\n\r\nJPEG\r\n");
            }
            sb.append("--").append(boundary).append("--\r\n");
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.apiUrl()
                    + "authen/insert_authentication").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            c.getOutputStream().write(sb.toString().getBytes("UTF-8"));
            String reply = new String(readAll(c.getInputStream()), "UTF-8");
            return new com.google.gson.JsonParser().parse(reply).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) {
            out.write(b, 0, n);
        }
        return out.toByteArray();
    }
}
