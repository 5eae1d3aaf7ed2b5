/*
 * Shows a form for adding or editing an address, with contact, phone, region and detail, and sends
 * it through the presenter. initView reads the intent extras and, for type "1", prefills the form
 * and shows the delete action. initData wires the three list adapters and asks the presenter for
 * provinces. Region picking in the right-side drawer is a chain: each click asks the presenter for
 * the next level, and the callbacks showCityInfo, showAddressDetail and showCityList fill the
 * matching adapter and switch which list is visible. cityId and districtId hold the current pick,
 * and submitAddress sends them.
 */
package com.elrirel.luxury.market.ui.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import com.elrirel.luxury.market.adapter.AreasAdapter;
import com.elrirel.luxury.market.adapter.CityAdapter;
import com.elrirel.luxury.market.adapter.ProvinceAdapter;
import com.elrirel.luxury.market.bean.AddressBean;
import com.elrirel.luxury.market.bean.AreaBean;
import com.elrirel.luxury.market.bean.CityBean;
import com.elrirel.luxury.market.bean.CityInfoBean;
import com.elrirel.luxury.market.bean.ProvinceBean;
import com.elrirel.luxury.market.bean.request.AddressRequestBean;
import com.elrirel.luxury.market.contract.mine.AddAddressContract;
import com.elrirel.luxury.market.dialog.CommonDialog;
import com.elrirel.luxury.market.presenter.mine.AddAddressPersenter;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.RegexUtils;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.view.WaitsDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加地址
 */

public class AddAddressActivity extends BaseMVPCompatActivity<AddAddressContract.AddAddressPresenter, AddAddressContract.IAddAddressModel> implements View.OnClickListener, AdapterView.OnItemClickListener, AddAddressContract.IAddAddressView {
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_menu_name2)
    TextView mTvDelete;
    @InjectView(R.id.btn_save)
    Button btnSave;
    @InjectView(R.id.et_contacts)
    EditText etContacts;
    @InjectView(R.id.et_tel)
    EditText etTel;
    @InjectView(R.id.et_address_detail)
    EditText etAddressDetail;

    private List<ProvinceBean> provinces;/*省list*/
    private List<CityBean> cities;/*市list*/
    private List<AreaBean> districts;/*地区list*/
    @InjectView(R.id.dl_select_city)
    DrawerLayout mDlSelectCity;

    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    @InjectView(R.id.lv_Province)
    ListView lvProvince;
    @InjectView(R.id.lv_city)
    ListView lvCity;

    private AreasAdapter areasAdapter;
    @InjectView(R.id.lv_area)
    ListView lvArea;


    /**
     * Zero means no city has been picked. submitAddress rejects zero, and a new province pick
     * resets it to zero.
     */
    private int cityId;
    /**
     * Stays zero when no district was picked or the chosen city has none, and is then sent as "0".
     */
    private int districtId;
    /**
     * Set only by a province click, and used as the first part of the labels built by city and
     * district clicks.
     */
    private String province;
    private String city;

    /**
     * Intent extra: "1" selects edit mode, and any other value, including a missing extra, means
     * add.
     */
    private String type;
    /**
     * Used only to prefill the form in edit mode. fillForm dereferences it, so edit mode expects
     * this extra to be present.
     */
    private AddressBean address;
    /**
     * Sent with both update and delete requests, and taken as-is from the intent.
     */
    private String addressId;
    @InjectView(R.id.tv_area)
    TextView tvArea;
    @InjectView(R.id.rl_area)
    RelativeLayout RlArea;
    private WaitsDialog waitsDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);

        mLlBack.setOnClickListener(this);
        tvArea.setOnClickListener(this);
        // Shown only when submitAddress sends a request, and dismissed in finishAddAddress.
        waitsDialog = new WaitsDialog(this, getString(R.string.tx_submitting));
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        addressId = intent.getStringExtra("addressId");
        address = (AddressBean) intent.getSerializableExtra("addressBean");
        // Calling equals on the literal keeps a missing type extra from throwing and sends it to
        // add mode.
        if ("1".equals(type)) {//编辑
            mTvDelete.setVisibility(View.VISIBLE);
            mTvDelete.setText(getString(R.string.tx_delete));
            mTvTitle.setText(R.string.string_edit_address);
            fillForm(address);
        } else {
            mTvDelete.setVisibility(View.GONE);
            mTvTitle.setText(getTitle());
        }
        // The listener is set in both modes. In add mode the view is gone, so it can't be tapped.
        mTvDelete.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        tvArea.setOnClickListener(this);
        // Locked closed, a swipe can't open the drawer. onClick opens it in code when the area
        // label is tapped.
        mDlSelectCity.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDlSelectCity.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Unlocked while open so the user can swipe it shut.
                mDlSelectCity.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Relocks the drawer and puts the lists back to provinces, so the next opening
                // starts a fresh pick.
                mDlSelectCity.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                //重置地址选择列表到最初的状态
                lvProvince.setSelection(0);
                lvProvince.setVisibility(View.VISIBLE);
                lvCity.setVisibility(View.GONE);
                lvArea.setVisibility(View.GONE);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

    }



    @Override
    protected void initData() {
        super.initData();

        // The lists start empty and non-null until the presenter callbacks replace them.
        provinces = new ArrayList<>();
        cities = new ArrayList<>();
        districts = new ArrayList<>();

        provinceAdapter = new ProvinceAdapter(this);
        lvProvince.setAdapter(provinceAdapter);
        // All three lists share this activity as their listener, and onItemClick tells them apart
        // by the list's id.
        lvProvince.setOnItemClickListener(this);

        //加载城市
        cityAdapter = new CityAdapter(this);
        lvCity.setAdapter(cityAdapter);
        lvCity.setOnItemClickListener(this);
        //获取区域
        areasAdapter = new AreasAdapter(this);
        lvArea.setAdapter(areasAdapter);
        lvArea.setOnItemClickListener(this);
        //初始化获取第一次城市列表信息
        presenter.initCity();
    }

    /**
     * Builds the region label and leaves the province out when it equals the city name, so the
     * name is not doubled. For example, province A, city B, district C gives "A B C", while
     * province A, city A, district C gives "A C". Without a district these become "A B" or "A".
     * cityId is copied so the area check passes without a new pick. The province field is not set
     * here.
     */
    private void fillForm(AddressBean addressBean) {
        etContacts.setText(addressBean.getRealName());
        etTel.setText(addressBean.getPhoneNo());
        etAddressDetail.setText(addressBean.getAddress());
        if (StringUtil.isNotEmpty(addressBean.getDistrictName())) {
            String city = null;
            if (addressBean.getProvinceName().equals(addressBean.getCityName())) {
                city = addressBean.getCityName() + " " + addressBean.getDistrictName();
            } else {
                city = addressBean.getProvinceName() + " " + addressBean.getCityName() + " " + addressBean.getDistrictName();
            }
            tvArea.setText(city);
        } else {
            String city = null;
            if (addressBean.getProvinceName().equals(addressBean.getCityName())) {
                city = addressBean.getCityName();
            } else {
                city = addressBean.getProvinceName() + " " + addressBean.getCityName();
            }
            tvArea.setText(city);
        }
        // Parsed only when non-empty, otherwise districtId stays zero. parseInt throws if the text
        // is not a decimal integer.
        if (StringUtil.isNotEmpty(addressBean.getDistrictId())) {
            districtId = Integer.parseInt(addressBean.getDistrictId());
        }
        cityId = addressBean.getCityId();
    }

    @NonNull
    @Override
    public BasePresenter getPresenter() {
        return AddAddressPersenter.newInstance();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_area:
                mDlSelectCity.openDrawer(Gravity.RIGHT);
                break;
            case R.id.btn_save:
                submitAddress();
                break;
            case R.id.ll_back:
                // Back closes an open drawer first and only finishes the activity when the drawer
                // is already closed.
                if (mDlSelectCity.isDrawerOpen(Gravity.RIGHT)) {
                    mDlSelectCity.closeDrawer(Gravity.RIGHT);
                } else {
                    finish();
                }
                break;
            case R.id.tv_menu_name2:
                showDeleteDialog();
                break;
        }

    }

    /**
     * Checks run in form order, and the first failure shows its message and stops. The phone check
     * only counts trimmed characters, so any 11 or more characters pass. The area check reads the
     * label text and cityId, so a prefilled label in edit mode passes without a new pick.
     */
    private void submitAddress() {
        if (StringUtil.isEmpty2(etContacts.getText().toString())) {
            Toast.makeText(this, getString(R.string.tips_please_enter_contact), Toast.LENGTH_SHORT).show();
            return;
        } else if (!RegexUtils.isLegalInput(etContacts.getText().toString())) {
            Toast.makeText(this, getString(R.string.tips_unlawful_contact), Toast.LENGTH_SHORT).show();
            return;
        } else if (StringUtil.isEmpty2(etTel.getText().toString())) {
            Toast.makeText(this, getString(R.string.tips_please_enter_phone), Toast.LENGTH_SHORT).show();
            return;
        } else if (etTel.getText().toString().trim().length() < 11) {
            showToast(getString(R.string.tips_please_enter_phone_true));
            return;
        } else if (StringUtil.isEmpty2(tvArea.getText().toString()) || cityId == 0) {
            Toast.makeText(this, getString(R.string.tips_please_enter_area), Toast.LENGTH_SHORT).show();
            return;
        } else if (StringUtil.isEmpty2(etAddressDetail.getText().toString())) {
            Toast.makeText(this, getString(R.string.tips_please_enter_address), Toast.LENGTH_SHORT).show();
            return;
        } else if (!RegexUtils.isLegalInput(etAddressDetail.getText().toString())) {
            Toast.makeText(this, getString(R.string.tips_unlawful_contact_address), Toast.LENGTH_SHORT).show();
            return;
        }
        // The wait dialog appears before the request and stays up until finishAddAddress dismisses
        // it.
        waitsDialog.show();
        //提交
        AddressRequestBean addressRequestBean = new AddressRequestBean();
        // The access token is read from stored preferences, with null as the default.
        addressRequestBean.setAccess_token(SpUtils.getString("access_token", null));
        addressRequestBean.setAddress(etAddressDetail.getText().toString());
        // The ids are sent as strings, so an unpicked district goes out as "0".
        addressRequestBean.setCityId(cityId + "");
        addressRequestBean.setDistrictId(districtId + "");
        addressRequestBean.setPhoneNo(etTel.getText().toString());
        addressRequestBean.setRealName(etContacts.getText().toString());
        // Edit mode adds the addressId and calls updateAddress, while add mode calls saveAddress
        // with no id.
        if ("1".equals(type)) {//编辑
            addressRequestBean.setAddressId(addressId);
            presenter.updateAddress(addressRequestBean);
        } else {
            presenter.saveAddress(addressRequestBean);
        }
    }

    /**
     * Asks for confirmation before deleting. Only the positive button sends the token and
     * addressId to deleteAddress. The negative button, or a tap outside, just closes the dialog.
     */
    public void showDeleteDialog() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage("确定要删除该地址吗?");
        dialog.setCanceledOnTouchOutside(true);
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AddressRequestBean addressRequestBean = new AddressRequestBean();
                addressRequestBean.setAccess_token(SpUtils.getString("access_token", null));
                addressRequestBean.setAddressId(addressId);
                presenter.deleteAddress(addressRequestBean);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.lv_Province:
                // Each row's tag holds a holder carrying that item's id, name or bean, which is
                // read here instead of indexing the lists.
                ProvinceAdapter.ViewHolder provinceHolder = (ProvinceAdapter.ViewHolder) view.getTag();
                //根据省份ID加载城市信息
                AddressRequestBean addressRequestBean = new AddressRequestBean();
                // Requesting cities hides the province list. The city list appears when
                // showAddressDetail runs. Resetting both ids keeps an earlier city or district
                // from being sent with the new province.
                addressRequestBean.setProvinceId(provinceHolder.provinceId+"");
                presenter.loadCity(addressRequestBean);
                lvProvince.setVisibility(View.GONE);
                province = provinceHolder.provinceName;
                cityId = 0;
                districtId = 0;
                tvArea.setText(province);
                break;
            case R.id.lv_city:
                CityAdapter.ViewHolder viewHolder = (CityAdapter.ViewHolder) view.getTag();
                // Uses the same rule as fillForm and drops the city when its name equals the
                // province. cityId is set at this point, so if the city has no districts the pick
                // is already complete.
                if (province.equals(viewHolder.cityBean.getCityName())) {
                    tvArea.setText(province);
                } else {
                    tvArea.setText(province + " " + viewHolder.cityBean.getCityName());
                }
                cityId = viewHolder.cityBean.getCityId();
                AddressRequestBean addressRequestBean2 = new AddressRequestBean();
                addressRequestBean2.setCityId(cityId + "");
                // The districts for this city come back through showCityList.
                presenter.loadArea(addressRequestBean2);
                // Saved so the district click can rebuild the full label.
                city = viewHolder.cityBean.getCityName();
                break;
            case R.id.lv_area:
                AreasAdapter.ViewHolder viewHolder1 = (AreasAdapter.ViewHolder) view.getTag();
                // Province A, city A, district C gives "A C", and province A, city B, district C
                // gives "A B C".
                if (province.equals(city)) {
                    tvArea.setText(province + " " + viewHolder1.areaBean.getDistrictName());
                } else {
                    tvArea.setText(province + " " + city + " " + viewHolder1.areaBean.getDistrictName());
                }
                // Closing the drawer triggers onDrawerClosed, which resets the lists to provinces.
                mDlSelectCity.closeDrawer(Gravity.RIGHT);
                districtId = viewHolder1.areaBean.getDistrictId();
                break;
        }
    }



    @Override
    public void showCityInfo(CityInfoBean cityInfoBean) {
        // Replaces the province list with the one from the initial presenter request.
        provinces = cityInfoBean.getProvinces();
        provinceAdapter.setData(provinces);
    }

    @Override
    public void showCityList(CityInfoBean cityInfoBean) {
        // An empty list means the city has no districts. In that case districtId is zeroed and the
        // drawer closes, so the label keeps province and city. Otherwise the district list
        // replaces the city list.
        districts = cityInfoBean.getDistricts();
        if(districts.size()>0){
            areasAdapter.setData(districts);
            lvCity.setVisibility(View.GONE);
            lvArea.setVisibility(View.VISIBLE);
        }else{
            districtId = 0;
            mDlSelectCity.closeDrawer(Gravity.RIGHT);
        }
    }

    @Override
    public void showAddressDetail(CityInfoBean cityInfoBean) {
        // The cities for the picked province fill lvCity and show it, since the province list was
        // already hidden by the click.
        cities = cityInfoBean.getCitys();
        cityAdapter.setData(cities);
        lvCity.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishAddAddress() {
        // The wait dialog is dismissed before the activity finishes.
        waitsDialog.dismiss();
        finish();
    }


}
