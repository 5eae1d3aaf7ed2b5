/*
 * Shows the signed-in user's cart split into categories and opens the cart of the category tapped.
 * initView wires the listeners, registers a refresh broadcast receiver and calls
 * loadShoppingCarts. That method posts the access token, and the reply reaches responseHandler on
 * the main thread. The handler splits the decoded bean into three groups with type ids 1, 2 and 5,
 * then installs a fresh adapter. A reload runs on each refresh broadcast and whenever
 * ShoppingCartActivity, started with request code typeStatusThree, returns result typeStatusFour.
 * The receiver is unregistered in onDestroy.
 */
package com.elrirel.luxury.market.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.ShoppingCartJsonBean;
import com.elrirel.luxury.market.bean.ShoppingCartTypeBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.VolleyUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCartTypesActivity extends BaseCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.lv_shopping_cart_types)
    ListView mLvShoppingCartTypes;
    /**
     * Rebuilt as a new list on each successful reply and handed to the adapter by reference, so
     * the adapter and this field share the same list.
     */
    private List<ShoppingCartTypeBean> cartTypes;
    private RefreshReceiver refreshReceiver;
    private ShoppingCartTypeAdapter cartTypeAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_cart_types;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this,mLlTopTitle);
        mTvTitle.setText(getString(R.string.tx_shopping_cart));
        // Overwrites the text set just above, so the visible title is the activity's own title.
        mTvTitle.setText(getTitle());

        mLlBack.setOnClickListener(this);
        mLvShoppingCartTypes.setOnItemClickListener(this);

        refreshReceiver = new RefreshReceiver();
        // Each broadcast with this action calls loadShoppingCarts again; the matching unregister
        // is in onDestroy.
        registerReceiver(refreshReceiver, new IntentFilter("com.elrirel.luxury.market.refresh.shoppingCart"));

        loadShoppingCarts();
    }

    /**
     * Posts the stored access token to the cart endpoint, and the reply arrives on responseHandler
     * as HANDLE_WHAT1. Without a token the login dialog is shown, and nothing is sent.
     */
    private void loadShoppingCarts() {
        JSONObject object = new JSONObject();
        try {
            if (CommonUtil.getAccessToken(this) != null) {
                object.put("access_token", CommonUtil.getAccessToken(this));
            } else {
                CommonUtil.goToLogin(this);
                return;
            }
        } catch (JSONException e) {
            // A JSONException here is only logged, and the request below is still sent with
            // whatever the object holds.
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "shoppingcar/get_shopping_car";
        VolleyUtil.getInstance().request(object, url, responseHandler, HandlerBean.HANDLE_WHAT1);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, the main
     * thread, so handleMessage may touch views directly.
     */
    Handler responseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject object = (JSONObject) msg.obj;
            Gson gson = new Gson();
            // Only replies tagged HANDLE_WHAT1 are handled, and obj is cast to JSONObject before
            // the check; messages with other what values are ignored.
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                try {
                    // A missing "success" or "json" key throws JSONException, which is caught
                    // below with only a stack trace, so the list is left as it was.
                    if (object.getBoolean("success")) {
                        Type shoppingCartType = new TypeToken<ShoppingCartJsonBean>() {
                        }.getType();
                        cartTypes = new ArrayList<>();
                        ShoppingCartJsonBean shoppingCartList = gson.fromJson(object.getJSONObject("json")
                                .toString(), shoppingCartType);

                        // Ids 1, 2 and 5 are what getView maps to the new-cart, parallel-import
                        // and integral icons; changing an id here changes the icon shown.
                        ShoppingCartTypeBean newCartType = new ShoppingCartTypeBean();
                        newCartType.setTypeId(1);
                        newCartType.setType(getString(R.string.tx_new_cart));
                        newCartType.setShoppingCarts(shoppingCartList.getNewCommoditys());
                        cartTypes.add(newCartType);

                        ShoppingCartTypeBean inletCartType = new ShoppingCartTypeBean();
                        inletCartType.setTypeId(2);
                        inletCartType.setType(getString(R.string.tx_parallel_import_cart));
                        inletCartType.setShoppingCarts(shoppingCartList.getInletCommoditys());
                        cartTypes.add(inletCartType);

                        ShoppingCartTypeBean integraCartType = new ShoppingCartTypeBean();
                        integraCartType.setTypeId(5);
                        integraCartType.setType(getString(R.string.tx_integral_shopping));
                        integraCartType.setShoppingCarts(shoppingCartList.getIntegras());
                        cartTypes.add(integraCartType);

                        // A new adapter replaces the old one on every reply instead of updating
                        // its list; the notifyDataSetChanged call right after setAdapter only asks
                        // for a redraw.
                        cartTypeAdapter = new ShoppingCartTypeAdapter(ShoppingCartTypesActivity.this, cartTypes);
                        mLvShoppingCartTypes.setAdapter(cartTypeAdapter);
                        cartTypeAdapter.notifyDataSetChanged();
                    } else {
                        // On failure, a "json" value equal to "9999" goes to the token-expired
                        // handling, and any other value shows "msg" as a toast. For example,
                        // {"success":false,"json":"9999"} takes the first branch. A reply without
                        // "json" shows nothing.
                        if (object.has("json")) {
                            if (object.getString("json").equals("9999")) {
                                CommonUtil.handleTokenExpired(ShoppingCartTypesActivity.this);
                            } else {
                                String hint = object.getString("msg");
                                Toast.makeText(ShoppingCartTypesActivity.this, hint, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is only created in initView, so this check covers a teardown that happens
        // before initView ran.
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
    }

    /**
     * Static, so it reaches resources only through the passed context. Since getItem returns null
     * and getItemId returns 0, a row's bean reaches the click handler only through the ViewHolder
     * kept in the row view's tag.
     */
    static class ShoppingCartTypeAdapter extends BaseAdapter {

        private List<ShoppingCartTypeBean> cartTypes;
        private Context context;

        public ShoppingCartTypeAdapter(Context context, List<ShoppingCartTypeBean> cartTypeBeans) {
            this.cartTypes = cartTypeBeans;
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list yields zero rows rather than a NullPointerException.
            return cartTypes != null ? cartTypes.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A new row is inflated only when the ListView offers no recycled view; a recycled
            // view already carries its holder in the tag set here.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_shopping_cart_types, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            ShoppingCartTypeBean cartTypeBean = cartTypes.get(i);
            // The holder keeps the bean, which onItemClick later reads back from the row's tag.
            viewHolder.cartType = cartTypeBean;
            // Maps each type id to an icon; an id outside 1 to 7 and 9 sets no image, so a
            // recycled row keeps the icon it had before.
            if (1 == cartTypeBean.getTypeId()) {
                viewHolder.mIvTitleImage.setImageResource(R.drawable.ic_new_cart);
            } else if (2 == cartTypeBean.getTypeId()) {
                viewHolder.mIvTitleImage.setImageResource(R.drawable.ic_parallel_import_cart);
            } else if (3 == cartTypeBean.getTypeId()) {
                viewHolder.mIvTitleImage.setImageResource(R.drawable.ic_second_hand_cart);
            } else if (4 == cartTypeBean.getTypeId()) {
                viewHolder.mIvTitleImage.setImageResource(R.drawable.ic_luxury_boutique);
            } else if (5 == cartTypeBean.getTypeId()) {
                viewHolder.mIvTitleImage.setImageResource(R.drawable.image_integral_store);
            } else if (6 == cartTypeBean.getTypeId()) {
                viewHolder.mIvTitleImage.setImageResource(R.drawable.ic_luxury_finance);
            } else if (7 == cartTypeBean.getTypeId()) {
                viewHolder.mIvTitleImage.setImageResource(R.drawable.icon_snatch);
            } else if (9 == cartTypeBean.getTypeId()) {
                viewHolder.mIvTitleImage.setImageResource(R.drawable.ic_hmg_car);
            }
            viewHolder.mTvTitleName.setText(cartTypeBean.getType());
            // The count is the size of the category's list; for example, three items show "3".
            // With a null list, setText is skipped and the view keeps its previous text.
            if (null != cartTypeBean.getShoppingCarts()) {
                viewHolder.mTvShoppingNum.setText(Integer.toString
                        (cartTypeBean.getShoppingCarts().size()));
            }
            return view;
        }

        public class ViewHolder {
            public ShoppingCartTypeBean cartType;
            @InjectView(R.id.iv_title_image)
            ImageView mIvTitleImage;
            @InjectView(R.id.tv_title_name)
            TextView mTvTitleName;
            @InjectView(R.id.tv_shopping_num)
            TextView mTvShoppingNum;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

    /**
     * Non-static inner class, so onReceive can call the activity's loadShoppingCarts on the
     * activity that registered it.
     */
    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadShoppingCarts();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The tag is the ViewHolder set in getView, so the bean sent on is the one last bound to
        // the tapped row.
        ShoppingCartTypeAdapter.ViewHolder holder = (ShoppingCartTypeAdapter.ViewHolder) view.getTag();
        Intent shoppingCartIntent = new Intent(this, ShoppingCartActivity.class);
        shoppingCartIntent.putExtra("shoppingCarts", holder.cartType);
        // typeStatusThree is the request code that onActivityResult checks before it reloads.
        startActivityForResult(shoppingCartIntent, BaseValue.typeStatusThree);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload needs both the matching request code and result code typeStatusFour; any other
        // result leaves the list unchanged.
        if (requestCode == BaseValue.typeStatusThree) {
            if (resultCode == BaseValue.typeStatusFour) {
                loadShoppingCarts();
            }
        }
    }
}
