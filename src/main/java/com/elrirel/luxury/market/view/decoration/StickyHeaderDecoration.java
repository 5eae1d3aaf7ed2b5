package com.elrirel.luxury.market.view.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Group headers for a vertical RecyclerView. Rows with the same header id form a group; the
 * header is drawn above the group's first row, and the header of the top group sticks to the top
 * of the list until the next group's header pushes it out. The adapter makes and fills the
 * headers through {@link IStickyHeaderAdapter}.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Header id of a row that has no header.
     */
    private static final long NO_HEADER_ID = -1L;

    /**
     * Implemented by adapters whose rows are grouped under sticky headers.
     */
    public interface IStickyHeaderAdapter {
        /**
         * Rows with the same id share one header.
         */
        long getHeaderId(int position);

        RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

        void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position);
    }

    private final IStickyHeaderAdapter adapter;
    /**
     * true draws headers over the rows; false makes room for them above each group.
     */
    private final boolean renderInline;
    private final Map<Long, RecyclerView.ViewHolder> headerCache = new HashMap<>();

    public StickyHeaderDecoration(IStickyHeaderAdapter adapter, boolean renderInline) {
        this.adapter = adapter;
        this.renderInline = renderInline;
    }

    /**
     * The adapter's header id, or NO_HEADER_ID for positions it has no data row for (an empty or
     * loading row of the list).
     */
    private long headerId(int position) {
        try {
            return adapter.getHeaderId(position);
        } catch (IndexOutOfBoundsException e) {
            return NO_HEADER_ID;
        }
    }

    /**
     * True when the row at this position starts a group.
     */
    private boolean startsGroup(int position) {
        long id = headerId(position);
        if (id == NO_HEADER_ID) {
            return false;
        }
        return position == 0 || headerId(position - 1) != id;
    }

    private View getHeader(RecyclerView parent, int position) {
        long id = headerId(position);
        RecyclerView.ViewHolder holder = headerCache.get(id);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            headerCache.put(id, holder);
        }
        adapter.onBindHeaderViewHolder(holder, position);
        View header = holder.itemView;
        int parentWidth = parent.getWidth() > 0 ? parent.getWidth() : parent.getMeasuredWidth();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        ViewGroup.LayoutParams params = header.getLayoutParams();
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(),
                params != null ? params.width : ViewGroup.LayoutParams.MATCH_PARENT);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(),
                params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        header.measure(childWidth, childHeight);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int top = 0;
        if (!renderInline && position != RecyclerView.NO_POSITION && startsGroup(position)) {
            top = getHeader(parent, position).getHeight();
        }
        outRect.set(0, top, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || headerId(position) == NO_HEADER_ID) {
                continue;
            }
            // The top row always shows its group's header (sticky); other rows only when they
            // start a group.
            if (i != 0 && !startsGroup(position)) {
                continue;
            }
            View header = getHeader(parent, position);
            int top = headerTop(parent, child, header, i, position);
            canvas.save();
            canvas.translate(parent.getPaddingLeft() + child.getTranslationX(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    private int headerTop(RecyclerView parent, View child, View header, int index, int position) {
        int headerHeight = header.getHeight();
        int childTop = (int) (child.getY());
        int top = renderInline ? childTop : childTop - headerHeight;
        if (index != 0) {
            return top;
        }
        // Sticky: no higher than the list's top, pushed up by the next group's header.
        top = Math.max(parent.getPaddingTop(), top);
        long id = headerId(position);
        for (int i = 1; i < parent.getChildCount(); i++) {
            View next = parent.getChildAt(i);
            int nextPosition = parent.getChildAdapterPosition(next);
            if (nextPosition == RecyclerView.NO_POSITION) {
                continue;
            }
            long nextId = headerId(nextPosition);
            if (nextId != id && nextId != NO_HEADER_ID) {
                int nextTop = (int) next.getY() - (renderInline ? 0 : getHeader(parent, nextPosition).getHeight());
                if (nextTop < top + headerHeight) {
                    top = nextTop - headerHeight;
                }
                break;
            }
        }
        return top;
    }
}
