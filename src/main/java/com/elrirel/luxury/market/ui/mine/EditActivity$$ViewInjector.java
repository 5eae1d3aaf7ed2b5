/*
 * Binds EditActivity's six view fields to their layout views through the ButterKnife Finder,
 * casting each view to its widget type, and reset nulls them again. Each lookup is required, so an
 * id absent from the source ends injection with an error naming the field, never with a null
 * field.
 */
package com.elrirel.luxury.market.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class EditActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.ui.mine.EditActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlTopTitle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_menu_name, "field 'mTvSave'");
    target.mTvSave = (TextView) view;
    // mEtContent holds the value being edited. mLlRemark is a section the activity shows only when
    // the nickname is edited.
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.ll_remark, "field 'mLlRemark'");
    target.mLlRemark = (LinearLayout) view;
  }

  public static void reset(com.elrirel.luxury.market.ui.mine.EditActivity target) {
    target.mLlTopTitle = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mTvSave = null;
    target.mEtContent = null;
    target.mLlRemark = null;
  }
}
