/*
 * Runs a help screen that lists common guide questions fetched from the server and links to
 * category lists, search and feedback. initView wires every listener, then loadGuideTitles posts
 * isCommon to the guide-title endpoint. responseHandler decodes the reply's
 * shoppingGuideTitlePages array into guides and installs a GuideItemAdapter. getView copies each
 * guide's title and html into the row's ViewHolder, and onItemClick reads them from the tapped
 * row's tag to open GuideDetailsActivity. The four category rows open GuideListActivity, which
 * tells them apart only by the title extra.
 */
package com.elrirel.luxury.market.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.ShoppingGuideBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.ui.setting.GuideDetailsActivity;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.UIHelper;
import com.elrirel.luxury.market.util.VolleyUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingGuideActivity extends BaseCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.iv_search_icon)
    ImageView mIvSearch;
    @InjectView(R.id.lv_faq)
    ListView mLvFAQ;
    @InjectView(R.id.ll_accounts_related)
    LinearLayout mLlAccountsRelated;
    @InjectView(R.id.ll_shopping_cart_related)
    LinearLayout mLlShoppingCartRelated;
    @InjectView(R.id.ll_pay_related)
    LinearLayout mLlPayRelated;
    @InjectView(R.id.ll_other)
    LinearLayout mLlOther;
    @InjectView(R.id.ll_feedback)
    LinearLayout mLlFeedback;
    /**
     * Relative path appended to BaseValue.apiUrl to form the request url.
     */
    private final String guideListPath = "shopping/get_shopping_title_list_page";
    /**
     * Sent as the isCommon field of the request body; nothing here changes it from 1.
     */
    private int isCommon = 1;
    private List<ShoppingGuideBean> guides;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_guide;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);

        mTvTitle.setText(getTitle());
        mLlBack.setOnClickListener(this);
        mIvSearch.setOnClickListener(this);
        // The search icon in the shared top bar gets the selector image and is made visible for
        // this screen.
        mIvSearch.setImageResource(R.drawable.btn_selector_search);
        mIvSearch.setVisibility(View.VISIBLE);

        mLlAccountsRelated.setOnClickListener(this);
        mLlShoppingCartRelated.setOnClickListener(this);
        mLlPayRelated.setOnClickListener(this);
        mLlOther.setOnClickListener(this);
        mLlFeedback.setOnClickListener(this);
        mLvFAQ.setOnItemClickListener(this);
        loadGuideTitles();
    }

    private void loadGuideTitles() {
        JSONObject object = new JSONObject();
        try {
            object.put("isCommon", isCommon);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + guideListPath;
        VolleyUtil.getInstance().request(object, url, responseHandler, HandlerBean.HANDLE_WHAT1);
    }

    /**
     * Bound to the main thread's Looper, so the list can be updated inside handleMessage.
     */
    Handler responseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                JSONObject object = (JSONObject) msg.obj;
                Gson gson = new Gson();
                try {
                    // An unsuccessful reply is dropped without feedback, and a missing key throws
                    // JSONException, which is caught below; in both cases no adapter is set.
                    if (object.getBoolean("success")) {
                        Type guideType = new TypeToken<ArrayList<ShoppingGuideBean>>() {
                        }.getType();
                        // Reads json.shoppingGuideTitlePages and decodes it through Gson into a
                        // list of ShoppingGuideBean. For example,
                        // {"success":true,"json":{"shoppingGuideTitlePages":[{...},{...}]}} gives
                        // two rows.
                        guides = gson.fromJson(object.getJSONObject("json").getJSONArray("shoppingGuideTitlePages")
                                .toString(), guideType);
                        // A new adapter is built on each successful reply, so the list shows the
                        // latest decoded guides.
                        GuideItemAdapter itemAdapter = new GuideItemAdapter(guides);
                        mLvFAQ.setAdapter(itemAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Non-static inner class, so getView can inflate rows with ShoppingGuideActivity.this instead
     * of a stored context.
     */
    public class GuideItemAdapter extends BaseAdapter {

        private List<ShoppingGuideBean> guides;

        public GuideItemAdapter(List<ShoppingGuideBean> guideBeans) {
            this.guides = guideBeans;
        }

        @Override
        public int getCount() {
            // A null list, which Gson may return, yields zero rows.
            return guides != null ? guides.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Inflates a row only when there is no recycled view; a reused view already carries
            // its holder in the tag.
            if (view == null) {
                view = LayoutInflater.from(ShoppingGuideActivity.this).inflate(R.layout.item_faq, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // The holder stores the html and title so that onItemClick can get them from the
            // tapped view alone, without a lookup by position.
            viewHolder.guideHtml = guides.get(i).getGuideHtml();
            viewHolder.title = guides.get(i).getTitle();
            viewHolder.mTvQuestion.setText(guides.get(i).getTitle());
            return view;
        }

        class ViewHolder {
            @InjectView(R.id.tv_question)
            TextView mTvQuestion;
            public String guideHtml;
            public String title;

            public ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The four category cases differ only in the title string passed to GuideListActivity.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_accounts_related:
                Intent accountsIntent = new Intent(ShoppingGuideActivity.this, GuideListActivity.class);
                accountsIntent.putExtra("title", getResources().getString(R.string.shopping_accounts_related));
                startActivity(accountsIntent);
                break;
            case R.id.ll_shopping_cart_related:
                Intent cartIntent = new Intent(ShoppingGuideActivity.this, GuideListActivity.class);
                cartIntent.putExtra("title", getResources().getString(R.string.shopping_cart_related));
                startActivity(cartIntent);
                break;
            case R.id.ll_pay_related:
                Intent payIntent = new Intent(ShoppingGuideActivity.this, GuideListActivity.class);
                payIntent.putExtra("title", getResources().getString(R.string.shopping_pay_related));
                startActivity(payIntent);
                break;
            case R.id.ll_other:
                Intent otherIntent = new Intent(ShoppingGuideActivity.this, GuideListActivity.class);
                otherIntent.putExtra("title", getResources().getString(R.string.others));
                startActivity(otherIntent);
                break;
            case R.id.iv_search_icon:
                // Opens the search screen, passing 7 as the second argument.
                UIHelper.showSearch(ShoppingGuideActivity.this, 7);
                break;
            case R.id.ll_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The holder comes from the tag set in getView, so its fields describe the guide last
        // bound to the tapped row.
        GuideItemAdapter.ViewHolder viewHolder = (GuideItemAdapter.ViewHolder) view.getTag();
        Intent intent = new Intent(this, GuideDetailsActivity.class);
        intent.putExtra("guideHtml", viewHolder.guideHtml);
        intent.putExtra("title", viewHolder.title);
        startActivity(intent);
    }
}
