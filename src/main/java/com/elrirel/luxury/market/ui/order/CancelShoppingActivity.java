/*
 * Runs the cancel-purchase flow for one order, whose number comes from the "orderNo" intent extra.
 * initView requests any existing cancellation record, and showCancelCar picks the view from it. It
 * shows the pending-review panel for status 0, the audit-failure panel for status 1 with refund
 * status 2, and refund details for other reviewed records. When there is no record, it loads the
 * reasons instead. showCancelReasons stores the reasons and reveals the form, where the user picks
 * a reason in a dialog, writes an explanation and submits. hideCancelDialog swaps the form for the
 * pending-review panel.
 */
package com.elrirel.luxury.market.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.common.sdk.base.BasePresenter;
import com.elrirel.luxury.market.BaseMVPCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.CancelCarBean;
import com.elrirel.luxury.market.bean.CancelReasonBean;
import com.elrirel.luxury.market.bean.request.OrderRequestBean;
import com.elrirel.luxury.market.contract.order.CancelShoppingContract;
import com.elrirel.luxury.market.dialog.CommonDialog;
import com.elrirel.luxury.market.presenter.order.CancelShoppingPresenter;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;

import java.util.List;

public class CancelShoppingActivity extends BaseMVPCompatActivity<CancelShoppingContract.CancelShoppingPresenter, CancelShoppingContract.ICancelShoppingModel>
        implements View.OnClickListener, CancelShoppingContract.ICancelShoppingView {

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.tv_reason)
    TextView mTvReason;
    @InjectView(R.id.ll_reason)
    LinearLayout mLlReason;
    @InjectView(R.id.et_content)
    EditText mEtContent;
    @InjectView(R.id.btn_submit)
    Button mBtnSubmit;
    @InjectView(R.id.ll_apply)
    LinearLayout mLlApply;
    @InjectView(R.id.ll_cancel_audit)
    LinearLayout mLlCancelAudit;
    @InjectView(R.id.btn_apply_again)
    Button mBtnApplyAgain;
    @InjectView(R.id.ll_audit_result)
    LinearLayout mLlAuditResult;
    @InjectView(R.id.tv_failure_reason)
    TextView mTvFailureReason;
    @InjectView(R.id.tv_failure_description)
    TextView mTvFailureDescription;

    @InjectView(R.id.tv_refund_date)
    TextView mTvRefundDate;
    @InjectView(R.id.ll_apply_date)
    LinearLayout mLlApplyDate;
    @InjectView(R.id.tv_refund_status)
    TextView mTvRefundStatus;
    @InjectView(R.id.ll_refund_integral)
    LinearLayout mLlRefundIntegral;
    @InjectView(R.id.tv_refund_reason)
    TextView mTvRefundReason;
    @InjectView(R.id.tv_refund_description)
    TextView mTvRefundDescription;
    @InjectView(R.id.ll_refund_explain)
    LinearLayout mLlRefundExplain;
    @InjectView(R.id.tv_refund_fail_reason)
    TextView mTvRefundFailReason;
    @InjectView(R.id.tv_refund_fail_description)
    TextView mTvRefundFailDescription;
    @InjectView(R.id.ll_refund_fail)
    LinearLayout mLlRefundFail;
    @InjectView(R.id.ll_refund_info)
    LinearLayout mLlRefundInfo;
    @InjectView(R.id.ll_refund_price)
    LinearLayout mLlRefundPrice;
    @InjectView(R.id.tv_refund_price)
    TextView mTvRefundPrice;
    @InjectView(R.id.tv_refund_integral)
    TextView mTvRefundIntegral;

    /**
     * The order number from the launch intent. It is sent with the initial load and with every
     * submit.
     */
    private String orderNo;
    /**
     * CancelReasonAdapter reads this outer field directly. A null list gives zero rows.
     */
    private List<CancelReasonBean> reasons;
    private CancelReasonAdapter reasonAdapter;
    /**
     * The id of the chosen reason, sent as text on submit. It is set by a pick in the dialog or,
     * after a failed audit, from the earlier record.
     */
    private int reasonId;
    /**
     * Zero means there is no earlier record, so submit leaves out the cancel-car id. showCancelCar
     * sets it from a loaded record.
     */
    private int cancelCarId;
    private CancelCarBean cancelCar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_shopping;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText(getTitle());
        orderNo = getIntent().getStringExtra("orderNo");
        mLlBack.setOnClickListener(this);
        mLlReason.setOnClickListener(this);
        mBtnApplyAgain.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        OrderRequestBean requestBean = new OrderRequestBean();
        requestBean.setOrderNo(orderNo);
        presenter.loadCancelCar(requestBean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_reason:
                // A new dialog is built on each tap, but it reuses the adapter from
                // showCancelReasons, so the last pick stays checked between openings.
                final CommonDialog dialog = new CommonDialog(this);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setAdapter(reasonAdapter, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Because getItem returns null, the tapped bean is read from the row's
                        // ViewHolder, which getView set as the view tag.
                        CancelReasonAdapter.ViewHolder holder = (CancelReasonAdapter.ViewHolder) view.getTag();
                        mTvReason.setText(holder.reasonBean.getReason());
                        reasonId = holder.reasonBean.getReasonId();
                        reasonAdapter.setSelectedPosition(position);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.btn_submit:
                // The checks run in order, so a missing reason is reported before a missing
                // explanation. The toasts ask the user to choose a cancellation reason and to
                // enter an explanation.
                if (StringUtil.isEmpty2(mTvReason.getText().toString())) {
                    Toast.makeText(this, "请选择取消购车原因", Toast.LENGTH_LONG).show();
                } else if (StringUtil.isEmpty2(mEtContent.getText().toString())) {
                    Toast.makeText(this, "请输入相关说明", Toast.LENGTH_LONG).show();
                } else {
                    OrderRequestBean requestBean = new OrderRequestBean();
                    // A resubmission after a failed audit carries the earlier record's id, so 12
                    // is sent as "12". A first application, with cancelCarId still 0, leaves it
                    // unset.
                    if (cancelCarId != 0) {
                        requestBean.setCancelCarId(cancelCarId + "");
                    }
                    requestBean.setOrderNo(orderNo);
                    requestBean.setDirections(mEtContent.getText().toString());
                    requestBean.setReasonId(reasonId + "");
                    presenter.submitCancelShoppingRequest(requestBean);
                }

                break;
            case R.id.btn_apply_again:
                // Swaps the failure panel for the form, prefilled from the stored record. reasonId
                // was already set from that record in showCancelCar, so submitting without a new
                // pick resends the old reason id.
                mLlAuditResult.setVisibility(View.GONE);
                mTvReason.setText(cancelCar.getReason());
                mEtContent.setText(cancelCar.getDirections());
                mLlApply.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public BasePresenter getPresenter() {
        return CancelShoppingPresenter.create();
    }


    @Override
    public void showCancelCar(CancelCarBean cancelCar) {
        // A non-null record means an application exists. Its id and the record itself are kept for
        // submit and apply-again.
        if (cancelCar != null) {
            this.cancelCar = cancelCar;
            cancelCarId = cancelCar.getCancelCarId();
            //0待审核，1已审核
            if (cancelCar.getStatus() == 0) {
                // For a record pending review, only the waiting panel is revealed, and the form is
                // not made visible here.
                mLlCancelAudit.setVisibility(View.VISIBLE);
            } else if (1 == cancelCar.getStatus()) {
                //审核失败，待重新填写申请
                if (2 == cancelCar.getRefundStatus()) {
                    // Reasons are fetched now so the dialog has a list once the user taps apply
                    // again.
                    OrderRequestBean requestBean = new OrderRequestBean();
                    presenter.loadCancelReasons(requestBean);
                    reasonId = cancelCar.getReasonId();
                    mTvFailureReason.setText(cancelCar.getFailure());
                    mTvFailureDescription.setText(cancelCar.getFailureDescription());
                    mLlAuditResult.setVisibility(View.VISIBLE);
                } else {
                    // Any other refund status under a reviewed record shows the refund details. A
                    // total integral that isNotEmpty rejects is shown as "0" instead of being
                    // formatted.
                    mTvRefundPrice.setText(StringUtils.formatIntegralPrice(this, cancelCar.getTotalIntentPrice()));
                    if (StringUtil.isNotEmpty(cancelCar.getTotalIntegral())) {
                        mTvRefundIntegral.setText(StringUtils.formatPrice(cancelCar.getTotalIntegral()));
                    } else {
                        mTvRefundIntegral.setText("0");
                    }
                    mTvRefundDate.setText(cancelCar.getCreatedDate());
                    mTvRefundDescription.setText(cancelCar.getDirections());
                    // Only statuses 1 and 3 set a status text, meaning refund succeeded and refund
                    // in progress. Any other value leaves the text as laid out.
                    if (1 == cancelCar.getRefundStatus()) {
                        mTvRefundStatus.setText("退款成功");
                    } else if (3 == cancelCar.getRefundStatus()) {
                        mTvRefundStatus.setText("退款中");
                    }
                    // The title changes to the refund-check title only in this branch.
                    mTvTitle.setText(getString(R.string.tx_check_refund));
                    mLlRefundInfo.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A null result triggers loadCancelReasons with an empty request.
            OrderRequestBean requestBean = new OrderRequestBean();
            presenter.loadCancelReasons(requestBean);
        }
    }

    @Override
    public void showCancelReasons(List<CancelReasonBean> reasons) {
        // Building a new adapter resets selectedPosition to 0, so the first row shows the check
        // icon until the user picks a reason.
        this.reasons = reasons;
        reasonAdapter = new CancelReasonAdapter();
        // The form is revealed only once reasons arrive, so in the failed-audit case it can appear
        // next to the failure panel.
        mLlApply.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCancelDialog() {
        // Replaces the form with the pending-review panel and closes the keyboard left open from
        // typing the explanation.
        mLlApply.setVisibility(View.GONE);
        mLlCancelAudit.setVisibility(View.VISIBLE);
        // getSystemService may return null, hence the check. The decor view's window token tells
        // the input method which window to act on.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Lists the reasons from the outer reasons field and marks one row as selected. It holds no
     * list of its own.
     */
    class CancelReasonAdapter extends BaseAdapter {

        private int selectedPosition;

        public void setSelectedPosition(int position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return reasons != null ? reasons.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Rows expose no item and no id. The click listener reads the bound bean from the
            // row's ViewHolder instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled. A new view is inflated and tagged with its holder only when none
            // is passed in; otherwise the existing tag is reused.
            if (null == convertView) {
                convertView = LayoutInflater.from(CancelShoppingActivity.this).inflate(R.layout.item_feedback_types, null);
                holder = new ViewHolder();
                holder.reasonText = (TextView) convertView.findViewById(R.id.tv_type);
                holder.selectedIcon = (ImageView) convertView.findViewById(R.id.iv_selected);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            CancelReasonBean reason = reasons.get(position);
            // Rebound on every call so a recycled row never keeps the bean of the row it showed
            // before.
            holder.reasonBean = reason;
            holder.reasonText.setText(reason.getReason());
            // Visibility is set in both branches because a recycled row may still show the icon
            // from its previous position.
            if (selectedPosition == position) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectedIcon.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * reasonBean is public because the dialog's click listener reads it through the view tag.
         */
        public class ViewHolder {
            private TextView reasonText;
            private ImageView selectedIcon;
            public CancelReasonBean reasonBean;
        }
    }
}
