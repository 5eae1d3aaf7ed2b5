/*
 * Shows a fixed list of question strings from resources under a search header, and closes when the
 * text view is tapped. initView loads hotProblems before giving ItemAdapter to the list. The
 * adapter takes both the row count and each row's text from that array, and reuses row views
 * through a ViewHolder kept in each view's tag.
 */
package com.elrirel.luxury.market.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.util.CommonUtil;

public class GuideSearchActivity extends BaseCompatActivity implements View.OnClickListener {

    @InjectView(R.id.tv_search)
    TextView mTvSearch;
    @InjectView(R.id.iv_icon)
    ImageView mIvIcon;
    @InjectView(R.id.ll_search)
    LinearLayout mLlSearch;
    @InjectView(R.id.ll_no_datas)
    LinearLayout mLlNoDatas;
    @InjectView(R.id.hot_problem)
    TextView mHotProblem;
    @InjectView(R.id.lv_problem_list)
    ListView mLvProblemList;
    @InjectView(R.id.ll_main)
    LinearLayout mLlMain;
    @InjectView(R.id.tv_text)
    TextView mTvText;

    private String[] hotProblems;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_guide_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this,mLlSearch);
        // mTvText is made visible here and is the only view given a click listener, which finishes
        // the activity.
        mTvText.setVisibility(View.VISIBLE);
        mTvSearch.setText("搜索问题");
        mTvText.setOnClickListener(this);
        // Must be loaded before setAdapter below. getCount dereferences this array, and the
        // ListView asks for the count as soon as it gets the adapter.
        hotProblems = getResources().getStringArray(R.array.guide_hot_problems);
        ItemAdapter adapter=new ItemAdapter();
        mLvProblemList.setAdapter(adapter);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_text:
                finish();
                break;
            default:
                break;
        }
    }

    class ItemAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return hotProblems.length;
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
            // A row's first use inflates it and stores a new holder in its tag. Recycled rows get
            // that same holder back.
            if(convertView==null){
                convertView =LayoutInflater.from(GuideSearchActivity.this).inflate(R.layout.item_search_list, null);
                holder=new ViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder= (ViewHolder) convertView.getTag();
            }
            // question is rewritten on every bind, so a recycled holder carries the text of its
            // current position and not the one it was created for.
            holder.question = hotProblems[position];
            holder.mTvQuestion.setText(hotProblems[position]);
            return convertView;
        }

        class ViewHolder {
            @InjectView(R.id.tv_question)
            TextView mTvQuestion;
            public String question;
            /**
             * ButterKnife.inject binds mTvQuestion from the inflated row, so the field is set
             * before getView writes to it.
             */
            public ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

}
