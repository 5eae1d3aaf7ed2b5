/*
 * Tests the consultation form opened from a car's detail page and from the Me tab. Each submission
 * is checked in the server's store, and the user's records screen is checked for its order. A
 * second test covers the checks the form makes before sending anything, and a refused login.
 * Filled-in submissions go through the shared submit helper, which waits for either outcome. Store
 * rows are read with records, which keeps only the logged-in user's rows.
 */
package com.elrirel.luxury.market.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.HoldsServiceActivity;
import com.elrirel.luxury.market.activity.MeHoldsServiceActivity;
import com.elrirel.luxury.market.activity.ShoppingDetailActivity;
import com.elrirel.luxury.market.ui.mine.MeFragment;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The holds service (HoldsServiceActivity, type 1 consultation) from a car's detail and from the
 * Me tab, and the user's own records (MeHoldsServiceActivity). A booking (type 2) is opened by no
 * screen of the program.
 */
public class ServiceTest extends CommodityTestBase {

    /** Types the name and message and submits; waits for the reply. */
    static void submit(HoldsServiceActivity form, String name, String content) {
        // Both fields are typed before the tap, so the same helper serves the success case and the
        // refused-login case.
        type(form, R.id.et_name, name);
        type(form, R.id.et_content, content);
        tap(form, R.id.btn_submit);
        Button submit = form.findViewById(R.id.btn_submit);
        // The wait ends when the form finishes, which is the kept-consultation case, or when the
        // submit button is enabled again, so a refused reply also ends it instead of timing out.
        waitUntil("the reply", () -> form.isFinishing() || submit.isEnabled());
    }

    /**
     * Keeps the store's holdsServices rows in the order the store lists them. The first test reads
     * index 1 as the later submission, so it depends on that order being the insertion order.
     */
    private static List<JsonObject> records(int userId) {
        return server.store().list("holdsServices").stream()
                .filter(h -> h.get("userId").getAsInt() == userId).collect(Collectors.toList());
    }

    @Test
    public void consultationFromACarIsKeptAndListed() {
        int userId = loginNewUser();
        ShoppingDetailActivity detail = CarListDetailTest.openDetail("玛莎拉蒂 总裁 2019款 3.0T 标准版");
        pause(500); // the page takes the car's name for the consultation once its collect state has come
        tap(detail, R.id.ll_service_consult);
        HoldsServiceActivity form = follow(detail, HoldsServiceActivity.class);
        assertEquals("客服咨询", ((TextView) form.findViewById(R.id.tv_title)).getText().toString());
        submit(form, "李女士", "什么时候能提车？");
        assertTrue(form.isFinishing());
        assertEquals("留言成功,我们会尽快电话联系您！", lastToast());
        List<JsonObject> mine = records(userId);
        assertEquals(1, mine.size());
        // A consultation started from a car has the car's name put in brackets ahead of the typed
        // message. The plain form opened from the Me tab stores the message as typed, as the check
        // on index 1 below shows.
        assertEquals("【咨询商品：玛莎拉蒂 总裁 2019款 3.0T 标准版】什么时候能提车？", mine.get(0).get("messageContent").getAsString());
        assertEquals("李女士", mine.get(0).get("name").getAsString());

        // again from the Me tab, then the user's consultations, newest first
        MainActivity main = startMain();
        tap(main, R.id.rb_main_me);
        tap(shown(main, MeFragment.class).getView().findViewById(R.id.rl_holds_service));
        HoldsServiceActivity plain = follow(main, HoldsServiceActivity.class);
        submit(plain, "李女士", "请推荐一款七座车");
        // The count is now 2 because the first record from the car page is still there; the plain
        // form adds a second row.
        assertEquals(2, records(userId).size());
        assertEquals("请推荐一款七座车", records(userId).get(1).get("messageContent").getAsString());

        tap(shown(main, MeFragment.class).getView().findViewById(R.id.rl_holds_service));
        HoldsServiceActivity again = follow(main, HoldsServiceActivity.class);
        tap(again, R.id.tv_menu_name);
        MeHoldsServiceActivity list = follow(again, MeHoldsServiceActivity.class);
        ListView rows = list.findViewById(R.id.lv_me_holds);
        // The list fills only after its reply arrives, so the test waits for exactly the two
        // records before reading the cells.
        waitUntil("my consultations", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        String shown = cells(rows);
        // Newest first: the later message must appear earlier in the joined cell text than the
        // earlier one.
        assertTrue(shown.indexOf("请推荐一款七座车") < shown.indexOf("什么时候能提车"));
    }

    @Test
    public void emptyFieldsAreRefusedAndALoginIsNeeded() {
        int userId = loginNewUser();
        ShoppingDetailActivity detail = CarListDetailTest.openDetail("宝马 7 系 2019款 740Li 领先型");
        tap(detail, R.id.ll_service_consult);
        HoldsServiceActivity form = follow(detail, HoldsServiceActivity.class);
        type(form, R.id.et_content, "价格能优惠吗");
        tap(form, R.id.btn_submit);
        // Only the content was typed, so the name-required toast shows that the name is checked
        // before the content.
        assertEquals("请留下您的姓名", lastToast());
        type(form, R.id.et_name, "赵先生");
        // With the name filled and the content emptied, the content-required toast is expected
        // next.
        type(form, R.id.et_content, "");
        tap(form, R.id.btn_submit);
        assertEquals("请输入留言内容", lastToast());
        // The pause leaves time for any reply. The form still open and no stored row prove both
        // refusals stopped the submission before it reached the store.
        pause(300);
        assertFalse(form.isFinishing());
        assertTrue(records(userId).isEmpty());

        // a login that has ended: the server refuses and the form stays for another try
        server.store().set("tokens", "userId", String.valueOf(userId), "state", "ended");
        // The fields are valid this time, so only the ended login token can cause the refusal
        // checked below.
        submit(form, "赵先生", "价格能优惠吗");
        assertFalse(form.isFinishing());
        assertEquals("登录已失效，请重新登录", lastToast());
        assertTrue(records(userId).isEmpty());
    }
}
