/*
 * Binds the verification screen's views into the activity's fields and clears them again. inject
 * looks up each view by its layout id in source through the ButterKnife finder, casts it to the
 * declared widget type and stores it on target. reset nulls the same eighteen fields, so inject
 * has to run before the activity touches any of them. Once reset has run, any use of those fields
 * fails.
 */
package com.elrirel.luxury.market.ui.mine;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class RealNameAuthenticationActivity$$ViewInjector {
	/**
	 * Each findRequiredView call fails when the id is missing from source, and the quoted field
	 * name goes into that failure message. The cast has to match the widget in the layout. Note
	 * that the et_user_name id fills the field EtRealName.
	 */
	public static void inject(ButterKnife.Finder finder, final RealNameAuthenticationActivity target, Object source) {
		target.mLlBack = (LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
		target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
		target.mLlTopTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
		target.mTvIdImage = (TextView) finder.findRequiredView(source, R.id.tv_id_image, "field 'mTvIdImage'");
		target.ivPositive = (ImageView) finder.findRequiredView(source, R.id.iv_positive, "field 'ivPositive'");
		target.ivReverse = (ImageView) finder.findRequiredView(source, R.id.iv_reverse, "field 'ivReverse'");
		target.btnAuthentication = (Button) finder.findRequiredView(source, R.id.btn_authentication, "field 'btnAuthentication'");
		target.EtRealName = (EditText) finder.findRequiredView(source, R.id.et_user_name, "field 'EtRealName'");
		target.etIdNum = (EditText) finder.findRequiredView(source, R.id.et_id_num, "field 'etIdNum'");
		target.mTvImageFront = (TextView) finder.findRequiredView(source, R.id.tv_image_front, "field 'mTvImageFront'");
		target.mTvImageReverse = (TextView) finder.findRequiredView(source, R.id.tv_image_reverse, "field 'mTvImageReverse'");
		target.mIvSelect = (ImageView) finder.findRequiredView(source, R.id.iv_select, "field 'mIvSelect'");
		target.mLlSelect = (LinearLayout) finder.findRequiredView(source, R.id.ll_select, "field 'mLlSelect'");
		target.mTvStatement = (TextView) finder.findRequiredView(source, R.id.tv_statement, "field 'mTvStatement'");
		target.mRlPapersType = (RelativeLayout) finder.findRequiredView(source, R.id.rl_papers_type, "field 'mRlPapersType'");
		target.mTvPapersType = (TextView) finder.findRequiredView(source, R.id.tv_papers_type, "field 'mTvPapersType'");
		target.mTvRemarkFront = (TextView) finder.findRequiredView(source, R.id.tv_remark_front, "field 'mTvRemarkFront'");
		target.mTvRemarkReverse = (TextView) finder.findRequiredView(source, R.id.tv_remark_reverse, "field 'mTvRemarkReverse'");
	}

	/**
	 * Nulls every field that inject assigned, in the same order, so the activity no longer holds
	 * the view objects. Any view field added to inject needs a matching line here.
	 */
	public static void reset(RealNameAuthenticationActivity target) {
		target.mLlBack = null;
		target.mTvTitle = null;
		target.mLlTopTitle = null;
		target.mTvIdImage = null;
		target.ivPositive = null;
		target.ivReverse = null;
		target.btnAuthentication = null;
		target.EtRealName = null;
		target.etIdNum = null;
		target.mTvImageFront = null;
		target.mTvImageReverse = null;
		target.mIvSelect = null;
		target.mLlSelect = null;
		target.mTvStatement = null;
		target.mRlPapersType = null;
		target.mTvPapersType = null;
		target.mTvRemarkFront = null;
		target.mTvRemarkReverse = null;
	}
}
