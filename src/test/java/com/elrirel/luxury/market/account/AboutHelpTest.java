/*
 * Walks the about screens reached from the me tab's settings and checks each against what the
 * server's store returns. One test reads the version line, the notices and terms lists and the
 * feature page. Another adds a newer version row, follows the update dialog and drives
 * DownloadService directly to fetch the package. The last opens a help entry and files feedback
 * through its type picker and required fields. Most steps wait for asynchronous loads with
 * waitUntil before asserting.
 */
package com.elrirel.luxury.market.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.FeedbackActivity;
import com.elrirel.luxury.market.activity.HelpFeedbackActivity;
import com.elrirel.luxury.market.activity.SettingActivity;
import com.elrirel.luxury.market.activity.VersionFunctionIntroductionActivity;
import com.elrirel.luxury.market.activity.VersionUpdateActivity;
import com.elrirel.luxury.market.service.DownloadService;
import com.elrirel.luxury.market.ui.setting.AboutLuxuryMarketActivity;
import com.elrirel.luxury.market.ui.setting.AboutLuxuryNotificationActivity;
import com.elrirel.luxury.market.ui.setting.GuideDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Settings' "about": version, notices, terms, feature page, the update and its download, help and feedback. */
public class AboutHelpTest extends AccountTestBase {

    /**
     * Reaches the about screen as a user would: main, then the me tab's settings row, then the
     * about row, each screen opened from the intent the previous one started.
     */
    private static AboutLuxuryMarketActivity about() {
        MainActivity main = startMain();
        tap(openMe(main).getView().findViewById(R.id.rl_setting));
        SettingActivity setting = follow(main, SettingActivity.class);
        tap(setting, R.id.rl_about_market);
        return follow(setting, AboutLuxuryMarketActivity.class);
    }

    private static List<String> rows(RecyclerView list) {
        // Measuring and laying out at a fixed 480 by 2000 px makes the RecyclerView bind its child
        // rows, which it does not do before layout; only rows that fit in that height are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return out;
    }

    @Test
    public void aboutShowsTheVersionNoticesTermsAndFeatures() {
        AboutLuxuryMarketActivity about = about();
        assertEquals("当前版本 V1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        TextView versionNo = about.findViewById(R.id.tv_version_no);
        // The version line is filled by a request, so the test waits until it has text before
        // comparing.
        waitUntil("the version check", () -> versionNo.getText().length() > 0);
        assertEquals("已是最新版本", versionNo.getText().toString());
        // With no newer version in the store, the update row is expected to be disabled.
        assertFalse(about.findViewById(R.id.rl_update).isEnabled());

        tap(about, R.id.rl_notification);
        AboutLuxuryNotificationActivity notices = follow(about, AboutLuxuryNotificationActivity.class);
        RecyclerView list = notices.findViewById(R.id.lv_notification);
        waitUntil("the notices", () -> list.getAdapter().getItemCount() > 0);
        List<String> titles = rows(list);
        assertEquals("系统升级维护公告", titles.get(0));
        assertEquals("豪车超市 1.0 版本上线", titles.get(1));
        tap(list.getChildAt(0));
        GuideDetailsActivity notice = follow(notices, GuideDetailsActivity.class);
        assertEquals("系统升级维护公告", ((TextView) notice.findViewById(R.id.tv_title)).getText().toString());

        tap(about, R.id.rl_clause);
        AboutLuxuryNotificationActivity terms = follow(about, AboutLuxuryNotificationActivity.class);
        // The notices and the terms use the same activity class, told apart here by the title it
        // shows.
        assertEquals("服务条款", ((TextView) terms.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView termList = terms.findViewById(R.id.lv_notification);
        waitUntil("the terms", () -> termList.getAdapter().getItemCount() > 0);
        assertTrue(rows(termList).contains("豪车超市用户服务协议"));

        tap(about, R.id.rl_function);
        VersionFunctionIntroductionActivity features = follow(about, VersionFunctionIntroductionActivity.class);
        TextView featureTitle = features.findViewById(R.id.tv_version_title);
        waitUntil("the feature page", () -> featureTitle.getText().length() > 0);
        assertEquals("豪车超市1.0.0版本功能介绍", featureTitle.getText().toString());
    }

    @Test
    public void newerVersionIsShownAndDownloaded() throws Exception {
        JsonObject v = new JsonObject();
        // An id from 900 upward, taken from the clock and reused in the package's file name below,
        // so repeated runs write different rows and different files.
        v.addProperty("versionId", 900 + (int) (System.nanoTime() % 90));
        v.addProperty("no", "V1.1.0");
        v.addProperty("name", "1.1.0");
        v.addProperty("size", "19.2M");
        v.addProperty("createdDate", "2019-06-01");
        v.addProperty("html", "page/version/1.html");
        v.addProperty("url", "download/luxury-market-1.1.0-" + v.get("versionId").getAsInt() + ".apk");
        server.store().add("versions", v);
        try {
            AboutLuxuryMarketActivity about = about();
            View badge = about.findViewById(R.id.tv_new_version);
            waitUntil("the newer version", () -> badge.getVisibility() == View.VISIBLE);
            assertEquals("V1.1.0", ((TextView) about.findViewById(R.id.tv_version_no)).getText().toString());
            assertTrue(about.findViewById(R.id.rl_update).isEnabled());

            tap(about, R.id.rl_update);
            VersionUpdateActivity update = follow(about, VersionUpdateActivity.class);
            assertTrue(screen(update).contains("版本号：V1.1.0"));
            assertTrue(screen(update).contains("大小：19.2M"));
            tap(update, R.id.tv_update_check);
            // Waits for a framework AlertDialog that is showing, which is the update prompt raised
            // by tv_update_check.
            waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            tapDialogButton(DialogInterface.BUTTON_POSITIVE);

            // UpdateManager binds DownloadService with the package's address; it runs here as bound
            assertFalse(shadowOf((Application) app()).getBoundServiceConnections().isEmpty());
            String url = server.baseUrl() + v.get("url").getAsString();
            Intent intent = new Intent(app(), DownloadService.class).putExtra("download_url", url).putExtra("title", "示例商城");
            // Robolectric records the binding but does not create the service, so the test builds
            // it with the same download_url and title and calls onBind itself to start the
            // download.
            DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().get();
            service.onBind(intent);
            // substring keeps the leading slash of the file name; File's parent-child constructor
            // joins it under DOWNLOAD_DIR.
            File saved = new File(DownloadService.DOWNLOAD_DIR, url.substring(url.lastIndexOf('/')));
            // The wait ends only when the file is exactly 64 * 1024 = 65536 bytes, so a file still
            // being written keeps it polling.
            waitUntil("the download", () -> saved.length() == 64 * 1024);
            byte[] bytes = Files.readAllBytes(saved.toPath());
            // The expected prefix is 26 ASCII characters, so the first 26 bytes decoded as UTF-8
            // hold it whole.
            assertTrue(new String(bytes, 0, 26, "UTF-8").startsWith("stand-in package of V1.1.0"));
        } finally {
            // Runs even when an assertion fails, changing the added row's versionId to 0 before
            // other tests of the run use the same store.
            server.store().set("versions", "no", "V1.1.0", "versionId", "0");
        }
    }

    @Test
    public void helpListOpensEntriesAndFeedbackIsFiled() {
        AboutLuxuryMarketActivity about = about();
        tap(about, R.id.rl_help);
        HelpFeedbackActivity help = follow(about, HelpFeedbackActivity.class);
        ListView list = help.findViewById(R.id.lv_search_common);
        // The adapter may still be null while the list loads, so it is checked before its count.
        waitUntil("the help list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        List<String> questions = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView builds each row from the adapter directly, so every entry is read whether or
            // not it is on screen.
            questions.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_question)).getText().toString());
        }
        // the common entries only
        assertTrue(questions.contains("如何开启账户保护？"));
        assertFalse(questions.contains("如何更换绑定手机号？"));
        assertEquals("如何注册并登录账号？", questions.get(0));
        View first = list.getAdapter().getView(0, null, list);
        // A freshly built row at position 0 is passed to performItemClick, which fires the list's
        // item listener as a tap would.
        list.performItemClick(first, 0, 0);
        GuideDetailsActivity entry = follow(help, GuideDetailsActivity.class);
        assertEquals("如何注册并登录账号？", ((TextView) entry.findViewById(R.id.tv_title)).getText().toString());

        tap(help, R.id.ll_feedback);
        FeedbackActivity feedback = follow(help, FeedbackActivity.class);
        TextView kind = feedback.findViewById(R.id.tv_feedback_type);
        waitUntil("the feedback types", () -> kind.getText().length() > 0);
        // Once the types have loaded, the first type is shown by default.
        assertEquals("功能建议", kind.getText().toString());
        // another type is picked from the list
        tap(feedback, R.id.ll_feedback_type);
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's ListView is found by walking the dialog's view tree.
        ListView typeList = findList(picker.getWindow().getDecorView());
        View third = typeList.getAdapter().getView(2, null, typeList);
        // Position 2 is the third type; the feedback row stored later carries typeId 3.
        typeList.performItemClick(third, 2, 0);
        assertEquals("购车咨询", kind.getText().toString());

        tap(feedback, R.id.btn_submit);
        // Submitting is refused with a toast while the content is empty, and again while the
        // contact is empty, so content is checked first.
        assertEquals("请输入反馈内容", lastToast());
        type(feedback, R.id.et_feedback_content, "希望增加新能源车型");
        tap(feedback, R.id.btn_submit);
        assertEquals("请输入您的联系方式", lastToast());
        type(feedback, R.id.et_contact_way, "13512345678");
        tap(feedback, R.id.btn_submit);
        // The screen finishing marks a successful submit; the thank-you toast is read after that.
        waitUntil("the feedback", feedback::isFinishing);
        assertEquals("感谢您的反馈，我们会尽快处理", lastToast());
        JsonObject row = server.store().find("feedbacks", "content", "希望增加新能源车型");
        // The row, found by its content, must hold the picked type and the contact that was typed.
        assertEquals(3, row.get("typeId").getAsInt());
        assertEquals("13512345678", row.get("contact").getAsString());
    }

    private static ListView findList(View v) {
        // Depth-first search that returns the first ListView it meets, or null if the tree has
        // none.
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView found = findList(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
