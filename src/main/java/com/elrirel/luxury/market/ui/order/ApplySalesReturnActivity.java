/*
 * Drives the after-sale screen for one order: it lets the user request a refund, a return with
 * refund, or an exchange, then shows audit, failure or refund progress, and finally collects
 * return-shipment details. initView reads the order extras, wires up the widgets and asks the
 * presenter for the order's after-sale record. The presenter answers through showApplyResult,
 * which shows the request form or, depending on the record's status and type, asks for the
 * business address. That answer arrives in showBusinessAddress, which shows either the shipment
 * form or the return's progress. The ids returned by these callbacks are stored in fields and sent
 * back with later submissions, and pickTarget decides which photo grid receives picker results.
 */
package com.elrirel.luxury.market.ui.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.common.sdk.base.BasePresenter;
import com.elrirel.luxury.market.BaseMVPCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.ImageItemAdapter;
import com.elrirel.luxury.market.adapter.LogisticsCompanyAdapter;
import com.elrirel.luxury.market.adapter.SalesServiceTypeAdapter;
import com.elrirel.luxury.market.bean.AfterMarketBean;
import com.elrirel.luxury.market.bean.BusinessAddressBean;
import com.elrirel.luxury.market.bean.LogisticsCompanyBean;
import com.elrirel.luxury.market.bean.SalesServiceTypeBean;
import com.elrirel.luxury.market.bean.response.InterlayerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.order.ApplyAfterSaleContract;
import com.elrirel.luxury.market.dialog.CommonDialog;
import com.elrirel.luxury.market.presenter.order.ApplyAfterSalePresenter;
import com.elrirel.luxury.market.util.AndroidBug5497Workaround;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;
import com.elrirel.luxury.market.view.MyGridView;
import com.elrirel.luxury.market.view.PriceTextWatcher;
import com.elrirel.luxury.market.view.WaitsDialog;

import java.util.ArrayList;
import java.util.List;

    public class ApplySalesReturnActivity extends BaseMVPCompatActivity<ApplyAfterSaleContract.ApplyAfterSalePresenter, ApplyAfterSaleContract.IApplyAfterSaleModel> implements View.OnClickListener, ApplyAfterSaleContract.IApplyAfterSaleView {
        @InjectView(R.id.tv_reason)
        TextView mTvReason;
        @InjectView(R.id.et_feedback_content)
        EditText etFeedbackContent;
        @InjectView(R.id.btn_submit)
        Button btnSubmit;
        @InjectView(R.id.ll_feedback_type)
        LinearLayout mLlFeedbackType;
        @InjectView(R.id.ll_back)
        LinearLayout mLlBack;
        @InjectView(R.id.tv_title)
        TextView mTvTitle;
        @InjectView(R.id.ll_top_title)
        LinearLayout mLlTopTitle;
        @InjectView(R.id.gv_photo)
        MyGridView mGvPhoto;
        @InjectView(R.id.et_price)
        EditText mEtPrice;
        @InjectView(R.id.et_integral)
        EditText mEtIntegral;
        @InjectView(R.id.tv_max_price)
        TextView mTvMaxPrice;
        @InjectView(R.id.tv_max_integral)
        TextView mTvMaxIntegral;
        @InjectView(R.id.tv_apply_service)
        TextView mTvApplyService;
        @InjectView(R.id.ll_apply_service)
        LinearLayout mLlApplyService;
        @InjectView(R.id.ll_refund)
        LinearLayout mLlRefund;
        @InjectView(R.id.ll_submit_apply)
        LinearLayout mLlSubmitApply;
        @InjectView(R.id.ll_audit)
        LinearLayout mLlAudit;
        @InjectView(R.id.tv_address)
        TextView mTvAddress;
        @InjectView(R.id.tv_logistics_company)
        TextView mTvLogisticsCompany;
        @InjectView(R.id.ll_logistics_company)
        LinearLayout mLlLogisticsCompany;
        @InjectView(R.id.et_waybill_no)
        EditText mEtWaybillNo;
        @InjectView(R.id.et_instructions)
        EditText mEtInstructions;
        @InjectView(R.id.gv_shipments_photo)
        MyGridView mGvShipmentsPhoto;
        @InjectView(R.id.btn_submit_info)
        Button mBtnSubmitInfo;
        @InjectView(R.id.ll_apply_sales_return)
        LinearLayout mLlApplySalesReturn;
        @InjectView(R.id.tv_apply_remark)
        TextView mTvApplyRemark;
        @InjectView(R.id.tv_fail_remark)
        TextView mTvFailRemark;
        @InjectView(R.id.tv_fail_reason)
        TextView mTvFailReason;
        @InjectView(R.id.tv_fail_description)
        TextView mTvFailDescription;
        @InjectView(R.id.btn_apply_again)
        Button mBtnApplyAgain;
        @InjectView(R.id.ll_refund_info)
        LinearLayout mLlRefundInfo;
        @InjectView(R.id.ll_sales_return_failure)
        LinearLayout mLlSalesReturnFailure;
        @InjectView(R.id.tv_refund_date)
        TextView mTvRefundDate;
        @InjectView(R.id.tv_refund_status)
        TextView mTvRefundStatus;
        @InjectView(R.id.tv_refund_price)
        TextView mTvRefundPrice;
        @InjectView(R.id.tv_refund_integral)
        TextView mTvRefundIntegral;
        @InjectView(R.id.tv_refund_reason)
        TextView mTvRefundReason;
        @InjectView(R.id.tv_refund_description)
        TextView mTvRefundDescription;

        /**
         * Two independent adapters: photoAdapter backs the request photo grid and
         * shipmentsPhotoAdapter backs the return-shipment grid.
         */
        private ImageItemAdapter shipmentsPhotoAdapter, photoAdapter;
        /**
         * These are filled from the inputs when a submit button is clicked, then passed to the
         * presenter. feedbackContent and instructions hold URL-encoded text.
         */
        String refundPrice, refundIntegral, feedbackContent, waybillNo, instructions;
        /**
         * orderNo, maxPrice and maxIntegral come from the intent. afterSaleId is set by
         * showApplyResult, returnGoodId by showBusinessAddress, and logisticsCompanyId by the
         * logistics dialog. Each stays null until its source runs, and is passed to the presenter
         * as it is.
         */
        private String orderNo, maxPrice, maxIntegral, afterSaleId, returnGoodId, logisticsCompanyId;
        /**
         * Starts at 0 and becomes 1, 2 or 3 when the user picks a service. It is sent as the
         * request type, and the value 3 is the one that skips the amount checks.
         */
        private int serviceTypeId;
        /**
         * Replaced as a whole by each picker result. Both the request submit and the shipment
         * submit send this list together with its size.
         */
        private ArrayList<String> imageUrls = new ArrayList<>();
        private ArrayList<SalesServiceTypeBean> serviceTypes;
        private SalesServiceTypeAdapter serviceTypeAdapter;
        private WaitsDialog loadingDialog, submitDialog;
        private LogisticsCompanyAdapter logisticsAdapter;
        /**
         * Starts at 1. showApplyResult sets it to 1 when no after-sale record exists, and
         * showBusinessAddress sets it to 2 when the shipment form is shown.
         */
        private int pickTarget = 1; //1：申请售后图片，2：退货发货图片
        private String businessId;

        @Override
        protected int getLayoutId() {
            return R.layout.activity_apply_sales_return;
        }

        /**
         * Configures every widget and listener first and calls presenter.loadApplyOrder last.
         * Because of that order, the callbacks it triggers find the adapters and watchers already
         * in place.
         */
        @Override
        protected void initView(Bundle savedInstanceState) {
            CommonUtil.initWindow(this);
            CommonUtil.initTopTitle(this, mLlTopTitle);
            // The activity title is the starting heading; showApplyResult may change it, and the
            // "apply again" button restores it.
            mTvTitle.setText(getTitle());
            submitDialog = new WaitsDialog(this, getString(R.string.tx_submitting));
            loadingDialog = new WaitsDialog(this, getString(R.string.loading));
            Intent intent = getIntent();
            orderNo = intent.getStringExtra("orderNo");
            maxPrice = intent.getStringExtra("price");
            maxIntegral = intent.getStringExtra("integral");
            businessId = intent.getStringExtra("businessId");
            // The caps passed in the intent appear as hint labels and also become the limits that
            // MyTextWatcher enforces on the two inputs.
            mTvMaxPrice.setText(getString(R.string.tv_max_price, StringUtils.formatPrice(maxPrice)));
            mTvMaxIntegral.setText(getString(R.string.tv_max_integral, StringUtils.formatPrice(maxIntegral)));
            photoAdapter = new ImageItemAdapter(this, 3);
            shipmentsPhotoAdapter = new ImageItemAdapter(this, 3);
            mGvPhoto.setAdapter(photoAdapter);
            mGvShipmentsPhoto.setAdapter(shipmentsPhotoAdapter);
            // Each input gets its own watcher holding its own cap, so price and points are limited
            // separately.
            mEtPrice.addTextChangedListener(new MyTextWatcher(mEtPrice, maxPrice));
            mEtIntegral.addTextChangedListener(new MyTextWatcher(mEtIntegral, maxIntegral));
            mLlBack.setOnClickListener(this);
            mLlFeedbackType.setOnClickListener(this);
            mLlApplyService.setOnClickListener(this);
            btnSubmit.setOnClickListener(this);
            mLlLogisticsCompany.setOnClickListener(this);
            mBtnApplyAgain.setOnClickListener(this);
            mBtnSubmitInfo.setOnClickListener(this);
            AndroidBug5497Workaround.assistActivity(this);
            // The screen stays on the blank form until this load answers through showApplyResult.
            presenter.loadApplyOrder(orderNo);

        }

        /**
         * Builds the three service choices shown in the service dialog. Their type ids, 1 for
         * refund, 2 for return with refund and 3 for exchange, are the values stored in
         * serviceTypeId and compared against in onClick and showApplyResult. serviceTypeAdapter
         * must exist before the service row is clicked.
         */
        @Override
        protected void initData() {
            super.initData();
            serviceTypes = new ArrayList<>();
            serviceTypeAdapter = new SalesServiceTypeAdapter(this);
            SalesServiceTypeBean typeBean = new SalesServiceTypeBean();
            typeBean.setType("退款");
            typeBean.setTypeId(1); //退款
            serviceTypes.add(typeBean);
            SalesServiceTypeBean typeBean2 = new SalesServiceTypeBean();
            typeBean2.setType("退货退款");
            typeBean2.setTypeId(2); //退货退款
            serviceTypes.add(typeBean2);
            SalesServiceTypeBean typeBean3 = new SalesServiceTypeBean();
            typeBean3.setType("换货");
            typeBean3.setTypeId(3); //换货
            serviceTypes.add(typeBean3);
            serviceTypeAdapter.setTypeList(serviceTypes);
        }

        @NonNull
        @Override
        public BasePresenter getPresenter() {
            return ApplyAfterSalePresenter.create();
        }

        @Override
        public void hideLoading() {
            CommonUtil.handleTokenExpired(this);
        }


        /**
         * All the clickable rows and buttons registered in initView arrive here and are told apart
         * by view id.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Goes back from the failure panel to the request form. afterSaleId is kept, so
                // the new submission carries the id of the earlier request.
                case R.id.btn_apply_again:
                    mLlSalesReturnFailure.setVisibility(View.GONE);
                    mLlSubmitApply.setVisibility(View.VISIBLE);
                    mTvTitle.setText(getTitle());
                    break;
                case R.id.ll_apply_service:
                    // The dialog is final so the item listener can dismiss it after a choice.
                    final CommonDialog dialog = new CommonDialog(this);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setAdapter(serviceTypeAdapter, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // The label and id are read from the row's ViewHolder tag rather than
                            // from serviceTypes, so SalesServiceTypeAdapter must set that tag on
                            // every row it builds.
                            SalesServiceTypeAdapter.ViewHolder viewHolder = (SalesServiceTypeAdapter.ViewHolder) view.getTag();
                            mTvApplyService.setText(viewHolder.type);
                            serviceTypeAdapter.setSelectedIndex(i);
                            serviceTypeId = viewHolder.typeId;
                            // An exchange hides the refund amount section; choosing refund or
                            // return with refund shows it again.
                            if (3 == serviceTypeId) {
                                mLlRefund.setVisibility(View.GONE);
                            } else {
                                mLlRefund.setVisibility(View.VISIBLE);
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    break;

                case R.id.btn_submit:
                    // An empty service label means no service has been picked yet, because only
                    // the dialog sets this text.
                    if (StringUtil.isBlank(mTvApplyService.getText().toString())) {
                        Toast.makeText(this, "请选择您申请的服务", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    refundPrice = mEtPrice.getText().toString();
                    refundIntegral = mEtIntegral.getText().toString();
                    // The text is URL-encoded for sending; the blank check uses the raw input.
                    feedbackContent = StringUtils.urlEncode(etFeedbackContent.getText().toString());
                    // For an exchange the amount checks are skipped, but the fields are still
                    // sent. If both inputs are empty, for example, refundPrice and refundIntegral
                    // go out as empty strings.
                    if (serviceTypeId != 3) {
                        if (StringUtil.isBlank(refundPrice)) {
                            Toast.makeText(this, "请输入退款金额", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (StringUtil.isBlank(refundIntegral)) {
                            Toast.makeText(this, "请输入退款积分", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    if (StringUtil.isBlank(etFeedbackContent.getText().toString())) {
                        Toast.makeText(this, "请输入退款说明", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // With no photos picked, imageUrls is the empty list from its initializer and
                    // the count sent is 0.
                    presenter.submitApplyAfterSale(afterSaleId, orderNo, refundPrice, refundIntegral, feedbackContent, serviceTypeId, imageUrls.size(), imageUrls);
                    break;
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.ll_logistics_company:
                    // The click only starts the load; the picker dialog opens later from
                    // showLogisticsCompanies.
                    presenter.loadLogisticsCompanies();
                    break;
                case R.id.btn_submit_info:
                    // The waybill number is sent as typed, while the shipping instructions are
                    // URL-encoded. The blank check below uses the raw instruction text.
                    waybillNo = mEtWaybillNo.getText().toString();
                    instructions = StringUtils.urlEncode(mEtInstructions.getText().toString());
                    // The company label is filled only by the logistics dialog, so a blank label
                    // means no company was picked and logisticsCompanyId would still be null.
                    if (StringUtil.isBlank(mTvLogisticsCompany.getText().toString())) {
                        Toast.makeText(this, "请选择您退货的物流公司", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (StringUtil.isBlank(waybillNo)) {
                        Toast.makeText(this, "请输入您退货的运单号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (StringUtil.isBlank(mEtInstructions.getText().toString())) {
                        Toast.makeText(this, "请输入发货说明", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // returnGoodId comes from showBusinessAddress. imageUrls holds whatever the
                    // most recent picker result stored.
                    presenter.submitReturnGood(afterSaleId, returnGoodId, logisticsCompanyId, waybillNo, instructions, businessId, imageUrls.size(), imageUrls);
                    break;
            }
        }

        /**
         * Accepts two result shapes. A crop request whose resultCode equals requestCodeGallery
         * carries the list under "image_urls". Any other request that returns data carries it
         * under "select_result". In both cases pickTarget chooses which grid shows the list.
         */
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == BaseValue.requestCodeCrop) {
                if (resultCode == BaseValue.requestCodeGallery) {
                    imageUrls = data.getStringArrayListExtra("image_urls");
                    if (1 == pickTarget) {
                        photoAdapter.setImageUrls(imageUrls);
                        // The adapter is set on the grid again after its list changes, so the grid
                        // rebuilds its cells from the new URLs.
                        mGvPhoto.setAdapter(photoAdapter);
                    } else if (2 == pickTarget) {
                        shipmentsPhotoAdapter.setImageUrls(imageUrls);
                        mGvShipmentsPhoto.setAdapter(shipmentsPhotoAdapter);
                    }

                }
            } else if (data != null) {
                imageUrls = data.getStringArrayListExtra("select_result");
                if (1 == pickTarget) {
                    photoAdapter.setImageUrls(imageUrls);
                    mGvPhoto.setAdapter(photoAdapter);
                } else if (2 == pickTarget) {
                    shipmentsPhotoAdapter.setImageUrls(imageUrls);
                    mGvShipmentsPhoto.setAdapter(shipmentsPhotoAdapter);
                }
            }
        }

        /**
         * Picks which panel to show from the after-sale record. With no record, the request form
         * opens. Status 0 shows the audit panel. Status 1 with refundStatus 3 shows the failure
         * panel, labelled by type. Any other refundStatus under status 1 shows refund details for
         * type 1, or loads the business address for types 2 and 3. For example, status 1,
         * refundStatus 2 and type 1 shows "已退款" together with the price, points and description.
         */
        @Override
        public void showApplyResult(InterlayerBean bean) {
            AfterMarketBean aftermarket = bean.getAftermarket();
            if (aftermarket != null) {
                afterSaleId = aftermarket.getAfterId();
                // Status values other than 0 and 1 match neither branch, so no panel is made
                // visible.
                if (aftermarket.getStatus() == 0) //待审核
                    mLlAudit.setVisibility(View.VISIBLE);
                else if (aftermarket.getStatus() == 1) {
                    if (3 == aftermarket.getRefundStatus()) { //未通过
                        // Only the fail remark depends on the type; a type outside 1 to 3 leaves
                        // it unchanged while the reason and description are still filled.
                        switch (aftermarket.getType()) {
                            case 1:
                                mTvFailRemark.setText(getString(R.string.tv_apply_fail, "退款"));
                                break;
                            case 2:
                                mTvFailRemark.setText(getString(R.string.tv_apply_fail, "退货退款"));
                                break;
                            case 3:
                                mTvFailRemark.setText(getString(R.string.tv_apply_fail, "换货"));
                                break;
                        }
                        mTvFailReason.setText(aftermarket.getFailure());
                        mTvFailDescription.setText(aftermarket.getFailureDescription());
                        mLlSalesReturnFailure.setVisibility(View.VISIBLE);
                    } else {
                        switch (aftermarket.getType()) {
                            case 1:
                                mTvTitle.setText("查看退款");
                                mTvRefundDate.setText(aftermarket.getCreatedDate());
                                // A type 1 record whose refundStatus is neither 1 nor 2 only gets
                                // its title and date set, and the refund info panel stays hidden.
                                if (1 == aftermarket.getRefundStatus()) { //退款中
                                    mTvRefundStatus.setText("退款中");
                                    mTvRefundPrice.setText(StringUtils.formatIntegralPrice(this, aftermarket.getPrice()));
                                    mTvRefundIntegral.setText(aftermarket.getIntegra());
                                    mTvRefundDescription.setText(aftermarket.getDirections());
                                    mLlRefundInfo.setVisibility(View.VISIBLE);
                                } else if (2 == aftermarket.getRefundStatus()) { //已退款
                                    mTvRefundStatus.setText("已退款");
                                    mTvRefundPrice.setText(StringUtils.formatIntegralPrice(this, aftermarket.getPrice()));
                                    mTvRefundIntegral.setText(aftermarket.getIntegra());
                                    mTvRefundDescription.setText(aftermarket.getDirections());
                                    mLlRefundInfo.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 2:
                                mTvTitle.setText("申请退货退款");
                                // afterSaleId was assigned at the top of this method, so the
                                // address request carries the current record's id. The answer
                                // arrives in showBusinessAddress.
                                presenter.loadBusinessAddress(afterSaleId);
                                break;
                            case 3:
                                mTvTitle.setText("申请换货");
                                presenter.loadBusinessAddress(afterSaleId);
                                break;
                        }
                    }
                }
            } else {
                // No record means a new request, so picked photos must go to the request grid.
                pickTarget = 1;
                mLlSubmitApply.setVisibility(View.VISIBLE);
            }

        }

        /**
         * Hides the request form and shows the audit panel in its place.
         */
        @Override
        public void clearForm() {
            mLlSubmitApply.setVisibility(View.GONE);
            mLlAudit.setVisibility(View.VISIBLE);

        }

        /**
         * The shipment form is made visible as well, and the list opens in a dialog. Choosing a
         * row copies that company's name into the label, stores its id for submission and marks
         * the row selected. An AlertDialog built with setAdapter closes itself after the item
         * click.
         */
        @Override
        public void showLogisticsCompanies(final List<LogisticsCompanyBean> companies) {
            logisticsAdapter = new LogisticsCompanyAdapter(this, companies);
            mLlApplySalesReturn.setVisibility(View.VISIBLE);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setAdapter(logisticsAdapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    LogisticsCompanyBean companyBean = companies.get(i);
                    mTvLogisticsCompany.setText(companyBean.getLogisticsName());
                    logisticsCompanyId = companyBean.getLogisticsCompanyId();
                    logisticsAdapter.setSelectedPosition(i);
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
            // The window attributes are changed after show() and cap the list at half the display
            // height. On a 1920-pixel-tall display, for example, the height becomes 960 and the
            // dialog is centred horizontally.
            Display windowManager = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.height = (int) (windowManager.getHeight() * 0.5);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            dialog.getWindow().setAttributes(layoutParams);


        }

        /**
         * A null bean means no return has been recorded yet, so the shipment form opens and photo
         * picks go to the shipment grid. Otherwise refundStatus decides the panel: 1 shows the
         * waiting message, 2 shows either an exchange-complete message or the refund details, and
         * 3 shows the failure reasons. Any other value leaves every panel unchanged.
         */
        @Override
        public void showBusinessAddress(BusinessAddressBean bean) {
            if (bean != null) {
                // Stored before branching, so a later shipment submit sends this id whichever
                // panel is shown.
                returnGoodId = bean.getReturnGoodId();
                if (1 == bean.getRefundStatus()) {
                    mTvApplyRemark.setText("您的商品正在退货中，请您耐心等待！");
                    mLlAudit.setVisibility(View.VISIBLE);
                } else if (2 == bean.getRefundStatus()) {
                    // Only when both price and points are null is this treated as a finished
                    // exchange. If just one of them is null, the refund details branch runs and
                    // shows the other value.
                    if (bean.getPrice() == null && bean.getIntegra() == null) {
                        mTvApplyRemark.setText("您的换货已成功，请注意查收！");
                        mLlAudit.setVisibility(View.VISIBLE);
                    } else {
                        mTvRefundStatus.setText("已退款");
                        mTvRefundDate.setText(bean.getCreatedDate());
                        mTvRefundPrice.setText(StringUtils.formatIntegralPrice(this, bean.getPrice()));
                        mTvRefundIntegral.setText(bean.getIntegra());
                        mTvRefundDescription.setText(bean.getDirections());
                        mLlRefundInfo.setVisibility(View.VISIBLE);
                    }

                } else if (3 == bean.getRefundStatus()) {
                    mTvFailReason.setText(bean.getFailure());
                    mTvFailDescription.setText(bean.getFailureDescription());
                    mLlSalesReturnFailure.setVisibility(View.VISIBLE);

                }

            } else {
                mLlApplySalesReturn.setVisibility(View.VISIBLE);
                pickTarget = 2;
            }

        }

        /**
         * Hides the shipment form and shows the audit panel with the waiting message used for an
         * ongoing return.
         */
        @Override
        public void showEmptyState() {
            mLlApplySalesReturn.setVisibility(View.GONE);
            mTvApplyRemark.setText("您的商品正在退货中，请您耐心等待！");
            mLlAudit.setVisibility(View.VISIBLE);
        }

        /**
         * Adds an upper limit on top of PriceTextWatcher: a value above maxValue is replaced with
         * maxValue, written in plain form.
         */
        class MyTextWatcher extends PriceTextWatcher {
            private String maxValue;
            /**
             * The watcher keeps its own reference to the field it limits so it can rewrite that
             * field's text.
             */
            private EditText editText2;

            public MyTextWatcher(EditText editText, String maxValue) {
                super(editText);
                this.maxValue = maxValue;
                this.editText2 = editText;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The superclass runs first, so its own handling of the input happens before the
                // limit is checked.
                super.onTextChanged(s, start, before, count);
                // An empty field and a lone "." are skipped because parsing "." throws
                // NumberFormatException; inputs such as "1." parse normally.
                if (s.length() > 0 && !s.toString().equals(".")) {
                    Double max = Double.valueOf(StringUtils.formatPrice(maxValue));
                    // If the cap is 100 and the user types "150", the text becomes the plain form
                    // of the cap with the cursor at its end. The setText call fires this method
                    // again, but the new value is not greater than the cap, so it stops there.
                    if (Double.parseDouble(s.toString()) > max) {
                        CharSequence newValue = StringUtils.formatPlain(maxValue);
                        editText2.setText(newValue);
                        editText2.setSelection(newValue.length());
                    }
                }
            }
        }

    }
