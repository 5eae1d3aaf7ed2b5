/*
 * Collects a document type, a real name, a document number and front and back photos, checks them,
 * and passes them to the presenter for submission. initView wires the click listeners and the
 * progress dialog, and initData reads authenType from the launching intent. Tapping a photo starts
 * an image selector, and onActivityResult stores the returned path as the front or back image
 * depending on which picking flag is set. The submit button validates the input, disables itself
 * and calls submitAuthentication, and it is enabled again only by showPersonalInfo or
 * finishAuthentication. A Handler parses JSON replies, either opening the agreement page or
 * applying a verification result.
 */
package com.elrirel.luxury.market.ui.mine;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.utils.SpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseMVPCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.AboutBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.response.PersonalBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.mine.RealNameAuthenticationContract;
import com.elrirel.luxury.market.dialog.CommonDialog;
import com.elrirel.luxury.market.presenter.mine.RealNameAuthenticationPresenter;
import com.elrirel.luxury.market.ui.setting.GuideDetailsActivity;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.CreateBmpFactory;
import com.elrirel.luxury.market.util.FileUtil;
import com.elrirel.luxury.market.util.ImageManager;
import com.elrirel.luxury.market.util.StringUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证界面
 */
public class RealNameAuthenticationActivity extends BaseMVPCompatActivity<RealNameAuthenticationContract.RealNameAuthenticationPresenter, RealNameAuthenticationContract.IRealNameAuthenticationModel> implements View.OnClickListener,
        AdapterView.OnItemClickListener, RealNameAuthenticationContract.IRealNameAuthenticationView {
    /**
     * Accepts exactly 15 characters (14 digits plus one letter or digit) or 18 characters (17
     * digits plus one letter or digit). For example, "12345678901234567X" matches, but a
     * 16-character string matches neither branch.
     */
    private static Pattern idCardPattern = Pattern.compile("(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])");

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.tv_id_image)
    TextView mTvIdImage;
    @InjectView(R.id.iv_positive)
    ImageView ivPositive;
    @InjectView(R.id.iv_reverse)
    ImageView ivReverse;
    @InjectView(R.id.btn_authentication)
    Button btnAuthentication;
    @InjectView(R.id.et_user_name)
    EditText EtRealName;
    @InjectView(R.id.et_id_num)
    EditText etIdNum;
    @InjectView(R.id.tv_image_front)
    TextView mTvImageFront;
    @InjectView(R.id.tv_image_reverse)
    TextView mTvImageReverse;
    @InjectView(R.id.iv_select)
    ImageView mIvSelect;
    @InjectView(R.id.ll_select)
    LinearLayout mLlSelect;
    @InjectView(R.id.tv_statement)
    TextView mTvStatement;
    @InjectView(R.id.rl_papers_type)
    RelativeLayout mRlPapersType;
    @InjectView(R.id.tv_papers_type)
    TextView mTvPapersType;
    @InjectView(R.id.tv_remark_front)
    TextView mTvRemarkFront;
    @InjectView(R.id.tv_remark_reverse)
    TextView mTvRemarkReverse;

    /**
     * At most one of these flags is set by a photo tap. onActivityResult reads them to decide
     * which ImageView and which path field receive the selected image, then clears the one it
     * used.
     */
    private boolean pickingFront;
    private boolean pickingReverse;
    /**
     * These hold local paths of the chosen photos, not uploaded URLs. Submission is refused while
     * either is empty, and both are sent to the presenter in front-then-back order.
     */
    private String frontImageUrl;
    private String reverseImageUrl;
    private List<AboutBean> provisions;
    /**
     * Loaded from R.array.papers_type. The type dialog compares the current label only against
     * entries 0 and 1 and maps the chosen index i to papersType i + 1.
     */
    private CharSequence[] papersTypes;

    private ProgressDialog progressDialog;
    private InputMethodManager inputMethodManager;
    private CreateBmpFactory bmpFactory;

    /**
     * Passed unchanged to submitAuthentication. initData replaces the default with the intent
     * extra, so it becomes null when the launcher supplies none.
     */
    String authenType = "1";//区分初次认证和重新认证

    /**
     * Uses matches() rather than find(), so the whole trimmed input has to fit one of the two
     * lengths; surrounding spaces or extra characters make it fail.
     */
    public static boolean isValidIdNum(String idNum) {
        return idCardPattern.matcher(idNum).matches();
    }

    /**
     * Passed to the image selector as its current selection and replaced by the list that comes
     * back in onActivityResult. Only element 0 of that list is ever used.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name_authentication;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The window and top title are set up before any listeners are attached. Every clickable
        // view routes to this activity's onClick, which dispatches on the view id.
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);

        mTvTitle.setText(getResources().getString(R.string.tx_real_name_authentication));
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在上传..");
        progressDialog.setCanceledOnTouchOutside(false);

        bmpFactory = new CreateBmpFactory(this);
        papersTypes = getResources().getStringArray(R.array.papers_type);

        mLlBack.setOnClickListener(this);
        mTvIdImage.setOnClickListener(this);
        ivPositive.setOnClickListener(this);
        ivReverse.setOnClickListener(this);
        btnAuthentication.setOnClickListener(this);
        mTvImageFront.setOnClickListener(this);
        mTvImageReverse.setOnClickListener(this);

        // The agreement box starts checked. toggleAgreement keeps the submit button's enabled
        // state and background in step with this selection.
        mIvSelect.setSelected(true);
        mLlSelect.setOnClickListener(this);
        mTvStatement.setOnClickListener(this);
        mRlPapersType.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The "2" value switches the button to its re-verification label; any other value,
        // including null, keeps the layout's text.
        authenType = getIntent().getStringExtra("authenType");
        if (authenType != null && authenType.equals("2")) {
            btnAuthentication.setText("重新认证");
        }
    }

    /**
     * 切换协议同意状态
     */
    private void toggleAgreement() {
        // Unchecking disables submission and swaps in the unfocused background. Checking restores
        // the commit selector and enables the button.
        if (mIvSelect.isSelected()) {
            mIvSelect.setSelected(false);
            btnAuthentication.setBackground(this.getResources().getDrawable(R.drawable.btn_invest_no_focus));
            btnAuthentication.setEnabled(false);
        } else {
            mIvSelect.setSelected(true);
            btnAuthentication.setBackground(this.getResources().getDrawable(R.drawable.btn_selector_commit));
            btnAuthentication.setEnabled(true);
        }
    }

    /**
     * 正面的样例
     */
    public void showFrontExample() {
        // Picks the sample image for the current papersType: 1 shows the ID-card front and 2 shows
        // the passport front. Any other value leaves the layout's default image.
        View view = LayoutInflater.from(this).inflate(R.layout.view_real_name_authentication, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_image);
        if (papersType == 1) imageView.setImageResource(R.drawable.ic_id_cards);
        else if (papersType == 2) imageView.setImageResource(R.drawable.ic_passport_font);
        CommonDialog cd = new CommonDialog(this);
        cd.setCanceledOnTouchOutside(true);
        cd.setView(view, 0);
        cd.show();
    }


    /**
     * 反面的样例
     */
    public void showReverseExample() {
        // Mirrors showFrontExample but uses the back or content-page samples for type 1 and type
        // 2.
        View view = LayoutInflater.from(this).inflate(R.layout.view_real_name_authentication, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_image);
        if (papersType == 1) imageView.setImageResource(R.drawable.ic_id_cars_reverse);
        else if (papersType == 2) imageView.setImageResource(R.drawable.ic_passport_content);
        CommonDialog cd = new CommonDialog(this);
        cd.setCanceledOnTouchOutside(true);
        cd.setView(view, 0);
        cd.show();
    }

    /**
     * Holds 1 or 2, set from the dialog as position + 1, so choosing position 1 gives 2. It
     * defaults to 1 before any choice and controls the sample images, the ID format check and the
     * type sent on submit.
     */
    private int papersType = 1;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back://返回上个页面
                finish();
                break;
            case R.id.tv_statement://协议
                // The agreement text is fetched asynchronously. The reply arrives in handler under
                // HANDLE_WHAT2, which opens the first provision.
                CommonUtil.requestProvisions(this, handler, HandlerBean.HANDLE_WHAT2, 108);
                break;
            case R.id.tv_image_front://正面样例
                showFrontExample();
                break;
            case R.id.tv_image_reverse://反面样例
                showReverseExample();
                break;
            case R.id.iv_positive:
                // The flag is set before the selector starts so that onActivityResult knows to
                // fill ivPositive and frontImageUrl with the result.
                pickingFront = true;
                ImageManager.startImageSelector(this, 1, imageUrls);
                break;
            case R.id.iv_reverse:
                pickingReverse = true;
                ImageManager.startImageSelector(this, 1, imageUrls);
                break;
            case R.id.ll_select://勾选协议
                toggleAgreement();
                break;
            case R.id.rl_papers_type://选择证件类型
                final CommonDialog commonDialog = new CommonDialog(this);
                // The value -1 means no entry is preselected; this happens when the label shown
                // matches neither of the first two types.
                int checkedItem = -1;
                if (papersTypes[0].equals(mTvPapersType.getText().toString())) {
                    checkedItem = 0;
                } else if (papersTypes[1].equals(mTvPapersType.getText().toString())) {
                    checkedItem = 1;
                }
                commonDialog.setTitle("选择证件类型");
                commonDialog.setCanceledOnTouchOutside(true);
                commonDialog.setSingleChoiceItems(papersTypes, checkedItem, new AdapterView.OnItemClickListener() {


                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Updates the label, papersType and both upload hints together, so that
                        // later checks and sample images follow the new type. For example,
                        // position 0 gives type 1 and the ID-card hints.
                        mTvPapersType.setText(papersTypes[position]);
                        papersType = position + 1;
                        if (position == 0) {
                            mTvRemarkFront.setText("点击上传手持身份证正面照");
                            mTvRemarkReverse.setText("点击上传身份证背面照");
                        } else {
                            mTvRemarkFront.setText("点击上传护照正面照");
                            mTvRemarkReverse.setText("点击上传手持护照内容页照");
                        }
                        commonDialog.dismiss();
                    }
                });
                commonDialog.show();
                break;
            case R.id.btn_authentication://提交审核
                // Checks run in a fixed order, and the first failing check shows a toast and
                // leaves the switch without submitting. The strict ID-number pattern applies only
                // to type 1, so passport numbers need only be non-empty.
                if (CommonUtil.isFastDoubleClick()) return;
                if (papersType == 0) {
                    Toast.makeText(this, "请选择证件类型", Toast.LENGTH_SHORT).show();
                    break;
                }

                if (StringUtil.isEmpty2(EtRealName.getText().toString().trim())) {
                    Toast.makeText(this, "请输入真实姓名", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (StringUtil.isEmpty2(etIdNum.getText().toString().trim())) {
                    Toast.makeText(this, "请输入证件号", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (papersType == 1 && !isValidIdNum(etIdNum.getText().toString().trim())) {
                    Toast.makeText(this, "请输入正确的证件号", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (StringUtil.isEmpty2(frontImageUrl)) {
                    Toast.makeText(this, "请上传正面照", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (StringUtil.isEmpty2(reverseImageUrl)) {
                    Toast.makeText(this, "请上传反面照", Toast.LENGTH_SHORT).show();
                    break;
                }
                ArrayList<String> filePaths = new ArrayList<String>();
                filePaths.add(frontImageUrl);
                filePaths.add(reverseImageUrl);
                // The button stays disabled until the presenter calls showPersonalInfo or
                // finishAuthentication, which blocks duplicate submissions. The type is sent as a
                // string, and the name and number are sent as their untrimmed field text.
                btnAuthentication.setEnabled(false);
                ((RealNameAuthenticationContract.RealNameAuthenticationPresenter) presenter).submitAuthentication(papersType + "", EtRealName.getText().toString(), etIdNum.getText().toString(), filePaths, authenType);
                break;
            default:
                break;
        }
    }

    @Override
    @NonNull
    public BasePresenter getPresenter() {
        // A new presenter instance is returned on each call.
        return RealNameAuthenticationPresenter.create();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The progress dialog is dismissed for every message, whatever its type. msg.obj must
            // be a JSONObject for either branch to read it.
            progressDialog.dismiss();
            JSONObject jData = (JSONObject) msg.obj;
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                try {
                    // The CreateBmpFactory cache directory is deleted before the reply is parsed.
                    // On success the status at json.authentication.status is shown and the screen
                    // closes; on failure the server's msg is shown as a toast. Any parse error is
                    // only printed.
                    FileUtil.deleteFile(new File(CreateBmpFactory.CACHE_PATH));
                    boolean success = jData.getBoolean("success");
                    String obj = jData.getString("msg");
                    if (success) {
                        JSONObject json = jData.getJSONObject("json");
                        JSONObject jsonUser = json.getJSONObject("authentication");
                        int status = jsonUser.getInt("status");
                        CommonUtil.showAuthenticationStatus(RealNameAuthenticationActivity.this, status);
                        RealNameAuthenticationActivity.this.finish();
                    } else {
                        Toast.makeText(RealNameAuthenticationActivity.this, obj, Toast.LENGTH_SHORT).show();
                        // A json field equal to "9999" in a failed reply is treated as an expired
                        // token and handed to handleTokenExpired.
                        if (jData.has("json") && jData.getString("json").equals("9999")) {
                            CommonUtil.handleTokenExpired(RealNameAuthenticationActivity.this);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                if (msg.what == HandlerBean.HANDLE_WHAT2) {
                    try {
                        // The provisions array is converted into AboutBean objects through a Gson
                        // TypeToken. Only the first entry's html and title are passed to
                        // GuideDetailsActivity, and nothing opens when the array is absent or
                        // empty.
                        Gson gson = new Gson();
                        boolean success = jData.getBoolean("success");
                        if (success) {
                            JSONObject json = jData.getJSONObject("json");
                            Type listType = new TypeToken<ArrayList<AboutBean>>() {
                            }.getType();
                            if (json.has("provisions")) {
                                provisions = gson.fromJson(json.getJSONArray("provisions").toString(), listType);
                                if (provisions != null && provisions.size() > 0) {
                                    Intent intent = new Intent();
                                    intent.putExtra("guideHtml", provisions.get(0).getHtml());
                                    intent.putExtra("title", provisions.get(0).getTitle());
                                    intent.setClass(RealNameAuthenticationActivity.this, GuideDetailsActivity.class);
                                    startActivity(intent);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };


    @Override
    public void showPersonalInfo(PersonalBean data) {
        // The status is stored under the "status" preference key before the activity finishes.
        btnAuthentication.setEnabled(true);
        SpUtils.put("status", data.getStatus());
        finish();
    }

    @Override
    public void finishAuthentication() {
        // Only re-enables the submit button, which allows another attempt after a submission that
        // did not complete.
        btnAuthentication.setEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Crop results are used only when resultCode equals requestCodeGallery, and they read
        // "image_urls". Every other request code reads "select_result" whenever data is present.
        // In both cases the path at index 0 is loaded into the view of whichever picking flag is
        // set.
        if (requestCode == BaseValue.requestCodeCrop) {
            if (resultCode == BaseValue.requestCodeGallery) {
                imageUrls = data.getStringArrayListExtra("image_urls");
                String s = imageUrls.get(0).toString().trim();
                if (pickingFront) {
                    CommonUtil.loadImageSized(this, s, ivPositive, 80);
                    pickingFront = false;
                    frontImageUrl = s;
                }
                if (pickingReverse) {
                    CommonUtil.loadImageSized(this, s, ivReverse, 80);
                    pickingReverse = false;
                    reverseImageUrl = s;
                }
            }
        } else {
            if (data != null) {
                imageUrls = data.getStringArrayListExtra("select_result");
                String s = imageUrls.get(0).toString().trim();
                if (pickingFront) {
                    CommonUtil.loadImageSized(this, s, ivPositive, 80);
                    pickingFront = false;
                    frontImageUrl = s;
                }
                if (pickingReverse) {
                    CommonUtil.loadImageSized(this, s, ivReverse, 80);
                    pickingReverse = false;
                    reverseImageUrl = s;
                }
            } else {
                // A cancelled selection returns null data, so both flags are cleared here. This
                // stops a later result from landing in the wrong slot.
                pickingFront = false;
                pickingReverse = false;
            }
        }
    }
}
