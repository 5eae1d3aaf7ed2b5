/*
 * Runs the account security screen, with rows to change the login password, set or change the
 * wallet password, and a toggle for account protection. The toggle starts from a saved state. A
 * click stores the wanted state in protectState. Turning protection on first goes through the
 * phone permission dispatcher, which calls enableAccountProtect once the permission is held.
 * uploadAccountProtect posts the state, and the handler applies the server's answer to the toggle
 * and to saved storage.
 */
package com.elrirel.luxury.market.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.TDevice;
import com.elrirel.luxury.market.util.VolleyUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SecurityAccountActivity extends BaseCompatActivity implements View.OnClickListener {

    /**
     * 0 when no wallet password is saved, 1 otherwise. It is set in onResume and passed to
     * WalletPasswordActivity as passwordType.
     */
    private int passwordState;
    /**
     * Protection state, 0 off and 1 on. The click sets it before the upload, and a successful
     * reply overwrites it with the server's value.
     */
    private int protectState;
    @InjectView(R.id.ll_back)               LinearLayout mLlBack;
    @InjectView(R.id.tv_title)              TextView mTvTitle;
    @InjectView(R.id.ll_top_title)          LinearLayout mLlTopTitle;
    @InjectView(R.id.rl_change_password)    RelativeLayout mRlChangePassword;
    @InjectView(R.id.fl_account_protect)    FrameLayout mFlAccountProtect;
    @InjectView(R.id.rl_wallet_password)    RelativeLayout mRlWalletPassword;
    @InjectView(R.id.tv_remark)             TextView mTvRemark;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_security_account;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this,mLlTopTitle);
        mTvTitle.setText(getTitle());

        //1代表安全保护开启
        if(1 == CommonUtil.getAccountProtectState(this)){
            mFlAccountProtect.setSelected(true);
        }

        mLlBack.setOnClickListener(this);
        mRlChangePassword.setOnClickListener(this);
        mFlAccountProtect.setOnClickListener(this);
        mRlWalletPassword.setOnClickListener(this);

    }

    private void uploadAccountProtect() {
        JSONObject jsonObject = new JSONObject();
        String access_token = CommonUtil.getAccessToken(this);
        try {

            // Without a token nothing is sent and the user goes to login. The toggle is not
            // touched here, since only the handler changes it.
            if (access_token == null) {
                CommonUtil.goToLogin(this);
                return;
            }

            jsonObject.put("access_token",access_token);
            jsonObject.put("isAegis",protectState);
            // The device id is only added when enabling, so turning protection off posts just the
            // token and isAegis.
            if(1==protectState){
                jsonObject.put("phoneId", TDevice.getDeviceId());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = BaseValue.apiUrl + "user/update_user_aegis";
        // The reply comes back through handler with what set to HANDLE_WHAT1. The toggle changes
        // only when that reply is handled.
        VolleyUtil.getInstance().request(jsonObject,url,handler, HandlerBean.HANDLE_WHAT1);
    }

    /**
     * Created without a Looper while the activity is built, so it runs on the main thread and may
     * touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                JSONObject jsonObject = (JSONObject) msg.obj;
                try {
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        // The toggle follows the server's value, not the local guess. A value
                        // other than 0 or 1 is saved but leaves the toggle as it was.
                        protectState = jsonObject.getInt("json");
                        CommonUtil.saveAccountProtectState(SecurityAccountActivity.this,protectState);
                        if(protectState==0){
                            mFlAccountProtect.setSelected(false);
                        }else if(1==protectState){
                            mFlAccountProtect.setSelected(true);
                        }
                    }else {
                        String msgStr = jsonObject.getString("msg");
                        Toast.makeText(SecurityAccountActivity.this, msgStr,
                                Toast.LENGTH_SHORT).show();
                        // After the message toast, a json field reading 9999 is treated as an
                        // expired token.
                        if (jsonObject.has("json") && jsonObject.getString("json").equals("9999")) {
                            CommonUtil.handleTokenExpired(SecurityAccountActivity.this);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        String password = CommonUtil.getPayPasswordState(this);
        // Any saved value other than "0", null included, counts as a wallet password already set.
        // It also picks which label the row shows.
        if("0".equals(password)) {
            mTvRemark.setText("设置密码");
            passwordState = 0;
        } else {
            mTvRemark.setText("修改密码");
            passwordState = 1;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_change_password: //修改密码
                startActivity(new Intent(SecurityAccountActivity.this,ChangePasswordActivity.class));
                break;
            case R.id.rl_wallet_password: //钱包密码
                Intent doIntent = new Intent(SecurityAccountActivity.this,WalletPasswordActivity.class);
                doIntent.putExtra("passwordType", passwordState);
                startActivity(doIntent);
                break;
            case R.id.fl_account_protect: //账户保护
                // The wanted state is the opposite of the toggle: a selected toggle means on, so
                // clicking it asks for 0, and clicking an unselected one asks for 1.
                protectState = mFlAccountProtect.isSelected() ? 0 : 1;
                if (1 == protectState) {
                    // Enabling needs the phone permission for the device id. The dispatcher either
                    // uploads at once or asks the user first.
                    SecurityAccountActivityPermissionsDispatcher.requestPhonePermission(this);
                } else {
                    uploadAccountProtect();
                }
                break;
            case R.id.ll_back:
                finish();
                break;
                default:
                break;
        }
    }

    /**
     * Called by the dispatcher once the phone permission is held. protectState is already 1 from
     * the click.
     */
    void enableAccountProtect() {
        uploadAccountProtect();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the dispatcher. A grant leads to the upload, and a denial the system
        // won't explain again leads to the dialog.
        SecurityAccountActivityPermissionsDispatcher.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * Shown after a denial that the system will no longer offer a rationale for. The positive
     * button opens this app's details page in system settings, and the negative one only closes
     * the dialog.
     */
    void showPermissionDeniedDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("权限申请失败")
                .setCancelable(false)
                .setMessage("开启账号保护需要电话权限，请您到设置页面手动授权，否则功能无法正常使用！\n 设置路径:系统设置->豪车超市->权限")
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("好，去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(intent, 100);
                    }
                })
                .create();
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every returning result, not just request 100, triggers the permission check below. If
        // the permission is now held, the upload starts.
        super.onActivityResult(requestCode, resultCode, data);
        //从设置页返回后重新检查权限
        SecurityAccountActivityPermissionsDispatcher.requestPhonePermission(this);
    }
}
