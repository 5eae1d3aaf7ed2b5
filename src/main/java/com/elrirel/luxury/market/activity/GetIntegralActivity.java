/*
 * Presents ways to earn points and a list of point transfers. initView binds clicks on back and on
 * the three option rows. It then attaches an adapter to the transfer list inside a scroll view and
 * fills the list through loadTransferData. onClick routes clicks by view id: back closes the
 * screen and the group purchase row opens GroupPurchaseActivity.
 */
package com.elrirel.luxury.market.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.GetIntegralAdapter;
import com.elrirel.luxury.market.bean.GetIntegralBean;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.view.ReboundScrollView;

import java.util.ArrayList;

/**
 *获取积分
 *
 */
public class GetIntegralActivity extends BaseCompatActivity implements
        View.OnClickListener {

    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_integral_recharge)
    LinearLayout mLlIntegralRecharge;
    @InjectView(R.id.ll_group_purchase)
    LinearLayout mLlGroupPurchase;
    @InjectView(R.id.ll_invite_friends)
    LinearLayout mLlInviteFriends;
    @InjectView(R.id.lv_transfer_integral)
    ListView mLvTransferIntegral;
    @InjectView(R.id.sv_get_integral)
    ReboundScrollView mSvGetIntegral;

    /**
     * Created in initView before loadTransferData runs, so it already exists when rows are handed
     * to it.
     */
    private GetIntegralAdapter adapter;
    /**
     * Rebuilt from scratch on every loadTransferData call rather than appended to.
     */
    private ArrayList<GetIntegralBean> transferList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_integral;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mLlBack.setOnClickListener(this);
        // Uses the activity's own title, so the heading follows whatever label the activity is
        // given.
        mTvTitle.setText(getTitle());

        mLlIntegralRecharge.setOnClickListener(this);
        mLlGroupPurchase.setOnClickListener(this);
        mLlInviteFriends.setOnClickListener(this);

        adapter = new GetIntegralAdapter(this);
        mLvTransferIntegral.setAdapter(adapter);
        // Starts the container 20 pixels down from the top rather than at 0.
        mSvGetIntegral.smoothScrollTo(0, 20);

        loadTransferData();
    }

    /**
     * 加载转赠积分数据
     *
     */
    private void loadTransferData() {
        // Fills eight entries locally with identical fixed transferee and sum strings, so the list
        // always shows eight equal rows.
        transferList = new ArrayList<GetIntegralBean>();
        GetIntegralBean bean = new GetIntegralBean();
        bean.setTransferee("john");
        bean.setTransferSum("16,000");
        transferList.add(bean);
        GetIntegralBean bean1 = new GetIntegralBean();
        bean1.setTransferee("john");
        bean1.setTransferSum("16,000");
        transferList.add(bean1);
        GetIntegralBean bean2 = new GetIntegralBean();
        bean2.setTransferee("john");
        bean2.setTransferSum("16,000");
        transferList.add(bean2);
        GetIntegralBean bean3 = new GetIntegralBean();
        bean3.setTransferee("john");
        bean3.setTransferSum("16,000");
        transferList.add(bean3);
        GetIntegralBean bean4 = new GetIntegralBean();
        bean4.setTransferee("john");
        bean4.setTransferSum("16,000");
        transferList.add(bean4);
        GetIntegralBean bean5 = new GetIntegralBean();
        bean5.setTransferee("john");
        bean5.setTransferSum("16,000");
        transferList.add(bean5);
        GetIntegralBean bean6 = new GetIntegralBean();
        bean6.setTransferee("john");
        bean6.setTransferSum("16,000");
        transferList.add(bean6);
        GetIntegralBean bean7 = new GetIntegralBean();
        bean7.setTransferee("john");
        bean7.setTransferSum("16,000");
        transferList.add(bean7);
        adapter.setData(transferList);
        // Runs after setData so it works on the list with its eight new rows already in the
        // adapter.
        CommonUtil.fitListViewHeight(mLvTransferIntegral);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_group_purchase:
                // Opens the group purchase list on top of this screen, which stays in the back
                // stack beneath it.
                startActivity(new android.content.Intent(this, GroupPurchaseActivity.class));
                break;
        }
    }
}
