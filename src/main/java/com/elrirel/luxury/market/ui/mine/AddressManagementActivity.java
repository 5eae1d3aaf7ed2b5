/*
 * Shows the user's saved addresses and lets them add one, delete one or mark one as default. In
 * select mode it returns a tapped address to the caller. The list is requested from the presenter
 * on every onResume and after each change, and arrives in showAddressList. Default and delete
 * requests arrive as UpdateAddressEvent posts on EventBus, so the registration in initView and the
 * unregistration in onDestroy must stay paired. Deleting asks for confirmation first; setting the
 * default does not.
 */
package com.elrirel.luxury.market.ui.mine;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.utils.SpUtils;
import com.elrirel.luxury.market.BaseMVPCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.AddressManagementAdapter;
import com.elrirel.luxury.market.bean.AddressBean;
import com.elrirel.luxury.market.bean.request.AddressRequestBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.mine.AddressManagementContract;
import com.elrirel.luxury.market.dialog.CommonDialog;
import com.elrirel.luxury.market.event.UpdateAddressEvent;
import com.elrirel.luxury.market.presenter.mine.AddressManagementPresenter;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.view.WeiboDialogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述 : 地址管理页面
 */
public class AddressManagementActivity extends BaseMVPCompatActivity<AddressManagementContract.AddressManagementPresenter, AddressManagementContract.IAddressManagementModel>
        implements View.OnClickListener, AdapterView.OnItemClickListener,
        AddressManagementContract.IAddressManagementView {

    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;

    @InjectView(R.id.tv_title)
    TextView mTvTitle;

    @InjectView(R.id.lv_address)
    ListView lvAddress;

    @InjectView(R.id.btn_add_address)
    Button btnAddAddress;

    private Dialog loadingDialog;

    private AddressManagementAdapter addressAdapter;
    /**
     * Starts as an empty list and is replaced by the presenter's list in showAddressList. The
     * clear() calls before reloads empty whichever list it points to at that moment.
     */
    private List<AddressBean> addresses = new ArrayList<>();
    /**
     * Set from the "selectAddress" extra. It is false when the extra is absent, and then row taps
     * do nothing.
     */
    private boolean selectMode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_management;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mLlBack.setOnClickListener(this);
        mTvTitle.setText(getTitle());
        btnAddAddress.setOnClickListener(this);
        lvAddress.setOnItemClickListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        super.initData();
        selectMode = getIntent().getBooleanExtra("selectAddress", false);
        addressAdapter = new AddressManagementAdapter(this);
        lvAddress.setAdapter(addressAdapter);
    }

    /**
     * Only the positive button sends the delete, with the stored access token and the given id.
     * Cancel or a touch outside just closes the dialog.
     */
    public void showDeleteConfirm(final String addressId) {
        CommonDialog cartDialog = new CommonDialog(this);
        cartDialog.setMessage("确定要删除该地址吗?");
        cartDialog.setCanceledOnTouchOutside(true);
        cartDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        cartDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AddressRequestBean addressRequestBean = new AddressRequestBean();
                addressRequestBean.setAccess_token(SpUtils.getString("access_token", null));
                addressRequestBean.setAddressId(addressId);
                presenter.deleteAddress(addressRequestBean);
                // This redraws the rows the adapter already holds. The rows change only when
                // showAddressList delivers a new list.
                addressAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        cartDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_address:
                Intent addAddressIntent = new Intent(this, AddAddressActivity.class);
                startActivity(addAddressIntent);
                break;
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public BasePresenter getPresenter() {
        return AddressManagementPresenter.create();
    }

    /**
     * Type 1 sets the event's address as default without asking. Type 2 opens the delete
     * confirmation. Other types are ignored. EventBus finds this handler by its onEvent name, so
     * renaming it would stop delivery.
     */
    public void onEvent(UpdateAddressEvent event) {
        if (event.getType() == 1) {
            addresses.clear();
            AddressRequestBean addressRequestBean = new AddressRequestBean();
            addressRequestBean.setAccess_token(SpUtils.getString("access_token", null));
            addressRequestBean.setAddressId(event.getAddressId());
            presenter.setDefaultAddress(addressRequestBean);
        } else if (event.getType() == 2) {
            showDeleteConfirm(event.getAddressId());
        }
    }

    /**
     * Reloading on each resume picks up an address added in AddAddressActivity, which the add
     * button opens, once the user comes back here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        addresses.clear();
        AddressRequestBean addressRequestBean = new AddressRequestBean();
        addressRequestBean.setAccess_token(SpUtils.getString("access_token", null));
        presenter.loadAddressList(addressRequestBean);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (selectMode) {
            // The tapped row's data is read from its ViewHolder tag. Name, phone, formatted
            // address and id go back to the caller with result code BaseValue.modeTwo.
            AddressManagementAdapter.ViewHolder viewHolder = (AddressManagementAdapter.ViewHolder) view.getTag();
            Intent intent = new Intent();
            AddressBean address = viewHolder.address;
            intent.putExtra("realName", address.getRealName());
            intent.putExtra("phoneNo", address.getPhoneNo());
            intent.putExtra("address", CommonUtil.formatAddress(address));
            intent.putExtra("addressId", address.getAddressId());
            setResult(BaseValue.modeTwo, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showAddressList(List<AddressBean> beanList) {
        // Keeps a reference to the presenter's list itself, not a copy, and sizes the ListView
        // only after the adapter has the new rows.
        this.addresses = beanList;
        addressAdapter.setAddresses(addresses);
        CommonUtil.fitListViewHeight(lvAddress);
    }

    @Override
    public void finishAddressManagement() {
        // Closes loadingDialog and reloads the list. In select mode it also sets
        // BaseValue.modeThree as the result, which a later row pick replaces with modeTwo.
        WeiboDialogUtils.closeDialog(loadingDialog);
        AddressRequestBean addressRequestBean = new AddressRequestBean();
        addressRequestBean.setAccess_token(SpUtils.getString("access_token", null));
        presenter.loadAddressList(addressRequestBean);
        if (selectMode) {
            setResult(BaseValue.modeThree);
        }
    }

    @Override
    public void navigateToAddAddress() {
        // Empties the current list and requests a fresh one, the same steps onResume takes.
        addresses.clear();
        AddressRequestBean addressRequestBean = new AddressRequestBean();
        addressRequestBean.setAccess_token(SpUtils.getString("access_token", null));
        presenter.loadAddressList(addressRequestBean);
    }
}
