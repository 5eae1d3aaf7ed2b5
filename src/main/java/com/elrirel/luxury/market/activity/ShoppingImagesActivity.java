/*
 * Shows a product's photo album in three groups, exterior, interior and space, each as a grid with
 * a count and a link to a full listing. initView reads goodsType from the launching intent, and
 * loadAlbumByType picks the id extra and the endpoint for that type. Each request method posts one
 * id through VolleyUtil together with messageHandler and HANDLE_WHAT1. The handler parses the
 * returned album, fills the counts, lists and three adapters, and reveals a group's link when that
 * group has more than six photos. onClick then opens LookMoreImagesActivity for one group, passing
 * the same goodsType and the id that loadAlbumByType read.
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
import com.elrirel.luxury.market.bean.PhotoAlbumBean;
import com.elrirel.luxury.market.bean.ProductImageBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.elrirel.luxury.market.view.MyGridView;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingImagesActivity extends BaseCompatActivity implements View.OnClickListener {
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView     tvTitle;
    @InjectView(R.id.tv_menu_name)
    TextView     mTvMenuName;
    @InjectView(R.id.tv_menu_name2)
    TextView     mTvMenuName2;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.tv_exterior_image_num)
    TextView     mTvExteriorImageNum;
    @InjectView(R.id.tv_exterior_more)
    TextView     mTvExteriorMore;
    @InjectView(R.id.gv_exterior)
    MyGridView   mGvExterior;
    @InjectView(R.id.tv_interior_image_num)
    TextView     mTvInteriorImageNum;
    @InjectView(R.id.tv_interior_more)
    TextView     mTvInteriorMore;
    @InjectView(R.id.gv_interior)
    MyGridView   mGvInterior;
    @InjectView(R.id.tv_space_image_num)
    TextView     mTvSpaceImageNum;
    @InjectView(R.id.tv_space_more)
    TextView     mTvSpaceMore;
    @InjectView(R.id.gv_space)
    MyGridView   mGvSpace;

    /**
     * Read for goodsType 1, 2 and 6. onClick also sends it for every goodsType other than 3 and 4.
     */
    private int detailId;
    private int    groupId;
    private int    goodsType;
    private Intent intent;
    /**
     * Totals the server reports for each group. The handler compares each total with 6 to decide
     * whether that group's link is shown.
     */
    private int exteriorCount;
    private int interiorCount;
    private int spaceCount;
    private int secondHandId;
    private ShoppingImageItemAdapter exteriorAdapter;
    private ShoppingImageItemAdapter interiorAdapter;
    private ShoppingImageItemAdapter spaceAdapter;
    /**
     * Set to empty lists in initView, then replaced by the lists from the parsed album.
     */
    private ArrayList<ProductImageBean> exteriors;
    private ArrayList<ProductImageBean> interiors;
    private ArrayList<ProductImageBean> spaces;
    /**
     * Group code sent as the "type" extra: 1 for exterior, 2 for interior, 3 for space. onClick
     * sets it just before each launch.
     */
    private int clickedType;

    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that constructs
     * the activity. That is why handleMessage can touch views directly. It acts only on
     * HANDLE_WHAT1 and casts msg.obj to the response JSONObject.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject obj = (JSONObject) msg.obj;
            Gson gson = new Gson();
            if(msg.what==HandlerBean.HANDLE_WHAT1){
                try {
                    // When success is false nothing changes: the grids keep no adapter and the
                    // count views keep their current text. A missing key throws JSONException,
                    // which is only logged.
                    if (obj.getBoolean("success")) {
                        Type type = new TypeToken<PhotoAlbumBean>(){}.getType();
                        // The album sits under the "json" key. It is turned back into a string so
                        // that Gson can map it onto PhotoAlbumBean.
                        PhotoAlbumBean photoAlbumBean = gson.fromJson(obj.getJSONObject("json").toString(), type);
                        exteriorCount = photoAlbumBean.getExteriorCount();
                        interiorCount = photoAlbumBean.getInteriorCount();
                        spaceCount = photoAlbumBean.getSpaceCount();
                        exteriors = photoAlbumBean.getExteriors();
                        interiors = photoAlbumBean.getInteriors();
                        spaces = photoAlbumBean.getSpaces();
                        // A link is only ever made visible here and never hidden again. With 7
                        // photos the link shows; with exactly 6 it does not.
                        if (exteriorCount > 6) {
                            mTvExteriorMore.setVisibility(View.VISIBLE);
                        }
                        if (interiorCount > 6) {
                            mTvInteriorMore.setVisibility(View.VISIBLE);
                        }
                        if (spaceCount > 6) {
                            mTvSpaceMore.setVisibility(View.VISIBLE);
                        }
                        // Each total is passed as the format argument of the
                        // tx_shopping_images_num string resource.
                        mTvExteriorImageNum.setText(getResources().getString(R.string.tx_shopping_images_num, exteriorCount));
                        mTvInteriorImageNum.setText(getResources().getString(R.string.tx_shopping_images_num, interiorCount));
                        mTvSpaceImageNum.setText(getResources().getString(R.string.tx_shopping_images_num, spaceCount));
                        // Each grid gets a new adapter over absolute URLs built by toImageUrls.
                        // All three groups pass false as the third argument.
                        exteriorAdapter = new ShoppingImageItemAdapter(ShoppingImagesActivity.this, toImageUrls(exteriors), false);
                        mGvExterior.setAdapter(exteriorAdapter);
                        interiorAdapter = new ShoppingImageItemAdapter(ShoppingImagesActivity.this, toImageUrls(interiors), false);
                        mGvInterior.setAdapter(interiorAdapter);
                        spaceAdapter = new ShoppingImageItemAdapter(ShoppingImagesActivity.this, toImageUrls(spaces), false);
                        mGvSpace.setAdapter(spaceAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_images;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        tvTitle.setText("图册");
        mLlBack.setOnClickListener(this);
        mTvExteriorMore.setOnClickListener(this);
        mTvInteriorMore.setOnClickListener(this);
        mTvSpaceMore.setOnClickListener(this);
        exteriors = new ArrayList<>();
        interiors = new ArrayList<>();
        spaces = new ArrayList<>();
        intent = getIntent();
        goodsType = intent.getIntExtra("goodsType", 0);
        loadAlbumByType(goodsType);
    }

    /**
     * Types 1 and 2 share the commodity endpoint, 3 and 4 read their own id extras, and 6 reuses
     * detailId for the financial-car endpoint. Any other value, 5 included, sends nothing. A
     * missing id extra defaults to 0, and that 0 is still sent.
     */
    private void loadAlbumByType(int goodsType) {
        switch (goodsType) {
            case 1:
            case 2:
                detailId = intent.getIntExtra("detailId", 0);
                requestCommodityAlbum();
                break;
            case 3://二手
                secondHandId = intent.getIntExtra("secondHandId", 0);
                requestSecondHandAlbum();
                break;
            case 4://团购
                groupId = intent.getIntExtra("groupId", 0);
                requestGroupBuyAlbum();
                break;
            case 6://金融车辆
                detailId = intent.getIntExtra("detailId", 0);
                requestFinancialCarAlbum();
                break;
            default:
                break;
        }
    }

    /**
     * Sends a body holding only detailId to a path under BaseValue.apiUrl. The other three request
     * methods have the same shape with their own key and path. All four report to messageHandler
     * with the same what code, so the handler treats every endpoint's answer alike.
     */
    private void requestCommodityAlbum() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("detailId", detailId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "commodity/get_commodity_album_page";
        VolleyUtil.getInstance().request(obj, url, messageHandler, HandlerBean.HANDLE_WHAT1);
    }

    private void requestSecondHandAlbum() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("secondHandId", secondHandId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "secondHand/get_second_hand_album_page";
        VolleyUtil.getInstance().request(obj, url, messageHandler, HandlerBean.HANDLE_WHAT1);
    }

    private void requestGroupBuyAlbum() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("groupId", groupId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "group/get_group_buy_album_page";
        VolleyUtil.getInstance().request(obj, url, messageHandler, HandlerBean.HANDLE_WHAT1);
    }

    private void requestFinancialCarAlbum() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("detailId", detailId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "financialcar/get_financial_car_album_page";
        VolleyUtil.getInstance().request(obj, url, messageHandler, HandlerBean.HANDLE_WHAT1);
    }


    /**
     * Prefixes each photo path with BaseValue.baseUrl, keeping order and duplicates. An empty
     * list gives an empty list.
     */
    private ArrayList<String> toImageUrls(ArrayList<ProductImageBean> photoUrls) {
        ArrayList<String> imageUrls = new ArrayList<>();
        for (ProductImageBean bean : photoUrls) {
            imageUrls.add(BaseValue.baseUrl + bean.getPhotoUrl());
        }
        return imageUrls;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                // The back control closes this screen.
                finish();
                break;
            case R.id.tv_exterior_more:
                clickedType = 1;
                Intent intentToMore = new Intent(ShoppingImagesActivity.this, LookMoreImagesActivity.class);
                intentToMore.putExtra("type", clickedType);
                if(3 == goodsType){
                    intentToMore.putExtra("secondHandId", secondHandId);
                }else if(4 == goodsType){
                    intentToMore.putExtra("groupId", groupId);
                }else{
                    intentToMore.putExtra("detailId", detailId);
                }
                intentToMore.putExtra("goodsType", goodsType); //商品类型
                intentToMore.putExtra("title", "外观");
                startActivity(intentToMore);
                break;
            case R.id.tv_interior_more:
                clickedType = 2;
                Intent intentToMoreInterior = new Intent(ShoppingImagesActivity.this, LookMoreImagesActivity.class);
                intentToMoreInterior.putExtra("type", clickedType);
                if(3 == goodsType){
                    intentToMoreInterior.putExtra("secondHandId", secondHandId); //二手商品ID
                }else if(4 == goodsType){
                    intentToMoreInterior.putExtra("groupId", groupId);
                }else{
                    intentToMoreInterior.putExtra("detailId", detailId);
                }
                intentToMoreInterior.putExtra("goodsType", goodsType); //商品类型
                intentToMoreInterior.putExtra("title", "内饰");
                startActivity(intentToMoreInterior);
                break;
            case R.id.tv_space_more:
                clickedType = 3;
                Intent intentToMoreSpace = new Intent(ShoppingImagesActivity.this, LookMoreImagesActivity.class);
                intentToMoreSpace.putExtra("type", clickedType);
                if(3 == goodsType){
                    intentToMoreSpace.putExtra("secondHandId", secondHandId); //二手商品ID
                }else if(4 == goodsType){
                    intentToMoreSpace.putExtra("groupId", groupId);
                }else{
                    intentToMoreSpace.putExtra("detailId", detailId);
                }
                intentToMoreSpace.putExtra("goodsType", goodsType); //商品类型
                intentToMoreSpace.putExtra("title", "空间");
                startActivity(intentToMoreSpace);
                break;
        }
    }

}
