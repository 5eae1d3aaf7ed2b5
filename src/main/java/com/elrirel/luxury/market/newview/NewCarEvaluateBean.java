package com.elrirel.luxury.market.newview;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One cell of the flattened comment grid (4 columns). itemType: 1 comment header
 * (CarEvaluateBean), 2 comment image (CarEvaluateBean.CommentImg), 5 follow-up comment
 * (AddCommentBean), 3 follow-up image (CarEvaluateBean.CommentImg), 4 closing row
 * (CarEvaluateBean). spanSize is the number of columns the cell takes.
 */
public class NewCarEvaluateBean implements MultiItemEntity {
    private int itemType;
    private int spanSize;
    private Object data;

    public NewCarEvaluateBean(int itemType, int spanSize, Object data) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    /**
     * The bean this cell shows; its class follows from itemType (see above).
     */
    public Object getData() {
        return data;
    }
}
