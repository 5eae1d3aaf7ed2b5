/*
 * Shows a full-width drop-down popup that holds a grid of car parameter titles, and dims the host
 * activity. The constructor inflates the layout, sizes and styles the popup, lowers the activity
 * window alpha to 0.5 and attaches an inner adapter over the passed list. toggleDropDown
 * alternately shows the popup under an anchor view and dismisses it. onDismiss, registered as this
 * popup's own listener, restores the alpha to 1. Callers reach the grid through getGridView.
 */
package com.elrirel.luxury.market.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.CarParameterBean;

import java.util.List;

public class CarContrastPopWindow extends PopupWindow implements PopupWindow.OnDismissListener {

    /**
     * Read directly by the inner adapter, which treats null as an empty grid in getCount.
     */
    private List<CarParameterBean> parameterBeans;
    private View contentView;
    private int screenWidth = 0;
    private Activity activity;
    private GridView gridView;

    public CarContrastPopWindow(Activity activity, List<CarParameterBean> parameterBeans) {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        this.parameterBeans = parameterBeans;
        this.activity = activity;
        contentView = layoutInflater.inflate(R.layout.view_car_contrast_dialog, null);
        gridView = (GridView) contentView.findViewById(R.id.gv_contrast_type);
        screenWidth = activity.getWindowManager().getDefaultDisplay().getHeight();
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(screenWidth);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // With the background drawable set below, a tap outside the popup dismisses it, and that
        // dismissal reaches onDismiss.
        this.setOutsideTouchable(true);
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0X00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 弹出时使背景变暗
        setWindowAlpha(activity, 0.5f);
        // Making this popup its own listener means every dismissal, whether from a toggle or an
        // outside tap, restores the activity alpha.
        this.setOnDismissListener(this);
        this.setAnimationStyle(R.style.animationPreview);

        // The adapter is an inner class, so it reads this popup's parameterBeans rather than
        // holding its own copy.
        ContrastTypeAdapter adapter = new ContrastTypeAdapter(activity);
        gridView.setAdapter(adapter);
    }

    public GridView getGridView() {
        return gridView;
    }

    /**
     * Uses isShowing to alternate: the first call drops the popup below view, offset 1 px right
     * and 1 px down, and the next call dismisses it.
     */
    public void toggleDropDown(View view) {
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(view, 1, 1);
        } else {
            this.dismiss();
        }
    }

    /**
     * Writes the alpha into the activity window's attributes and reapplies them; 0.5 dims the
     * whole activity and 1 makes it fully opaque again.
     */
    private void setWindowAlpha(Activity activity, float f) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = f; //1.0完全不透明，0.0f完全透明
        activity.getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onDismiss() {
        setWindowAlpha(activity, 1f);
    }

    /**
     * getItem returns null and getItemId returns 0, so a click handler has to index parameterBeans
     * by position to get the clicked bean.
     */
    public class ContrastTypeAdapter extends BaseAdapter {
        Context context;
        public ContrastTypeAdapter(Context context){
            this.context = context;
        }
        @Override
        public int getCount() {
            return parameterBeans != null ? parameterBeans.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if(view == null){
                view = LayoutInflater.from(context).inflate(R.layout.item_car_contrast_type,null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            }else{
                holder= (ViewHolder) view.getTag();
            }
            CarParameterBean carParameterBean = parameterBeans.get(i);
            holder.normTitle =carParameterBean.getNormTitle();
            holder.mTvContrastType.setText(holder.normTitle);
            return view;
        }

        /**
         * normTitle keeps the title last bound to this cell, alongside the text view that shows
         * it.
         */
        public class ViewHolder {
            public String normTitle;
            @InjectView(R.id.tv_contrast_type)
            TextView mTvContrastType;

            ViewHolder(View view){
                ButterKnife.inject(this,view);
            }
        }
    }
}
