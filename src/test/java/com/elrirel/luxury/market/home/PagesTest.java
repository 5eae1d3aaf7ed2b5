/*
 * Drives the web-backed screens against the test server: a home carousel banner, the huimin
 * activity page opened from the home icon grid, and the generic web page screen. Each test checks
 * the shown title and the URL the WebView last loaded. The expected URL is the server base URL
 * joined with a path read from the server's store, so expectations come from the same data the app
 * was served. The huimin test also hands custom-scheme links straight to the page's WebViewClient
 * and checks which detail screen each link starts, and with which extras.
 */
package com.elrirel.luxury.market.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.elrirel.luxury.market.MainActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.DfHmgActivity;
import com.elrirel.luxury.market.activity.NewsDetailActivity;
import com.elrirel.luxury.market.activity.ShoppingDetailActivity;
import com.elrirel.luxury.market.activity.WebViewActivity;
import com.elrirel.luxury.market.bean.response.NewsBean;
import com.elrirel.luxury.market.ui.home.BannerDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/**
 * 网页类页面：首页轮播的活动页、惠民购车活动页（页里的车型与资讯链接打开对应页面）、通用网页页。
 */
public class PagesTest extends HomeTestBase {

    /**
     * Waiting for a car name from the server's feed shows the home page has loaded. Tests that tap
     * the banner or the icon grid rely on those views being filled by then.
     */
    private MainActivity openHome() {
        MainActivity main = startMain();
        networkUp();
        waitForText(main, "奔驰 S 级 2019款 S 450 L");
        return main;
    }

    @Test
    public void aBannerOpensItsCarouselPage() {
        MainActivity main = openHome();
        View banner = main.findViewById(R.id.banner);
        // The banner's first child is treated as the group of carousel pages, and its first child
        // as the first page. That page is paired with the carousel row whose carouselId is 1.
        ViewGroup pages = (ViewGroup) ((ViewGroup) banner).getChildAt(0);
        tap(pages.getChildAt(0));
        BannerDetailActivity page = follow(main, BannerDetailActivity.class);
        JsonObject carousel = server.store().find("carousels", "carouselId", "1");
        assertEquals(carousel.get("title").getAsString(), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The base URL and the stored html value are joined with no separator, so the stored path
        // is relative to the server root.
        assertEquals(server.baseUrl() + carousel.get("html").getAsString(),
                shadowOf(NewsTest.webView(page.findViewById(R.id.ll_main))).getLastLoadedUrl());
    }

    @Test
    public void theHuiminPageComesFromTheServerAndItsLinksOpenCarsAndNews() {
        MainActivity main = openHome();
        GridView icons = (GridView) main.findViewById(R.id.gv_icon);
        // Grid position 0 opens the huimin page.
        icons.performItemClick(icons.getChildAt(0), 0, 0);
        DfHmgActivity page = follow(main, DfHmgActivity.class);
        View host = page.findViewById(R.id.ll_main);
        // The WebView may not exist yet when the activity is followed, so the test polls until it
        // can be found.
        waitUntil("activity page", () -> NewsTest.webView(host) != null);
        WebView web = NewsTest.webView(host);
        // The page loaded here comes from the links row of type 2.
        JsonObject link = server.store().find("links", "type", "2");
        assertEquals(server.baseUrl() + link.get("linkHtml").getAsString(), shadowOf(web).getLastLoadedUrl());

        // the person taps the links the page holds
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "hmgcar://cardetail/1/101/page*commodity*1.html");
        Intent car = started(page, ShoppingDetailActivity.class);
        assertEquals(1, car.getIntExtra("id", 0));
        assertEquals(101, car.getIntExtra("detailId", 0));
        assertEquals("page/commodity/1.html", car.getStringExtra("teletextHtml"));

        // A news link carries id, title, image path and page path. Its page path page*news*5.html
        // becomes page/news/5.html, which the news screen loads under the base URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "hmgcar://newsdetail/5/奔驰 S 级与宝马 7 系对比评测/upload*news*5.jpg/page*news*5.html");
        NewsDetailActivity news = follow(page, NewsDetailActivity.class);
        assertEquals(server.baseUrl() + "page/news/5.html",
                shadowOf(NewsTest.webView(news.findViewById(R.id.ll_main))).getLastLoadedUrl());
    }

    @Test
    public void theWebPageShowsTheTitleAndPageItIsGiven() {
        // opened by the finance and car detail screens with a title and a page of the server
        Intent intent = new Intent(app(), WebViewActivity.class);
        // WebViewActivity needs only these two extras, so the test launches it directly rather
        // than through the finance or car screens.
        intent.putExtra("title", "金融购车详情");
        intent.putExtra("contentUrl", "page/news/1.html");
        WebViewActivity page = launch(WebViewActivity.class, intent);
        assertEquals("金融购车详情", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(server.baseUrl() + "page/news/1.html",
                shadowOf((WebView) page.findViewById(R.id.wv_content)).getLastLoadedUrl());
        // The back area finishes the screen.
        tap(page, R.id.ll_back);
        assertTrue(page.isFinishing());
    }
}
