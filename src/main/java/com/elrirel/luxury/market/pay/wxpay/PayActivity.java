/*
 * Screen that starts a WeChat payment and checks whether the installed client can pay. The pay
 * button asks the server's unified-order endpoint for signed prepay data. The reply arrives on the
 * activity's Handler, which builds a PayReq from it and passes it to the WeChat client. The check
 * button toasts whether the client's supported API level reaches the payment minimum. Both paths
 * and the handler share wxApi, which onCreate creates before either button can be pressed.
 */
package com.elrirel.luxury.market.pay.wxpay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class PayActivity extends Activity {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wx_pay);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        Button appayBtn = (Button) findViewById(R.id.appay_btn);
        appayBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                requestPayOrder();

            }
        });
        Button checkPayBtn = (Button) findViewById(R.id.check_pay_btn);
        checkPayBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // 微信客户端支持支付的最低API版本
                boolean isPaySupported = wxApi.getWXAppSupportAPI() >= 570425345;
                Toast.makeText(PayActivity.this,
                        String.valueOf(isPaySupported),
                        Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * 请求支付订单
     */
    public void requestPayOrder() {
        // The order request carries an empty JSON body; the handler below reads the reply from
        // msg.obj as a JSONObject only when the message carries the HANDLE_WHAT1 tag passed here.
        JSONObject jsonObject = new JSONObject();
        try {
            String url = BaseValue.apiUrl + "weixin/unifyorder";
            VolleyUtil.getInstance().request(jsonObject, url, handler, HandlerBean.HANDLE_WHAT1);

        } catch (Exception e) {

        }

    }

    /**
     * Created in a field initializer, so it binds to the Looper of the thread constructing the
     * activity; messages with any other what value are ignored.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                JSONObject ja = (JSONObject) msg.obj;
                try {
                    JSONObject json;
                    // The payment fields sit under a "json" key; if it is absent, getJSONObject
                    // throws, the outer catch only prints the stack trace, and the button is left
                    // untouched.
                    json = ja.getJSONObject("json");

                    // The pay button is disabled while the request is built and sent; it is
                    // re-enabled below even when building fails, because the inner catch absorbs
                    // the error.
                    final Button appayBtn = (Button) findViewById(R.id.appay_btn);
                    appayBtn.setEnabled(false);
                    Toast.makeText(PayActivity.this, "获取订单中...", Toast.LENGTH_SHORT).show();

                    try {

                        PayReq req = new PayReq();
                        req.appId = json.getString("appid");
                        req.partnerId = json.getString("partnerid");
                        req.prepayId = json.getString("prepayid");
                        req.nonceStr = json.getString("noncestr");
                        req.timeStamp = json.getString("timestamp");
                        // A fixed literal, not read from the server response like the other
                        // fields.
                        req.packageValue = "Sign=WXPay";
                        req.sign = json.getString("sign");

                        // Any missing key above throws before this line, so a partially filled
                        // request is never sent.
                        wxApi.sendReq(req);

                    } catch (Exception e) {
                        Log.e("PAY_GET", "异常：" + e.getMessage());
                        Toast.makeText(PayActivity.this, "异常：" + e.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }
                    appayBtn.setEnabled(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }

    };

}
