/*
 * Shows the shopping guide titles for one category and opens a guide's details when one is tapped.
 * initView reads the "title" extra, shows it, maps it to a numeric type and sends a request with
 * that type. The reply comes back on the handler field, which parses the guide array and puts it
 * into the adapter. Taps read the tapped ShoppingGuideBean back from the adapter and pass its HTML
 * and title on to GuideDetailsActivity.
 */
package com.elrirel.luxury.market.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.HotSearchAdapter;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.ShoppingGuideBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.ui.setting.GuideDetailsActivity;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.VolleyUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GuideListActivity extends BaseCompatActivity implements View.OnClickListener,BaseQuickAdapter.OnItemClickListener {

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    private String title;
    @InjectView(R.id.lv_guide_list)
    RecyclerView mLvGuideList;

    private HotSearchAdapter adapter;

    /**
     * Sent as "type" in the request body. Stays 0 when the title matches none of the four strings
     * in resolveGuideType, for example when the extra is null.
     */
    private int guideType;
    private List<ShoppingGuideBean> guides;
    /**
     * Appended to BaseValue.apiUrl to form the list request URL.
     */
    private final String titleListPath = "shopping/get_shopping_title_list_page";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this,mLlTopTitle);
        /**获取上个界面传过来的值*/
        title = getIntent().getStringExtra("title");
        mTvTitle.setText(title);
        mLlBack.setOnClickListener(this);
        adapter=new HotSearchAdapter(R.layout.item_search_problem_list,8);
        mLvGuideList.setAdapter(adapter);
        mLvGuideList.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(this);
        // Must come after the adapter is created, because this call sends the request and the
        // reply handler writes into that adapter.
        resolveGuideType();
    }

    /**
     * Maps the exact title text to 1, 2, 3 or 5 (no title gives 4). It always sends the request,
     * even when nothing matched and the type is still 0.
     */
    private void resolveGuideType() {
        if("账号相关".equals(title)){
            guideType=1;
        }else if("购车相关".equals(title)){
            guideType=2;
        }else if("支付相关".equals(title)){
            guideType=3;
        }else if("其他".equals(title)){
            guideType=5;
        }
        requestGuideList();
    }


    private void requestGuideList() {
        JSONObject object=new JSONObject();
        try {
            object.put("type",guideType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url=BaseValue.apiUrl+titleListPath;
        // handleMessage acts only on messages whose what is HANDLE_WHAT1 and casts their obj to a
        // JSONObject.
        VolleyUtil.getInstance().request(object, url, handler, HandlerBean.HANDLE_WHAT1);
    }

    /**
     * Built when the activity is constructed, so it uses that thread's looper and handleMessage
     * runs there, where the adapter may be changed.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==HandlerBean.HANDLE_WHAT1){
                JSONObject jObj= (JSONObject) msg.obj;
                Gson gson=new Gson();
                Type type;
                try {
                    // A reply without "success" throws JSONException, which is caught below. A
                    // reply with success false leaves the current rows as they are.
                    if(jObj.getBoolean("success")){
                        // The TypeToken keeps the ArrayList<ShoppingGuideBean> element type, which
                        // a plain class literal would lose.
                        type = new TypeToken<ArrayList<ShoppingGuideBean>>(){}.getType();
                        // Expects the array at json.shoppingGuideTitlePages. A missing key throws
                        // before the adapter is touched.
                        guides = gson.fromJson(jObj.getJSONObject("json").getJSONArray("shoppingGuideTitlePages").toString(), type);
                        // Replaces every row, so a later reply overwrites the list rather than
                        // adding to it.
                        adapter.replaceData(guides);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Takes the bean from the adapter's own data at the tapped position, so it always matches
        // the row the user sees.
        ShoppingGuideBean guide = (ShoppingGuideBean) adapter.getData().get(position);
        Intent intent=new Intent(this, GuideDetailsActivity.class);
        // GuideDetailsActivity gets the same two extra keys here and in HelpFeedbackActivity.
        intent.putExtra("guideHtml",guide.getGuideHtml());
        intent.putExtra("title",guide.getTitle());
        startActivity(intent);
    }
}
