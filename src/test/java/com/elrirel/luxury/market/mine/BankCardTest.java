/*
 * Tests the bank card screens reached from the wallet on the me tab, with a fresh user created and
 * logged in through ShopLogin for each test. openCards stores the user's id in userId, and the
 * tests use it to read that user's bankCards rows from the server store. fillCard works the bank,
 * province and city drawer lists by position. The tests add a card and check both the stored row
 * and the masked list text. They also check that a short number is refused before any row is
 * stored, and they edit and then delete a preset card, handing each result back to the list.
 */
package com.elrirel.luxury.market.mine;

import com.elrirel.luxury.market.ShopLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.ui.mine.AddBankCardActivity;
import com.elrirel.luxury.market.ui.mine.AlterBankCardInfoActivity;
import com.elrirel.luxury.market.ui.mine.BankCardListActivity;
import com.elrirel.luxury.market.ui.mine.MeWalletActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

/**
 * Bank cards from the wallet: adding one through the form and its drawer lists, a wrong number,
 * editing and deleting a card, and the server's card rules. Logged in as the app does after an
 * SMS login (ShopLogin).
 */
public class BankCardTest extends MineTestBase {

    /**
     * Set by openCards and read by each test afterwards; it holds nothing before openCards runs.
     */
    private String userId;

    private BankCardListActivity openCards(String realName) {
        return openCards(realName, null);
    }

    /** Logs a new user in (with this card, when given) and opens the card list from the wallet. */
    private BankCardListActivity openCards(String realName, String cardNumber) {
        // The real name given here is the holder name the add form later shows. A preset card is
        // stored before login, so the list finds it on its first load.
        String phone = ShopLogin.newUser(server, realName, 1, 0, 0, 0);
        userId = ShopLogin.userId(server, phone);
        if (cardNumber != null) {
            server.store().add("bankCards", card(userId, cardNumber));
        }
        ShopLogin.login(server, phone);
        MainActivity main = meTab();
        tap(main, R.id.rl_me_wallet);
        MeWalletActivity wallet = follow(main, MeWalletActivity.class);
        tap(wallet, R.id.ll_bank_card);
        // waitStarted runs first so that the card list has actually been started when it is
        // followed.
        waitStarted(wallet);
        return follow(wallet, BankCardListActivity.class);
    }

    private void fillCard(AddBankCardActivity add, String number) {
        type(add, R.id.et_receive_no, number);
        tap(add, R.id.rl_account_bank);
        ListView banks = add.findViewById(R.id.lv_bank);
        // Each drawer list is awaited at its expected size (6 banks, 4 provinces, 3 cities) before
        // an item is tapped. Positions 1, 2 and 1 give 中国建设银行, 广东省 and 深圳市.
        waitUntil("banks", () -> banks.getAdapter().getCount() == 6);
        tapItem(banks, 1);
        tap(add, R.id.rl_province);
        ListView provinces = add.findViewById(R.id.lv_Province);
        waitUntil("provinces", () -> provinces.getAdapter().getCount() == 4);
        tapItem(provinces, 2);
        tap(add, R.id.rl_city);
        ListView cities = add.findViewById(R.id.lv_city);
        waitUntil("cities", () -> cities.getAdapter().getCount() == 3);
        tapItem(cities, 1);
        type(add, R.id.et_account_branch_bank, "建设银行深圳南山支行");
    }

    @Test
    public void cardAddedThroughTheFormIsListed() {
        BankCardListActivity list = openCards("周杰");
        waitText(list, "还没有添加银行卡");
        tap(list, R.id.tv_menu_name2);
        AddBankCardActivity add = follow(list, AddBankCardActivity.class);
        // The holder name is filled in from the logged-in user.
        waitText(add, "周杰");
        fillCard(add, "6217001234567890123");
        assertEquals("中国建设银行", text(add, R.id.tv_account_bank));
        assertEquals("广东省", text(add, R.id.tv_province));
        assertEquals("深圳市", text(add, R.id.tv_city));
        tap(add, R.id.btn_withdraw);
        waitUntil("card saved", () -> rowsOf("bankCards", userId).size() == 1);
        JsonObject card = rowsOf("bankCards", userId).get(0);
        assertEquals("6217001234567890123", card.get("bankNumber").getAsString());
        // Bank position 1 is stored as bankId 2 and city position 1 as cityId 302. The user's
        // first card is saved as the default, with isDefault 1.
        assertEquals(2, card.get("bankId").getAsInt());
        assertEquals(302, card.get("cityId").getAsInt());
        assertEquals("周杰", card.get("userName").getAsString());
        assertEquals(1, card.get("isDefault").getAsInt());
        waitUntil("add screen closed", add::isFinishing);

        // The list refreshes once the add screen's result is handed back. The card appears masked,
        // showing only the last four digits, 0123.
        returnResult(add, list);
        waitText(list, "**** **** **** 0123");
        assertTrue(screen(list).contains("中国建设银行"));
    }

    @Test
    public void shortNumberIsRefusedBeforeSending() {
        BankCardListActivity list = openCards("吴磊");
        tap(list, R.id.tv_menu_name2);
        AddBankCardActivity add = follow(list, AddBankCardActivity.class);
        // 621700123456 has 12 digits, fewer than the 16 to 19 the toast asks for. So no row is
        // stored and the screen stays open.
        fillCard(add, "621700123456");
        tap(add, R.id.btn_withdraw);
        waitToast("请输入正确的银行卡号（16-19位）");
        assertFalse(add.isFinishing());
        assertEquals(0, rowsOf("bankCards", userId).size());
    }

    @Test
    public void cardIsEditedThenDeleted() {
        BankCardListActivity list = openCards("郑爽", "6222020200112233445");
        waitText(list, "**** **** **** 3445");
        tapRow(list, "**** **** **** 3445");
        AlterBankCardInfoActivity alter = follow(list, AlterBankCardInfoActivity.class);
        waitText(alter, "中国工商银行");
        // After the first menu tap the menu text reads 删除, and the fields are then changed.
        tap(alter, R.id.tv_menu_name2);
        assertEquals("删除", text(alter, R.id.tv_menu_name2));
        type(alter, R.id.et_receive_no, "6222020200112239999");
        type(alter, R.id.et_account_branch_bank, "工商银行杭州西湖支行");
        tap(alter, R.id.rl_city);
        ListView cities = alter.findViewById(R.id.lv_city);
        // The preset card has cityId 401. Picking position 1 of its province's two cities saves
        // cityId 402.
        waitUntil("cities", () -> cities.getAdapter() != null && cities.getAdapter().getCount() == 2);
        tapItem(cities, 1);
        tap(alter, R.id.btn_withdraw);
        waitUntil("card changed", () -> "工商银行杭州西湖支行".equals(rowsOf("bankCards", userId).get(0).get("bankBranch").getAsString()));
        assertEquals(402, rowsOf("bankCards", userId).get(0).get("cityId").getAsInt());
        assertEquals("6222020200112239999", rowsOf("bankCards", userId).get(0).get("bankNumber").getAsString());
        waitUntil("edit screen closed", alter::isFinishing);

        returnResult(alter, list);
        waitText(list, "**** **** **** 9999");
        tapRow(list, "**** **** **** 9999");
        AlterBankCardInfoActivity again = follow(list, AlterBankCardInfoActivity.class);
        // The first tap switches the menu to 删除 and the second asks to delete, which the positive
        // button confirms.
        tap(again, R.id.tv_menu_name2);
        tap(again, R.id.tv_menu_name2);
        ((android.app.AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion keeps the row and sets deleted to 1; the list then shows no cards again.
        waitUntil("card deleted", () -> rowsOf("bankCards", userId).get(0).get("deleted").getAsInt() == 1);
        waitUntil("edit screen closed", again::isFinishing);
        returnResult(again, list);
        waitText(list, "还没有添加银行卡");
    }


    private static JsonObject card(String userId, String number) {
        JsonObject c = new JsonObject();
        // bankCardId is 5000 plus the numeric user id, so each user gets a different one; userId
        // must parse as an int. bankId 1 appears as 中国工商银行 on the edit screen.
        c.addProperty("bankCardId", 5000 + Integer.parseInt(userId));
        c.addProperty("userId", Integer.parseInt(userId));
        c.addProperty("bankId", 1);
        c.addProperty("bankNumber", number);
        c.addProperty("userName", "郑爽");
        c.addProperty("bankBranch", "工商银行杭州分行");
        c.addProperty("cityId", 401);
        c.addProperty("isDefault", 1);
        c.addProperty("deleted", 0);
        return c;
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
