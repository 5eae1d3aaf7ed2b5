/*
 * Shows two loan lists, recent hot loans and recently repaid loans, filled from one server call.
 * onCreateView binds the views, creates both adapters and sends the page request. handler parses
 * the reply and hands each list, together with the credit-level data, to its adapter. Tapping a
 * "more" header repeats the request with a type, and tapping a row opens
 * FinanceInvestDetailActivity with that row's bean.
 */
package com.elrirel.luxury.market.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.FinanceInvestDetailActivity;
import com.elrirel.luxury.market.adapter.FinanceInvestAdapter;
import com.elrirel.luxury.market.bean.FinanceInvestBean;
import com.elrirel.luxury.market.bean.FinanceInvestJsonBean;
import com.elrirel.luxury.market.bean.FinanceInvestUtilsBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件名: FinanceInvestFragment
 * 描述: fragment 金融纵横 最新项目
 */

public class FinanceInvestFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    @InjectView(R.id.ll_heat_loan_more)
    LinearLayout mLlHeatLoanMore;
    @InjectView(R.id.rl_heat_loan)
    RelativeLayout mRlHeatLoan;
    @InjectView(R.id.lv_heat_loans)
    ListView mLvHeatLoans;

    @InjectView(R.id.ll_returned_loan_more)
    LinearLayout mLlReturnedLoanMore;
    @InjectView(R.id.rl_returned_loan)
    RelativeLayout mRlReturnedLoan;
    @InjectView(R.id.lv_returned_loans)
    ListView mLvReturnedLoans;

    //最近热点标的，最近回款标的 list
    private List<FinanceInvestBean> heatLoanList;
    private List<FinanceInvestBean> returnedLoanList;
    /**
     * Credit-level data passed to both adapters along with their lists; a reply without utils
     * keeps the previous value.
     */
    private ArrayList<FinanceInvestUtilsBean> investUtilsList;
    //热点标的 adapter
    private FinanceInvestAdapter heatLoanAdapter;
    //回款标的 adapter
    private FinanceInvestAdapter returnedLoanAdapter;

    /**
     * Sent as isOne in every page request. Nothing in this class assigns it, so it goes out as 0.
     */
    private int isOne;
    /**
     * Stays 0 until a "more" click, so the first request carries no type field. Once set, the
     * value is kept and sent with every later request, including the one made when the view is
     * created again.
     */
    private int loanType;//1-热点，2-回款

    /**
     * 标的列表应答：json 中的 heatLoans、loans 和信用等级 utils；点"更多"时只带所选那一类，另一个列表不变
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                JSONObject res = (JSONObject) msg.obj;
                try {
                    if (res.getBoolean("success")) {
                        Type type = new TypeToken<FinanceInvestJsonBean>() {
                        }.getType();
                        FinanceInvestJsonBean bean = new Gson().fromJson(res.getJSONObject("json").toString(), type);
                        // utils is read first, so each list set below is paired with the utils
                        // from this same reply when the reply has them.
                        if (bean.getUtils() != null) {
                            investUtilsList = bean.getUtils();
                        }
                        // A null list means the reply left that category out, and its adapter
                        // keeps showing the old rows.
                        if (bean.getHeatLoans() != null) {
                            heatLoanList = bean.getHeatLoans();
                            heatLoanAdapter.setData(heatLoanList, investUtilsList);
                        }
                        if (bean.getLoans() != null) {
                            returnedLoanList = bean.getLoans();
                            returnedLoanAdapter.setData(returnedLoanList, investUtilsList);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_finance_invest, null);
        ButterKnife.inject(this, view);

        initView();
        requestLoanPage();
        return view;
    }

    private void initView() {
        // The lists and both adapters are created here, before requestLoanPage runs, because
        // handler writes to the adapters.
        heatLoanList = new ArrayList<FinanceInvestBean>();
        returnedLoanList = new ArrayList<FinanceInvestBean>();
        investUtilsList = new ArrayList<FinanceInvestUtilsBean>();
        //热点标的列表
        heatLoanAdapter = new FinanceInvestAdapter(getActivity());
        mLvHeatLoans.setAdapter(heatLoanAdapter);
        // Both lists share one item listener. onItemClick needs no list reference because it reads
        // the tapped row's tag.
        mLvHeatLoans.setOnItemClickListener(this);
        //回款标的列表
        returnedLoanAdapter = new FinanceInvestAdapter(getActivity());
        mLvReturnedLoans.setAdapter(returnedLoanAdapter);
        mLvReturnedLoans.setOnItemClickListener(this);

        mLlHeatLoanMore.setOnClickListener(this);
        mLlReturnedLoanMore.setOnClickListener(this);
    }

    private void requestLoanPage() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A JSONException from put is only printed, and the request is still sent with
            // whatever fields were added.
            jsonObject.put("isOne",isOne);
            if(loanType!=0){
                jsonObject.put("type",loanType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "financialloan/get_loan_page";
        VolleyUtil.getInstance().request(jsonObject,url,handler,HandlerBean.HANDLE_WHAT1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the six view fields through FinanceInvestFragment$$ViewInjector.reset, so the
        // destroyed view tree is not held.
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_heat_loan_more://更多热点标的
                // loanType is set before the call so that the new type goes into the request body.
                loanType = 1;
                requestLoanPage();
                break;
            case R.id.ll_returned_loan_more://更多回款标的
                loanType = 2;
                requestLoanPage();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tag is expected to be the FinanceInvestAdapter ViewHolder set by that adapter. Its
        // bean goes to the detail screen under the key detail.
        com.elrirel.luxury.market.adapter.FinanceInvestAdapter.ViewHolder holder = (FinanceInvestAdapter.ViewHolder) view.getTag();
        Intent intent = new Intent(getActivity(), FinanceInvestDetailActivity.class);
        intent.putExtra("detail", holder.bean);
        startActivity(intent);
    }

}
