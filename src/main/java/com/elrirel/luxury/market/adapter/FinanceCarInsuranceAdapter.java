/*
 * Lists car insurance products, each row a poster image and an apply button. setItems swaps the
 * list and refreshes. getView loads the poster from BaseValue.baseUrl joined with the bean's
 * poster path. It also binds a click handler that checks login and real-name verification before
 * opening FinanceCarInsuranceActivity with the product's id and name.
 */
package com.elrirel.luxury.market.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.FinanceCarInsuranceActivity;
import com.elrirel.luxury.market.bean.FinanceCarInsuranceBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;

import java.util.ArrayList;

public class FinanceCarInsuranceAdapter extends BaseAdapter {

    private Context context;

    /**
     * Null until setItems runs, and getCount reports zero rows while it is null.
     */
    private ArrayList<FinanceCarInsuranceBean> items;

    public FinanceCarInsuranceAdapter(Context context) {

        this.context = context;
    }

    public void setItems(ArrayList<FinanceCarInsuranceBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    /**
     * Returns null and getItemId returns 0, so a row's product can be reached only through the
     * listener bound in getView.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_finance_car_insurance,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FinanceCarInsuranceBean bean = items.get(position);
        // Plain string concatenation, so the separator between the base and the poster path has to
        // come from one of the two parts.
        String imgPath = BaseValue.baseUrl + bean.getPoster();
        CommonUtil.loadImage(context, imgPath, holder.mIvPhoto);
        // The listener is recreated on every bind and captures the current bean, so a recycled
        // button applies for the product now shown.
        holder.mBtnApply.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                // Order matters here. A null from CommonUtil.getAccessToken goes straight to CommonUtil.goToLogin.
                // Otherwise, CommonUtil.getRealNameAuthStatus equal to 1 opens the form, and only after that are the
                // CommonUtil.getRealNameAuthStatus codes checked.
                if (CommonUtil.getAccessToken(context) != null) {
                    // getRealNameAuthStatus is called again for each comparison, up to three times
                    // per tap. Statuses 2 and 0 only show a toast, and any other value, such as 3
                    // or -1, falls through to CommonUtil.goRealNameAuth.
                    if (1 == CommonUtil.getRealNameAuthStatus(context)) {
                        Intent intent = new Intent();
                        // The extra keys are plain literals, so whatever reads this intent has to
                        // use the same strings.
                        intent.putExtra("insureId", bean.getInsureId());
                        intent.putExtra("insureName", bean.getName());
                        intent.setClass(context, FinanceCarInsuranceActivity.class);
                        context.startActivity(intent);
                    } else if (2 == CommonUtil.getRealNameAuthStatus(context)) {
                        Toast.makeText(context, "您的实名认证未通过,请认证成功后再操作", Toast.LENGTH_SHORT).show();
                    } else if (CommonUtil.getRealNameAuthStatus(context) == 0) {
                        Toast.makeText(context, "您的实名认证正在审核中,请认证成功后再操作", Toast.LENGTH_SHORT).show();
                    } else {
                        CommonUtil.goRealNameAuth(context);
                    }
                } else {
                    CommonUtil.goToLogin(context);
                }
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        @InjectView(R.id.iv_photo) ImageView mIvPhoto;
        @InjectView(R.id.btn_apply) Button mBtnApply;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
