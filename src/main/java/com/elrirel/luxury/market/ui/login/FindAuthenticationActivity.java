/*
 * Drives a recovery form: the user enters an identity card number, picks a photo of it, and enters
 * a new phone number and an SMS code, then submits them as one multipart request. initView wires
 * click handling and a combined watch on the four inputs that only recolours the submit button.
 * The picked photo path arrives through onActivityResult and is echoed into mTvImgUrl so the watch
 * sees it. validateAndSubmit copies the inputs into fields before submitAuthentication reads them,
 * and onDestroy disposes the pending submission.
 */
package com.elrirel.luxury.market.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.common.sdk.helper.RetrofitCreateHelper;
import com.common.sdk.helper.RxHelper;
import com.common.sdk.utils.AppUtils;
import com.common.sdk.utils.ToastUtil;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.api.LoginApi;
import com.elrirel.luxury.market.bean.request.SendCodeBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.util.AndroidBug5497Workaround;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.GlideUtil;
import com.elrirel.luxury.market.util.ImageManager;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.StringUtils;
import com.elrirel.luxury.market.util.TimeCountUtil;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 登录模块  找回授权
 */
public class FindAuthenticationActivity extends BaseCompatActivity implements View.OnClickListener {
    @InjectView(R.id.et_id_cards)
    EditText mEtIdCards;
    @InjectView(R.id.ll_select_img)
    LinearLayout mLlSelectImg;
    @InjectView(R.id.et_new_phone)
    EditText mEtNewPhone;
    @InjectView(R.id.et_message_code)
    EditText mEtMessageCode;
    @InjectView(R.id.tv_get_code)
    Button mTvGetCode;
    @InjectView(R.id.btn_submit)
    Button mBtnSubmit;
    @InjectView(R.id.iv_img)
    ImageView mIvImg;
    @InjectView(R.id.tv_img_desc)
    TextView mTvImgDesc;
    @InjectView(R.id.iv_id_cards)
    ImageView mIvIdCards;
    @InjectView(R.id.tv_img_url)
    TextView mTvImgUrl;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Previous picks, handed back to the selector on each launch and replaced by each result; only
     * the first entry is used.
     */
    private ArrayList<String> selectedImages;//选择完成的图片

    /**
     * Snapshots of the form taken at click time and read by the request methods instead of the
     * widgets; idPhotoPath is set only from a picker result.
     */
    private String phoneNo;
    private String idCardNo;
    private String messageCode;
    private String idPhotoPath;
    private Disposable submitDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find_authentication;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AndroidBug5497Workaround.assistActivity(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText(getTitle());

        selectedImages = new ArrayList<>();
        mLlSelectImg.setOnClickListener(this);
        mTvGetCode.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        mIvIdCards.setOnClickListener(this);
        mLlBack.setOnClickListener(this);
        mTvImgDesc.setText(StringUtils.highlight("点击上传手持身份证正面照", getResources().getColor(R.color.main_color), 9, 11));

        // textChanges emits the current text on subscription, and skip(1) drops it. As a result
        // combineLatest emits nothing until each of the four views has changed at least once, and
        // the button keeps its first background until then.
        Observable.combineLatest(RxTextView.textChanges(mEtIdCards).skip(1),
                RxTextView.textChanges(mTvImgUrl).skip(1),
                RxTextView.textChanges(mEtNewPhone).skip(1),
                RxTextView.textChanges(mEtMessageCode).skip(1), new Function4<CharSequence, Object, CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence charSequence, Object charSequence2, CharSequence charSequence3, CharSequence charSequence4) throws Exception {
                // The arguments are ignored and the widgets re-read. For example, id, path and
                // phone filled but the code empty gives false.
                boolean isIdCards = StringUtil.isNotBlank(mEtIdCards.getText().toString().trim());
                boolean isImg = StringUtil.isNotBlank(mTvImgUrl.getText().toString());
                boolean isNewPhone = StringUtil.isNotBlank(mEtNewPhone.getText().toString().trim());
                boolean isMessageCode = StringUtil.isNotBlank(mEtMessageCode.getText().toString().trim());
                return isIdCards && isImg && isNewPhone && isMessageCode;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean aBoolean) throws Exception {
                // Only the background changes; the button stays clickable and validateAndSubmit
                // does the real checks.
                if (aBoolean) {
                    mBtnSubmit.setBackgroundResource(R.drawable.main_bg_circular_bead_shape_pressed);
                } else {
                    mBtnSubmit.setBackgroundResource(R.drawable.main_bg_circular_bead_shape);
                }
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        SendCodeBean sendCodeBean = new SendCodeBean();
        sendCodeBean.setPhoneNo(phoneNo);

        RetrofitCreateHelper.createService(LoginApi.class, BaseValue.apiUrl).sendPhoneCodeApp(sendCodeBean)
                .compose(RxHelper.applySchedulers()).subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(@NonNull HttpResult result) throws Exception {

                // A rejected request and a transport error reset the button the same way, to a
                // retry label. Only success starts the countdown: 60000 ms in 1000 ms steps, i.e.
                // sixty ticks. The server message is shown in both result cases.
                if (!result.isSuccess()) {
                    mTvGetCode.setTextColor(getResources().getColor(R.color.main_color));
                    mTvGetCode.setBackground(null);
                    mTvGetCode.setText("重新获取验证码");
                } else {
                    TimeCountUtil verifyCount = new TimeCountUtil(FindAuthenticationActivity.this, 60000, 1000,
                            mTvGetCode, false);
                    verifyCount.start();//开始倒计时
                }
                ToastUtil.show(result.getMessage());

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                mTvGetCode.setTextColor(getResources().getColor(R.color.main_color));
                mTvGetCode.setBackground(null);
                mTvGetCode.setText("重新获取验证码");
                ToastUtil.show(throwable.getMessage());
            }
        });
    }

    private void submitAuthentication() {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("newMobileNo", CommonUtil.createTextBody(phoneNo));
        params.put("idNo", CommonUtil.createTextBody(idCardNo));
        //找回类型：1身份证找回
        params.put("rcvType", CommonUtil.createTextBody("1"));
        params.put("phoneCode", CommonUtil.createTextBody(messageCode));

        // fromArray emits the one stored path, so flatMap runs once. subscribeOn(io) keeps
        // compression off the main thread, and observeOn(mainThread) lets the observer show
        // dialogs and toasts.
        Observable.fromArray(idPhotoPath)
                .flatMap(new Function<String, ObservableSource<HttpResult>>() {
                    @Override
                    public ObservableSource<HttpResult> apply(@NonNull String result) throws Exception {
                        File file = CommonUtil.compressImage(AppUtils.getContext(), idPhotoPath);
                        // The key closes the part name with a quote and appends a filename
                        // attribute, so a header built as name="key" reads name="idPhoto";
                        // filename="<compressed file name>".
                        params.put("idPhoto\"; filename=\"" + file.getName(), CommonUtil.createImageBody(file));

                        return RetrofitCreateHelper.createService(LoginApi.class, BaseValue.apiUrl).insertSpeAccRcv(params)
                                .compose(RxHelper.<HttpResult>applySchedulers());
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        submitDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull HttpResult httpResult) {
                        handleResult(httpResult);

                    }

                    private void handleResult(HttpResult result) {
                        // On failure the form is left as filled, so the user can submit again.
                        if (result.isSuccess()) {
                            CommonUtil.showFindAccountSuccessDialog(FindAuthenticationActivity.this);
                        } else {
                            ToastUtil.show(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors from compression or the request end here with a toast and a log
                        // entry; nothing is reset.
                        ToastUtil.show(e.getMessage());
                        Log.e("onError", "***********" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //获取验证码
            case R.id.tv_get_code:
                // Stores the trimmed number in the field sendVerifyCode sends; a blank number
                // stops at the toast.
                phoneNo = mEtNewPhone.getText().toString().trim();
                if (StringUtil.isBlank(phoneNo)) {
                    ToastUtil.show("手机号不能为空！");
                } else {
                    sendVerifyCode();
                }
                break;
            //提交
            case R.id.btn_submit:
                validateAndSubmit();
                break;
            //返回
            case R.id.ll_back:
                finish();
                break;
            //选择照片
            case R.id.ll_select_img:
                // The chosen path comes back through onActivityResult.
                ImageManager.startImageSelector(FindAuthenticationActivity.this, 1, selectedImages);
                break;
        }
    }

    /**
     * 验证
     */
    private void validateAndSubmit() {
        // All three inputs are copied before any check, so submitAuthentication sends exactly what
        // was validated. The first failing check toasts and stops. For example, a malformed id
        // number shows the invalid-id message even if the phone is also blank.
        phoneNo = mEtNewPhone.getText().toString().trim();
        idCardNo = mEtIdCards.getText().toString().trim();
        messageCode = mEtMessageCode.getText().toString().trim();

        if (StringUtil.isBlank(idCardNo)) {
            ToastUtil.show("身份证号不能为空");
        } else if (!StringUtils.isIdCard(idCardNo)) {
            ToastUtil.show("请输入合法的身份证");
        } else if (StringUtil.isBlank(idPhotoPath)) {
            ToastUtil.show("照片不能为空");
        } else if (StringUtil.isBlank(phoneNo)) {
            ToastUtil.show("新手机号不能为空");
        } else if (StringUtil.isBlank(messageCode)) {
            ToastUtil.show("验证码不能为空");
        } else {
            submitAuthentication();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With the crop request code, paths come under image_urls when the result code equals the
        // gallery code. Any other request code with non-null data carries them under
        // select_result.
        if (requestCode == BaseValue.requestCodeCrop) {

            if (resultCode == BaseValue.requestCodeGallery) {//选择完成后的返回
                selectedImages = data.getStringArrayListExtra("image_urls");
                // Writing the path into mTvImgUrl fires that view's text-change stream, so the
                // submit-button state is recomputed.
                idPhotoPath = (selectedImages.get(0)).toString().trim();
                GlideUtil.loadImage(this, mIvImg, idPhotoPath);
                mTvImgUrl.setText(idPhotoPath);
            }
        } else {
            if (data != null) {
                selectedImages = data.getStringArrayListExtra("select_result");
                idPhotoPath = (selectedImages.get(0)).toString().trim();
                GlideUtil.loadImage(this, mIvImg, idPhotoPath);
                mTvImgUrl.setText(idPhotoPath);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The field stays null until a submission starts. Disposing before super stops a late
        // response from touching this activity's views.
        if (submitDisposable != null) {
            submitDisposable.dispose();
        }
        super.onDestroy();
    }
}
