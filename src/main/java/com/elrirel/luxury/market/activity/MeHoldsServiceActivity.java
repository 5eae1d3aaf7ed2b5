/*
 * Lists the user's service messages of one kind with any staff reply, or shows a no-data note when
 * there are none. initView picks the title from the intent's type extra and starts the request.
 * requestHandler parses the holdsServices array into the shared holdsServices list and installs a
 * fresh MeHoldsAdapter, which reads that list directly for its count and rows.
 */
package com.elrirel.luxury.market.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.HoldsServiceBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.VolleyUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MeHoldsServiceActivity extends BaseCompatActivity implements View.OnClickListener {

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.lv_me_holds)
    ListView mLvMeHolds;
    @InjectView(R.id.tv_no_data)
    TextView mTvNoData;

    /**
     * Taken from the intent extra "type" (0 when absent) and sent to the server as the type field.
     * Only 1 and 2 change the title; other values keep the layout's defaults.
     */
    private int serviceType;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_holds_service;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //设置状态栏为透明
        CommonUtil.initWindow(this);
        // 设置标题栏的内容区域为margintop
        CommonUtil.initTopTitle(this, mLlTopTitle);
        serviceType = getIntent().getIntExtra("type",0);
        // Type 1 uses a fixed consultation title and fixed empty-list text, and type 2 uses the
        // activity title.
        if(serviceType==1){
            mTvTitle.setText("我的咨询");
            mTvNoData.setText("您还没有任何咨询！");
        }else if(serviceType==2){
            mTvTitle.setText(getTitle());
        }

        mLlBack.setOnClickListener(this);
        requestHoldsServices();
    }
    /**
     * Server rows for the current list. The list is replaced on each successful reply and read by
     * the adapter by position.
     */
    private ArrayList<HoldsServiceBean> holdsServices;

    /**
     * Without an access token the user is sent to login and no request is made. A JSONException
     * while building the body is only printed, and the request still goes out with whatever fields
     * were set.
     */
    private void requestHoldsServices() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (CommonUtil.getAccessToken(MeHoldsServiceActivity.this) != null) {
                jsonObject.put("access_token", CommonUtil.getAccessToken(MeHoldsServiceActivity.this));
            } else {
                CommonUtil.goToLogin(MeHoldsServiceActivity.this);
                return;
            }
            jsonObject.put("type",serviceType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String URL = BaseValue.apiUrl + "holds/get_holds_service_user";
        // The reply arrives through requestHandler with what set to HANDLE_WHAT1.
        VolleyUtil.getInstance().request(jsonObject, URL, requestHandler, HandlerBean.HANDLE_WHAT1);
    }

    Handler requestHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                JSONObject json = (JSONObject) msg.obj;
                try {

                    Gson gson = new Gson();
                    if (json.getBoolean("success")) {
                        JSONObject jsonObject = json.getJSONObject("json");

                        // If the key is missing, the list and both views keep their current state.
                        if (jsonObject.has("holdsServices")) {

                            // The TypeToken keeps the generic element type, which Gson needs to
                            // build HoldsServiceBean objects rather than generic maps.
                            Type type = new TypeToken<ArrayList<HoldsServiceBean>>() {
                            }.getType();

                            holdsServices = gson.fromJson(jsonObject.getJSONArray("holdsServices").toString(), type);
                            // A null or empty list shows the no-data text and hides the list.
                            // Otherwise a new adapter is set and the list is shown; an array of 3
                            // items, for example, gives getCount 3.
                            if (holdsServices != null && holdsServices.size() > 0) {
                                MeHoldsAdapter meHoldsAdapter = new MeHoldsAdapter();
                                mLvMeHolds.setAdapter(meHoldsAdapter);
                                mTvNoData.setVisibility(View.GONE);

                                mLvMeHolds.setVisibility(View.VISIBLE);

                            }else{
                                mTvNoData.setVisibility(View.VISIBLE);
                                mLvMeHolds.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Rows come straight from holdsServices by position, and getCount returns 0 while that list is
     * null.
     */
    class MeHoldsAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            return holdsServices != null ? holdsServices.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Rows are recycled. A new row is inflated and given a holder only when the list
            // offers no old view; otherwise the holder is taken from the view's tag.
            if (view == null) {
                view = LayoutInflater.from(MeHoldsServiceActivity.this).inflate(R.layout.item_me_holds, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            HoldsServiceBean holdsServiceBean = holdsServices.get(i);
            viewHolder.mTvCreatedDate.setText(holdsServiceBean.getCreatedDate());
            viewHolder.mTvContent.setText(holdsServiceBean.getMessageContent());
            // Both branches set the reply block's visibility because a recycled row may still show
            // the previous item's state. A blank reply writes a waiting note into mTvReply and
            // hides mLlReply.
            if(StringUtil.isNotBlank(holdsServiceBean.getReply())){
                viewHolder.mTvReply.setText(holdsServiceBean.getReply());
                viewHolder.mTvReplyDate.setText(holdsServiceBean.getReplyDate());
                viewHolder.mLlReply.setVisibility(View.VISIBLE);
            }else{
                viewHolder.mTvReply.setText("暂无回复，请耐心等待工作人员回复");
                viewHolder.mLlReply.setVisibility(View.GONE);

            }

            return view;
        }

        class ViewHolder {
            @InjectView(R.id.tv_created_date)
            TextView mTvCreatedDate;
            @InjectView(R.id.tv_content)
            TextView mTvContent;
            @InjectView(R.id.tv_reply)
            TextView mTvReply;
            @InjectView(R.id.tv_reply_date)
            TextView mTvReplyDate;
            @InjectView(R.id.ll_reply)
            LinearLayout mLlReply;
            /**
             * Binds the annotated fields from the row view, so the row layout must hold all five
             * ids.
             */
            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
