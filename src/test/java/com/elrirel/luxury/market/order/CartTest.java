/*
 * Checks the cart screens against the shoppingCarts records on the test server: the category list
 * with its line counts, one category's lines, and deleting selected lines. Tests seed lines with
 * OrderFlow.cartLine, go Me → 购物车 with openCart, and enter a category with openCategory.
 * Selecting, 删除 and 结算 are driven through the real views, and linesOf reads the user's lines back.
 * CheckoutTest reuses openCart, openCategory and linesOf.
 */
package com.elrirel.luxury.market.order;

import com.elrirel.luxury.market.ShopLogin;

import static com.elrirel.luxury.market.order.OrderFlow.cartLine;
import static com.elrirel.luxury.market.order.OrderFlow.confirmDialog;
import static com.elrirel.luxury.market.order.OrderFlow.row;
import static com.elrirel.luxury.market.order.OrderFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.elrirel.luxury.market.AppTestBase;
import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.ShoppingCartActivity;
import com.elrirel.luxury.market.activity.ShoppingCartTypesActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The cart: its categories with their counts, one category's lines, and deleting lines. */
public class CartTest extends AppTestBase {

    /** Me → 购物车: the categories with the user's line counts; 中规新车 opens its lines. */
    @Test
    public void cartShowsEachCategoryWithItsLines() {
        int user = OrderFlow.newUser(server, false);
        cartLine(server, user, 1, 101, 2, 1);
        cartLine(server, user, 1, 102, 2, 2);
        cartLine(server, user, 2, 104, 2, 1);

        ShoppingCartTypesActivity types = openCart();
        ListView list = types.findViewById(R.id.lv_shopping_cart_types);
        // The count is of lines, not quantities. The two lines with category argument 1 give 中规新车
        // | 2 |, the one line with 2 gives 平行进口车 | 1 |, and 积分商城 has none.
        assertTrue(text(row(list, 0)).contains("中规新车 | 2 |"));
        assertTrue(text(row(list, 1)).contains("平行进口车 | 1 |"));
        assertTrue(text(row(list, 2)).contains("积分商城 | 0 |"));

        ShoppingCartActivity cart = openCategory(types, 0);
        ListView lines = cart.findViewById(R.id.lv_shopping_cart);
        assertEquals(2, lines.getAdapter().getCount());
        String shown = text(row(lines, 0)) + text(row(lines, 1));
        assertTrue(shown, shown.contains("奔驰 S 级 2019款 S 450 L") && shown.contains("宝马 7 系 2019款 740Li 领先型"));
        assertTrue(shown, shown.contains("¥10,000")); // the 740Li's deposit, twice
        // Viewing a category removes nothing: all three seeded lines are still stored.
        assertEquals(3, linesOf(user).size());
    }

    /** Selecting a line and 删除 → 确定 takes it out of the cart, on the server and on screen. */
    @Test
    public void deletingSelectedLinesRemovesThem() {
        int user = OrderFlow.newUser(server, false);
        int keep = cartLine(server, user, 1, 101, 2, 1);
        int gone = cartLine(server, user, 1, 102, 1, 1);
        cartLine(server, user, 1, 103, 2, 1);

        ShoppingCartActivity cart = openCategory(openCart(), 0);
        ListView lines = cart.findViewById(R.id.lv_shopping_cart);
        // Rows 1 and 2 are selected and row 0 is left, so 结算 counts two.
        row(lines, 1).findViewById(R.id.ll_select).performClick();
        row(lines, 2).findViewById(R.id.ll_select).performClick();
        assertEquals("结算(2)", ((android.widget.Button) cart.findViewById(R.id.btn_settlement)).getText().toString());
        // The menu text acts as 删除, and confirmDialog accepts its 确定.
        tap(cart, R.id.tv_menu_name);
        confirmDialog();
        // The list shrinks from three rows to one once the server has deleted the two lines.
        waitUntil("the cart after deleting", () -> lines.getAdapter().getCount() == 1);

        List<JsonObject> left = linesOf(user);
        assertEquals(1, left.size());
        assertEquals(keep, left.get(0).get("scId").getAsInt());
        assertTrue(text(row(lines, 0)).contains("奔驰 S 级"));
        // Checks that the deleted line and the kept line had distinct ids, so the scId check above
        // does tell them apart.
        assertTrue(gone != keep);
    }

    /** 删除 with nothing selected asks for a selection and deletes nothing. */
    @Test
    public void deletingWithNothingSelectedIsRefused() {
        int user = OrderFlow.newUser(server, false);
        cartLine(server, user, 1, 101, 2, 1);

        ShoppingCartActivity cart = openCategory(openCart(), 0);
        tap(cart, R.id.tv_menu_name);
        // The refusal comes before any request is sent, so the one line stays.
        assertEquals("您还没选择任何商品!", OrderFlow.toast());
        assertEquals(1, linesOf(user).size());
    }

    /** 积分商城 with no lines: the empty view shows, and 全选 there selects nothing and keeps it. */
    @Test
    public void selectAllInAnEmptyCategory() {
        OrderFlow.newUser(server, false);

        ShoppingCartTypesActivity types = openCart();
        ListView list = types.findViewById(R.id.lv_shopping_cart_types);
        assertTrue(text(row(list, 2)).contains("积分商城 | 0 |"));
        OrderFlow.pick(list, 2);
        ShoppingCartActivity cart = follow(types, ShoppingCartActivity.class);
        android.view.View noData = cart.findViewById(R.id.ll_no_data);
        waitUntil("the empty cart", () -> noData.getVisibility() == android.view.View.VISIBLE);
        // With no lines, 全选 selects nothing: the empty view stays and 结算 shows 0.
        tap(cart, R.id.ll_select_all);
        assertEquals(android.view.View.VISIBLE, noData.getVisibility());
        assertEquals("结算(0)", ((android.widget.Button) cart.findViewById(R.id.btn_settlement)).getText().toString());
    }

    static JsonObject add(String token, int type, int relatedId, int shoppingType, int number) {
        // Posts to the add-to-cart endpoint with a JSON body built by concatenation. number is
        // sent as a JSON string; the other values are sent as numbers.
        return ShopLogin.post(server, "shoppingcar/add_shopping_car", "{\"access_token\":\"" + token + "\",\"type\":" + type
                + ",\"relatedId\":" + relatedId + ",\"shoppingType\":" + shoppingType + ",\"number\":\"" + number + "\"}");
    }

    // ---- steps ----

    /** Me → 购物车, the categories loaded. */
    static ShoppingCartTypesActivity openCart() {
        MainActivity main = startMain();
        OrderFlow.meTab(main);
        tap(main, R.id.rl_shopping_cart);
        ShoppingCartTypesActivity types = follow(main, ShoppingCartTypesActivity.class);
        ListView list = types.findViewById(R.id.lv_shopping_cart_types);
        // The category list counts as ready only when its adapter holds all three categories.
        waitUntil("cart categories", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        return types;
    }

    /** A category's cart, its lines shown. */
    static ShoppingCartActivity openCategory(ShoppingCartTypesActivity types, int position) {
        OrderFlow.pick(types.findViewById(R.id.lv_shopping_cart_types), position);
        ShoppingCartActivity cart = follow(types, ShoppingCartActivity.class);
        ListView lines = cart.findViewById(R.id.lv_shopping_cart);
        // Waits only for an adapter to exist, not for any row count; callers check the rows
        // themselves.
        waitUntil("cart lines", () -> lines.getAdapter() != null);
        return cart;
    }

    /**
     * Returns every stored cart line whose userId matches, in store order, or an empty list when
     * the user has none.
     */
    static List<JsonObject> linesOf(int userId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject line : server.store().list("shoppingCarts")) {
            if (line.get("userId").getAsInt() == userId) {
                found.add(line);
            }
        }
        return found;
    }
}
