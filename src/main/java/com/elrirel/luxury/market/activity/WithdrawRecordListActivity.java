/*
 * Lists the signed-in user's withdrawal records. On setup it binds an adapter to the list and
 * posts the access token to bank/get_bank_cash_page through VolleyUtil. The Handler parses
 * json.bankCashs into BankBean objects and either shows them or a no-data label. On failure it
 * toasts the server message and hands a token-expiry code to CommonUtil. Tapping a row opens
 * WithdrawMoneyDetailActivity with that row's bean, and the top-right text opens
 * AddBankCardActivity.
 */
package com.elrirel.luxury.market.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.WithdrawRecordListAdapter;
import com.elrirel.luxury.market.bean.BankBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.ui.mine.AddBankCardActivity;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.VolleyUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawRecordListActivity extends BaseCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_no_data)
    TextView mTvNoData;
    @InjectView(R.id.tv_menu_name2)
    TextView btnAddCard;
    @InjectView(R.id.lv_bank_card)
    ListView lvBankCard;

    /**
     * adapter is created in initView before the request, so the Handler can call setBankList on
     * it. bankList holds the last parsed reply.
     */
    private WithdrawRecordListAdapter adapter;
    private List<BankBean> bankList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_record_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);

        CommonUtil.initTopTitle(this, mLlTopTitle);
        // A fixed title, 提现记录 (withdrawal records), is used here instead of the activity label.
        mTvTitle.setText("提现记录");
        mLlBack.setOnClickListener(this);
        // The top-right menu text reads 立即添加 (add now) and acts as the add-card button.
        btnAddCard.setText("立即添加");
        btnAddCard.setOnClickListener(this);

        adapter = new WithdrawRecordListAdapter(this);
        lvBankCard.setAdapter(adapter);
        lvBankCard.setOnItemClickListener(this);

        // Only called here, so the list is fetched once per creation of the activity.
        requestBankCardList();
    }

    private void requestBankCardList() {

        JSONObject object = new JSONObject();
        try {
            // With no token the login dialog is shown, and nothing is sent.
            if (CommonUtil.getAccessToken(this) != null) {
                object.put("access_token", CommonUtil.getAccessToken(this));
            } else {
                CommonUtil.goToLogin(this);
                return;
            }
        } catch (Exception e) {

        }
        // With a token present the body holds only access_token.
        String url = BaseValue.apiUrl + "bank/get_bank_cash_page";
        VolleyUtil.getInstance().request(object, url, handler, HandlerBean.HANDLE_WHAT1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_menu_name2:
                startActivity(new Intent(this, AddBankCardActivity.class));
                break;
        }
    }

    /**
     * Bound to the creating thread, so the list and visibility changes below run on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                JSONObject object = (JSONObject) msg.obj;
                Gson gson = new Gson();
                try {
                    // getBoolean throws JSONException if "success" is missing, and the catch at
                    // the end then skips every view update.
                    if (object.getBoolean("success")) {
                        Type type = new TypeToken<ArrayList<BankBean>>() {
                        }.getType();

                        // Walks to json.bankCashs and turns that array back into text for Gson.
                        // The TypeToken keeps the ArrayList<BankBean> element type, which a plain
                        // class literal would lose.
                        bankList = gson.fromJson(object.getJSONObject("json").getJSONArray("bankCashs")
                                .toString(), type);
                        // A null or empty list hides the ListView and shows the no-data label
                        // instead.
                        if (bankList != null && bankList.size() > 0) {
                            adapter.setBankList(bankList);
                            // Runs after setBankList so the height is fitted to the newly set
                            // rows.
                            CommonUtil.fitListViewHeight(lvBankCard);
                            lvBankCard.setVisibility(View.VISIBLE);
                            mTvNoData.setVisibility(View.GONE);
                        } else {
                            lvBankCard.setVisibility(View.GONE);
                            mTvNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // getString throws if "msg" is absent, which skips the toast and the
                        // expiry check.
                        String msgStr = object.getString("msg");
                        Toast.makeText(WithdrawRecordListActivity.this, msgStr, Toast.LENGTH_SHORT).show();
                        // has() keeps a reply without "json" from throwing. For example, a reply
                        // of {"success":false,"msg":"...","json":"9999"} toasts the message and
                        // then calls handleTokenExpired.
                        if (object.has("json") && object.getString("json").equals("9999")) {
                            CommonUtil.handleTokenExpired(WithdrawRecordListActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Reads the row's tag as the adapter's ViewHolder and forwards its bankBean under "bankBean",
     * the key WithdrawMoneyDetailActivity reads with getSerializableExtra. position and id are not
     * used.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WithdrawRecordListAdapter.ViewHolder viewHolder = (WithdrawRecordListAdapter.ViewHolder) view.getTag();
        Intent intent = new Intent(this, WithdrawMoneyDetailActivity.class);
        intent.putExtra("bankBean", viewHolder.bankBean);
        startActivity(intent);
    }
}
