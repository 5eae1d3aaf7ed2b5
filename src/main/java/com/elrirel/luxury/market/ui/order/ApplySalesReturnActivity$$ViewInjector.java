/*
 * Connects each widget of the sales-return screen to the matching field of
 * ApplySalesReturnActivity, and later clears those fields again. inject looks up every id through
 * the ButterKnife finder against source and casts the view to the field's declared type. reset
 * writes null to the same fields. Both methods work on one shared list of fields, so adding an
 * @InjectView field in the activity means adding one lookup in inject and one null assignment in
 * reset.
 */
package com.elrirel.luxury.market.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.view.MyGridView;

/**
 * Holds only static methods that write the activity's fields directly, so those fields must stay
 * visible within this package and cannot be private.
 */
public class ApplySalesReturnActivity$$ViewInjector {
  /**
   * source is the object the finder searches for ids. Each findRequiredView call throws, using its
   * description string, when the id is absent. A layout that lacks any one of these ids therefore
   * stops binding at that lookup, and the fields after it stay unset.
   */
  public static void inject(ButterKnife.Finder finder, final ApplySalesReturnActivity target, Object source) {
    // view is reused as scratch space for every lookup; each value is only held long enough to
    // cast it into its field.
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    // The cast must match the widget type in the layout. If, for example, ll_back became some
    // other view class, binding would fail with a ClassCastException here.
    target.mLlBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlTopTitle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'mTvReason'");
    target.mTvReason = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_feedback_content, "field 'etFeedbackContent'");
    target.etFeedbackContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = (Button) view;
    view = finder.findRequiredView(source, R.id.ll_feedback_type, "field 'mLlFeedbackType'");
    target.mLlFeedbackType = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.gv_photo, "field 'mGvPhoto'");
    // The layout must declare this grid as MyGridView or a subclass of it, or this cast fails.
    target.mGvPhoto = (MyGridView) view;
    view = finder.findRequiredView(source, R.id.et_price, "field 'mEtPrice'");
    target.mEtPrice = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_integral, "field 'mEtIntegral'");
    target.mEtIntegral = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_max_price, "field 'mTvMaxPrice'");
    target.mTvMaxPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_max_integral, "field 'mTvMaxIntegral'");
    target.mTvMaxIntegral = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_apply_service, "field 'mTvApplyService'");
    target.mTvApplyService = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_apply_service, "field 'mLlApplyService'");
    target.mLlApplyService = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_refund, "field 'mLlRefund'");
    target.mLlRefund = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_submit_apply, "field 'mLlSubmitApply'");
    target.mLlSubmitApply = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_audit, "field 'mLlAudit'");
    target.mLlAudit = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_logistics_company, "field 'mTvLogisticsCompany'");
    target.mTvLogisticsCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_logistics_company, "field 'mLlLogisticsCompany'");
    target.mLlLogisticsCompany = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_waybill_no, "field 'mEtWaybillNo'");
    target.mEtWaybillNo = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_instructions, "field 'mEtInstructions'");
    target.mEtInstructions = (EditText) view;
    view = finder.findRequiredView(source, R.id.gv_shipments_photo, "field 'mGvShipmentsPhoto'");
    // This is the second MyGridView; it is bound separately from gv_photo, so the two grids keep
    // independent adapters.
    target.mGvShipmentsPhoto = (MyGridView) view;
    view = finder.findRequiredView(source, R.id.btn_submit_info, "field 'mBtnSubmitInfo'");
    target.mBtnSubmitInfo = (Button) view;
    view = finder.findRequiredView(source, R.id.ll_apply_sales_return, "field 'mLlApplySalesReturn'");
    target.mLlApplySalesReturn = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_apply_remark, "field 'mTvApplyRemark'");
    target.mTvApplyRemark = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_fail_remark, "field 'mTvFailRemark'");
    target.mTvFailRemark = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_fail_reason, "field 'mTvFailReason'");
    target.mTvFailReason = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_fail_description, "field 'mTvFailDescription'");
    target.mTvFailDescription = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_apply_again, "field 'mBtnApplyAgain'");
    target.mBtnApplyAgain = (Button) view;
    view = finder.findRequiredView(source, R.id.ll_sales_return_failure, "field 'mLlSalesReturnFailure'");
    target.mLlSalesReturnFailure = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_refund_date, "field 'mTvRefundDate'");
    target.mTvRefundDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_refund_status, "field 'mTvRefundStatus'");
    target.mTvRefundStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_refund_price, "field 'mTvRefundPrice'");
    target.mTvRefundPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_refund_integral, "field 'mTvRefundIntegral'");
    target.mTvRefundIntegral = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_refund_reason, "field 'mTvRefundReason'");
    target.mTvRefundReason = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_refund_description, "field 'mTvRefundDescription'");
    target.mTvRefundDescription = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_refund_info, "field 'mLlRefundInfo'");
    // The lookups do not depend on each other, so their order here does not need to follow the
    // order the fields are declared in the activity.
    target.mLlRefundInfo = (LinearLayout) view;
  }

  /**
   * Drops every reference that inject set, so the activity no longer holds its widgets. Any code
   * in the activity that touches one of these fields after reset reads null.
   */
  public static void reset(ApplySalesReturnActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mTvReason = null;
    target.etFeedbackContent = null;
    target.btnSubmit = null;
    target.mLlFeedbackType = null;
    target.mGvPhoto = null;
    target.mEtPrice = null;
    target.mEtIntegral = null;
    target.mTvMaxPrice = null;
    target.mTvMaxIntegral = null;
    target.mTvApplyService = null;
    target.mLlApplyService = null;
    target.mLlRefund = null;
    target.mLlSubmitApply = null;
    target.mLlAudit = null;
    target.mTvAddress = null;
    target.mTvLogisticsCompany = null;
    target.mLlLogisticsCompany = null;
    target.mEtWaybillNo = null;
    target.mEtInstructions = null;
    target.mGvShipmentsPhoto = null;
    target.mBtnSubmitInfo = null;
    target.mLlApplySalesReturn = null;
    target.mTvApplyRemark = null;
    target.mTvFailRemark = null;
    target.mTvFailReason = null;
    target.mTvFailDescription = null;
    target.mBtnApplyAgain = null;
    target.mLlSalesReturnFailure = null;
    target.mTvRefundDate = null;
    target.mTvRefundStatus = null;
    target.mTvRefundPrice = null;
    target.mTvRefundIntegral = null;
    target.mTvRefundReason = null;
    target.mTvRefundDescription = null;
    // This is the last field cleared and the last one bound in inject; keep the two lists the same
    // length when editing either.
    target.mLlRefundInfo = null;
  }
}
