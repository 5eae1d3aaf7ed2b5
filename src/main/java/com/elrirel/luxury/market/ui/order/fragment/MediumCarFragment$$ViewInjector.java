/*
 * Binds the fragment's two required views into its fields by resource id and clears them in reset.
 * findRequiredView fails with the quoted field name when the layout lacks either id.
 */
package com.elrirel.luxury.market.ui.order.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.elrirel.luxury.market.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MediumCarFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, MediumCarFragment fragment, Object source)
  {
    fragment.mOrderRecycler = ((RecyclerView)finder.findRequiredView(source, R.id.order_recycler, "field 'mOrderRecycler'"));
    fragment.mRefreshLayout = ((SmartRefreshLayout)finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"));
  }

  public static void reset(MediumCarFragment fragment)
  {
    // Nulling both fields leaves the fragment holding no references to the views bound above.
    fragment.mOrderRecycler = null;
    fragment.mRefreshLayout = null;
  }
}
