package com.elrirel.luxury.market.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.content.Intent;
import android.widget.ListView;

import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.ShopLogin;
import com.elrirel.luxury.market.activity.FinanceInvestDetailActivity;
import com.elrirel.luxury.market.activity.InvestConfirmationActivity;
import com.elrirel.luxury.market.activity.ProjectDetailActivity;
import com.elrirel.luxury.market.activity.TenderRecordActivity;
import com.elrirel.luxury.market.bean.FinanceInvestBean;
import com.google.gson.JsonObject;
import com.moneymoremore.MoneymoremoreActivity;

import org.junit.Test;

/**
 * An investment project, opened from the 金融 tab's 最新项目 page: its detail, tender records and applicant, following it, and investing in
 * it through the deposit platform's screen.
 */
public class InvestTest extends FinanceTestBase {

    /** 金融 tab, 最新项目 page, then the project's row in whichever of its two lists holds it. */
    private static FinanceInvestDetailActivity openProject(int loanId) {
        MainActivity main = financePage(PROJECTS);
        for (int listId : new int[]{R.id.lv_heat_loans, R.id.lv_returned_loans}) {
            ListView list = financeView(main, listId);
            waitUntil("the projects", () -> list.getAdapter().getCount() > 0);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (((FinanceInvestBean) list.getAdapter().getItem(i)).getLoanId() == loanId) {
                    tapRow(list, i);
                    return follow(main, FinanceInvestDetailActivity.class);
                }
            }
        }
        throw new IllegalStateException("project " + loanId + " is not listed");
    }

    private static int tenderCount(int loanId) {
        int n = 0;
        for (JsonObject t : server.store().list("financeTenders")) {
            n += t.get("loanId").getAsInt() == loanId ? 1 : 0;
        }
        return n;
    }

    /** A new user, real name verified, holding an account on the deposit platform with this balance. */
    private static String investor(String over) {
        String phone = ShopLogin.newUser(server, "王投资", 1, 0, 0, 0);
        JsonObject account = new JsonObject();
        account.addProperty("userId", userId(phone));
        account.addProperty("moneymoremoreId", "m" + phone);
        account.addProperty("over", over);
        server.store().add("dryAccounts", account);
        return phone;
    }

    @Test
    public void projectShowsWhatIsLeftAndOpensItsTendersAndApplicant() {
        login(USER1);
        FinanceInvestDetailActivity detail = openProject(1);
        assertEquals("宝马X5 车辆抵押借款", text(detail, R.id.tv_invest_title));
        waitForText(detail, "¥" + remaining(1));
        waitUntil("tender count", () -> text(detail, R.id.tv_tender_num).equals(String.valueOf(tenderCount(1))));

        tap(detail, R.id.rl_tender_record);
        TenderRecordActivity tenders = follow(detail, TenderRecordActivity.class);
        assertTrue(screen(tenders), screen(tenders).contains("车友小李 | ¥5000 | 2019-05-21 09:12:00"));

        tap(detail, R.id.rl_project_detail);
        ProjectDetailActivity project = follow(detail, ProjectDetailActivity.class);
        String shown = screen(project);
        assertTrue(shown, shown.contains("公司名字 | 上海豪驰汽车贸易有限公司"));
        assertTrue(shown, shown.contains("性别 | 男"));
        assertTrue(shown, shown.contains("借款人以2018款宝马X5"));
    }

    @Test
    public void followingAProjectIsKeptAndCanBeUndone() {
        login(USER2);
        String user = String.valueOf(userId(USER2));
        assertFalse(following(user, 1));
        FinanceInvestDetailActivity detail = openProject(1);
        waitForText(detail, "¥" + remaining(1));
        idle();
        assertFalse(detail.findViewById(R.id.iv_menu_icon).isSelected());

        // the icon does nothing until the is_attention reply has come
        View icon = detail.findViewById(R.id.iv_menu_icon);
        waitUntil("the follow stored", () -> {
            if (!icon.isSelected()) {
                tap(icon);
            }
            return following(user, 1);
        });
        assertTrue(detail.findViewById(R.id.iv_menu_icon).isSelected());

        tap(detail, R.id.iv_menu_icon);
        assertEquals("关注已取消", toast());
        waitUntil("the follow removed", () -> !following(user, 1));
        assertFalse(detail.findViewById(R.id.iv_menu_icon).isSelected());
    }

    /**
     * User 2 follows project 2 and opens it again later (shown followed), takes the follow back,
     * then taps the icon once more: the project is followed again.
     */
    @Test
    public void aProjectUnfollowedCanBeFollowedAgain() {
        login(USER2);
        String user = String.valueOf(userId(USER2));
        View first = openProject(2).findViewById(R.id.iv_menu_icon);
        waitUntil("the follow stored", () -> {
            if (!first.isSelected()) {
                tap(first);
            }
            return following(user, 2);
        });

        View icon = openProject(2).findViewById(R.id.iv_menu_icon);
        waitUntil("shown followed", icon::isSelected);
        tap(icon);
        waitUntil("the follow removed", () -> !following(user, 2));
        tap(icon);
        waitUntil("the follow stored again", () -> following(user, 2));
        assertTrue(icon.isSelected());
    }

    private static boolean following(String userId, int loanId) {
        for (JsonObject a : server.store().list("financeAttentions")) {
            if (a.get("userId").getAsString().equals(userId) && a.get("loanId").getAsInt() == loanId) {
                return true;
            }
        }
        return false;
    }

    /**
     * A verified user holding a platform account opens the confirmation from the bid button and
     * sees the platform balance. The amount is checked by the server, then the platform's screen
     * opens: its stand-in's answer (not done) records nothing, the platform's code 88 (paid,
     * played here) has the tender recorded. User 1, verified and holding a platform account, is
     * let on to bid too.
     */
    @Test
    public void investingChecksTheAmountAndRecordsTheTenderOnceThePlatformHasPaid() {
        String investor = investor("8000.00");
        login(investor);
        FinanceInvestDetailActivity detail = openProject(1);
        waitForText(detail, "¥" + remaining(1));
        tap(detail, R.id.btn_bid);
        InvestConfirmationActivity confirm = follow(detail, InvestConfirmationActivity.class);
        waitForText(confirm, "8000.00");
        int left = remaining(1);
        assertEquals("¥" + left, text(confirm, R.id.tv_last_price));

        type(confirm, R.id.et_invest_amount, "1000");
        assertEquals("¥120.0", text(confirm, R.id.tv_earnings));

        type(confirm, R.id.et_invest_amount, "50");
        tap(confirm, R.id.btn_confirm);
        waitForToast("投资金额不能低于起投金额100元");
        type(confirm, R.id.et_invest_amount, String.valueOf(left + 100));
        tap(confirm, R.id.btn_confirm);
        waitForToast("剩余可投小于投标金额");

        type(confirm, R.id.et_invest_amount, "1000");
        tap(confirm, R.id.btn_confirm);
        waitUntil("the platform's screen", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent request = shadowOf(confirm).peekNextStartedActivity();
        MoneymoremoreActivity platform = follow(confirm, MoneymoremoreActivity.class);
        int before = tenderCount(1);
        shadowOf(confirm).receiveResult(request, shadowOf(platform).getResultCode(), shadowOf(platform).getResultIntent());
        assertTrue(toast(), toast().contains("乾多多托管平台无法连接，未转账"));
        assertEquals(before, tenderCount(1));
        shadowOf(confirm).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("code", 88).putExtra("message", "成功"));
        waitUntil("the tender stored", () -> tenderCount(1) == before + 1);
        JsonObject last = server.store().list("financeTenders").get(server.store().list("financeTenders").size() - 1);
        assertEquals("1000", last.get("tenderPrice").getAsString());
        assertEquals(userId(investor), last.get("userId").getAsInt());
        assertEquals(left - 1000, remaining(1));

        tap(confirm, R.id.ll_agreement);
        assertFalse(confirm.findViewById(R.id.btn_confirm).isEnabled());

        login(USER1);
        FinanceInvestDetailActivity verified = openProject(1);
        tap(verified, R.id.btn_bid);
        waitForText(follow(verified, InvestConfirmationActivity.class), "52000.00");
    }

    /**
     * User 1 backs out of the deposit platform's screen, so the result comes canceled with no data:
     * the confirmation stays open with its amount and no tender is recorded.
     */
    @Test
    public void backingOutOfThePlatformKeepsTheConfirmationAndRecordsNothing() {
        login(USER1);
        FinanceInvestDetailActivity detail = openProject(1);
        waitForText(detail, "¥" + remaining(1));
        tap(detail, R.id.btn_bid);
        InvestConfirmationActivity confirm = follow(detail, InvestConfirmationActivity.class);
        waitForText(confirm, "52000.00");
        type(confirm, R.id.et_invest_amount, "1000");
        tap(confirm, R.id.btn_confirm);
        waitUntil("the platform's screen", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent request = shadowOf(confirm).peekNextStartedActivity();
        follow(confirm, MoneymoremoreActivity.class);
        int before = tenderCount(1);

        shadowOf(confirm).receiveResult(request, Activity.RESULT_CANCELED, null);
        pause(500);
        assertFalse(confirm.isFinishing());
        assertEquals("1000", text(confirm, R.id.et_invest_amount));
        assertEquals(before, tenderCount(1));
    }

    /**
     * The bid button lets on only a verified user holding a platform account: user 2, whose
     * real-name check is under review, and a verified user with no platform account are told
     * why, and no confirmation opens.
     */
    @Test
    public void biddingNeedsAPassedRealNameCheckAndAPlatformAccount() {
        login(USER2);
        FinanceInvestDetailActivity detail = openProject(1);
        tap(detail, R.id.btn_bid);
        assertEquals("您的实名认证正在审核中,请认证成功后再操作", toast());
        assertNull(shadowOf(detail).getNextStartedActivity());

        login(ShopLogin.newUser(server, "赵无户", 1, 0, 0, 0));
        FinanceInvestDetailActivity verified = openProject(1);
        tap(verified, R.id.btn_bid);
        assertEquals("您尚未开通乾多多托管账户", toast());
        assertNull(shadowOf(verified).getNextStartedActivity());
    }
}
