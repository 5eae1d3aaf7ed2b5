/*
 * Lists the bids a caller passes in. initView reads a serialised list under "tenders", hands it to
 * an inner BaseAdapter and sizes the ListView to its content. The adapter reads the outer tenders
 * field directly and writes each bid's nickname, price and date into a recycled row through a
 * ViewHolder. Only the back control is handled, and it finishes the screen.
 */
package com.elrirel.luxury.market.activity;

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
import com.elrirel.luxury.market.bean.TenderBean;
import com.elrirel.luxury.market.util.CommonUtil;

import java.util.ArrayList;

public class TenderRecordActivity extends BaseCompatActivity implements View.OnClickListener {
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView     mTvTitle;
    @InjectView(R.id.lv_tender_record)
    ListView     mLvTenderRecord;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;

    /**
     * Holds whatever the "tenders" extra contained, or null when the extra is absent. The adapter
     * checks for null only in getCount.
     */
    private ArrayList<TenderBean> tenders;
    private TenderRecordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tender_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        // The header shows the activity's own title, as getTitle returns it.
        mTvTitle.setText(getTitle());
        mLlBack.setOnClickListener(this);
        tenders = new ArrayList<>();
        // Replaces the empty list assigned just above. A missing extra therefore leaves tenders
        // null, and the adapter then reports zero rows.
        tenders = (ArrayList<TenderBean>) getIntent().getSerializableExtra("tenders");
        adapter = new TenderRecordAdapter();
        mLvTenderRecord.setAdapter(adapter);
        // Runs after setAdapter, so the helper works on a list whose adapter is already attached.
        CommonUtil.fitListViewHeight(mLvTenderRecord);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
        }
    }

    class TenderRecordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as zero rows, so ListView never asks getView for a position in
            // that case.
            return tenders != null ? tenders.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Rows are not looked up through getItem or getItemId; getView indexes tenders by
            // position itself.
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
                // Inflated with a null parent, so the row's root layout parameters are not
                // resolved against the list.
                convertView = LayoutInflater.from(TenderRecordActivity.this).inflate(R.layout.item_tender_record, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            TenderBean bean = tenders.get(position);
            holder.mTvNickName.setText(bean.getNickName());
            // The price is passed as the format argument of the tv_integral_price string resource.
            holder.mTvTenderPrice.setText(getResources().getString(R.string.tv_integral_price,bean.getTenderPrice()));
            holder.mTvCreatedDate.setText(bean.getCreatedDate());
            return convertView;
        }

        class ViewHolder {
            @InjectView(R.id.tv_nick_name)
            TextView mTvNickName;
            @InjectView(R.id.tv_tender_price)
            TextView mTvTenderPrice;
            @InjectView(R.id.tv_created_date)
            TextView mTvCreatedDate;

            /**
             * Binds the three TextViews from the row view at construction, so the holder's fields
             * are set before getView uses them.
             */
            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
