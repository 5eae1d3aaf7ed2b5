/*
 * Shows the car-insurance page: a grid of insurance companies loaded from the server, a fixed list
 * of ten coverage types with adoption figures and tips, a poster image and an apply button.
 * onCreateView binds the views, sets up both adapters, then sends a request whose JSON reply comes
 * back through handler. The handler fills the grid and makes the first company the selection
 * behind the poster and the apply button. The apply click checks login and then real-name status
 * before opening FinanceCarInsuranceActivity for the selected company.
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.FinanceCarInsuranceActivity;
import com.elrirel.luxury.market.adapter.FinanceCarInsuranceAdapter;
import com.elrirel.luxury.market.bean.FinanceCarInsuranceBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.elrirel.luxury.market.view.MyGridView;
import com.elrirel.luxury.market.view.MyListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件名: FinanceCarInsuranceFragment
 * 描述: fragment 金融纵横车险包对应的fragment
 */

public class FinanceCarInsuranceFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    @InjectView(R.id.gv_common)
    MyGridView mGvCarInsurance;
    @InjectView(R.id.lv_insurance_news)
    MyListView mLvInsuranceNews;
    @InjectView(R.id.iv_bank)
    ImageView mIvBank;
    @InjectView(R.id.btn_apply)
    Button mBtnApply;
    @InjectView(R.id.fl_insurance)
    FrameLayout mFlInsurance;

    /**
     * Companies parsed from the last successful reply. It is null until a reply arrives, and that
     * null is what bindInsuranceData hands the adapter during onCreateView.
     */
    private ArrayList<FinanceCarInsuranceBean> insuranceList;
    private FinanceCarInsuranceAdapter insuranceAdapter;
    /**
     * Company used by the poster and the apply button. It stays null until a reply with at least
     * one company has been handled, and until then the apply click does nothing.
     */
    private FinanceCarInsuranceBean selectedInsurance;

    /**
     * The ten fixed coverage rows built in initNewsData; the news adapter reads rows straight from
     * this list by position.
     */
    private ArrayList<FinanceCarInsuranceBean> newsList;
    private CarInsuranceNewsAdapter newsAdapter;

    /**
     * Receives the reply to requestInsureData, which passes this handler and HANDLE_WHAT1 to
     * VolleyUtil. obj is cast to JSONObject, and any other what value is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                JSONObject res = (JSONObject) msg.obj;
                try {
                    // A reply with success false changes nothing. A missing json object or insures
                    // array makes getJSONObject or getJSONArray throw, and the catch leaves the
                    // earlier list and selection in place.
                    if (res.getBoolean("success")) {
                        Type listType = new TypeToken<ArrayList<FinanceCarInsuranceBean>>() {
                        }.getType();
                        // The insures array is turned back into a string so Gson can map it onto a
                        // list of FinanceCarInsuranceBean through the TypeToken's generic type.
                        insuranceList = new Gson().fromJson(res.getJSONObject("json").getJSONArray("insures").toString(), listType);
                        bindInsuranceData();
                        // 上方海报和申请按钮对应第一家保险公司
                        if (!insuranceList.isEmpty()) {
                            selectedInsurance = insuranceList.get(0);
                            // The poster path from the bean is appended to BaseValue.baseUrl to
                            // form the image address loaded into mIvBank.
                            CommonUtil.loadImage(mIvBank.getContext(), BaseValue.baseUrl + selectedInsurance.getPoster(), mIvBank);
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
        // Inflated without a parent, so layout parameters from the container are not applied to
        // the root view.
        View view = inflater.inflate(R.layout.view_finance_car_insurance, null);
        ButterKnife.inject(this, view);
        // initView must run before bindInsuranceData, because the grid adapter that
        // bindInsuranceData uses is created there. The bind call here passes the still-null
        // company list, and requestInsureData then asks for the real one.
        initView();
        bindInsuranceData();
        requestInsureData();
        return view;
    }

    private void initView() {
        newsAdapter = new CarInsuranceNewsAdapter();
        insuranceAdapter = new FinanceCarInsuranceAdapter(getActivity());
        mGvCarInsurance.setAdapter(insuranceAdapter);
        mGvCarInsurance.setOnItemClickListener(this);
        mBtnApply.setOnClickListener(this);
        initNewsData();
    }

    private void requestInsureData() {
        JSONObject jsonObject = new JSONObject();
        // Sends an empty JSON body to insure/get_insure under BaseValue.apiUrl. The reply is
        // processed in handler, so the grid keeps its current items until then.
        String url = BaseValue.apiUrl + "insure/get_insure";
        VolleyUtil.getInstance().request(jsonObject,url,handler,HandlerBean.HANDLE_WHAT1);
    }

    private void bindInsuranceData() {
        //车险办理
        insuranceAdapter.setItems(insuranceList);
    }

    /**
     * Coverage rows are fixed here rather than fetched. Each bean carries a drawable id, a title,
     * an adoption ratio text and a tip, and rows are shown in insertion order.
     */
    private void initNewsData() {
        newsList = new ArrayList<>();
        FinanceCarInsuranceBean bean1 = new FinanceCarInsuranceBean(R.drawable.ic_insurance5, "车损", "90%以上车主投保", "主要赔偿您爱车的损失，行驶中碰撞在所难免，建议选择");
        FinanceCarInsuranceBean bean2 = new FinanceCarInsuranceBean(R.drawable.ic_insurance7, "三者", "99.5%的车主投保", "交强险的有力补充，主要用于赔偿他人损失，碰到别人的车了，碰到人了都能赔，建议选择");
        FinanceCarInsuranceBean bean3 = new FinanceCarInsuranceBean(R.drawable.ic_insurance6, "盗抢", "33%的车主投保", "主要赔偿整车被盗的损失，没有固定停车位，用车时发现车没了，保了盗抢险才放心");
        FinanceCarInsuranceBean bean4 = new FinanceCarInsuranceBean(R.drawable.ic_insurance3, "车上人员", "68%的车主投保", "为乘坐您车的亲人、爱人、挚友们提供更全面的保障。事故中本车司机或乘客受伤的情况比较大，建议选择");
        FinanceCarInsuranceBean bean5 = new FinanceCarInsuranceBean(R.drawable.ic_insurance1, "玻璃", "76%的车主投保", "主要赔偿风挡玻璃和车窗玻璃单独破碎的损失、飞石、车祸、贴膜等都有可能使玻璃造成损伤，一旦受损将严重影响驾驶安全并有很大的隐患");
        FinanceCarInsuranceBean bean6 = new FinanceCarInsuranceBean(R.drawable.ic_insurance4, "车身划痕", "90%的车主投保", "主要用于赔偿无明显碰撞痕迹所产生的划痕、车身的擦蹭、被小P孩用小刀或钥匙划伤了，新车尤其重点推荐");
        FinanceCarInsuranceBean bean7 = new FinanceCarInsuranceBean(R.drawable.ic_insurance10, "指定专修厂", "18%的车主投保", "维修时可自主选择有资质的4S店。投保前发生维修，和保险公司商量修理方法和费用，投保后发生维修，自主选择有资质的维修企业");
        FinanceCarInsuranceBean bean8 = new FinanceCarInsuranceBean(R.drawable.ic_insurance9, "自燃", "21%的车主投保", "主要用于赔偿因爱车自燃引起的损失，车电器、线路供油系统老化等问题引起火灾，把车烧了，三年以上车重点推荐");
        FinanceCarInsuranceBean bean9 = new FinanceCarInsuranceBean(R.drawable.ic_insurance8, "发动机涉水", "9%的车主投保", "水淹、涉水行驶、水中启动对发动机损失特别大，雨水多、雨季长的地区推荐");
        FinanceCarInsuranceBean bean10 = new FinanceCarInsuranceBean(R.drawable.ic_insurance2, "不计免赔", "99%的车主投保", "为您提供出险后全额赔偿保障。包括车损、三者、车上人员、盗抢等相应的免赔金额，最大程度的降低您的意外开支");

        newsList.add(bean1);
        newsList.add(bean2);
        newsList.add(bean3);
        newsList.add(bean4);
        newsList.add(bean5);
        newsList.add(bean6);
        newsList.add(bean7);
        newsList.add(bean8);
        newsList.add(bean9);
        newsList.add(bean10);
        newsAdapter = new CarInsuranceNewsAdapter();
        mLvInsuranceNews.setAdapter(newsAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Only the apply button is handled.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_apply:
                // A missing access token sends the user to login before any real-name check.
                // Otherwise the real-name status picks the branch: 1 opens the application screen,
                // and 2 and 0 show a toast for a rejected or pending check. Any other value, for
                // example 3, opens real-name authentication.
                if (CommonUtil.getAccessToken(getActivity()) == null) {
                    CommonUtil.goToLogin(getActivity());
                } else if (1 == CommonUtil.getRealNameAuthStatus(getActivity())) {
                    // With no company selected yet, the click ends here without any message.
                    if (selectedInsurance == null) break;
                    Intent intent = new Intent();
                    // insureId and insureName are the extras FinanceCarInsuranceActivity receives
                    // for the selected company.
                    intent.putExtra("insureId", selectedInsurance.getInsureId());
                    intent.putExtra("insureName", selectedInsurance.getName());
                    intent.setClass(getActivity(), FinanceCarInsuranceActivity.class);
                    startActivity(intent);
                } else if (2 == CommonUtil.getRealNameAuthStatus(getActivity())) {
                    Toast.makeText(getActivity(), "您的实名认证未通过,请认证成功后再操作", Toast.LENGTH_SHORT).show();
                } else if (0 == CommonUtil.getRealNameAuthStatus(getActivity())) {
                    Toast.makeText(getActivity(), "您的实名认证正在审核中,请认证成功后再操作", Toast.LENGTH_SHORT).show();
                } else {
                    CommonUtil.goRealNameAuth(getActivity());
                }
                break;
        }
    }


    /**
     * Adapter for the coverage list. It reads the fragment's newsList on every call, so getCount
     * falls back to 0 while that list is null.
     */
    class CarInsuranceNewsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return newsList != null ? newsList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Rows are not exposed through getItem or getItemId; getView takes them from newsList
            // directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row is inflated only when no recycled view is given. Its holder is stored as
            // the tag, so a reused row gets its bound views back without new lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_car_insurance_news, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // position is expected to be below getCount, which here equals newsList.size().
            FinanceCarInsuranceBean bean = newsList.get(position);
            holder.mIvIcon.setImageResource(bean.getDrawableId());
            holder.mTvInsuranceType.setText(bean.getTitle());
            holder.mTvInsuranceRatio.setText(bean.getInsureRatio());
            holder.mTvInsuranceTip.setText(bean.getContent());
            return convertView;
        }

        /**
         * Holds the four views of one coverage row.
         */
        public class ViewHolder {
            @InjectView(R.id.iv_icon)
            ImageView mIvIcon;
            @InjectView(R.id.tv_insurance_type)
            TextView mTvInsuranceType;
            @InjectView(R.id.tv_insurance_ratio)
            TextView mTvInsuranceRatio;
            @InjectView(R.id.tv_insurance_tip)
            TextView mTvInsuranceTip;

            public ViewHolder(View convertView) {
                // ButterKnife resolves this call to the ViewHolder's $$ViewInjector, which
                // requires all four ids to be present in the row layout.
                ButterKnife.inject(this, convertView);
            }
        }
    }
}
