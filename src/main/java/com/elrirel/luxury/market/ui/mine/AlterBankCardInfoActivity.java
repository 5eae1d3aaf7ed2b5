/*
 * Shows one saved bank card, passed in as the serialized "bankBean" extra, read-only until the
 * menu label is tapped. Tapping it switches on edit mode, which lets the province, city and bank
 * rows open a right-side drawer. The drawer holds three lists that the presenter fills through the
 * show* callbacks. A pick in a list records a new ID in provinceId, cityId or selectedBankId.
 * Saving validates the form and sends an update in which each ID not picked falls back to the
 * card's stored value. A second menu tap offers deletion, and showMessage finishes the screen
 * after either request.
 */
package com.elrirel.luxury.market.ui.mine;

import android.content.DialogInterface;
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
import com.elrirel.luxury.market.adapter.BankListAdapter;
import com.elrirel.luxury.market.adapter.CityAdapter;
import com.elrirel.luxury.market.adapter.ProvinceAdapter;
import com.elrirel.luxury.market.bean.BankBean;
import com.elrirel.luxury.market.bean.CityBean;
import com.elrirel.luxury.market.bean.CityInfoBean;
import com.elrirel.luxury.market.bean.ProvinceBean;
import com.elrirel.luxury.market.bean.request.AddressRequestBean;
import com.elrirel.luxury.market.bean.request.BankCardRequestBean;
import com.elrirel.luxury.market.contract.mine.AlterBankCardInfoContract;
import com.elrirel.luxury.market.presenter.mine.AlterBankCardInfoPresenter;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;

import java.util.List;

public class AlterBankCardInfoActivity extends
        BaseMVPCompatActivity<AlterBankCardInfoContract.AlterBankCardInfoPresenter, AlterBankCardInfoContract.IAlterBankCardInfoModel>
        implements View.OnClickListener, AdapterView.OnItemClickListener, AlterBankCardInfoContract.IAlterBankCardInfoView {


    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.rl_province)
    RelativeLayout rlProvince;
    @InjectView(R.id.rl_city)
    RelativeLayout rlCity;
    @InjectView(R.id.et_account_branch_bank)
    EditText etAccountBranchBank;
    @InjectView(R.id.tv_menu_name2)
    TextView tvEdit;
    @InjectView(R.id.et_receive_no)
    EditText etReceiveNo;
    @InjectView(R.id.rl_account_bank)
    RelativeLayout rlAccountBank;
    @InjectView(R.id.tv_province)
    TextView tvProvince;
    @InjectView(R.id.tv_city)
    TextView tvCity;
    @InjectView(R.id.tv_account_bank)
    TextView tvAccountBank;
    @InjectView(R.id.et_receiver)
    EditText etReceiver;

    @InjectView(R.id.btn_withdraw)
    Button btnAddCard;
    @InjectView(R.id.dl_select_city)
    DrawerLayout mDlSelectCity;
    @InjectView(R.id.lv_Province)
    ListView mLvProvince;
    @InjectView(R.id.lv_city)
    ListView mLvCity;
    @InjectView(R.id.lv_bank)
    ListView mLvBank;
    @InjectView(R.id.iv_arrow3)
    ImageView ivArrow3;
    @InjectView(R.id.iv_arrow1)
    ImageView ivArrow1;
    @InjectView(R.id.iv_arrow2)
    ImageView ivArrow2;
    @InjectView(R.id.tv_remark)
    TextView mTvRemark;

    /**
     * These lists keep the last data each presenter callback delivered. The adapters hold the rows
     * that are actually drawn.
     */
    private List<ProvinceBean> provinces;
    private List<CityBean> cities;
    private List<BankBean> bankList;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private BankListAdapter bankListAdapter;
    /**
     * cityId and provinceId stay null until a row is picked in the drawer. While they are null,
     * the city load and the save use the values stored on selectedBank.
     */
    private Integer cityId;
    private Integer provinceId;
    private String bankCardId;

    /**
     * Set in initData from the intent extra. It supplies the initial field texts and every
     * fallback ID used when loading cities and saving.
     */
    BankBean selectedBank;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_alter;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText("银行卡");
        mLlBack.setOnClickListener(this);
        tvEdit.setText("编辑");
        tvEdit.setVisibility(View.VISIBLE);
        tvEdit.setOnClickListener(this);
        // The province list comes back through showCityInfo, which writes into provinceAdapter.
        // That adapter is created in initData, so it must exist before the response arrives.
        presenter.loadProvince();

    }

    /**
     * Called from the menu tap. It unhides the save button, the arrows and the remark, and enables
     * only the account-number and branch fields. The click listeners for the province, city and
     * bank rows are set only here, so those rows do not respond before edit mode.
     */
    private void enableEditing() {
        btnAddCard.setVisibility(View.VISIBLE);
        ivArrow1.setVisibility(View.VISIBLE);
        ivArrow2.setVisibility(View.VISIBLE);
        ivArrow3.setVisibility(View.VISIBLE);
        mTvRemark.setVisibility(View.VISIBLE);
        etReceiveNo.setEnabled(true);
        etAccountBranchBank.setEnabled(true);
        btnAddCard.setText("保存");
        btnAddCard.setOnClickListener(this);
        rlProvince.setOnClickListener(this);
        rlCity.setOnClickListener(this);
        rlAccountBank.setOnClickListener(this);
        // Locked closed so the drawer cannot be swiped open. It opens only through the openDrawer
        // calls in onClick.
        mDlSelectCity.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDlSelectCity.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View view, float v) {

            }

            @Override
            public void onDrawerOpened(View view) {
                // Unlocked while open, so the user can swipe the drawer shut.
                mDlSelectCity.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View view) {
                // On each close the drawer is locked again and the province list is scrolled to
                // the top and shown, with the city list hidden. A bank pick, which hid both lists,
                // therefore leaves the next province opening in its starting state.
                mDlSelectCity.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                mLvProvince.setSelection(0);
                mLvProvince.setVisibility(View.VISIBLE);
                mLvCity.setVisibility(View.GONE);
            }

            @Override
            public void onDrawerStateChanged(int i) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Requires the "bankBean" extra, which BankCardListActivity supplies from the tapped row.
        // bankCardId is kept separately and sent in both the update and the delete.
        selectedBank = (BankBean) getIntent().getSerializableExtra("bankBean");
        bankCardId = selectedBank.getBankCardId();
        // Fills the form first. The adapters are created afterwards because they are only needed
        // once a drawer list is loaded.
        showBankCardInfo();
        bankListAdapter = new BankListAdapter(this);
        mLvBank.setAdapter(bankListAdapter);
        mLvBank.setOnItemClickListener(this);
        provinceAdapter = new ProvinceAdapter(this);
        mLvProvince.setAdapter(provinceAdapter);
        mLvProvince.setOnItemClickListener(this);
        cityAdapter = new CityAdapter(this);
        mLvCity.setAdapter(cityAdapter);
        mLvCity.setOnItemClickListener(this);
    }
    private void showBankCardInfo() {
        etReceiver.setText(selectedBank.getUserName());
        etReceiveNo.setText(selectedBank.getBankNumber());
        tvAccountBank.setText(selectedBank.getBankName());
        tvProvince.setText(selectedBank.getProvinceName());
        tvCity.setText(selectedBank.getCityName());
        etAccountBranchBank.setText(selectedBank.getBankBranch());
    }

    /**
     * Null until a bank row is picked. The save then sends the card's stored bank ID instead.
     */
    String selectedBankId;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_account_bank:
                // Hides the province and city lists so the drawer shows only the bank list. The
                // presenter fills that list through showBankList.
                presenter.loadBankList();
                mLvProvince.setVisibility(View.GONE);
                mLvCity.setVisibility(View.GONE);
                mDlSelectCity.openDrawer(Gravity.RIGHT);
                break;
            case R.id.rl_province:
                // Provinces are reloaded on every opening, not reused from the earlier load.
                presenter.loadProvince();
                mDlSelectCity.openDrawer(Gravity.RIGHT);
                break;
            case R.id.rl_city:
                AddressRequestBean addressRequestBean = new AddressRequestBean();
                // With no province picked yet, the card's own province is used. For example, a
                // stored provinceId of 5 is sent as "5", so the cities offered belong to the
                // card's current province.
                if (StringUtil.isEmpty2(provinceId)) {
                    addressRequestBean.setProvinceId(selectedBank.getProvinceId() + "");
                    presenter.loadCity(addressRequestBean);
                } else {
                    addressRequestBean.setProvinceId(provinceId + "");
                    presenter.loadCity(addressRequestBean);
                }
                // Only the city list is meant to show. showAreaInfo makes it visible once data
                // arrives.
                mLvProvince.setVisibility(View.GONE);
                mDlSelectCity.openDrawer(Gravity.RIGHT);
                break;
            case R.id.btn_withdraw:
                // The checks run in form order, and the first one that fails shows its message and
                // stops the save. The length test uses the untrimmed text: 9 characters are
                // rejected, 10 are accepted. The receiver name is not checked.
                if (StringUtil.isEmpty2(etReceiveNo.getText().toString())) {
                    Toast.makeText(this, "请输入收款账号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (etReceiveNo.getText().toString().length() < 10) {
                    Toast.makeText(this, "请输入正确的收款账号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty2(tvAccountBank.getText().toString())) {
                    Toast.makeText(this, "请选择开户银行", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty2(tvProvince.getText().toString())) {
                    Toast.makeText(this, "请选择省份", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty2(tvCity.getText().toString())) {
                    Toast.makeText(this, "请选择城市", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty2(etAccountBranchBank.getText().toString())) {
                    Toast.makeText(this, "请输入开户支行或分行全称", Toast.LENGTH_SHORT).show();
                    return;
                }
                BankCardRequestBean requestBean = new BankCardRequestBean();
                // The token comes from shared preferences and is null when none is stored.
                requestBean.setAccess_token(SpUtils.getString("access_token", null));
                requestBean.setUserName(etReceiver.getText().toString().trim());
                requestBean.setBankNumber(etReceiveNo.getText().toString().trim());
                // Fall back to the card's stored city and bank when none was picked
                if (StringUtil.isEmpty2(cityId)) {
                    requestBean.setCityId(selectedBank.getCityId() + "");
                } else {
                    requestBean.setCityId(cityId + "");
                }
                // bankCardId identifies which card the update applies to. It is never changed
                // after initData.
                requestBean.setBankCardId(bankCardId);

                requestBean.setBankBranch(etAccountBranchBank.getText().toString().trim());
                if (StringUtil.isEmpty2(selectedBankId)) {
                    requestBean.setBankId(selectedBank.getBankId());
                } else {
                    requestBean.setBankId(selectedBankId);
                }
                // The presenter reports back through showMessage, which closes this screen.
                presenter.updateBankCard(requestBean);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_menu_name2:
                // First tap switches to edit mode, the next one offers deletion
                if (tvEdit.getText().toString().equals(getString(R.string.string_edit))) {
                    tvEdit.setText(getString(R.string.tx_delete));
                    enableEditing();
                } else  if (tvEdit.getText().toString().equals(getString(R.string.tx_delete))) {
                    // The delete request carries only the token and the card ID. The dialog is
                    // dismissed right after the request is handed to the presenter.
                    CommonUtil.showConfirmDialog(this, "确定要删除银行卡吗？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            BankCardRequestBean requestBean = new BankCardRequestBean();
                            requestBean.setAccess_token(SpUtils.getString("access_token", null));
                            requestBean.setBankCardId(bankCardId);
                            presenter.deleteBankCard(requestBean);
                            dialog.dismiss();
                        }
                    });
                }
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dispatches on which list was tapped. Each branch reads the row's ViewHolder from the
        // view tag, so every adapter must store its holder there.
        switch (parent.getId()) {
            case R.id.lv_Province:
                ProvinceAdapter.ViewHolder provinceHolder = (ProvinceAdapter.ViewHolder) view.getTag();
                // The city text is cleared because a city chosen earlier may not belong to the new
                // province. cityId keeps its earlier value.
                provinceId = provinceHolder.provinceId;
                mLvProvince.setVisibility(View.GONE);
                mDlSelectCity.closeDrawer(Gravity.RIGHT);
                tvProvince.setText(provinceHolder.provinceName);
                tvCity.setText("");
                break;
            case R.id.lv_city:
                CityAdapter.ViewHolder cityHolder = (CityAdapter.ViewHolder) view.getTag();
                tvCity.setText(cityHolder.city.getCityName());
                mDlSelectCity.closeDrawer(Gravity.RIGHT);
                // cityId replaces the card's stored city in the next save.
                cityId = cityHolder.city.getCityId();
                break;
            case R.id.lv_bank:
                BankListAdapter.ViewHolder viewHolder = (BankListAdapter.ViewHolder) view.getTag();
                tvAccountBank.setText(viewHolder.bankName);
                // bankId from the row replaces the card's stored bank in the next save. The
                // visible bank name is updated with it.
                selectedBankId = viewHolder.bankId;
                mDlSelectCity.closeDrawer(Gravity.RIGHT);
                break;
        }
    }

    @NonNull
    @Override
    public BasePresenter getPresenter() {
        // Supplies this screen's presenter to the base activity, which stores it in the presenter
        // field used throughout.
        return AlterBankCardInfoPresenter.create();
    }


    @Override
    public void showCityInfo(CityInfoBean cityAndProvinceListRespose) {
        // Answers loadProvince, both from initView and from the province row.
        provinces = cityAndProvinceListRespose.getProvinces();
        provinceAdapter.setData(provinces);
    }

    @Override
    public void showAreaInfo(CityInfoBean responseBean) {
        cities = responseBean.getCitys();
        cityAdapter.setData(cities);
        mLvCity.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBankList(List<BankBean> headlinePreviewResponseBeen) {
        // Answers loadBankList and replaces any earlier bank rows.
        bankList = headlinePreviewResponseBeen;
        bankListAdapter.setData(headlinePreviewResponseBeen);
    }

    @Override
    public void showMessage(String result) {
        // The result text is ignored. Closing returns to BankCardListActivity, whose
        // onActivityResult reloads the list.
        finish();
    }


}
