/*
 * Shows a paged image album for one item. The goodsType intent extra chooses which endpoint and
 * which id to use. initView reads the extras and requests page 1. Each reply is handled by
 * handler, which appends that page to allAlbums and rebuilds the grid adapter over full URLs of
 * every image loaded so far. Pulling up to load more increments pageNo and calls loadPage, which
 * repeats initView's endpoint choice with the ids it stored. The reply branches differ only in
 * which list getter they read and whether they put the image count in the title.
 */
package com.elrirel.luxury.market.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.ShoppingImageItemAdapter;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.ProductImageBean;
import com.elrirel.luxury.market.bean.ProductImageJsonBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.elrirel.luxury.market.view.MyGridView;
import com.elrirel.luxury.market.view.PullToRefreshLayout;
import com.elrirel.luxury.market.view.PullableScrollView;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description:查看更多图片
 */
public class LookMoreImagesActivity extends BaseCompatActivity implements View.OnClickListener {

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.gv_images)
    MyGridView mGvImages;
    @InjectView(R.id.sv_photo)
    PullableScrollView mSvPhoto;
    @InjectView(R.id.refresh_view)
    PullToRefreshLayout mRefreshView;

    /**
     * Read for goodsType 1, 2, 5, 6 and 7, and sent as "detailId".
     */
    private int detailId;
    private int secondHandId;
    /**
     * Comes from the "type" extra (default 0) and is sent by every request except the gifts one.
     */
    private int type;
    private final String albumPageUrl = "commodity/get_commodity_album_page";
    /**
     * Page numbers start at 1 and are incremented before each load-more request.
     */
    private int pageNo = 1;
    /**
     * Used only on the client for the last-page test and never sent in a request body.
     */
    private int pageSize = 20;
    private int groupId;
    /**
     * The item name that the WHAT1 and WHAT4 branches put into the album title together with the
     * image count.
     */
    private String title;
    private int goodsType;
    /**
     * Holds the images of the most recent reply only. allAlbums holds all pages in arrival order.
     */
    private ArrayList<ProductImageBean> albums;
    private ArrayList<ProductImageBean> allAlbums;
    private ShoppingImageItemAdapter imageAdapter;
    /**
     * A double, so totalCount / pageSize in onLoadMore is floating-point division and a partial
     * last page still counts.
     */
    private double totalCount;

    //图片回调
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every branch expects a JSONObject with "success" and, on success, a "json" object
            // that Gson maps onto ProductImageJsonBean.
            JSONObject object = (JSONObject) msg.obj;
            Gson gson = new Gson();
            if (msg.what == HandlerBean.HANDLE_WHAT1) {//商品图册
                try {
                    if (object.getBoolean("success")) {
                        JSONObject result = object.getJSONObject("json");
                        Type typeAlbums = new TypeToken<ProductImageJsonBean>() {
                        }.getType();
                        ProductImageJsonBean productImageJsonBean = gson.fromJson(result.toString(), typeAlbums);
                        totalCount = productImageJsonBean.getTotalCount();
                        // The item album list comes from getCommidutyAlbums, while the other
                        // branches use getAlbums or getPictureAlbums.
                        albums = productImageJsonBean.getCommidutyAlbums();
                        allAlbums.addAll(albums);
                        // The count is the number of images loaded so far, not totalCount. For
                        // example, after two pages of 20 images the title shows 40.
                        mTvTitle.setText(getString(R.string.tv_photo_album, title, String.valueOf(allAlbums.size())));
                        // A new adapter is built over every URL so far and replaces the old one.
                        // This is what makes the grid show all loaded pages.
                        imageAdapter = new ShoppingImageItemAdapter(LookMoreImagesActivity.this, toImageUrls(allAlbums), true);
                        mGvImages.setAdapter(imageAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT2) {//二手市场、金融车、积分商品图册
                try {
                    if (object.getBoolean("success")) {
                        JSONObject result = object.getJSONObject("json");
                        Type typeAlbums = new TypeToken<ProductImageJsonBean>() {
                        }.getType();
                        ProductImageJsonBean productImageJsonBean = gson.fromJson(result.toString(), typeAlbums);
                        albums = productImageJsonBean.getAlbums();
                        totalCount = productImageJsonBean.getTotalCount();
                        allAlbums.addAll(albums);
                        imageAdapter = new ShoppingImageItemAdapter(LookMoreImagesActivity.this, toImageUrls(allAlbums), true);
                        mGvImages.setAdapter(imageAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT3) {//礼品图册
                try {
                    if (object.getBoolean("success")) {
                        JSONObject result = object.getJSONObject("json");
                        Type typeAlbums = new TypeToken<ProductImageJsonBean>() {
                        }.getType();
                        ProductImageJsonBean productImageJsonBean = gson.fromJson(result.toString(), typeAlbums);
                        totalCount = productImageJsonBean.getTotalCount();
                        albums = productImageJsonBean.getAlbums();
                        allAlbums.addAll(albums);
                        imageAdapter = new ShoppingImageItemAdapter(LookMoreImagesActivity.this, toImageUrls(allAlbums), true);
                        mGvImages.setAdapter(imageAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == HandlerBean.HANDLE_WHAT4) {//拼团图册
                try {
                    if (object.getBoolean("success")) {
                        JSONObject result = object.getJSONObject("json");
                        Type typeAlbums = new TypeToken<ProductImageJsonBean>() {
                        }.getType();
                        ProductImageJsonBean productImageJsonBean = gson.fromJson(result.toString(), typeAlbums);
                        albums = productImageJsonBean.getPictureAlbums();
                        totalCount = productImageJsonBean.getTotalCount();
                        allAlbums.addAll(albums);
                        mTvTitle.setText(getString(R.string.tv_photo_album, title, String.valueOf(allAlbums.size())));
                        imageAdapter = new ShoppingImageItemAdapter(LookMoreImagesActivity.this, toImageUrls(allAlbums), true);
                        mGvImages.setAdapter(imageAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_more_images;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        /* 通知栏高度  沉浸式*/
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mSvPhoto.setNotPullDown(true);
        mRefreshView.setOnRefreshListener(new MyListener());
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent.
        type = intent.getIntExtra("type", 0);
        title = intent.getStringExtra("title");
        // Default title until a WHAT1 or WHAT4 reply replaces it with the name and count.
        mTvTitle.setText("图册");
        goodsType = intent.getIntExtra("goodsType", 0);
        // Must be created before any request is sent, since every reply branch appends to it.
        allAlbums = new ArrayList<>();
        // Any goodsType outside 1 to 7, including the default 0, sends no request, so the grid
        // stays empty and load-more finds totalCount 0.
        switch (goodsType) {
            case 1:
            case 2:
                detailId = getIntent().getIntExtra("detailId", 0);
                requestAlbumPage();// 商品图册
                break;
            case 3:
                secondHandId = intent.getIntExtra("secondHandId", 0);
                requestSecondHandAlbumPage();//二手市场图册
                break;
            case 4:
                groupId = intent.getIntExtra("groupId", 0);
                requestGroupBuyAlbumPage();//拼团图册
                break;
            case 5:
                detailId = getIntent().getIntExtra("detailId", 0);
                requestGiftsAlbumPage();//礼品图册
                break;
            case 6:
                detailId = getIntent().getIntExtra("detailId", 0);
                requestFinancialCarAlbumPage();//金融车图册
                break;
            case 7://积分商品图册
                detailId = getIntent().getIntExtra("detailId", 0);
                requestIntegraAlbumPage();
                break;
        }

        mLlBack.setOnClickListener(this);

    }

    /**
     * 商品图册
     */
    private void requestAlbumPage() {
        JSONObject object = new JSONObject();
        try {
            // The request body is, for example, {"detailId":12,"type":0,"pageNo":1}.
            object.put("detailId", detailId);
            object.put("type", type);
            object.put("pageNo", pageNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + albumPageUrl;
        // Uses the albumPageUrl field; the other requests build their endpoint inline.
        VolleyUtil.getInstance().request(object, url, handler, HandlerBean.HANDLE_WHAT1);
    }

    /**
     * 二手市场图册
     */
    private void requestSecondHandAlbumPage() {
        JSONObject object = new JSONObject();
        try {
            object.put("secondHandId", secondHandId);
            object.put("type", type);
            object.put("pageNo", pageNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "secondHand/get_second_hand_album_page";
        // The second-hand reply is handled by the WHAT2 branch.
        VolleyUtil.getInstance().request(object, url, handler, HandlerBean.HANDLE_WHAT2);
    }

    /**
     * 礼品图册
     */
    private void requestGiftsAlbumPage() {
        JSONObject object = new JSONObject();
        try {
            object.put("detailId", detailId);
            // Unlike the other requests, this one sends no "type".
            object.put("pageNo", pageNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "gifts/get_gifts_album_page";
        VolleyUtil.getInstance().request(object, url, handler, HandlerBean.HANDLE_WHAT3);
    }

    /**
     * 拼团图册
     */
    private void requestGroupBuyAlbumPage() {
        JSONObject object = new JSONObject();
        try {
            object.put("groupId", groupId);
            object.put("type", type);
            object.put("pageNo", pageNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "group/get_group_buy_album_page";
        VolleyUtil.getInstance().request(object, url, handler, HandlerBean.HANDLE_WHAT4);
    }

    /**
     * 金融车图册
     */
    private void requestFinancialCarAlbumPage() {
        JSONObject object = new JSONObject();
        try {
            object.put("detailId", detailId);
            object.put("type", type);
            object.put("pageNo", pageNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "financialcar/get_financial_car_album_page";
        // Financial-car albums reuse the WHAT2 branch, so the same getAlbums parsing applies.
        VolleyUtil.getInstance().request(object, url, handler, HandlerBean.HANDLE_WHAT2);
    }

    /**
     * 积分商品图册
     */
    private void requestIntegraAlbumPage() {
        JSONObject object = new JSONObject();
        try {
            object.put("detailId", detailId);
            object.put("type", type);
            object.put("pageNo", pageNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "integra/get_integra_album_page";
        // Also writes the static HandlerBean.HANDLE_WHAT, a value shared across the app, to
        // HANDLE_WHAT2. No other request in this class does this.
        HandlerBean.HANDLE_WHAT = HandlerBean.HANDLE_WHAT2;
        VolleyUtil.getInstance().request(object, url, handler, HandlerBean.HANDLE_WHAT2);
    }

    /**
     * Requests the page in pageNo for goodsType 1 to 7, using the ids already read in initView.
     */
    private void loadPage() {
        // Mirrors initView's switch but does not read the intent again. It relies on the id fields
        // and goodsType stored there.
        switch (goodsType) {
            case 1:
            case 2:
                requestAlbumPage();// 商品图册
                break;
            case 3:
                requestSecondHandAlbumPage();//二手市场图册
                break;
            case 4:
                requestGroupBuyAlbumPage();//拼团图册
                break;
            case 5:
                requestGiftsAlbumPage();//礼品图册
                break;
            case 6:
                requestFinancialCarAlbumPage();//金融车图册
                break;
            case 7:
                requestIntegraAlbumPage();//积分商品图册
                break;
        }
    }

    /**
     * Turns each image's relative photo URL into a full one by prefixing BaseValue.baseUrl,
     * keeping order. For example, "img/a.jpg" becomes baseUrl + "img/a.jpg". An empty list gives
     * an empty list.
     */
    private ArrayList<String> toImageUrls(ArrayList<ProductImageBean> to) {
        ArrayList<String> strings = new ArrayList<>();
        for (ProductImageBean productImageBean : to) {
            strings.add(BaseValue.baseUrl + productImageBean.getPhotoUrl());
        }
        return strings;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * 列表滑动监听
     *
     */
    private class MyListener implements PullToRefreshLayout.OnRefreshListener {

        /**
         * Pull-down refresh does nothing; only load-more is handled.
         */
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // Example: with totalCount 45 and pageSize 20 the limit is 2.25. pageNo 1 and 2 load
            // pages 2 and 3, then pageNo 3 reports NO_MORE. With totalCount 40, only page 2 is
            // loaded. Before any reply, totalCount is 0, so NO_MORE is reported at once.
            if (pageNo < totalCount / pageSize) {
                // Incremented before loadPage, so the request carries the next page number.
                pageNo++;
                loadPage();
            } else {
                mRefreshView.loadMoreFinish(PullToRefreshLayout.NO_MORE);
            }
        }
    }

}
