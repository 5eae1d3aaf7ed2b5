/*
 * Drives the comment screen of a finished order and checks the comments record and the order's
 * flags on the test server. openComment reaches the screen through the order row's second button,
 * whose label shows which step the order is at: 去评价 for the first comment, 追加评价 after it. Two
 * checks bypass the screen and post straight to the comment endpoint with the access_token the app
 * has saved, to show the server's own refusals.
 */
package com.elrirel.luxury.market.order;

import com.elrirel.luxury.market.ShopLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.RatingBar;

import com.elrirel.luxury.market.AppTestBase;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.ui.order.NewOrderActivity;
import com.elrirel.luxury.market.ui.order.PublishCommentActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Comments on a finished order: the first one, then one follow-up. */
public class CommentTest extends AppTestBase {

    /** 去评价 → stars, words, 匿名 → 发表评价: the comment is kept for the car and the order is marked commented. */
    @Test
    public void commentingOnAFinishedOrderKeepsTheComment() {
        int user = OrderFlow.newUser(server, false);
        String done = OrderFlow.order(server, user, "201904080900000003961");

        PublishCommentActivity publish = openComment(done, "去评价");
        ((RatingBar) publish.findViewById(R.id.rating_bar)).setRating(4);
        type(publish, R.id.et_content, "提车很顺利，销售服务周到");
        // Tapping 匿名 makes the stored isAnonymous 1.
        tap(publish, R.id.ll_anonymity);
        tap(publish, R.id.btn_confirm);
        waitUntil("the comment to be published", publish::isFinishing);

        JsonObject comment = server.store().find("comments", "orderNo", done);
        assertEquals(4, comment.get("star").getAsInt());
        assertEquals("提车很顺利，销售服务周到", comment.get("comment").getAsString());
        assertEquals(1, comment.get("isAnonymous").getAsInt());
        // The comment is tied to detailId 102, and the order's isAdd becomes 1.
        assertEquals("102", comment.get("detailId").getAsString());
        assertEquals(1, OrderFlow.orderRow(server, done).get("isAdd").getAsInt());
    }

    /** 追加评价 shows the first comment and adds the follow-up to it, once. */
    @Test
    public void aFollowUpIsAddedToTheFirstComment() {
        int user = OrderFlow.newUser(server, false);
        String done = OrderFlow.order(server, user, "201904080900000003961");
        PublishCommentActivity first = openComment(done, "去评价");
        type(first, R.id.et_content, "很满意");
        tap(first, R.id.btn_confirm);
        waitUntil("the first comment", first::isFinishing);

        // After the first comment, the same button reads 追加评价.
        PublishCommentActivity more = openComment(done, "追加评价");
        waitUntil("the first comment shown", () -> screen(more).contains("很满意"));
        type(more, R.id.et_content, "开了一个月，油耗比预期低");
        tap(more, R.id.btn_confirm);
        waitUntil("the follow-up", more::isFinishing);

        JsonObject comment = server.store().find("comments", "orderNo", done);
        assertEquals("开了一个月，油耗比预期低",
                comment.getAsJsonArray("addComments").get(0).getAsJsonObject().get("comment").getAsString());
        // A second follow-up sent with isAdd 1 is refused, so only one follow-up is kept.
        JsonObject again = ShopLogin.post(server, "commodity/add_commodity_comment", "{\"access_token\":\""
                + com.common.sdk.utils.SpUtils.getString("access_token", null) + "\",\"orderNo\":\"" + done
                + "\",\"isAdd\":1,\"comment\":\"再追一次\"}");
        assertEquals("您已追加过评价", again.get("msg").getAsString());
    }

    /** An empty comment is refused on the screen; the server refuses a comment on an order not yet finished. */
    @Test
    public void emptyCommentsAndUnfinishedOrdersAreRefused() {
        int user = OrderFlow.newUser(server, false);
        String done = OrderFlow.order(server, user, "201904080900000003961");
        String unpaid = OrderFlow.order(server, user, "201905201030000001512");

        PublishCommentActivity publish = openComment(done, "去评价");
        tap(publish, R.id.btn_confirm);
        // The screen catches the empty text: it stays open and no comment is stored.
        assertEquals("不能发送空评论", OrderFlow.toast());
        assertFalse(publish.isFinishing());
        assertNull(server.store().find("comments", "orderNo", done));

        // The unpaid order is never opened on the screen; posting directly shows that the server
        // refuses it with this message and stores nothing.
        JsonObject reply = ShopLogin.post(server, "commodity/add_commodity_comment", "{\"access_token\":\""
                + com.common.sdk.utils.SpUtils.getString("access_token", null) + "\",\"orderNo\":\"" + unpaid
                + "\",\"isAdd\":0,\"star\":5,\"comment\":\"好\"}");
        assertEquals("交易成功后才能评价", reply.get("msg").getAsString());
        assertTrue(server.store().find("comments", "orderNo", unpaid) == null);
    }

    /** Me → 我的订单 → the order's button with this label. */
    static PublishCommentActivity openComment(String orderNo, String label) {
        NewOrderActivity orders = OrderListTest.openOrders();
        // Uses position 0 of the order list; the label assertion makes sure the order is at the
        // expected step.
        Button b = OrderFlow.orderRow(OrderListTest.loaded(orders, 0), orderNo).findViewById(R.id.btn_immediate_payment);
        assertEquals(label, b.getText().toString());
        b.performClick();
        OrderFlow.idle();
        return follow(orders, PublishCommentActivity.class);
    }
}
