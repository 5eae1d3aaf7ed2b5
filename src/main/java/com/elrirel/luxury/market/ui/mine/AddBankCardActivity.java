/*
 * Lets a user enter a bank card (account number, bank, province, city and branch) and submit it
 * through the presenter, either to add a card or as the first step of a withdrawal. Bank, province
 * and city are picked from three lists that share one right-hand drawer. Tapping a row field asks
 * the presenter to load a list, and the presenter answers through showBankList, showCityInfo or
 * showAreaInfo, which refill the adapters. Picking a row stores its id and shows its name. The
 * submit handler copies those ids into the request, and the intent's "type" extra then decides
 * where showMessage sends the user.
 */
package com.elrirel.luxury.market.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.utils.SpUtils;
import com.elrirel.luxury.market.BaseMVPCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.WithdrawMoneyActivity;
import com.elrirel.luxury.market.adapter.BankListAdapter;
import com.elrirel.luxury.market.adapter.CityAdapter;
import com.elrirel.luxury.market.adapter.ProvinceAdapter;
import com.elrirel.luxury.market.bean.BankBean;
import com.elrirel.luxury.market.bean.CityBean;
import com.elrirel.luxury.market.bean.CityInfoBean;
import com.elrirel.luxury.market.bean.ProvinceBean;
import com.elrirel.luxury.market.bean.request.AddressRequestBean;
import com.elrirel.luxury.market.bean.request.BankCardRequestBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.mine.AddBankCardContract;
import com.elrirel.luxury.market.presenter.mine.AddBankCardPresenter;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.RegexUtils;
import com.elrirel.luxury.market.util.StringUtil;

import java.util.List;

/**
 * 类描述 : 添加银行卡页面
 */
public class AddBankCardActivity extends BaseMVPCompatActivity<AddBankCardContract.AddBankCardPresenter, AddBankCardContract.IAddBankCardModel>
        implements DrawerLayout.DrawerListener, View.OnClickListener,
        AdapterView.OnItemClickListener, AddBankCardContract.IAddBankCardView {

    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;

    @InjectView(R.id.tv_title)
    TextView mTvTitle;

    @InjectView(R.id.et_receive_no)
    EditText etReceiveNo;

    @InjectView(R.id.tv_receiver)
    TextView tvReceiver;

    @InjectView(R.id.tv_account_bank)
    TextView tvAccountBank;

    @InjectView(R.id.tv_province)
    TextView tvProvince;

    @InjectView(R.id.tv_city)
    TextView tvCity;

    @InjectView(R.id.et_account_branch_bank)
    EditText etAccountBranchBank;

    @InjectView(R.id.dl_select_city)
    DrawerLayout mDlSelectCity;

    @InjectView(R.id.rl_province)
    RelativeLayout rlProvince;

    @InjectView(R.id.rl_city)
    RelativeLayout rlCity;

    @InjectView(R.id.lv_city)
    ListView mLvCity;

    @InjectView(R.id.lv_Province)
    ListView mLvProvince;

    @InjectView(R.id.lv_bank)
    ListView mLvbank;

    @InjectView(R.id.rl_account_bank)
    RelativeLayout rlAccountBank;

    @InjectView(R.id.btn_withdraw)
    Button btnAddCard;
    @InjectView(R.id.iv_select)
    ImageView ivSelect;

    /**
     * Created once in initData and refilled through setData whenever the presenter delivers rows.
     */
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private BankListAdapter bankAdapter;
    /**
     * Ids of the current picks, set in onItemClick. provinceId feeds the city query, and cityId
     * and bankId go into the submit request. They keep their defaults (0, 0, null) until a row is
     * picked.
     */
    private int provinceId;
    private int cityId;
    private String bankId;
    private List<ProvinceBean> provinces;
    private List<CityBean> cities;
    /**
     * Mode from the "type" intent extra. Values 1 and 3 are withdrawal flows that carry a balance;
     * any other value, including 0 when the extra is absent, means plain card adding.
     */
    private int type;
    private String balance;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mLlBack.setOnClickListener(this);
        Intent intent = getIntent();
        // Example: a launch with type 3 sets the withdrawal title and the next-step button text
        // here, and later makes showMessage return a result code instead of opening the withdrawal
        // screen.
        type = intent.getIntExtra("type", 0);
        if (1 == type || 3 == type) {
            balance = intent.getStringExtra("balance");
            mTvTitle.setText(getString(R.string.tx_withdraw));
            btnAddCard.setText(getString(R.string.next_step));
        } else {
            mTvTitle.setText(R.string.string_add_bank_card);
            btnAddCard.setText(R.string.string_immediately_add);
        }
        btnAddCard.setOnClickListener(this);
        rlProvince.setOnClickListener(this);
        rlCity.setOnClickListener(this);
        rlAccountBank.setOnClickListener(this);
        ivSelect.setOnClickListener(this);
        // The drawer starts locked closed so it cannot be swiped open. Only code opens it, and
        // onDrawerOpened unlocks it.
        mDlSelectCity.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDlSelectCity.addDrawerListener(this);
        // The province list arrives through showCityInfo, which writes to provinceAdapter.
        // provinceAdapter must already exist from initData when the result is delivered.
        presenter.loadProvince();
    }

    @Override
    protected void initData() {
        super.initData();
        tvReceiver.setText(CommonUtil.getRealName(this));
        bankAdapter = new BankListAdapter(this);
        mLvbank.setAdapter(bankAdapter);
        mLvbank.setOnItemClickListener(this);
        provinceAdapter = new ProvinceAdapter(this);
        mLvProvince.setAdapter(provinceAdapter);
        mLvProvince.setOnItemClickListener(this);
        cityAdapter = new CityAdapter(this);
        mLvCity.setAdapter(cityAdapter);
        mLvCity.setOnItemClickListener(this);

    }

    @NonNull
    @Override
    public BasePresenter getPresenter() {
        return AddBankCardPresenter.newInstance();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_account_bank:
                presenter.loadBankList();
                // Hiding the province and city lists before opening the drawer leaves the bank
                // list in view. onDrawerClosed makes the province list visible again.
                mLvProvince.setVisibility(View.GONE);
                mLvCity.setVisibility(View.GONE);
                mDlSelectCity.openDrawer(Gravity.RIGHT);
                break;
            case R.id.rl_province:
                // The province list is reloaded on each tap. It is already visible here because
                // onDrawerClosed restores it after every close.
                presenter.loadProvince();
                mDlSelectCity.openDrawer(Gravity.RIGHT);

                break;
            case R.id.rl_city:
                // The province text guards this branch. onItemClick sets provinceId only together
                // with that text, so non-blank text means a province was picked. City rows arrive
                // through showAreaInfo, which also makes the city list visible.
                if (StringUtil.isNotBlank(tvProvince.getText().toString().trim())) {
                    mLvProvince.setVisibility(View.GONE);
                    AddressRequestBean addressRequestBean = new AddressRequestBean();
                    addressRequestBean.setProvinceId("" + provinceId);
                    presenter.loadCity(addressRequestBean);
                    mDlSelectCity.openDrawer(Gravity.RIGHT);
                } else {
                    Toast.makeText(this, R.string.tips_choose_bank_province, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_withdraw:
                // Checks run in a fixed order and stop at the first failure, each with its own
                // toast: account number present, its length 16 to 19, bank, province, city, branch
                // present, then the branch passing RegexUtils. Example: a 15-character number
                // stops at the length check even when every other field is filled.
                if (!StringUtil.isBlank(tvReceiver.getText().toString())) {
                    if (StringUtil.isBlank(etReceiveNo.getText().toString())) {
                        showToast(getString(R.string.tips_enter_account_number));
                    } else {
                        if (etReceiveNo.getText().toString().length() >= 16 && etReceiveNo.getText().toString().length() <= 19) {
                            if (StringUtil.isBlank(tvAccountBank.getText().toString())) {
                                showToast(getString(R.string.tips_choose_account_bank));
                            } else {
                                if (StringUtil.isBlank(tvProvince.getText().toString())) {
                                    showToast(getString(R.string.tips_choose_province));
                                } else {
                                    if (StringUtil.isBlank(tvCity.getText().toString())) {
                                        showToast(getString(R.string.tips_choose_city));
                                    } else {
                                        if (StringUtil.isBlank(etAccountBranchBank.getText().toString())) {
                                            showToast(getString(R.string.tips_opening_branch));
                                        } else {
                                            if (!RegexUtils.isValidBankBranch(etAccountBranchBank.getText().toString()))
                                                showToast(getString(R.string.tips_unlawful_opening_branch));
                                            else {
                                                BankCardRequestBean bankCardRequestBean = new BankCardRequestBean();
                                                // The token is read from stored preferences under
                                                // "access_token". The province itself is not sent,
                                                // only the city id, the bank id, the branch and the
                                                // trimmed name and number.
                                                bankCardRequestBean.setAccess_token(SpUtils.getString("access_token", null));
                                                bankCardRequestBean.setUserName(tvReceiver.getText().toString().trim());
                                                bankCardRequestBean.setBankNumber(etReceiveNo.getText().toString().trim());
                                                bankCardRequestBean.setBankId(bankId);
                                                bankCardRequestBean.setCityId("" + cityId);
                                                bankCardRequestBean.setBankBranch(etAccountBranchBank.getText().toString().trim());
                                                presenter.addBankCard(bankCardRequestBean);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            showToast(getString(R.string.tips_enter_account_number_true));
                        }

                    }
                }
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dispatches on which list was tapped. The id and name come from the ViewHolder tag on the
        // row's view, not from the position.
        switch (parent.getId()) {
            case R.id.lv_Province:
                ProvinceAdapter.ViewHolder tag = (ProvinceAdapter.ViewHolder) view.getTag();
                provinceId = tag.provinceId;
                mLvProvince.setVisibility(View.GONE);
                mDlSelectCity.closeDrawer(Gravity.RIGHT);
                tvProvince.setText(tag.provinceName);
                // A new province clears the shown city, so the submit check demands a fresh city
                // choice. cityId keeps its old value until a city row is picked.
                tvCity.setText("");
                break;

            case R.id.lv_city:
                CityAdapter.ViewHolder viewHolder = (CityAdapter.ViewHolder) view.getTag();
                tvCity.setText(viewHolder.city.getCityName());
                mDlSelectCity.closeDrawer(Gravity.RIGHT);
                cityId = viewHolder.city.getCityId();
                break;

            case R.id.lv_bank:
                BankListAdapter.ViewHolder bankHolder = (BankListAdapter.ViewHolder) view.getTag();
                tvAccountBank.setText(bankHolder.bankName);
                bankId = bankHolder.bankId;
                mDlSelectCity.closeDrawer(Gravity.RIGHT);
        }
    }

    @Override
    public void showCityInfo(CityInfoBean cityInfoBean) {
        provinces = cityInfoBean.getProvinces();
        provinceAdapter.setData(provinces);
    }

    @Override
    public void showAreaInfo(CityInfoBean cityInfoBean) {
        cities = cityInfoBean.getCitys();
        cityAdapter.setData(cities);
        // Showing the city list only once its rows exist is what switches the drawer from
        // provinces to cities. onDrawerClosed hides it again.
        mLvCity.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String msg) {
        // Type 1 opens WithdrawMoneyActivity with the balance taken from the intent. Type 3
        // returns BaseValue.typeStatusFour to the caller. Any other type shows msg. In every case
        // the screen then finishes.
        if (type == 1) {
            Intent intent = new Intent(this, WithdrawMoneyActivity.class);
            intent.putExtra("balance", balance);
            startActivity(intent);
        } else if (type == 3) {
            setResult(BaseValue.typeStatusFour);
        } else {
            showToast(msg);
        }
        finish();
    }

    @Override
    public void showBankList(List<BankBean> beanList) {
        bankAdapter.setData(beanList);
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        // Unlocking while the drawer is open lets the user swipe it shut. onDrawerClosed locks it
        // again so it cannot be swiped open.
        mDlSelectCity.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        mDlSelectCity.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Resets the drawer to its province view for the next open: the list scrolls to the top,
        // the province list is shown and the city list is hidden.
        mLvProvince.setSelection(0);
        mLvProvince.setVisibility(View.VISIBLE);
        mLvCity.setVisibility(View.GONE);
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener added in initView, pairing that addDrawerListener call.
        mDlSelectCity.removeDrawerListener(this);
    }
}
