/*
 * Shows a detail screen for one record: a label/value table built from the intent's record, a grid
 * of document images from the intent's data, a fixed loan summary and a fixed audit list. initView
 * runs these steps in order: window and top-bar setup, then loadIntentData (which ends by calling
 * setupImages), then initLoanRecords and initAuditRecords, then a scroll. The basic and loan
 * tables share one row adapter type, ProjectDetailAdapter, fed lists of title/content pairs. The
 * audit list uses AuditRecordAdapter, which reads the activity's auditRecords field directly. Each
 * list is passed to CommonUtil.fitListViewHeight once its adapter is attached.
 */
package com.elrirel.luxury.market.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.ProjectImageItemAdapter;
import com.elrirel.luxury.market.bean.AuditRecordBean;
import com.elrirel.luxury.market.bean.ProjectDatasBean;
import com.elrirel.luxury.market.bean.ProjectDetailBean;
import com.elrirel.luxury.market.bean.ProjectRecordBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.view.MyGridView;
import com.elrirel.luxury.market.view.ReboundScrollView;

import java.util.ArrayList;
import java.util.List;

public class ProjectDetailActivity extends BaseCompatActivity implements View.OnClickListener {
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.lv_record)
    ListView mLvRecord;
    @InjectView(R.id.gv_images)
    MyGridView mGvImages;
    /**
     * Read from the "record" extra and dereferenced without a check in loadIntentData, so that
     * extra must be present.
     */
    private ProjectRecordBean record;
    private ProjectDetailAdapter basicInfoAdapter;
    private List<ProjectDetailBean> basicInfos;
    /**
     * Read from the "data" extra; setupImages calls its getters without a null check, so this
     * extra must be present too.
     */
    private ProjectDatasBean data;
    private ProjectImageItemAdapter imageAdapter;
    /**
     * Relative image paths in the order collected; buildImageUrls turns them into the full URLs
     * the grid receives.
     */
    private ArrayList<String> imageUrls;
    private List<ProjectDetailBean> loanItems;
    private ProjectDetailAdapter loanAdapter;
    @InjectView(R.id.lv_loan_record)
    ListView mLvLoanRecord;
    @InjectView(R.id.lv_audit_record)
    ListView mLvAuditRecord;
    @InjectView(R.id.sv_main)
    ReboundScrollView mSvMain;
    @InjectView(R.id.tv_introduce)
    TextView mTvIntroduce;
    private String introduce;
    /**
     * Read directly by AuditRecordAdapter, which has no setter of its own, so it must be filled
     * before the list asks for rows.
     */
    private List<AuditRecordBean> auditRecords;
    private AuditRecordAdapter auditAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        // Puts the activity's own title into the custom top bar.
        mTvTitle.setText(getTitle());
        mLlBack.setOnClickListener(this);
        loadIntentData();
        initLoanRecords();
        initAuditRecords();
        // 默认滚动到屏幕顶端
        mSvMain.smoothScrollTo(0, 20);
    }

    /**
     * Reads the three extras, shows the introduction text and builds the sixteen label/value rows
     * of the basic table from record, then hands the image work to setupImages.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        record = (ProjectRecordBean) intent.getSerializableExtra("record");
        data = (ProjectDatasBean) intent.getSerializableExtra("data");
        introduce = intent.getStringExtra("introduce");
        mTvIntroduce.setText(introduce);
        basicInfos = new ArrayList<>();
        ProjectDetailBean item01 = new ProjectDetailBean();
        item01.setTitle("性别");
        // Gender 0 shows 女 and 1 shows 男. Any other value leaves this row's content unset, because
        // there is no else branch.
        if (record.getGender() == 0) {
            item01.setContent("女");
        } else if (1 == record.getGender()) {
            item01.setContent("男");
        }
        basicInfos.add(item01);
        ProjectDetailBean item02 = new ProjectDetailBean();
        item02.setTitle("年龄");
        item02.setContent(record.getSex());
        basicInfos.add(item02);
        ProjectDetailBean item03 = new ProjectDetailBean();
        item03.setTitle("婚姻状况");
        item03.setContent(record.getMarry());
        basicInfos.add(item03);
        ProjectDetailBean item04 = new ProjectDetailBean();
        item04.setTitle("工作城市");
        item04.setContent(record.getCity());
        basicInfos.add(item04);
        ProjectDetailBean item05 = new ProjectDetailBean();
        item05.setTitle("公司行业");
        item05.setContent(record.getCompanyIndustry());
        basicInfos.add(item05);
        ProjectDetailBean item06 = new ProjectDetailBean();
        item06.setTitle("公司名字");
        item06.setContent(record.getCompanyName());
        basicInfos.add(item06);
        ProjectDetailBean item07 = new ProjectDetailBean();
        item07.setTitle("公司规模");
        item07.setContent(record.getCompanyScale());
        basicInfos.add(item07);
        ProjectDetailBean item08 = new ProjectDetailBean();
        item08.setTitle("职位");
        item08.setContent(record.getPosition());
        basicInfos.add(item08);
        ProjectDetailBean item09 = new ProjectDetailBean();
        item09.setTitle("职位状态");
        item09.setContent(record.getPositionStatus());
        basicInfos.add(item09);
        ProjectDetailBean item10 = new ProjectDetailBean();
        item10.setTitle("工作收入");
        item10.setContent(record.getIncome());
        basicInfos.add(item10);
        ProjectDetailBean item11 = new ProjectDetailBean();
        item11.setTitle("学历");
        item11.setContent(record.getSchool());
        basicInfos.add(item11);
        ProjectDetailBean item12 = new ProjectDetailBean();
        item12.setTitle("入学年份");
        item12.setContent(record.getSchoolYear());
        basicInfos.add(item12);
        ProjectDetailBean item13 = new ProjectDetailBean();
        item13.setTitle("有无购车");
        // Each yes/no row shows 有 only when its flag equals exactly 1. A flag of 0, 2 or any other
        // value shows 无, unlike the gender row, which has no fallback.
        if (1 == record.getIsCar()) {
            item13.setContent("有");
        } else {
            item13.setContent("无");
        }
        basicInfos.add(item13);
        ProjectDetailBean item14 = new ProjectDetailBean();
        item14.setTitle("有无购房");
        if (1 == record.getIsRoom()) {
            item14.setContent("有");
        } else {
            item14.setContent("无");
        }
        basicInfos.add(item14);
        ProjectDetailBean item15 = new ProjectDetailBean();
        item15.setTitle("有无车贷");
        if (1 == record.getIsCarLoan()) {
            item15.setContent("有");
        } else {
            item15.setContent("无");
        }
        basicInfos.add(item15);
        ProjectDetailBean item16 = new ProjectDetailBean();
        item16.setTitle("有无房贷");
        if (1 == record.getIsRoomLoan()) {
            item16.setContent("有");
        } else {
            item16.setContent("无");
        }
        basicInfos.add(item16);
        // The adapter is attached first and then given the items. setItems calls
        // notifyDataSetChanged, so the list refreshes, and fitListViewHeight runs after that, when
        // all sixteen rows are already in the adapter.
        basicInfoAdapter = new ProjectDetailAdapter();
        mLvRecord.setAdapter(basicInfoAdapter);
        basicInfoAdapter.setItems(basicInfos);
        CommonUtil.fitListViewHeight(mLvRecord);
        // setupImages is reached only from here, so the image grid is built only after
        // loadIntentData has read data.
        setupImages();
    }

    /**
     * Collects up to ten image paths from data in the order of the getters below, skipping only
     * null ones; empty strings are still kept. For example, if only getCreditUrl and getCarUrl
     * return values, the list holds two entries, credit first.
     */
    private void setupImages() {
        imageUrls = new ArrayList<>();
        if (null != data.getWordUrl()) {
            imageUrls.add(data.getWordUrl());
        }
        if (null != data.getCreditUrl()) {
            imageUrls.add(data.getCreditUrl());
        }
        if (null != data.getIncomeUrl()) {
            imageUrls.add(data.getIncomeUrl());
        }
        if (null != data.getElectronicUrl()) {
            imageUrls.add(data.getElectronicUrl());
        }
        if (null != data.getEstateUrl()) {
            imageUrls.add(data.getEstateUrl());
        }
        if (null != data.getCarUrl()) {
            imageUrls.add(data.getCarUrl());
        }
        if (null != data.getSchoolUrl()) {
            imageUrls.add(data.getSchoolUrl());
        }
        if (null != data.getSkillUrl()) {
            imageUrls.add(data.getSkillUrl());
        }
        if (null != data.getLiveUrl()) {
            imageUrls.add(data.getLiveUrl());
        }
        if (null != data.getMarryUrl()) {
            imageUrls.add(data.getMarryUrl());
        }
        // The grid adapter gets full URLs, not the raw paths kept in imageUrls.
        imageAdapter = new ProjectImageItemAdapter(this);
        mGvImages.setAdapter(imageAdapter);
        imageAdapter.setImageUrls(buildImageUrls(imageUrls));
    }

    /**
     * Returns a new list with BaseValue.baseUrl put in front of each path by plain string joining,
     * keeping order and size. No separator is added, so a path "a.jpg" becomes baseUrl followed
     * directly by "a.jpg". The input list is not modified.
     */
    private ArrayList<String> buildImageUrls(ArrayList<String> imageUrls) {
        ArrayList<String> urls = new ArrayList<>();
        for (String url :
                imageUrls) {
            urls.add(BaseValue.baseUrl + url);
        }
        return urls;
    }

    /**
     * Builds the loan summary table from seven fixed title/value pairs rather than from the
     * intent, using the same attach, setItems and resize steps as the basic table.
     */
    private void initLoanRecords() {
        loanItems = new ArrayList<>();
        ProjectDetailBean item01 = new ProjectDetailBean();
        item01.setTitle("借款笔数");
        item01.setContent("1");
        loanItems.add(item01);
        ProjectDetailBean item02 = new ProjectDetailBean();
        item02.setTitle("成功笔数");
        item02.setContent("1");
        loanItems.add(item02);
        ProjectDetailBean item03 = new ProjectDetailBean();
        item03.setTitle("还清笔数");
        item03.setContent("1");
        loanItems.add(item03);
        ProjectDetailBean item04 = new ProjectDetailBean();
        item04.setTitle("共借入");
        item04.setContent("¥10,000,000.00");
        loanItems.add(item04);
        ProjectDetailBean item05 = new ProjectDetailBean();
        item05.setTitle("逾期次数");
        item05.setContent("1");
        loanItems.add(item05);
        ProjectDetailBean item06 = new ProjectDetailBean();
        item06.setTitle("严重逾期次数");
        item06.setContent("0");
        loanItems.add(item06);
        ProjectDetailBean item07 = new ProjectDetailBean();
        item07.setTitle("逾期金额");
        item07.setContent("¥10,000,000.00");
        loanItems.add(item07);
        loanAdapter = new ProjectDetailAdapter();
        mLvLoanRecord.setAdapter(loanAdapter);
        loanAdapter.setItems(loanItems);
        CommonUtil.fitListViewHeight(mLvLoanRecord);
    }

    /**
     * Fills auditRecords with four fixed entries before creating the adapter. AuditRecordAdapter
     * reads that field itself, so no setItems call is needed, and the adapter already reports four
     * rows when fitListViewHeight runs.
     */
    private void initAuditRecords() {
        auditRecords = new ArrayList<>();
        AuditRecordBean auditRecordBean01 = new AuditRecordBean();
        auditRecordBean01.setAuditProject("实名认证");
        auditRecordBean01.setDate("2016-3-17");
        auditRecords.add(auditRecordBean01);
        AuditRecordBean auditRecordBean02 = new AuditRecordBean();
        auditRecordBean02.setAuditProject("工作认证");
        auditRecordBean02.setDate("2016-3-17");
        auditRecords.add(auditRecordBean02);
        AuditRecordBean auditRecordBean03 = new AuditRecordBean();
        auditRecordBean03.setAuditProject("信用报告");
        auditRecordBean03.setDate("2016-3-17");
        auditRecords.add(auditRecordBean03);
        AuditRecordBean auditRecordBean04 = new AuditRecordBean();
        auditRecordBean04.setAuditProject("收入认证");
        auditRecordBean04.setDate("2016-3-17");
        auditRecords.add(auditRecordBean04);
        auditAdapter = new AuditRecordAdapter();
        mLvAuditRecord.setAdapter(auditAdapter);
        CommonUtil.fitListViewHeight(mLvAuditRecord);
    }

    @Override
    public void onClick(View v) {
        // Only the back row is registered with this listener; it closes the screen, and any other
        // id falls through with no effect.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Row adapter for lists of title/content pairs, used by both the basic table and the loan
     * table; each instance holds its own list reference.
     */
    class ProjectDetailAdapter extends BaseAdapter {
        private List<ProjectDetailBean> items;

        /**
         * Keeps the given list itself, not a copy, and refreshes. Later changes to that list show
         * only after another notifyDataSetChanged.
         */
        public void setItems(List<ProjectDetailBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the list draws no rows before setItems is called.
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Always returns null, and getItemId always returns 0; getView reads items by position
            // itself instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a new row only when no recycled view is given, and keeps its holder in the
            // view's tag, so a recycled row skips the view lookups. The tag must remain this
            // holder for the cast below to work.
            if (null == convertView) {
                // Inflated with a null parent, so the row is not attached here; the list adds it
                // after getView returns.
                convertView = LayoutInflater.from(ProjectDetailActivity.this).inflate(R.layout.item_project_detail, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ProjectDetailBean item = items.get(position);
            holder.mTvTitle.setText(item.getTitle());
            holder.mTvContent.setText(item.getContent());
            return convertView;
        }

        class ViewHolder {
            @InjectView(R.id.tv_title)
            TextView mTvTitle;
            @InjectView(R.id.tv_content)
            TextView mTvContent;

            ViewHolder(View view) {
                // Binds the row's two text views through the generated injector for this holder
                // class.
                ButterKnife.inject(this, view);
            }
        }
    }

    /**
     * Adapter over the activity's auditRecords field rather than a list of its own; the count is
     * zero while that field is null.
     */
    class AuditRecordAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return auditRecords != null ? auditRecords.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (null == convertView) {
                // Same recycling pattern as ProjectDetailAdapter, but with the audit row layout
                // and its own holder type.
                convertView = LayoutInflater.from(ProjectDetailActivity.this).inflate(R.layout.item_audit_record, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            AuditRecordBean item = auditRecords.get(position);
            holder.mTvAuditProject.setText(item.getAuditProject());
            holder.mTvDate.setText(item.getDate());
            return convertView;
        }

        class ViewHolder {
            @InjectView(R.id.tv_audit_project)
            TextView mTvAuditProject;
            @InjectView(R.id.tv_date)
            TextView mTvDate;

            ViewHolder(View view) {
                // Binds the audit-project and date views from the inflated row.
                ButterKnife.inject(this, view);
            }
        }
    }
}
