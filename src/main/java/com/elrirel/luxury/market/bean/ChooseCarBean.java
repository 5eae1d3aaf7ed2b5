/*
 * Builds SectionEntity rows: either a header from a flag and title, or an item wrapping a
 * FiltrateBean.
 */
package com.elrirel.luxury.market.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ChooseCarBean extends SectionEntity<FiltrateBean> {

    public ChooseCarBean(final boolean isHeader, final String header) {
		super(isHeader, header);
	}

    public ChooseCarBean(final FiltrateBean t) {
		super(t);
	}
}
