/*
 * Shows a fixed risk-control list built in code, with no network request. The constructor inflates
 * the layout, binds the list view, attaches an empty adapter and then fills it with four entries,
 * each with a title and content.
 */
package com.elrirel.luxury.market.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.InvestRiskControlAdapter;
import com.elrirel.luxury.market.bean.InvestRiskControlBean;
import com.elrirel.luxury.market.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 说    明：风险控制
 */
public class InvestRiskControlView {
    @InjectView(R.id.lv_common)
    ListView mLvInvestRiskControl;
    private Context context;
    private View rootView;
    private List<InvestRiskControlBean> riskControls;
    private InvestRiskControlAdapter adapter;

    public InvestRiskControlView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.view_invest_risk_control, null);
        ButterKnife.inject(this, rootView);
        // The adapter must exist before loadRiskControls runs, because that method hands the list
        // to it.
        initAdapter();
        loadRiskControls();
    }

    public View getView() {
        return rootView;
    }

    private void initAdapter() {
        adapter = new InvestRiskControlAdapter(context);
        mLvInvestRiskControl.setAdapter(adapter);
    }

    private void loadRiskControls() {
        // The list is built from scratch here, and the entries keep the order in which they are
        // added.
        riskControls = new ArrayList<>();
        InvestRiskControlBean riskControl = new InvestRiskControlBean();
        riskControl.setRiskTitle("调查");
        riskControl.setRiskContent("业务部对借款人居住地等进行了实地征信");
        riskControls.add(riskControl);

        InvestRiskControlBean riskControl2 = new InvestRiskControlBean();
        riskControl2.setRiskTitle("抵押物");
        riskControl2.setRiskContent("业务部对借款人居住地等进行了实地征信");
        riskControls.add(riskControl2);

        InvestRiskControlBean riskControl3 = new InvestRiskControlBean();
        riskControl3.setRiskTitle("车牌号");
        riskControl3.setRiskContent("川AJ5***，购买于2014年，裸车价50.8万，评股价40万。");
        riskControls.add(riskControl3);

        InvestRiskControlBean riskControl4 = new InvestRiskControlBean();
        riskControl4.setRiskTitle("权证");
        riskControl4.setRiskContent("已安装GPS、办理保险过户、办理抵押登记、委托公证等。");
        riskControls.add(riskControl4);

        // The list is handed over only after all four entries are in it, and fitListViewHeight
        // runs after that so it works on the filled list.
        adapter.setRiskControls(riskControls);
        CommonUtil.fitListViewHeight(mLvInvestRiskControl);
    }
}
