/*
 * A ViewPager with no added behaviour; both constructors only forward to ViewPager, so it can be
 * created from code or from XML.
 */
package com.elrirel.luxury.market.common.image_selector.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class SuperViewPager extends ViewPager {

    public SuperViewPager(Context context) {
        super(context);
    }

    public SuperViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
