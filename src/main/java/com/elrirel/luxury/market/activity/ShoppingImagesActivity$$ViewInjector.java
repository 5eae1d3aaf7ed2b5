/*
 * Binds the views of ShoppingImagesActivity's layout to that activity's fields, and clears them
 * again. inject looks up fourteen ids through the finder and casts each result to the field's
 * declared type. reset sets the same fourteen fields back to null. The field names in the
 * description strings match the activity's @InjectView fields, so both methods must change
 * together with those declarations.
 */
package com.elrirel.luxury.market.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.view.MyGridView;

public class ShoppingImagesActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails instead of returning null when the id
   * is absent from source, and the description string names the field in that failure. The casts
   * assume the layout uses matching widget types, with MyGridView for the three grids.
   */
  public static void inject(ButterKnife.Finder finder, final ShoppingImagesActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_menu_name, "field 'mTvMenuName'");
    target.mTvMenuName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_menu_name2, "field 'mTvMenuName2'");
    target.mTvMenuName2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mLlTopTitle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_exterior_image_num, "field 'mTvExteriorImageNum'");
    target.mTvExteriorImageNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_exterior_more, "field 'mTvExteriorMore'");
    target.mTvExteriorMore = (TextView) view;
    view = finder.findRequiredView(source, R.id.gv_exterior, "field 'mGvExterior'");
    target.mGvExterior = (MyGridView) view;
    view = finder.findRequiredView(source, R.id.tv_interior_image_num, "field 'mTvInteriorImageNum'");
    target.mTvInteriorImageNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_interior_more, "field 'mTvInteriorMore'");
    target.mTvInteriorMore = (TextView) view;
    view = finder.findRequiredView(source, R.id.gv_interior, "field 'mGvInterior'");
    target.mGvInterior = (MyGridView) view;
    view = finder.findRequiredView(source, R.id.tv_space_image_num, "field 'mTvSpaceImageNum'");
    target.mTvSpaceImageNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_space_more, "field 'mTvSpaceMore'");
    target.mTvSpaceMore = (TextView) view;
    view = finder.findRequiredView(source, R.id.gv_space, "field 'mGvSpace'");
    target.mGvSpace = (MyGridView) view;
  }

  /**
   * Drops every reference that inject set, so the activity no longer holds its views. It only
   * assigns fields and looks nothing up, so it can run after the views are gone.
   */
  public static void reset(ShoppingImagesActivity target) {
    target.mLlBack = null;
    target.tvTitle = null;
    target.mTvMenuName = null;
    target.mTvMenuName2 = null;
    target.mLlTopTitle = null;
    target.mTvExteriorImageNum = null;
    target.mTvExteriorMore = null;
    target.mGvExterior = null;
    target.mTvInteriorImageNum = null;
    target.mTvInteriorMore = null;
    target.mGvInterior = null;
    target.mTvSpaceImageNum = null;
    target.mTvSpaceMore = null;
    target.mGvSpace = null;
  }
}
