/*
 * Exercises the common search screen opened from the home page, the parallel-import list, the news
 * tab and the shopping guide. Each search types a word into et_search and fires the keyboard
 * search action. Expected counts are recomputed from the server's store and matched against the
 * formatted count text the screen shows. Cars are counted by on-sale status, name and module, and
 * news by title or summary. One test also checks the local history: typed words are kept newest
 * first and only once each, and clearing goes through a confirm dialog.
 */
package com.elrirel.luxury.market.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.CommonSearchActivity;
import com.elrirel.luxury.market.activity.LuxuryShoppingActivity;
import com.elrirel.luxury.market.activity.NewsDetailActivity;
import com.elrirel.luxury.market.activity.ShoppingDetailActivity;
import com.elrirel.luxury.market.activity.ShoppingGuideActivity;
import com.elrirel.luxury.market.bean.response.NewsBean;
import com.elrirel.luxury.market.ui.setting.GuideDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * 搜索：热门词与输入的词按类型找车型（全部、中规、平行进口）、资讯或购车指导，搜过的词记在本机的搜索记录里。
 */
public class SearchTest extends HomeTestBase {

    private MainActivity openHome() {
        MainActivity main = startMain();
        networkUp();
        waitForText(main, "奔驰 S 级 2019款 S 450 L");
        return main;
    }

    /**
     * Unlike openHome, this opens search from the home search icon without waiting for the feed to
     * load.
     */
    private CommonSearchActivity openFromHome() {
        MainActivity main = startMain();
        tap(main, R.id.iv_search);
        return follow(main, CommonSearchActivity.class);
    }

    /**
     * IME_ACTION_SEARCH fires the search the way the keyboard's search key would. The idle call
     * lets queued work run before the caller checks results.
     */
    private static void search(CommonSearchActivity s, String word) {
        EditText field = (EditText) s.findViewById(R.id.et_search);
        field.setText(word);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    private static RecyclerView results(CommonSearchActivity s) {
        return (RecyclerView) s.findViewById(R.id.lv_search_result);
    }

    /** Cars on sale whose name holds the word, of the module when one is given. */
    private static int carsNamed(String word, String module) {
        int n = 0;
        for (JsonObject c : server.store().list("commodities")) {
            if (c.get("status").getAsInt() == 1 && c.get("commodityName").getAsString().contains(word)
                    && (module == null || module.equals(c.get("module").getAsString()))) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void hotAndTypedWordsFindCarsAndStayInTheHistory() {
        CommonSearchActivity s = openFromHome();
        RecyclerView hot = (RecyclerView) s.findViewById(R.id.lv_search_common);
        // Every stored hot keyword must be reachable by scrolling the hot list.
        for (JsonObject k : server.store().list("hotKeywords")) {
            assertNotNull(scrollToText(hot, k.get("keyword").getAsString()));
        }
        // Tapping the 保时捷 hot word runs a search. The expected line is tx_search_amount formatted
        // with the number of matching cars.
        tapInList(hot, NewsTest.rowOf(hot, scrollToText(hot, "保时捷")));
        String one = s.getString(R.string.tx_search_amount, carsNamed("保时捷", null));
        waitForText(s, one);
        assertNotNull(scrollToText(results(s), "保时捷 Cayenne 2019款 3.0T"));

        search(s, "2019款");
        // The word has to match more than one car, so that the count check below tells a real
        // filter apart from a single hit.
        assertTrue(carsNamed("2019款", null) > 1);
        waitForText(s, s.getString(R.string.tx_search_amount, carsNamed("2019款", null)));
        assertNotNull(scrollToText(results(s), "丰田 埃尔法 2019款 3.5L 豪华版（平行进口）"));
        tapInList(results(s), NewsTest.rowOf(results(s), scrollToText(results(s), "宝马 7 系 2019款 740Li 领先型")));
        Intent detail = started(s, ShoppingDetailActivity.class);
        // The 宝马 7 系 2019款 740Li row is expected to start the detail screen with id 2.
        assertEquals(2, detail.getIntExtra("id", 0));

        // typed words (not tapped hot words) go to the history, newest first, once each
        search(s, "奔驰");
        waitForText(s, s.getString(R.string.tx_search_amount, carsNamed("奔驰", null)));
        search(s, "2019款");
        ((EditText) s.findViewById(R.id.et_search)).setText("");
        idle();
        RecyclerView history = (RecyclerView) s.findViewById(R.id.lv_records);
        assertEquals(2, history.getAdapter().getItemCount());
        assertTrue(findText(history.getChildAt(0), "2019款") != null);
        assertTrue(findText(history.getChildAt(1), "奔驰") != null);

        // clearing asks first
        tap(s, R.id.tv_clear_history);
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Confirming with the positive button empties the history.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, history.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyWordIsNotSearched() {
        CommonSearchActivity s = openFromHome();
        // An empty word only shows a toast: the results list stays gone and no history entry is
        // written.
        search(s, "");
        assertEquals("请输入要搜索的关键字~", lastToast());
        assertEquals(View.GONE, results(s).getVisibility());
        assertEquals(0, ((RecyclerView) s.findViewById(R.id.lv_records)).getAdapter().getItemCount());
    }

    @Test
    public void theParallelImportListSearchesOnlyParallelImports() {
        MainActivity main = openHome();
        GridView icons = (GridView) main.findViewById(R.id.gv_icon);
        // Grid position 1 opens the parallel-import list. A search started from there counts only
        // module 2, so the 宝马 car is absent and the count is below the unfiltered one.
        icons.performItemClick(icons.getChildAt(1), 1, 0);
        LuxuryShoppingActivity imports = follow(main, LuxuryShoppingActivity.class);
        tap(imports, R.id.iv_search_icon);
        CommonSearchActivity s = follow(imports, CommonSearchActivity.class);
        search(s, "2019款");
        assertTrue(carsNamed("2019款", "2") < carsNamed("2019款", null));
        waitForText(s, s.getString(R.string.tx_search_amount, carsNamed("2019款", "2")));
        assertNotNull(scrollToText(results(s), "丰田 埃尔法 2019款 3.5L 豪华版（平行进口）"));
        assertNull(scrollToText(results(s), "宝马 7 系 2019款 740Li 领先型"));
    }

    @Test
    public void newsSearchFindsArticlesByTitleOrSummaryAndOpensThem() {
        MainActivity main = startMain();
        tap(main, R.id.rb_main_news);
        tap(main, R.id.tv_search);
        CommonSearchActivity s = follow(main, CommonSearchActivity.class);
        search(s, "购车");
        // An article matches when its title or carSummary contains 购车. The screen reports this
        // count through tx_search_help_count.
        int found = 0;
        for (JsonObject n : server.store().list("news")) {
            if (n.get("title").getAsString().contains("购车") || n.get("carSummary").getAsString().contains("购车")) {
                found++;
            }
        }
        assertTrue(found > 1);
        waitForText(s, s.getString(R.string.tx_search_help_count, found));
        tapInList(results(s), NewsTest.rowOf(results(s), scrollToText(results(s), "五一购车节：到店即送保养礼包")));
        Intent article = started(s, NewsDetailActivity.class);
        // The 五一购车节 article is expected to be passed as a NewsBean with newsId 6.
        assertEquals(6, ((NewsBean) article.getSerializableExtra("newsBean")).getNewsId());

        // A word with no matching article ends with a 没有内容 toast.
        search(s, "没有这样的资讯");
        waitUntil("nothing found", () -> "没有内容".equals(lastToast()));
    }

    @Test
    public void guideSearchFromTheShoppingGuideOpensTheGuide() {
        MainActivity main = openHome();
        GridView icons = (GridView) main.findViewById(R.id.gv_icon);
        // Grid position 4 opens the shopping guide. Tapping the first result of a search from
        // there starts GuideDetailsActivity with a guideHtml extra.
        icons.performItemClick(icons.getChildAt(4), 4, 0);
        ShoppingGuideActivity guides = follow(main, ShoppingGuideActivity.class);
        tap(guides, R.id.iv_search_icon);
        CommonSearchActivity s = follow(guides, CommonSearchActivity.class);
        search(s, "提车");
        waitUntil("guides found", () -> results(s).getAdapter().getItemCount() > 0);
        tapInList(results(s), results(s).getChildAt(0));
        Intent guide = started(s, GuideDetailsActivity.class);
        assertNotNull(guide.getStringExtra("guideHtml"));
    }
}
