/*
 * Static helpers used by many screens: window and status bar setup, image loading and compression
 * before upload, login values read from and written to SpUtils, handling of an expired login, a
 * set of server requests, and standard dialogs. Every key the login getters read is in LOGIN_KEYS,
 * so clearLoginInfo wipes all of them. Most request methods build a JSON body, often with the
 * stored token, and pass it to VolleyUtil with a Handler and a caller-chosen what code, which the
 * reply arrives under. handleTokenExpired and isFastDoubleClick keep timing state in static fields
 * that every caller shares.
 */
package com.elrirel.luxury.market.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.common.sdk.utils.SpUtils;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.ImagePagerActivity;
import com.elrirel.luxury.market.bean.AddressBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.ui.login.LoginActivity;
import com.elrirel.luxury.market.ui.mine.RealNameAuthenticationActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 公共工具：窗口与标题栏、图片加载、登录信息（保存在 SpUtils 的 login_state 中）、
 * 登录失效处理、常用请求与对话框
 */
public class CommonUtil {

    /**
     * 两次点击的最短间隔（毫秒）
     */
    private static final long FAST_CLICK_INTERVAL = 1000;
    /**
     * 多个请求同时报登录失效时只处理一次
     */
    private static final long TOKEN_EXPIRED_INTERVAL = 2000;
    /**
     * 压缩后图片的最长边（像素）和质量
     */
    private static final int COMPRESS_MAX_SIDE = 1280;
    private static final int COMPRESS_QUALITY = 80;

    /**
     * 登录时保存的用户信息键，退出或登录失效时全部清除
     */
    private static final String[] LOGIN_KEYS = {"access_token", "isLogin", "userId", "phoneNo", "inviteCode",
            "nickName", "avatar", "isAegis", "isVerify", "gradeName", "mark", "platformMoneymormore",
            "submitUrlPrefix", "privateKey", "publicKey", "payPassword", "status", "discount", "isIntegra",
            "realName", "numberId"};

    /**
     * Time of the last click that was let through; isFastDoubleClick only updates it when a click
     * passes.
     */
    private static long lastClickTime;
    /**
     * Time the last expiry was handled; calls within 2000 ms of it return early.
     */
    private static long lastTokenExpiredTime;

    private CommonUtil() {
    }

    // ---------------------------------------------------------------- 窗口与标题栏

    /**
     * 状态栏透明，布局延伸到状态栏下；标题栏随后用 initTopTitle 让出状态栏高度
     */
    public static void initWindow(Activity activity) {
        Window window = activity.getWindow();
        // On Lollipop and later, the translucent flag is cleared and layout flags let content draw
        // under a transparent status bar; on KitKat the translucent flag is the only way to do
        // that; older versions keep the default window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 状态栏用主题色，布局仍在状态栏下方（标题栏不需要让出高度的页面）
     */
    public static void initStatusBarColor(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.main_color));
        }
    }

    /**
     * 顶部标题栏（或搜索栏）顶部加上状态栏高度，内容不被透明状态栏遮住
     */
    public static void initTopTitle(Context context, View topTitle) {
        // Below KitKat nothing draws under the status bar, so no offset is added.
        if (topTitle == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(context);
        ViewGroup.LayoutParams params = topTitle.getLayoutParams();
        // Only a fixed height grows, because wrap_content and match_parent are negative values. A
        // height of 144 px with a 72 px status bar becomes 216 px, and the top padding also grows
        // by 72 px, so the content keeps its 144 px below the status bar.
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            topTitle.setLayoutParams(params);
        }
        topTitle.setPadding(topTitle.getPaddingLeft(), topTitle.getPaddingTop() + statusBarHeight,
                topTitle.getPaddingRight(), topTitle.getPaddingBottom());
    }

    private static int getStatusBarHeight(Context context) {
        // Reads the system dimen named status_bar_height; if there is none, 24 dp is used instead.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            return context.getResources().getDimensionPixelSize(resId);
        }
        return DensityUtil.dp2px(context, 24);
    }

    // ---------------------------------------------------------------- 图片

    /**
     * 加载网络地址或本地路径的图片
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        GlideUtil.loadImage(context, imageView, url);
    }

    /**
     * 按给定边长（像素）加载图片，用于缩略图
     */
    public static void loadImageSized(Context context, String url, ImageView imageView, int size) {
        GlideUtil.loadImageWithSize(context, imageView, url, size, size);
    }

    /**
     * 按半个屏幕宽度加载图片（两列网格）
     */
    public static void loadHalfWidthImage(Context context, String url, ImageView imageView) {
        // Half the screen width in pixels is used for both sides, so the requested size is square.
        int size = DensityUtil.getScreenWidth(context) / 2;
        GlideUtil.loadImageWithSize(context, imageView, url, size, size);
    }

    /**
     * 加载本地 drawable 资源
     */
    public static void loadResourceImage(Context context, int resId, ImageView imageView) {
        GlideUtil.loadResourceImage(context, imageView, resId);
    }

    /**
     * 上传前压缩图片：最长边不超过 1280 像素，JPEG 质量 80，写到缓存目录。
     * 无法解码时返回原文件
     */
    public static File compressImage(Context context, String imagePath) {
        File source = new File(imagePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the width and height, without allocating pixels; a file that
        // can't be decoded leaves them non-positive and is returned unchanged.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return source;
        }
        int sampleSize = 1;
        // The sample size doubles while one more halving would still leave the long side at 1280
        // or more. For a 4000 px side, 4000 / 2 = 2000 ≥ 1280 gives 2, then 4000 / 4 = 1000 < 1280
        // stops, so the decode runs at about 2000 px.
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= COMPRESS_MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            return source;
        }
        // Power-of-two sampling only comes close to the limit; this step scales down exactly, so
        // 2000 x 1500 is scaled by 0.64 to 1280 x 960.
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide > COMPRESS_MAX_SIDE) {
            float scale = (float) COMPRESS_MAX_SIDE / longSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            // createScaledBitmap may return the same bitmap, and recycling it then would destroy
            // the one still in use.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File dir = new File(context.getCacheDir(), "compress");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The output name is the source name without its last extension, plus .jpg, so compressing
        // the same file again overwrites the same cache file; a name whose only dot is at index 0
        // keeps its full text.
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        File target = new File(dir, name + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(target);
            bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure the original file is returned; the finally block still recycles
            // the bitmap and closes the stream.
            return source;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return target;
    }

    /**
     * 图片文件的 multipart 请求体
     */
    public static RequestBody createImageBody(File file) {
        return RequestBody.create(MediaType.parse("image/jpeg"), file);
    }

    /**
     * 文本字段的 multipart 请求体
     */
    public static RequestBody createTextBody(String text) {
        // A null text is sent as an empty string.
        return RequestBody.create(MediaType.parse("text/plain"), text == null ? "" : text);
    }

    /**
     * 打开大图浏览
     *
     * @param imageType  图片类型
     * @param browseType 浏览类型，1 显示删除
     */
    public static void showImagePager(Context context, int index, ArrayList<String> imageUrls, int imageType,
                                      int browseType) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("image_index", index);
        intent.putExtra("image_type", imageType);
        intent.putExtra("browse_type", browseType);
        startActivity(context, intent);
    }

    // ---------------------------------------------------------------- 登录信息

    /**
     * 登录 token，未登录时为 null
     */
    public static String getAccessToken(Context context) {
        String token = SpUtils.getString("access_token", null);
        // An empty stored token counts as not logged in, so callers only need to check for null.
        return TextUtils.isEmpty(token) ? null : token;
    }

    /**
     * 用户 id，未登录时为 -1
     */
    public static int getUserId(Context context) {
        return SpUtils.getInt("userId", -1);
    }

    public static String getPhoneNo(Context context) {
        return SpUtils.getString("phoneNo", null);
    }

    public static String getNickName(Context context) {
        return SpUtils.getString("nickName", null);
    }

    public static String getInviteCode(Context context) {
        return SpUtils.getString("inviteCode", null);
    }

    /**
     * 真实姓名（实名认证后）
     */
    public static String getRealName(Context context) {
        return SpUtils.getString("realName", null);
    }

    public static void saveRealName(Context context, String realName) {
        SpUtils.put("realName", realName);
    }

    /**
     * 身份证号（实名认证后）
     */
    public static String getNumberId(Context context) {
        return SpUtils.getString("numberId", null);
    }

    public static void saveNumberId(Context context, String numberId) {
        SpUtils.put("numberId", numberId);
    }

    /**
     * 实名认证状态：0 待审核，1 已认证，2 未通过，3 未认证（没有记录时）
     */
    public static int getRealNameAuthStatus(Context context) {
        // 3 is returned when nothing is stored, which means not yet verified.
        return SpUtils.getInt("status", 3);
    }

    public static void saveAuthStatus(Context context, int status) {
        SpUtils.put("status", status);
    }

    /**
     * 积分（车享）会员状态：1 会员，2 非会员，0 无
     */
    public static int getMemberStatus(Context context) {
        return SpUtils.getInt("isIntegra", 0);
    }

    public static void saveIntegraStatus(Context context, int status) {
        SpUtils.put("isIntegra", status);
    }

    /**
     * 会员等级 mark（1 至 5），没有记录时为 -1
     */
    public static int getVipLevel(Context context) {
        return SpUtils.getInt("mark", -1);
    }

    public static void saveVipLevel(Context context, int level) {
        SpUtils.put("mark", level);
    }

    /**
     * 会员等级名称
     */
    public static String getVipGradeName(Context context) {
        return SpUtils.getString("gradeName", "");
    }

    public static void saveVipGradeName(Context context, String gradeName) {
        SpUtils.put("gradeName", gradeName);
    }

    /**
     * 会员积分折率，如 "90%"
     */
    public static String getDiscount(Context context) {
        return SpUtils.getString("discount", null);
    }

    /**
     * 账号保护：1 开启，0 关闭
     */
    public static int getAccountProtectState(Context context) {
        return SpUtils.getInt("isAegis", 0);
    }

    public static void saveAccountProtectState(Context context, int state) {
        SpUtils.put("isAegis", state);
    }

    /**
     * 钱包支付密码标记，"0" 表示未设置
     */
    public static String getPayPasswordState(Context context) {
        return SpUtils.getString("payPassword", null);
    }

    public static void savePayPassword(Context context, String payPassword) {
        SpUtils.put("payPassword", payPassword);
    }

    /**
     * 用户在第三方支付（乾多多）开通的账号，登录时下发，未开通时为空
     */
    public static String getMoneyMoremoreId(Context context) {
        return SpUtils.getString("platformMoneymormore", null);
    }

    /**
     * 平台在第三方支付（乾多多）的账号，登录时下发
     */
    public static String getPlatformAccount(Context context) {
        return SpUtils.getString("platformMoneymormore", null);
    }

    /**
     * 清除本地保存的登录信息
     */
    public static void clearLoginInfo(Context context) {
        // Covers every key the getters in this class read, including the auth status and member
        // fields.
        for (String key : LOGIN_KEYS) {
            SpUtils.put(key, null);
        }
    }

    /**
     * 打开登录页
     */
    public static void goToLogin(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // SINGLE_TOP reuses the login screen when it is already on top instead of stacking a
        // second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(context, intent);
    }

    /**
     * 登录失效（服务端 json 为 "9999"，或在别处登录）：清除登录信息，提示后打开登录页。
     * 同时失效的多个请求只处理一次
     */
    public static void handleTokenExpired(Context context) {
        if (context == null) {
            return;
        }
        long now = System.currentTimeMillis();
        // Requests that fail together call this in a burst, and only the first within 2000 ms
        // clears data and opens login. Calls at t=0 and t=1500 are handled once; a further call at
        // t=2100 is handled again.
        if (now - lastTokenExpiredTime < TOKEN_EXPIRED_INTERVAL) {
            return;
        }
        lastTokenExpiredTime = now;
        clearLoginInfo(context);
        // The application context is used so the toast does not hold on to the calling screen.
        Toast.makeText(context.getApplicationContext(), "登录已失效，请重新登录", Toast.LENGTH_SHORT).show();
        goToLogin(context);
    }

    /**
     * 登录失效提示框，只有确定按钮
     */
    public static void showLoginInvalidDialog(Context context, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage("您的账号登录已失效，请重新登录")
                .setCancelable(false)
                .setPositiveButton("确定", listener)
                .show();
    }

    /**
     * 请求服务端退出登录，应答以 what 交给 handler；请求期间 button 不可点。
     * 未登录时直接回一条成功应答
     */
    public static void logout(Context context, final Handler handler, final int what, final View button) {
        String token = getAccessToken(context);
        // Without a token the server is not called; the handler gets a reply object with success,
        // msg and json fields, so the caller's reply code handles this case like a server reply.
        if (token == null) {
            JSONObject reply = new JSONObject();
            try {
                reply.put("success", true);
                reply.put("msg", "已退出登录");
                reply.put("json", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (handler != null) {
                Message.obtain(handler, what, reply).sendToTarget();
            }
            return;
        }
        if (button != null) {
            button.setEnabled(false);
        }
        JSONObject params = new JSONObject();
        try {
            params.put("access_token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The relay runs on the main thread so it can enable the button again, then forwards the
        // reply object under the caller's what code.
        Handler relay = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (button != null) {
                    button.setEnabled(true);
                }
                if (handler != null) {
                    Message.obtain(handler, what, msg.obj).sendToTarget();
                }
            }
        };
        // The relay ignores msg.what and sends the captured what value to the caller.
        VolleyUtil.getInstance().request(params, BaseValue.apiUrl + "user/logout", relay, what);
    }

    // ---------------------------------------------------------------- 请求（应答以 what 交给 handler）

    private static JSONObject tokenParams(Context context) {
        // Without a token the body stays empty instead of carrying a null token.
        JSONObject params = new JSONObject();
        String token = getAccessToken(context);
        if (token != null) {
            try {
                params.put("access_token", token);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    /**
     * 查询实名认证状态，应答 json 为 {status, authentication{realName, numberId}}
     */
    public static void requestAuthenticationStatus(Context context, Handler handler, int what) {
        VolleyUtil.getInstance().request(tokenParams(context), BaseValue.apiUrl + "authen/get_authentication",
                handler, what);
    }

    /**
     * 查询用户积分会员等级，应答 json 为 {level}，level 1 至 3 对应三档积分价
     */
    public static void requestMemberLevel(Context context, Handler handler, int what) {
        VolleyUtil.getInstance().request(tokenParams(context), BaseValue.apiUrl + "integra/get_user_integra_level",
                handler, what);
    }

    /**
     * 查询会员体系信息，应答 json 为 {membership{mark, gradeName}}
     */
    public static void requestMembership(Context context, Handler handler, int what) {
        VolleyUtil.getInstance().request(tokenParams(context), BaseValue.apiUrl + "membership/get_membership",
                handler, what);
    }

    /**
     * 查询条款，应答 json 为 {provisions[]}
     *
     * @param orderIndex 条款序号
     */
    public static void requestProvisions(Context context, Handler handler, int what, int orderIndex) {
        // No token is sent for provisions, only the order index.
        JSONObject params = new JSONObject();
        try {
            params.put("orderIndex", orderIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyUtil.getInstance().request(params, BaseValue.apiUrl + "provision/get_provision", handler, what);
    }

    /**
     * 同 requestProvisions，条款序号在前
     */
    public static void requestProvisions(Context context, int orderIndex, Handler handler, int what) {
        // Overload with the arguments in another order; it delegates unchanged.
        requestProvisions(context, handler, what, orderIndex);
    }

    /**
     * 查询邀请文案，应答 json 为 {invite{content}}，content 中的 #inviteCode 由调用者替换
     *
     * @param type 文案类型
     */
    public static void requestInviteContent(Context context, Handler handler, int what, int type) {
        JSONObject params = tokenParams(context);
        try {
            params.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyUtil.getInstance().request(params, BaseValue.apiUrl + "invite/get_invite_content", handler, what);
    }

    /**
     * 填写（扫码得到的）邀请码
     */
    public static void requestInviteByCode(Context context, Handler handler, int what, String inviteCode) {
        JSONObject params = tokenParams(context);
        try {
            params.put("inviteCode", inviteCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyUtil.getInstance().request(params, BaseValue.apiUrl + "invite/add_user_invite", handler, what);
    }

    /**
     * 提醒发货
     */
    public static void requestShipPrompt(Context context, String orderNo, int what, Handler handler) {
        JSONObject params = tokenParams(context);
        try {
            params.put("orderNo", orderNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyUtil.getInstance().request(params, BaseValue.apiUrl + "prompt/add_prompt_ship", handler, what);
    }

    /**
     * 省列表，应答 json 为 {provinces[]}
     */
    public static void getProvinces(Context context, Handler handler, int what) {
        // Sent with an empty body and no token.
        VolleyUtil.getInstance().request(new JSONObject(), BaseValue.apiUrl + "province/get_province_page",
                handler, what);
    }

    /**
     * 某省的市列表，应答 json 为 {citys[]}
     */
    public static void getCities(Context context, Handler handler, int what, int provinceId) {
        JSONObject params = new JSONObject();
        try {
            params.put("provinceId", provinceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyUtil.getInstance().request(params, BaseValue.apiUrl + "city/get_city_page", handler, what);
    }

    /**
     * 发送短信验证码；成功后按钮倒计时 60 秒，失败时提示原因
     */
    public static void sendAuthCode(final Context context, String phoneNo, final Button button) {
        JSONObject params = new JSONObject();
        try {
            params.put("phoneNo", phoneNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (button != null) {
            button.setEnabled(false);
        }
        // The reply is handled on the main thread. On success the button counts down for 60
        // seconds in 1-second steps; on failure the button is enabled again and the server message
        // is shown.
        Handler replyHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                JSONObject reply = (JSONObject) msg.obj;
                // A null reply counts as a failure.
                boolean success = reply != null && reply.optBoolean("success");
                if (success) {
                    if (button != null) {
                        new TimeCountUtil(context, 60000L, 1000L, button).start();
                    }
                } else {
                    if (button != null) {
                        button.setEnabled(true);
                    }
                    String error = reply == null ? "获取验证码失败" : reply.optString("msg", "获取验证码失败");
                    // This server code is replaced by a daily-limit message instead of being shown
                    // raw.
                    if ("E000006".equals(error)) {
                        error = "当日发送次数超过十次";
                    }
                    Toast.makeText(context.getApplicationContext(), error, Toast.LENGTH_SHORT).show();
                }
            }
        };
        // The what value 0 goes unused, because this handler reacts to any message.
        VolleyUtil.getInstance().request(params, BaseValue.apiUrl + "user/send_phone_code_app", replyHandler, 0);
    }

    // ---------------------------------------------------------------- 实名认证、会员

    /**
     * 打开实名认证页
     */
    public static void goRealNameAuth(Context context) {
        startActivity(context, new Intent(context, RealNameAuthenticationActivity.class));
    }

    /**
     * 未实名认证提示，确定后去认证
     */
    public static void showRealNameAuthDialog(final Context context) {
        showConfirmDialog(context, "您还未进行实名认证，请先完成实名认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                goRealNameAuth(context);
            }
        });
    }

    /**
     * 实名认证未通过提示，确定后重新认证
     */
    public static void showCheckFailedDialog(final Context context) {
        showConfirmDialog(context, "您的实名认证未通过审核，请重新认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(context, RealNameAuthenticationActivity.class);
                // Unlike goRealNameAuth, this passes authenType "2" to the authentication screen.
                intent.putExtra("authenType", "2");
                startActivity(context, intent);
            }
        });
    }

    /**
     * 提交实名认证后保存服务端给的状态并提示
     */
    public static void showAuthenticationStatus(Context context, int status) {
        // The status is saved before the toast. Any value other than 1 or 2, such as 0, gets the
        // submitted-for-review message.
        saveAuthStatus(context, status);
        String message;
        if (status == 1) {
            message = "实名认证已通过";
        } else if (status == 2) {
            message = "实名认证未通过，请重新认证";
        } else {
            message = "实名认证已提交，请等待审核";
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 已不是车享会员时的提示
     */
    public static void showNonMemberTip(Context context) {
        // A null listener makes showSingleButtonDialog use a button that only dismisses the
        // dialog.
        showSingleButtonDialog(context, "您已不是车享会员，暂时无法进行此操作", "知道了", null);
    }

    /**
     * 还不是车享会员时的提示
     */
    public static void showNotCarMemberTip(Context context) {
        showSingleButtonDialog(context, "您还不是车享会员，成为车享会员后才能进行此操作", "知道了", null);
    }

    // ---------------------------------------------------------------- 对话框

    /**
     * 带取消、确定的确认框，确定时回调 listener
     */
    public static void showConfirmDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", listener)
                .show();
    }

    /**
     * 加入购物车成功后的提示：继续购物，或去结算（回调 listener）
     */
    public static void showSettlementDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton("继续购物", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("去结算", listener)
                .show();
    }

    /**
     * 只有一个按钮的提示框；listener 为 null 时按钮只关闭对话框
     */
    public static void showSingleButtonDialog(Context context, String message, String buttonText,
                                              DialogInterface.OnClickListener listener) {
        if (listener == null) {
            listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
        }
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(buttonText, listener)
                .show();
    }

    /**
     * 找回账号成功：旧登录信息作废，确定后去登录并关闭当前页
     */
    public static void showFindAccountSuccessDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("账号找回成功，请使用新手机号登录")
                .setCancelable(false)
                .setPositiveButton("去登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Login data is cleared before the login screen opens, so that screen
                        // starts with no old token.
                        clearLoginInfo(activity);
                        goToLogin(activity);
                        activity.finish();
                    }
                })
                .show();
    }

    // ---------------------------------------------------------------- 其它

    /**
     * 是否连续快速点击（与上次点击间隔不足 1 秒）
     */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        long interval = now - lastClickTime;
        // Within 1000 ms of the last accepted click this returns true without updating the time,
        // so a rapid series is measured from its first click: clicks at 0, 600 and 1100 ms give
        // false, true, false. A negative interval, from the clock moving back, counts as accepted
        // and resets the time.
        if (interval >= 0 && interval < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * 按全部条目的高度设置 ListView 高度（嵌在 ScrollView 中时用）
     */
    public static void fitListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Items are measured at the list's inner width once it has been laid out; before that the
        // width is unspecified, so wrapped text may measure differently.
        int widthSpec = listView.getWidth() > 0
                ? View.MeasureSpec.makeMeasureSpec(listView.getWidth() - listView.getPaddingLeft()
                - listView.getPaddingRight(), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View item = adapter.getView(i, null, listView);
            // Items without layout params get match_parent by wrap_content, so measure has params
            // to read.
            if (item.getLayoutParams() == null) {
                item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (params == null) {
            return;
        }
        // Dividers sit only between items: 3 items of 100 px with 1 px dividers and 8 px top and
        // bottom padding give 300 + 2 + 16 = 318 px. An empty list gets only its padding.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(count - 1, 0)
                + listView.getPaddingTop() + listView.getPaddingBottom();
        listView.setLayoutParams(params);
    }

    /**
     * 横向一行的 GridView：列数为 count，每列宽 itemWidth，总宽 count * itemWidth
     */
    public static void setGridViewWidth(Context context, GridView gridView, int count, int itemWidth) {
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        if (params != null) {
            // 5 columns of 200 px give a width of 1000 px; NO_STRETCH below keeps each column at
            // exactly itemWidth.
            params.width = count * itemWidth;
            gridView.setLayoutParams(params);
        }
        gridView.setColumnWidth(itemWidth);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(count);
    }

    /**
     * 省、市、区和详细地址连成一行，缺的部分跳过
     */
    public static String formatAddress(AddressBean address) {
        if (address == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // The parts are joined with no separator, so a province, a city, a null district and a
        // street give the three non-empty parts back to back.
        String[] parts = {address.getProvinceName(), address.getCityName(), address.getDistrictName(),
                address.getAddress()};
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(part);
            }
        }
        return builder.toString();
    }

    private static void startActivity(Context context, Intent intent) {
        // Starting an activity from a context that is not an activity needs NEW_TASK; an activity
        // starts it in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
