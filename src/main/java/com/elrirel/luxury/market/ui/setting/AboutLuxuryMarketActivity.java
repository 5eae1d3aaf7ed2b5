/*
 * Shows the about screen with the installed version, an update row, and rows that open the feature
 * intro, help, notice and clause pages. initView wires the clicks, disables the update row, reads
 * the installed version code and then asks the presenter to check for an update. The presenter
 * answers through showUpdateInfo, which compares the server's version id with that code. The
 * comparison relies on loadVersionCode running before checkAppUpdate, and initView keeps that
 * order.
 */
package com.elrirel.luxury.market.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.common.sdk.base.BasePresenter;
import com.elrirel.luxury.market.BaseMVPCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.HelpFeedbackActivity;
import com.elrirel.luxury.market.activity.VersionFunctionIntroductionActivity;
import com.elrirel.luxury.market.activity.VersionUpdateActivity;
import com.elrirel.luxury.market.bean.UpdateBean;
import com.elrirel.luxury.market.contract.setting.AboutLuxuryMarketContract;
import com.elrirel.luxury.market.presenter.setting.AboutLuxuryMarketPresenter;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.UpdateManager;

public class AboutLuxuryMarketActivity extends BaseMVPCompatActivity<AboutLuxuryMarketContract.AboutLuxuryMarketPresenter, AboutLuxuryMarketContract.IAboutLuxuryMarketModel> implements View.OnClickListener, AboutLuxuryMarketContract.IAboutLuxuryMarketView {

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.rl_update)
    RelativeLayout rlUpdate;
    @InjectView(R.id.rl_function)
    RelativeLayout rlFunction;
    @InjectView(R.id.rl_help)
    RelativeLayout rlHelp;
    @InjectView(R.id.rl_clause)
    RelativeLayout rlClause;
    @InjectView(R.id.rl_notification)
    RelativeLayout rlNotification;
    @InjectView(R.id.tv_version)
    TextView mTvVersion;
    @InjectView(R.id.tv_new_version)
    TextView mTvNewVersion;
    @InjectView(R.id.tv_version_no)
    TextView mTvVersionNo;  //版本號

    /**
     * Last bean received by showUpdateInfo and handed to the update page; it is null until the
     * presenter answers.
     */
    private UpdateBean updateBean;
    //旧版本号
    private int versionCode;
    private String versionNo;//版本號
    private String versionName;

    /**
     * Opens this screen from the given activity, with no extras.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, AboutLuxuryMarketActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_luxury_market;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText(getTitle());
        mLlBack.setOnClickListener(this);
        rlUpdate.setOnClickListener(this);
        rlFunction.setOnClickListener(this);
        rlHelp.setOnClickListener(this);
        rlClause.setOnClickListener(this);
        rlNotification.setOnClickListener(this);
        // The row stays disabled until showUpdateInfo finds a newer version, so a tap cannot open
        // the update page while updateBean is still unset.
        rlUpdate.setEnabled(false);
        //获取当前应用的版本号
        loadVersionCode();
        versionName = UpdateManager.getInstance().getVersionName();
        mTvVersion.setText(getString(R.string.tv_version, versionName));
        // Comes after loadVersionCode because the reply is compared with versionCode.
        presenter.checkAppUpdate();
    }

    @NonNull
    @Override
    public BasePresenter getPresenter() {
        return AboutLuxuryMarketPresenter.newInstance();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. The notice list and the clause list open the same
        // activity and are told apart by the type argument: null for notices, "1" for clauses.
        switch (view.getId()) {
            case R.id.rl_update:
                VersionUpdateActivity.start(this, updateBean);
                break;
            case R.id.rl_function:
                //版本产品功能介绍
                VersionFunctionIntroductionActivity.start(this);
                break;
            case R.id.rl_notification:
                AboutLuxuryNotificationActivity.launch(this, null);
                break;
            case R.id.rl_help:
                HelpFeedbackActivity.start(this);
                break;
            case R.id.rl_clause:
                AboutLuxuryNotificationActivity.launch(this, "1");
                break;
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取当前版本号
     */
    private void loadVersionCode() {
        try {
            // Flags 0 asks only for basic package info about this app. If the lookup throws,
            // versionCode keeps its default of 0, so any positive version id from the server
            // counts as newer.
            PackageInfo pinfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
    }

    @Override
    public void showUpdateInfo(UpdateBean bean) {
        // The bean is kept whether or not it is newer; the update row only becomes usable in the
        // newer branch below.
        updateBean = bean;
        versionNo = bean.getNo();
        // Example: with installed versionCode 12 and server versionId 13, the new-version label
        // appears, the server's number is shown and the row is enabled. A versionId of 12 or lower
        // shows only the current-version string and leaves the row disabled.
        if (bean.getVersionId() > versionCode) {  // 有新版本
            mTvNewVersion.setVisibility(View.VISIBLE);
            mTvVersionNo.setText(versionNo);
            rlUpdate.setEnabled(true);
        } else {
            mTvVersionNo.setText(R.string.string_current_version);
        }
    }
}
