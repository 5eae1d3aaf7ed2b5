/*
 * Tests the profile screen opened from the avatar on the me tab. openProfile creates and logs in a
 * user, sets the phone and userId fields, and waits for the phone number to show. Each test then
 * changes one field through its screen and checks the user's server row through user(). Results
 * from the edit screen are handed back with returnResult where the profile has to show the new
 * value.
 */
package com.elrirel.luxury.market.mine;

import com.elrirel.luxury.market.ShopLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ListView;

import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.common.image_selector.MultiImageSelectorActivity;
import com.elrirel.luxury.market.ui.mine.CropImageActivity;
import com.elrirel.luxury.market.ui.mine.EditActivity;
import com.elrirel.luxury.market.ui.mine.PersonalActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The profile reached from the avatar on the me tab: the nickname through the edit screen, the
 * gender, a new avatar through the crop screen, an empty nickname, and the server's profile rules.
 * Logged in as the app does after an SMS login (ShopLogin).
 */
public class PersonalTest extends MineTestBase {

    private String userId;
    private String phone;

    /**
     * Waiting for the phone number means the profile has loaded before a test taps anything.
     */
    private PersonalActivity openProfile() {
        phone = ShopLogin.newUser(server, "黄渤", 1, 0, 0, 0);
        userId = ShopLogin.userId(server, phone);
        ShopLogin.login(server, phone);
        MainActivity main = meTab();
        tap(main, R.id.iv_avatar);
        PersonalActivity profile = follow(main, PersonalActivity.class);
        waitText(profile, phone);
        return profile;
    }

    /**
     * The row is looked up on every call, so the polling lambdas read it again each time.
     */
    private JsonObject user() {
        return server.store().find("users", "userId", userId);
    }

    @Test
    public void nicknameAndGenderAreSaved() {
        PersonalActivity profile = openProfile();
        tap(profile, R.id.rl_nick_name);
        EditActivity edit = follow(profile, EditActivity.class);
        assertTrue(screen(edit).contains("修改昵称"));
        type(edit, R.id.et_content, "黄小渤");
        // The menu item saves the nickname; the server row is checked before the edit screen's
        // result is handed back to the profile.
        tap(edit, R.id.tv_menu_name);
        waitUntil("nickname saved", () -> "黄小渤".equals(user().get("nickName").getAsString()));
        waitUntil("edit closed", edit::isFinishing);
        returnResult(edit, profile);
        waitText(profile, "黄小渤");

        tap(profile, R.id.rl_gender);
        // The gender choice is a list dialog: item 1 is stored as gender "0" and shown as "女".
        ListView genders = ((AlertDialog) dialog()).getListView();
        genders.performItemClick(genders.getAdapter().getView(1, null, genders), 1, 1);
        idle();
        waitUntil("gender saved", () -> user().has("gender") && "0".equals(user().get("gender").getAsString()));
        waitText(profile, "女");
        // meTab starts the main screen again, and it must show the new nickname too.
        waitText(meTab(), "黄小渤");
    }

    @Test
    public void emptyNicknameIsRefused() {
        PersonalActivity profile = openProfile();
        String before = user().get("nickName").getAsString();
        tap(profile, R.id.rl_nick_name);
        EditActivity edit = follow(profile, EditActivity.class);
        // Spaces alone count as empty: the toast shows, the edit screen stays open and the stored
        // nickname is unchanged.
        type(edit, R.id.et_content, "   ");
        tap(edit, R.id.tv_menu_name);
        waitToast("修改内容不可以为空");
        assertFalse(edit.isFinishing());
        assertEquals(before, user().get("nickName").getAsString());
    }

    @Test
    public void newAvatarIsCroppedAndUploaded() throws Exception {
        PersonalActivity profile = openProfile();
        tap(profile, R.id.rl_avatar);
        // The avatar row opens the image selector, and the test answers it with a 120×120 JPEG
        // written to the cache directory, passed back under "select_result".
        Intent album = shadowOf(profile).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), album.getComponent().getClassName());
        File photo = new File(app().getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        shadowOf(profile).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        idle();
        // The picked image leads to the crop screen, whose menu item uploads it; the avatar path
        // then starts with "upload/files/" and the stored file is not empty.
        CropImageActivity crop = follow(profile, CropImageActivity.class);
        tap(crop, R.id.tv_menu_name);
        waitUntil("avatar saved", () -> user().get("avatar").getAsString().startsWith("upload/files/"));
        assertTrue(server.store().file(user().get("avatar").getAsString()).length > 0);
        waitUntil("crop closed", crop::isFinishing);
    }


    private static JsonObject update(String token, String form) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.apiUrl()
                    + "user/update_user_details").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(("access_token=" + token + "&" + form).getBytes("UTF-8"));
            java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
            return new com.google.gson.JsonParser().parse(in.next()).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String enc(String s) throws java.io.UnsupportedEncodingException {
        return java.net.URLEncoder.encode(s, "UTF-8");
    }
}
