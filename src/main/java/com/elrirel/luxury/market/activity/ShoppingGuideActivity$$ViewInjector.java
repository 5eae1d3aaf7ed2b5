/*
 * Binds the ten view fields of the shopping-guide screen to views found by id in the given source:
 * the top bar and back button, the search icon, the question list, and the category and feedback
 * rows. Each lookup uses findRequiredView, so a layout missing any id fails during inject. Note
 * that mIvSearch is bound to iv_search_icon.
 */
package com.elrirel.luxury.market.activity;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;

public class ShoppingGuideActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elrirel.luxury.market.activity.ShoppingGuideActivity target, Object source) {
    target.mLlBack = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mTvTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mLlTopTitle = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_top_title, "field 'mLlTopTitle'");
    target.mIvSearch = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_search_icon, "field 'mIvSearch'");
    target.mLvFAQ = (android.widget.ListView) finder.findRequiredView(source, R.id.lv_faq, "field 'mLvFAQ'");
    target.mLlAccountsRelated = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_accounts_related, "field 'mLlAccountsRelated'");
    target.mLlShoppingCartRelated = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_shopping_cart_related, "field 'mLlShoppingCartRelated'");
    target.mLlPayRelated = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_pay_related, "field 'mLlPayRelated'");
    target.mLlOther = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_other, "field 'mLlOther'");
    target.mLlFeedback = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_feedback, "field 'mLlFeedback'");
  }

  /**
   * Nulls all ten fields that inject set, so the activity no longer refers to these views; inject
   * has to run again before they are used.
   */
  public static void reset(com.elrirel.luxury.market.activity.ShoppingGuideActivity target) {
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlTopTitle = null;
    target.mIvSearch = null;
    target.mLvFAQ = null;
    target.mLlAccountsRelated = null;
    target.mLlShoppingCartRelated = null;
    target.mLlPayRelated = null;
    target.mLlOther = null;
    target.mLlFeedback = null;
  }
}
