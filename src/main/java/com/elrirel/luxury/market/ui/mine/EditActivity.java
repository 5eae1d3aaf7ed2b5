/*
 * Screen for editing one profile value, the nickname or the phone number, chosen by the "type"
 * extra. start launches it for a result and stores the current value under an extra whose key is
 * the type itself. initView loads that value and sets the title. Save trims and URL-encodes the
 * text and sends it with the stored access token through the presenter; finishUpdate then returns
 * RESULT_OK.
 */
package com.elrirel.luxury.market.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.utils.SpUtils;
import com.elrirel.luxury.market.BaseMVPCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.contract.mine.UpdateUserInfoContract;
import com.elrirel.luxury.market.presenter.mine.UpdateUserInfoPresenter;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息修改
 */
public class EditActivity extends BaseMVPCompatActivity<UpdateUserInfoContract.UpdateUserInfoPresenter,
        UpdateUserInfoContract.IUpdateUserInfoModel> implements View.OnClickListener, UpdateUserInfoContract.IUpdateUserInfoView {
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_menu_name)
    TextView mTvSave;
    @InjectView(R.id.et_content)
    EditText mEtContent;
    @InjectView(R.id.ll_remark)
    LinearLayout mLlRemark;
    /**
     * "nickName" selects the nickname branch; any other value, null included, is treated as the
     * phone number.
     */
    private String type;

    public static void start(Activity activity, String content, String type) {
        Intent intent = new Intent(activity, EditActivity.class);
        // The current value goes under a key equal to type. initView reads it back under
        // "nickName" or "tel", so callers pass one of those as type.
        intent.putExtra(type, content);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, 1001);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mLlBack.setOnClickListener(this);
        mTvSave.setVisibility(View.VISIBLE);
        mTvSave.setOnClickListener(this);
        mTvSave.setText("保存");
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        // Any type other than "nickName" falls into the phone branch. In both branches the cursor
        // is placed after the loaded text.
        if (TextUtils.equals(type, "nickName")) {
            mEtContent.setText(intent.getStringExtra("nickName"));
            mEtContent.setSelection(mEtContent.getText().length());
            mLlRemark.setVisibility(View.VISIBLE);
            mTvTitle.setText("修改昵称");
        } else {
            mEtContent.setText(intent.getStringExtra("tel"));
            mEtContent.setSelection(mEtContent.getText().length());
            mTvTitle.setText("修改手机号");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_menu_name:
                // The text is trimmed before the empty check and again before sending, so input
                // made only of spaces is refused.
                if (!TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                    Map<String, String> parameter = new HashMap<>();
                    // The token is read from SpUtils with null as the default.
                    parameter.put("access_token", SpUtils.getString("access_token", null));
                    if (TextUtils.equals(type, "nickName")) {
                        // The value is URL-encoded before it goes into the map, under the key
                        // matching the edited field.
                        parameter.put("nickName", StringUtils.urlEncode(mEtContent.getText().toString().trim()));
                    } else {
                        parameter.put("phoneNo", StringUtils.urlEncode(mEtContent.getText().toString().trim()));
                    }
                    presenter.updateUserInfo(parameter);
                } else {
                    showToast("修改内容不可以为空");
                }
                break;
            default:
                break;
        }
    }

    @Override
    @NonNull
    public BasePresenter getPresenter() {
        return UpdateUserInfoPresenter.create();
    }

    @Override
    public void hideLoading() {
        CommonUtil.handleTokenExpired(this);
    }

    @Override
    public void finishUpdate() {
        // RESULT_OK with no data tells the caller, which started this screen with request code
        // 1001, that the update went through.
        setResult(RESULT_OK);
        finish();
    }
}
