/*
 * Fragment showing a list of snatch records. onAttach stores the activity as mContext.
 * onCreateView then inflates view_record, binds the annotated fields with ButterKnife and fills
 * the list, so the adapter is built with the context captured earlier in the lifecycle.
 * initRecords creates a fixed list of four records that carry only names and hands it to
 * SnatchRecordAdapter.
 */
package com.elrirel.luxury.market.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.SnatchRecordAdapter;
import com.elrirel.luxury.market.bean.SnatchRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 夺宝记录
 */
public class SnatchRecordView extends Fragment{

    private Context mContext;

    @InjectView(R.id.iv_record)
    ImageView mRecord;

    @InjectView(R.id.tv_record_tip)
    TextView mRecordTip;

    @InjectView(R.id.lv_record)
    ListView mLvRecord;
    private View mRootView;

    private SnatchRecordAdapter mAdapter;
    private List<SnatchRecordBean> mRecords;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself. container still supplies the layout params.
        mRootView = inflater.inflate(R.layout.view_record, container, false);
        // Binding has to come before initRecords, which calls setAdapter on mLvRecord; until this
        // runs, that field is null.
        ButterKnife.inject(this, mRootView);

        initRecords();

        return mRootView;
    }

    private void initRecords() {
        mRecords = new ArrayList<>();
        SnatchRecordBean bean1 = new SnatchRecordBean();
        bean1.setName("宝马1宝马1宝马1宝马1宝马1宝马1宝马1宝马1宝马1宝马1宝马1");
        mRecords.add(bean1);

        SnatchRecordBean bean2 = new SnatchRecordBean();
        bean2.setName("宝马2");
        mRecords.add(bean2);

        SnatchRecordBean bean3 = new SnatchRecordBean();
        bean3.setName("宝马3");
        mRecords.add(bean3);

        SnatchRecordBean bean4 = new SnatchRecordBean();
        bean4.setName("宝马4");
        mRecords.add(bean4);

        mAdapter = new SnatchRecordAdapter(mRecords, mContext);
        mLvRecord.setAdapter(mAdapter);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach runs before onCreateView, so mContext is already set by the time initRecords
        // passes it to the adapter.
        mContext = activity;
    }
}
