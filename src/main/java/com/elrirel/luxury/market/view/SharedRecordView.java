/*
 * Fragment that shows a list of three sample records built in code. onAttach keeps the activity as
 * the context. onCreateView then inflates the layout, binds the list and fills it from a local
 * list through SharedRecordAdapter.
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
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.SharedRecordAdapter;
import com.elrirel.luxury.market.bean.SnatchRecordBean;

import java.util.ArrayList;
import java.util.List;

public class SharedRecordView extends Fragment {
    private View rootView;
    private Context context;

    @InjectView(R.id.lv_record)
    ListView mRecord;
    private SharedRecordAdapter recordAdapter;
    private List<SnatchRecordBean> records;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        rootView = inflater.inflate(R.layout.view_shared_record, container, false);
        ButterKnife.inject(this, rootView);
        // Runs after inject so that mRecord is bound. It relies on context having been set in
        // onAttach, which the fragment lifecycle calls before onCreateView.
        initRecords();
        return rootView;
    }

    /**
     * The records are built locally and carry only a name each; nothing is loaded from elsewhere.
     */
    private void initRecords() {
        records = new ArrayList<>();
        SnatchRecordBean bean1 = new SnatchRecordBean();
        bean1.setName("法拉利1");
        records.add(bean1);
        SnatchRecordBean bean2 = new SnatchRecordBean();
        bean2.setName("法拉利2");
        records.add(bean2);
        SnatchRecordBean bean3 = new SnatchRecordBean();
        bean3.setName("法拉利3");
        records.add(bean3);
        recordAdapter = new SharedRecordAdapter(records,context);
        mRecord.setAdapter(recordAdapter);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The only place context is set, and the adapter in initRecords receives this value.
        context = activity;
    }
}
