/*
 * Binds the cancel-purchase screen's twenty-seven view fields from a source by resource id, and
 * reset clears them again. inject must run after the layout is inflated. findRequiredView fails,
 * naming the field in its message, when an id is absent, and each cast fails if the view has a
 * different type. reset nulls every field that inject set, so the activity keeps no view
 * references afterward.
 */
package com.elrirel.luxury.market.ui.order;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class CancelShoppingActivity$$ViewInjector {
  /**
   * Fields are grouped by the panels the activity toggles: the top bar, the application form, the
   * pending-review panel, the audit-failure panel, then the refund details.
   */
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.ui.order.CancelShoppingActivity target, Object source) {
    // The same three top-bar ids are also bound by NewOrderActivity's injector.
    target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    // The reason text, its clickable row, the explanation box and the submit button make up the
    // form whose container is mLlApply.
    target.mTvReason = (TextView) finder.findRequiredView(source, R.id.tv_reason, "field 'mTvReason'");
    target.mLlReason = (LinearLayout) finder.findRequiredView(source, R.id.ll_reason, "field 'mLlReason'");
    target.mEtContent = (EditText) finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mBtnSubmit = (Button) finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit'");
    target.mLlApply = (LinearLayout) finder.findRequiredView(source, R.id.ll_apply, "field 'mLlApply'");
    // mLlCancelAudit is the panel the activity shows while an application waits for review.
    target.mLlCancelAudit = (LinearLayout) finder.findRequiredView(source, R.id.ll_cancel_audit, "field 'mLlCancelAudit'");
    // The apply-again button and the two failure texts belong to mLlAuditResult, which the
    // activity shows when a reviewed application failed.
    target.mBtnApplyAgain = (Button) finder.findRequiredView(source, R.id.btn_apply_again, "field 'mBtnApplyAgain'");
    target.mLlAuditResult = (LinearLayout) finder.findRequiredView(source, R.id.ll_audit_result, "field 'mLlAuditResult'");
    target.mTvFailureReason = (TextView) finder.findRequiredView(source, R.id.tv_failure_reason, "field 'mTvFailureReason'");
    target.mTvFailureDescription = (TextView) finder.findRequiredView(source, R.id.tv_failure_description, "field 'mTvFailureDescription'");
    // From here to the end are the refund views. The activity fills them and shows mLlRefundInfo
    // for reviewed records that did not fail.
    target.mTvRefundDate = (TextView) finder.findRequiredView(source, R.id.tv_refund_date, "field 'mTvRefundDate'");
    target.mLlApplyDate = (LinearLayout) finder.findRequiredView(source, R.id.ll_apply_date, "field 'mLlApplyDate'");
    target.mTvRefundStatus = (TextView) finder.findRequiredView(source, R.id.tv_refund_status, "field 'mTvRefundStatus'");
    target.mLlRefundIntegral = (LinearLayout) finder.findRequiredView(source, R.id.ll_refund_integral, "field 'mLlRefundIntegral'");
    target.mTvRefundReason = (TextView) finder.findRequiredView(source, R.id.tv_refund_reason, "field 'mTvRefundReason'");
    target.mTvRefundDescription = (TextView) finder.findRequiredView(source, R.id.tv_refund_description, "field 'mTvRefundDescription'");
    target.mLlRefundExplain = (LinearLayout) finder.findRequiredView(source, R.id.ll_refund_explain, "field 'mLlRefundExplain'");
    target.mTvRefundFailReason = (TextView) finder.findRequiredView(source, R.id.tv_refund_fail_reason, "field 'mTvRefundFailReason'");
    target.mTvRefundFailDescription = (TextView) finder.findRequiredView(source, R.id.tv_refund_fail_description, "field 'mTvRefundFailDescription'");
    target.mLlRefundFail = (LinearLayout) finder.findRequiredView(source, R.id.ll_refund_fail, "field 'mLlRefundFail'");
    target.mLlRefundInfo = (LinearLayout) finder.findRequiredView(source, R.id.ll_refund_info, "field 'mLlRefundInfo'");
    target.mLlRefundPrice = (LinearLayout) finder.findRequiredView(source, R.id.ll_refund_price, "field 'mLlRefundPrice'");
    target.mTvRefundPrice = (TextView) finder.findRequiredView(source, R.id.tv_refund_price, "field 'mTvRefundPrice'");
    target.mTvRefundIntegral = (TextView) finder.findRequiredView(source, R.id.tv_refund_integral, "field 'mTvRefundIntegral'");
  }

  /**
   * Nulls the fields in the same order inject assigned them. A field left out here would keep a
   * stale view.
   */
  public static void reset(com.elrirel.luxury.market.ui.order.CancelShoppingActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mTvReason = null;
    target.mLlReason = null;
    target.mEtContent = null;
    target.mBtnSubmit = null;
    target.mLlApply = null;
    target.mLlCancelAudit = null;
    target.mBtnApplyAgain = null;
    target.mLlAuditResult = null;
    target.mTvFailureReason = null;
    target.mTvFailureDescription = null;
    target.mTvRefundDate = null;
    target.mLlApplyDate = null;
    target.mTvRefundStatus = null;
    target.mLlRefundIntegral = null;
    target.mTvRefundReason = null;
    target.mTvRefundDescription = null;
    target.mLlRefundExplain = null;
    target.mTvRefundFailReason = null;
    target.mTvRefundFailDescription = null;
    target.mLlRefundFail = null;
    target.mLlRefundInfo = null;
    target.mLlRefundPrice = null;
    target.mTvRefundPrice = null;
    target.mTvRefundIntegral = null;
  }
}
