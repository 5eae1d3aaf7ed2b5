/*
 * Exposes methods that page JavaScript can call through the JavascriptInterface annotation. The
 * page can read the current user as JSON, trigger sharing through a callback the host sets, and
 * collect image URLs. A later openImage call opens a pager over all collected URLs. listImg is
 * shared between readImageUrl and openImage, and it only grows.
 */
package com.elrirel.luxury.market.view;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.elrirel.luxury.market.bean.request.UserInfoRequestBean;
import com.elrirel.luxury.market.util.CommonUtil;

import java.util.ArrayList;

/**
 * define a object can interact with javascript
 */
public class AndroidToJs {

    public AndroidToJs(Context contexts) {
        this.mContext = contexts;
    }

    private Context mContext;

    public WebViewJsCallBack getWebViewJsCallBack() {
        return webViewJsCallBack;
    }

    public void setWebViewJsCallBack(WebViewJsCallBack webViewJsCallBack) {
        this.webViewJsCallBack = webViewJsCallBack;
    }

    /**
     * Must be set before the page calls share, since share calls it without a null check.
     */
    private WebViewJsCallBack webViewJsCallBack;

    private UserInfoRequestBean userInfoRequestBean;

    public UserInfoRequestBean getUserInfoRequestBean() {
        return userInfoRequestBean;
    }

    public void setUserInfoRequestBean(UserInfoRequestBean userInfoRequestBean) {
        this.userInfoRequestBean = userInfoRequestBean;
    }

    Gson gson = new Gson();

    @JavascriptInterface
    public String getUser() {
        // Gson serializes a null bean as the text "null", so the page gets that until a bean is
        // set.
        return gson.toJson(userInfoRequestBean);
    }

    @JavascriptInterface
    public void share(String type) {
        Log.i("type", type);
        webViewJsCallBack.onShare2(type);
    }

    private ArrayList<String> listImg = new ArrayList<String>();

    @JavascriptInterface
    public void readImageUrl(String url) {
        // Duplicates are kept, and nothing in this class removes entries.
        listImg.add(url);
    }

    /**
     * The index ends as the first position holding url, because indexOf returns the first match.
     * If url was never collected, the index stays 0.
     */
    @JavascriptInterface
    public void openImage(String url) {
        int index = 0;
        for (String item : listImg) {
            if (item.equals(url)) {
                index = listImg.indexOf(url);
            }
        }
        CommonUtil.showImagePager(mContext, index, listImg, 1, 2);
    }

    public interface WebViewJsCallBack {
        void onShare2(String type);
    }
}
