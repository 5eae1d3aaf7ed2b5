/*
 * Lists the physical stores with their addresses and phone numbers, fetched when the screen is set
 * up. initView calls loadStoreList, which sends a JSON request through VolleyUtil and names
 * handler and HANDLE_WHAT1 as the target for the reply. handler parses the reply with Gson into
 * businessList and installs a new PhysicalStoreAdapter. The adapter reads businessList for every
 * row, builds the address text from its region parts, and wires each row's phone area to a call
 * intent and its map area to CheckMapActivity.
 */
package com.elrirel.luxury.market.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.elrirel.luxury.market.bean.response.BusinessBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.VolleyUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PhysicalStoreActivity extends BaseCompatActivity implements View.OnClickListener{

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;//返回
    @InjectView(R.id.tv_title)
    TextView mTvTitle;//标题
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;//标题栏
    @InjectView(R.id.lv_store)
    ListView mLvStore;//店铺列表

    /**
     * Starts empty in initView and is replaced as a whole by the parsed list; getCount also guards
     * against null and shows zero rows in that case.
     */
    private List<BusinessBean> businessList;//门店列表item
    @Override
    protected int getLayoutId() {
        return R.layout.activity_physical_store;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);

        businessList = new ArrayList<>();

        mTvTitle.setText(getTitle());//设置标题
        mLlBack.setOnClickListener(this);
        loadStoreList();
    }

    /**
     * 获取门店列表
     */
    private void loadStoreList() {
        JSONObject data = new JSONObject();
        try {
            // The body is {"type":0}; a JSONException from put is only printed, and the request is
            // still sent.
            data.put("type", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "business/get_all_business";//地址
        // The handler below expects the reply as a Message whose what is HANDLE_WHAT1 and whose
        // obj is the JSON reply.
        VolleyUtil.getInstance().request(data, url, handler, HandlerBean.HANDLE_WHAT1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_back://返回
                finish();
                break;
        }
    }

    /**
     * Created with the no-argument constructor while the activity is being built, so it uses the
     * main thread's Looper and its messages are handled on the UI thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject json = (JSONObject) msg.obj;
            Gson gson = new Gson();
            if (msg.what == HandlerBean.HANDLE_WHAT1) {//门店列表
                Type businessType = new TypeToken<ArrayList<BusinessBean>>() {
                }.getType();
                try {
                    // On success the stores are read from the businesss array inside the json
                    // object; on failure the msg text is toasted. A JSONException, such as one
                    // from a missing key, is only printed and leaves the list as it was.
                    if(json.getBoolean("success")) {
                        businessList = gson.fromJson(json.getJSONObject("json").getJSONArray("businesss").toString(), businessType);
                        // Each successful reply sets a new adapter, which reads businessList for
                        // its rows.
                        PhysicalStoreAdapter physicalStoreAdapter = new PhysicalStoreAdapter();
                        mLvStore.setAdapter(physicalStoreAdapter);
                    } else {
                        String msgStr = json.getString("msg");
                        Toast.makeText(PhysicalStoreActivity.this, msgStr, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 门店列表适配器
     */

    class PhysicalStoreAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return businessList != null ? businessList.size():0;
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return fixed values; getView reads businessList directly by
            // position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Rows are recycled: a new row is inflated and its holder stored in the tag only when
            // convertView is null; otherwise the stored holder is reused.
            if(convertView == null){
                convertView = LayoutInflater.from(PhysicalStoreActivity.this).inflate(R.layout.item_physical_store, null);
                viewHolder =  new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder)convertView.getTag();
            }
            final BusinessBean bean = businessList.get(position);
            viewHolder.mTvStoreName.setText(bean.getBusinessName());//店铺名
            // Joins province, city, district and street with no separators, skipping null parts
            // and any city equal to its province. For example, province 上海市, city 上海市, district
            // 浦东新区 and address 某路1号 give 上海市浦东新区某路1号.
            String location = "";
            if(bean.getProvinceName() != null){
                location += bean.getProvinceName();
            }
            if(bean.getCityName() != null && !bean.getCityName().equals(bean.getProvinceName())){
                location += bean.getCityName();
            }
            if(bean.getDistrictName() != null){
                location += bean.getDistrictName();
            }
            if(bean.getAddress() != null){
                location += bean.getAddress();
            }
            viewHolder.mTvStoreAddress.setText(location);//地址
            final String phone = bean.getBusinessPhone();
            viewHolder.mTvPhone.setText(phone);//联系方式
            viewHolder.mLlPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the phone area dials straight away with the CALL action, but only
                    // when the store has a phone number; with an empty one the tap does nothing.
                    if (!TextUtils.isEmpty(phone)) {
                        Intent intent = new Intent("android.intent.action.CALL",
                                Uri.parse("tel:" + phone));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            });
            // The location is carried in the view tag, so the listener reads the text built for
            // this row.
            viewHolder.mLlCheckMap.setTag(location);
            viewHolder.mLlCheckMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String location = (String) view.getTag();
                    Intent intent = new Intent(PhysicalStoreActivity.this, CheckMapActivity.class);
                    // CheckMapActivity receives the store name under the vehicleName key, along
                    // with the joined address and the city name.
                    intent.putExtra("vehicleName", bean.getBusinessName());
                    intent.putExtra("location", location);
                    intent.putExtra("cityName", bean.getCityName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
            return convertView;
        }

        /**
         * Holds the five child views of one row; the constructor fills them through
         * ButterKnife.inject.
         */
        class ViewHolder {
            @InjectView(R.id.tv_store_name)
            TextView mTvStoreName;//店铺名
            @InjectView(R.id.tv_store_address)
            TextView mTvStoreAddress;//地点
            @InjectView(R.id.tv_phone)
            TextView mTvPhone;//电话
            @InjectView(R.id.ll_phone)
            LinearLayout mLlPhone;//拨打电话
            @InjectView(R.id.ll_check_map)
            LinearLayout mLlCheckMap;//查看地图

            ViewHolder(View convertView) {
                ButterKnife.inject(this,convertView);
            }
        }
    }


}
