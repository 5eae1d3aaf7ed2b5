/*
 * Loads a help list from the server and shows it, where each entry opens a details page; the
 * screen also has a search button and a link to a feedback page. initView wires the clicks and
 * sends the request with the isCommon flag. The handler field turns a successful reply into
 * HelpBean objects, builds a new adapter on them and resizes the list. A tap reads the row's
 * holder from the view tag and passes its HTML and title to GuideDetailsActivity under the same
 * keys GuideListActivity uses.
 */
package com.elrirel.luxury.market.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.HelpFeedbackAdapter;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.HelpBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.ui.setting.GuideDetailsActivity;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.UIHelper;
import com.elrirel.luxury.market.util.VolleyUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpFeedbackActivity extends BaseCompatActivity implements View.OnClickListener,AdapterView.OnItemClickListener {


    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.lv_search_common)
    ListView lvSearchCommon;

    @InjectView(R.id.iv_search_icon)
    ImageView mIvSearch;

    @InjectView(R.id.ll_feedback)
    LinearLayout llFeedback;

    private List<HelpBean> helpList;
    private HelpFeedbackAdapter adapter;

    /**
     * Appended to BaseValue.apiUrl, with no separator added, to form the request URL.
     */
    private final String helpListPath="help/get_help_list";
    /**
     * Sent as "isCommon" in the request body. Nothing in this class changes it.
     */
    private int commonFlag=1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_feedback_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this,mLlTopTitle);
        mTvTitle.setText(getTitle());

        mIvSearch.setOnClickListener(this);
        mIvSearch.setImageResource(R.drawable.btn_selector_search);
        mIvSearch.setVisibility(View.VISIBLE);

        mIvSearch.setOnClickListener(this);
        mLlBack.setOnClickListener(this);
        llFeedback.setOnClickListener(this);

        // Starts empty, so helpList is non-null before any reply arrives.
        helpList = new ArrayList<>();
        lvSearchCommon.setOnItemClickListener(this);

        requestHelpList();
    }

    private void requestHelpList() {
        JSONObject object=new JSONObject();
        try {
            object.put("isCommon",commonFlag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url= BaseValue.apiUrl + helpListPath;
        VolleyUtil.getInstance().request(object, url, handler, HandlerBean.HANDLE_WHAT1);
    }

    /**
     * Built when the activity is constructed, so its messages run on that thread's looper, where
     * the list view and its adapter can be changed.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what== HandlerBean.HANDLE_WHAT1){
                JSONObject jObj= (JSONObject) msg.obj;
                Gson gson=new Gson();
                Type type;

                try {
                    // A reply without "success" or without json.helps throws JSONException, which
                    // is caught below. A reply with success false keeps whatever the list already
                    // shows.
                    if(jObj.getBoolean("success")){
                        type = new TypeToken<ArrayList<HelpBean>>(){}.getType();
                        helpList = gson.fromJson(jObj.getJSONObject("json").getJSONArray("helps").toString(), type);
                        // A new adapter is made for every successful reply instead of updating the
                        // old one, so the list shows exactly the last parsed result.
                        adapter=new HelpFeedbackAdapter(HelpFeedbackActivity.this,helpList);
                        lvSearchCommon.setAdapter(adapter);
                        // Called only after the new adapter is attached, once for each successful
                        // reply.
                        CommonUtil.fitListViewHeight(lvSearchCommon);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Static entry point that needs only the calling activity. It passes no extras.
     */
    public static void start(Activity activity){
        activity.startActivity(new Intent(activity,HelpFeedbackActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_feedback:
                startActivity(new Intent(this,FeedbackActivity.class));
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_search_icon:
                // Opens the search screen through UIHelper, with this activity as the context.
                UIHelper.showSearch(this,8);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Depends on HelpFeedbackAdapter storing its ViewHolder as each row's tag. The tapped
        // row's holder carries the guideHtml and title passed on below.
        HelpFeedbackAdapter.ViewHolder holder = (HelpFeedbackAdapter.ViewHolder) view.getTag();
        Intent intent=new Intent(this, GuideDetailsActivity.class);
        intent.putExtra("guideHtml",holder.guideHtml);
        intent.putExtra("title",holder.title);
        startActivity(intent);
    }
}
