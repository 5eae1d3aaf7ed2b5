/*
 * Holds the last PersonalBean and VipBean the presenter delivered and uses them to seed the gender
 * and birthday pickers and the membership page. Edits go out through presenter.updateUserInfo with
 * a gender or a birthday and the other argument null. The avatar takes two activity hops, selector
 * then crop, each reported back through onActivityResult by its request code, and the reload's
 * callback refreshes both the screen and the cached fields.
 */
package com.elrirel.luxury.market.ui.mine;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.utils.SpUtils;
import com.elrirel.luxury.market.BaseMVPCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.VipLevelInfoActivity;
import com.elrirel.luxury.market.bean.VipBean;
import com.elrirel.luxury.market.bean.response.PersonalBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.mine.PersonalContract;
import com.elrirel.luxury.market.presenter.mine.PersonalPresenter;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.GlideUtil;
import com.elrirel.luxury.market.util.ImageManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 个人资料：头像、昵称、性别、生日、手机号、实名、会员等级和收货地址。
 * 头像从相册选一张后裁剪上传，昵称在 EditActivity 修改，性别和生日在本页选择后直接提交，
 * 任一项改成功后重新读取个人资料。
 */
public class PersonalActivity extends BaseMVPCompatActivity<PersonalContract.PersonalPresenter,
        PersonalContract.IPersonalModel> implements View.OnClickListener, PersonalContract.IPersonalView {

    /**
     * ImageManager.startImageSelector 使用的请求码
     */
    private static final int REQUEST_CODE_SELECT_IMAGE = 8;
    /**
     * EditActivity.start 使用的请求码
     */
    private static final int REQUEST_CODE_EDIT = 1001;
    /**
     * Request code for CropImageActivity; its reply is acted on only when it carries
     * RESULT_CODE_CROP_FINISHED.
     */
    private static final int REQUEST_CODE_CROP = 1002;
    /**
     * CropImageActivity 上传完成后的结果码
     */
    private static final int RESULT_CODE_CROP_FINISHED = 10002;

    /**
     * 性别：1 男，0 女
     */
    private static final String[] GENDER_NAMES = {"男", "女"};
    /**
     * Parallel to GENDER_NAMES: the same index gives the code and its label, so both arrays must
     * keep the same order.
     */
    private static final String[] GENDER_CODES = {"1", "0"};

    private LinearLayout mLlTopTitle;
    private LinearLayout mLlBack;
    private TextView mTvTitle;
    private RelativeLayout mRlAvatar;
    private ImageView mIvAvatar;
    private RelativeLayout mRlNickName;
    private TextView mTvNickName;
    private RelativeLayout mRlGender;
    private TextView mTvGender;
    private RelativeLayout mRlBirthday;
    private TextView mTvBirthday;
    private TextView mTvPhone;
    private TextView mTvRealName;
    private RelativeLayout mRlVipLevel;
    private TextView mTvVipLevel;
    private RelativeLayout mRlAddress;

    /**
     * Last profile shown; null until the first showPersonalInfo, in which case the pickers start
     * from their defaults.
     */
    private PersonalBean personal;
    /**
     * Null until showVipInfo runs; then passed to the membership page.
     */
    private VipBean vip;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mLlTopTitle = (LinearLayout) findViewById(R.id.ll_top_title);
        mLlBack = (LinearLayout) findViewById(R.id.ll_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mRlAvatar = (RelativeLayout) findViewById(R.id.rl_avatar);
        mIvAvatar = (ImageView) findViewById(R.id.iv_avatar);
        mRlNickName = (RelativeLayout) findViewById(R.id.rl_nick_name);
        mTvNickName = (TextView) findViewById(R.id.tv_nick_name);
        mRlGender = (RelativeLayout) findViewById(R.id.rl_gender);
        mTvGender = (TextView) findViewById(R.id.tv_gender);
        mRlBirthday = (RelativeLayout) findViewById(R.id.rl_birthday);
        mTvBirthday = (TextView) findViewById(R.id.tv_birthday);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mTvRealName = (TextView) findViewById(R.id.tv_real_name);
        mRlVipLevel = (RelativeLayout) findViewById(R.id.rl_vip_level);
        mTvVipLevel = (TextView) findViewById(R.id.tv_vip_level);
        mRlAddress = (RelativeLayout) findViewById(R.id.rl_address);

        // Window and title-bar setup from CommonUtil must run after the views are found, since it
        // receives mLlTopTitle.
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText("个人资料");

        mLlBack.setOnClickListener(this);
        mRlAvatar.setOnClickListener(this);
        mRlNickName.setOnClickListener(this);
        mRlGender.setOnClickListener(this);
        mRlBirthday.setOnClickListener(this);
        mRlVipLevel.setOnClickListener(this);
        mRlAddress.setOnClickListener(this);

        // loadPersonalInfo 读个人资料，loadVipInfo 读会员信息
        presenter.loadPersonalInfo();
        // Results come back through showPersonalInfo and showVipInfo.
        presenter.loadVipInfo();
    }

    @Override
    public void showPersonalInfo(PersonalBean result) {
        // A null result keeps the previous profile and views unchanged.
        if (result == null) {
            return;
        }
        personal = result;
        // Nickname and avatar are stored through SpUtils so the values outlive this activity.
        SpUtils.put("nickName", result.getNickName());
        SpUtils.put("avatar", result.getAvatar());
        // The server path is joined to BaseValue.baseUrl here, while the stored avatar keeps the
        // bare path.
        GlideUtil.loadAvatar(mIvAvatar, BaseValue.baseUrl + result.getAvatar(), this);
        mTvNickName.setText(result.getNickName());
        mTvGender.setText(genderName(result.getGender()));
        mTvBirthday.setText(result.getBirthDate());
        mTvPhone.setText(result.getPhoneNo());
        // An empty or null real name shows as 未实名.
        mTvRealName.setText(TextUtils.isEmpty(result.getRealName()) ? "未实名" : result.getRealName());
    }

    @Override
    public void showVipInfo(VipBean result) {
        if (result == null) {
            return;
        }
        vip = result;
        mTvVipLevel.setText(result.getGradeName());
    }

    /**
     * 性别代码转文字，未知代码显示为空
     */
    private String genderName(String genderCode) {
        // Linear search over the two codes; example: "0" matches index 1 and gives 女, while null
        // matches nothing because equals is called on the array entry.
        for (int i = 0; i < GENDER_CODES.length; i++) {
            if (GENDER_CODES[i].equals(genderCode)) {
                return GENDER_NAMES[i];
            }
        }
        return "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_avatar:
                // 单选一张，结果在 onActivityResult 的 select_result 里
                ImageManager.startImageSelector(this, 1, null);
                break;
            case R.id.rl_nick_name:
                // Sends the shown nickname and the field key "nickName"; a RESULT_OK reply comes
                // back under REQUEST_CODE_EDIT.
                EditActivity.start(this, mTvNickName.getText().toString(), "nickName");
                break;
            case R.id.rl_gender:
                showGenderDialog();
                break;
            case R.id.rl_birthday:
                showBirthdayDialog();
                break;
            case R.id.rl_vip_level: {
                Intent intent = new Intent(this, VipLevelInfoActivity.class);
                // Before showVipInfo has run, the page opens without the detail extra.
                if (vip != null) {
                    intent.putExtra("detail", vip);
                }
                startActivity(intent);
                break;
            }
            case R.id.rl_address:
                startActivity(new Intent(this, AddressManagementActivity.class));
                break;
            default:
                break;
        }
    }

    private void showGenderDialog() {
        // -1 leaves no row checked when the profile is not loaded or its code is unknown; example:
        // gender "0" gives checked 1, so 女 is preselected.
        int checked = -1;
        if (personal != null) {
            for (int i = 0; i < GENDER_CODES.length; i++) {
                if (GENDER_CODES[i].equals(personal.getGender())) {
                    checked = i;
                }
            }
        }
        new AlertDialog.Builder(this)
                .setTitle("选择性别")
                .setSingleChoiceItems(GENDER_NAMES, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissing first closes the dialog at once; the chosen index maps back
                        // to its code, e.g. tapping 男 (0) sends "1".
                        dialog.dismiss();
                        // The birthday argument is null here; the birthday picker passes the
                        // reverse.
                        presenter.updateUserInfo(GENDER_CODES[which], null);
                    }
                })
                .show();
    }

    /**
     * 生日以 yyyy-MM-dd 提交；已有生日时日期选择器从它开始，否则从 1990-01-01 开始
     */
    private void showBirthdayDialog() {
        // Defaults give 1 January 1990; month is 0-based, as DatePickerDialog expects.
        int year = 1990;
        int month = 0;
        int day = 1;
        String birthDate = personal != null ? personal.getBirthDate() : null;
        // 只取日期部分，如 "1990-05-20 00:00:00" 取 "1990-05-20"
        if (birthDate != null && birthDate.trim().split(" ")[0].matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            String[] parts = birthDate.trim().split(" ")[0].split("-");
            year = Integer.parseInt(parts[0]);
            // Example: "1990-05-20" gives year 1990, month 4 and day 20.
            month = Integer.parseInt(parts[1]) - 1;
            day = Integer.parseInt(parts[2]);
        }
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Adds back the 1 removed above and pads: year 1990, month 4, day 7 gives
                // "1990-05-07"; Locale.US keeps ASCII digits.
                String date = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                presenter.updateUserInfo(null, date);
            }
        }, year, month, day);
        // 生日不能晚于今天
        dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Step one of the avatar flow: take the selected path and open the crop screen for it.
        if (requestCode == REQUEST_CODE_SELECT_IMAGE) {
            if (resultCode == RESULT_OK && data != null) {
                ArrayList<String> images = data.getStringArrayListExtra("select_result");
                // Only the first path is used, matching the single-image selection started in
                // onClick.
                if (images != null && images.size() > 0) {
                    Intent intent = new Intent(this, CropImageActivity.class);
                    intent.putExtra("imageUrl", images.get(0));
                    startActivityForResult(intent, REQUEST_CODE_CROP);
                }
            }
        } else if (requestCode == REQUEST_CODE_CROP) {
            // Any other result code from the crop screen, such as a cancel, leaves the profile as
            // it is.
            if (resultCode == RESULT_CODE_CROP_FINISHED) {
                presenter.loadPersonalInfo();
            }
        } else if (requestCode == REQUEST_CODE_EDIT) {
            // Nickname edits reload the profile only when EditActivity reports RESULT_OK.
            if (resultCode == RESULT_OK) {
                presenter.loadPersonalInfo();
            }
        }
    }

    @Override
    @NonNull
    public BasePresenter getPresenter() {
        return PersonalPresenter.create();
    }

    @Override
    public void hideLoading() {
        // When the presenter ends a load, this activity passes itself to
        // CommonUtil.handleTokenExpired.
        CommonUtil.handleTokenExpired(this);
    }
}
