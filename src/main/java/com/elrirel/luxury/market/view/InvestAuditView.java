/*
 * Builds the audit section panel. It inflates a layout, binds its list, attaches an adapter, and
 * fills the adapter with four fixed audit entries. initAdapter must run before fillAudits, because
 * fillAudits hands its entries to the adapter that initAdapter creates. The caller takes the
 * inflated layout from getRootView and attaches it.
 */
package com.elrirel.luxury.market.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.InvestAuditAdapter;
import com.elrirel.luxury.market.bean.InvestAuditBean;
import com.elrirel.luxury.market.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class InvestAuditView {
    @InjectView(R.id.lv_common)
    ListView mLvInvestAudit;

    private Context context = null;
    private View rootView = null;
    private InvestAuditAdapter auditAdapter;
    /**
     * Entries shown in the list, rebuilt from scratch on each fillAudits call.
     */
    private List<InvestAuditBean> audits;

    public InvestAuditView(Context context) {
        super();
        this.context = context;
        // 绑定视图
        rootView = LayoutInflater.from(this.context).inflate(R.layout.view_invest_audit, null);
        ButterKnife.inject(this, rootView);
        initAdapter();
        fillAudits();
    }

    /**
     * Returns the layout inflated in the constructor, already bound and filled.
     */
    public View getRootView() {
        return rootView;
    }

    private void initAdapter() {
        auditAdapter = new InvestAuditAdapter(context);
        mLvInvestAudit.setAdapter(auditAdapter);
    }

    private void fillAudits(){
        InvestAuditBean investAudit;
        audits = new ArrayList<>();

        // Each entry gets a content label, state 1 and a date. A new bean is made per entry, so
        // the list holds four separate objects.
        investAudit = new InvestAuditBean();
        investAudit.setAuditContent("实名认证");
        investAudit.setAuditState(1);
        investAudit.setAuditDate("2016-2-25");
        audits.add(investAudit);

        investAudit = new InvestAuditBean();
        investAudit.setAuditContent("工作认证");
        investAudit.setAuditState(1);
        investAudit.setAuditDate("2016-2-25");
        audits.add(investAudit);

        investAudit = new InvestAuditBean();
        investAudit.setAuditContent("实名认证");
        investAudit.setAuditState(1);
        investAudit.setAuditDate("2016-2-25");
        audits.add(investAudit);

        investAudit = new InvestAuditBean();
        investAudit.setAuditContent("信用报告");
        investAudit.setAuditState(1);
        investAudit.setAuditDate("2016-2-25");
        audits.add(investAudit);

        // The height fitting runs after setAudits, so it works on the adapter once its data is in
        // place.
        auditAdapter.setAudits(audits);
        CommonUtil.fitListViewHeight(mLvInvestAudit);
    }
}
