/*
 * Screen for a single withdrawal. It wires a title bar and a withdraw button, reads a record id
 * from the launching intent, and posts that id to the cash-consumption-record detail endpoint
 * through VolleyUtil. The reply comes back to the Handler field as a message tagged HANDLE_WHAT1.
 * Control runs initView, then initData, then requestDetail, then later handleMessage on the thread
 * that created the activity. The back row closes the screen.
 */
package com.elrirel.luxury.market.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.VolleyUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawActivity extends BaseCompatActivity implements View.OnClickListener {
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.btn_withdraw)
    Button btnWithdraw;
    /**
     * Set once in initData from the intent extra, and null when the launcher gave no such extra.
     */
    private String recordId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);

        CommonUtil.initTopTitle(this, mLlTopTitle);
        // The title comes from the activity's own label, not from a fixed string.
        mTvTitle.setText(this.getTitle());
        mLlBack.setOnClickListener(this);
        btnWithdraw.setOnClickListener(this);
        // Runs last so that the views and listeners are ready before any reply can arrive.
        initData();
    }
    private void initData() {
        recordId = getIntent().getStringExtra("cashConsumptionRecordId");
        requestDetail();
    }
    private void requestDetail() {

        JSONObject object = new JSONObject();
        try {
            // With a null recordId, org.json's put removes the key, so the body is sent without an
            // id.
            object.put("cashConsumptionRecordId", recordId);
        } catch (Exception e) {

        }
        String url = BaseValue.apiUrl + "cash/get_cash_consumption_record_detail_api";
        // The Handler acts only on messages whose what equals HANDLE_WHAT1, so the request must
        // carry the same tag.
        VolleyUtil.getInstance().request(object, url, handler, HandlerBean.HANDLE_WHAT1);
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
     * Created without a Looper argument, it binds to the thread building the activity, so replies
     * are handled on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                JSONObject object = (JSONObject) msg.obj;
                try {
                    // getBoolean throws JSONException when "success" is absent or not a boolean,
                    // which is caught and printed here.
                    object.getBoolean("success");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
