/*
 * Shows the signed-in user's invitation page: the avatar, an invite count, a total figure, the
 * invitee-code row and a pull-to-refresh list whose head rows expand into sub items. initView
 * binds the widgets and asks the presenter for the detail and the first page of the list. The
 * presenter answers through the view callbacks, which fill the header, hand over the list adapter
 * and report refresh or load-more outcomes as numeric codes. The inviteCode field holds the access
 * token and is the first argument of every presenter call, so it must be set before those calls.
 */
package com.elrirel.luxury.market.newview;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.utils.SpUtils;
import com.common.sdk.utils.ToastUtil;
import com.elrirel.luxury.market.BaseMVPCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.InviteFriendsActivity;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.personal.InviteDetailContract;
import com.elrirel.luxury.market.dialog.CommonDialog;
import com.elrirel.luxury.market.presenter.personal.InviteDetailPresenter;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.GlideUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.view.WeiboDialogUtils;
import com.elrirel.luxury.market.view.decoration.DividerDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Acts as the MVP view, as the click listener for its own widgets and the empty-list button, as
 * the adapter's head-row listener and as the refresh and load-more listener.
 */
public class NewInviteDetailActivity extends BaseMVPCompatActivity<InviteDetailContract.AbstractInviteDetailPresenter, InviteDetailContract.IInviteDetailModel> implements View.OnClickListener, InviteDetailContract.IInviteDetailView, NewInviteAdapter.HeadItemClick, OnRefreshLoadMoreListener {
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @InjectView(R.id.tv_invite_num)
    TextView mTvInviteNum;
    @InjectView(R.id.tv_total_integral)
    TextView mTvTotalIntegral;
    @InjectView(R.id.rl_referrer)
    RelativeLayout mRlReferrer;
    @InjectView(R.id.ev_invite_list)
    RecyclerView mEvInviteList;
    @InjectView(R.id.ll_invitee_code)
    LinearLayout llInviteeCode;
    @InjectView(R.id.tv_invitee)
    TextView invitee;
    @InjectView(R.id.iv_arrow)
    ImageView ivArrow;
    LinearLayoutManager layoutManager;
    DividerDecoration dividerDecoration;
    /**
     * Holds the access token, not an invitation code; it stays null when initView finds no token.
     */
    private String inviteCode;
    /**
     * Created each time a head row's sub items are fetched and closed in showInviteEmpty; null
     * before the first fetch.
     */
    private Dialog loadingDialog;
    private Button inviteButton;
    /**
     * Set only by setInviteAdapter; onHeadItemClick reads it, so head taps depend on that callback
     * having run.
     */
    private NewInviteAdapter adapter;

    @InjectView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;


    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        dividerDecoration = new DividerDecoration(getResources().getColor(R.color.main_color_bg), 3);
        mEvInviteList.addItemDecoration(dividerDecoration);
        mTvTitle.setText(getTitle());
        // A missing token opens login but initView carries on, so inviteCode stays null and the
        // presenter calls below receive null.
        if (CommonUtil.getAccessToken(this) != null) {
            inviteCode = CommonUtil.getAccessToken(this);
        } else {
            CommonUtil.goToLogin(this);
        }
        // Must follow the token check, since loadAvatar chooses between the stored avatar and the
        // default image by whether inviteCode is set.
        loadAvatar();
        mLlBack.setOnClickListener(this);
        mRlReferrer.setOnClickListener(this);
        llInviteeCode.setOnClickListener(this);
        // Starts the count at 0 until showInviteDetail supplies the real number.
        mTvInviteNum.setText(getResources().getString(R.string.tv_invite_people_num, 0));
        layoutManager = new LinearLayoutManager(this);
        mEvInviteList.setLayoutManager(layoutManager);
        mEvInviteList.setHasFixedSize(true);
        // Load more fires only on an explicit pull, and is allowed even when the list does not
        // fill the screen.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        presenter.loadInviteDetail(inviteCode);
        // The true flag matches what onRefresh passes; onLoadMore passes false for the following
        // pages.
        presenter.loadInviteList(inviteCode, CommonUtil.getUserId(this), true);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_invite_detail;
    }

    private void loadAvatar() {
        // The stored avatar path is appended to BaseValue.baseUrl to form the image address.
        if (inviteCode != null) {
            String avatar = SpUtils.getString("avatar", "");
            GlideUtil.loadAvatar(mIvAvatar, BaseValue.baseUrl + avatar, this);
        } else {
            mIvAvatar.setImageResource(R.drawable.avatar_default);
        }
    }

    /**
     * Builds a single-line input limited to 10 characters. The positive button calls dismiss only
     * after a non-blank code other than the user's own has been submitted; the other two cases
     * just show a toast.
     */
    private void showInviteCodeDialog() {
        EditText editText = new EditText(this);
        editText.setBackground(getResources().getDrawable(R.drawable.btn_filtrate_item_default));
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        editText.setSingleLine(true);
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle(R.string.tips_input_invitation_code);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setView(editText);
        dialog.setNegativeButton(R.string.string_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        dialog.setPositiveButton(R.string.string_determine, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Trimmed, so input of only spaces counts as blank and surrounding spaces are
                // never submitted.
                String keyword = editText.getText().toString().trim();
                if (StringUtil.isBlank(keyword)) {
                    ToastUtil.showStringRes(R.string.tips_input_invitation_code);
                } else {
                    // A user may not enter their own invitation code
                    if (keyword.equals(CommonUtil.getInviteCode(NewInviteDetailActivity.this))) {
                        ToastUtil.showStringRes(R.string.tips_referee_can_not_himself);
                        return;
                    }
                    // The first argument is the token held in inviteCode and the second is the
                    // entered code.
                    presenter.submitInviteCode(inviteCode, keyword);
                    dialogInterface.dismiss();
                }
            }
        });
        dialog.show();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_invitee_code:
                showInviteCodeDialog();
                break;
            // btn_invite lives in the empty view inflated by setFirstInviteAdapter, not in the
            // activity layout.
            case R.id.btn_invite:
                // Without a token, the invite button sends the user to login instead.
                if (inviteCode != null) {
                    startActivity(new Intent(this, InviteFriendsActivity.class));
                } else {
                    CommonUtil.goToLogin(this);
                }
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @NonNull
    @Override
    public BasePresenter getPresenter() {
        // Creates a new InviteDetailPresenter on every call.
        return InviteDetailPresenter.newInstance();
    }

    @Override
    public void setInviteAdapter(NewInviteAdapter adapter) {
        // The adapter is kept because onHeadItemClick reads its data; registering this as
        // head-item listener routes head-row taps back here.
        mEvInviteList.setAdapter(adapter);
        this.adapter = adapter;
        this.adapter.setHeadItemClick(this);
    }

    // Applies the refresh / load-more state code reported by the presenter
    @Override
    public void showInviteCount(int size) {
        // Code 1 ends a refresh as a success, 2 ends a load more as a success, 3 ends load more
        // and marks no more data, 4 fails both, and 5 turns both gestures off; any other value is
        // ignored.
        switch (size) {
            case 1:
                mRefreshLayout.finishRefresh(true);
                break;
            case 2:
                mRefreshLayout.finishLoadMore(true);
                break;
            case 3:
                mRefreshLayout.finishLoadMoreWithNoMoreData();
                break;
            case 4:
                mRefreshLayout.finishLoadMore(false);
                mRefreshLayout.finishRefresh(false);
                break;
            case 5:
                mRefreshLayout.setEnableRefresh(false);
                mRefreshLayout.setEnableLoadMore(false);
                break;
        }
    }

    @Override
    public void hideLoading() {
        // Hands over to CommonUtil.handleTokenExpired, so the presenter's hideLoading call is
        // where token expiry is handled.
        CommonUtil.handleTokenExpired(this);
    }

    @Override
    public void showInviteDetail(int inviteeId, String invitee, int inviteNum) {
        // Fills the header, putting inviteeId in the total view. The row then loses its arrow and
        // stops taking clicks, so the code dialog can no longer be opened from it.
        mTvInviteNum.setText(getResources().getString(R.string.tv_invite_people_num, inviteNum));
        mTvTotalIntegral.setText(String.valueOf(inviteeId));
        this.invitee.setText(invitee);
        ivArrow.setVisibility(View.GONE);
        llInviteeCode.setVisibility(View.VISIBLE);
        llInviteeCode.setClickable(false);

    }

    @Override
    public void hideInviteLoading() {
        // Reverses the row state of showInviteDetail: the arrow shows and the row takes clicks
        // again, so the code dialog can be opened.
        ivArrow.setVisibility(View.VISIBLE);
        llInviteeCode.setVisibility(View.VISIBLE);
        llInviteeCode.setClickable(true);
    }

    @Override
    public void hideInviteEmpty() {
        // Requests the detail again with the same token.
        presenter.loadInviteDetail(inviteCode);
    }

    @Override
    public void showInviteEmpty() {
        // Closes the loading dialog opened by onHeadItemClick when sub items were requested.
        WeiboDialogUtils.closeDialog(loadingDialog);
    }


    @Override
    public void setFirstInviteAdapter(NewInviteAdapter adapter) {
        // Clears the adapter's data first, so the empty view set below is what the list shows.
        adapter.setNewData(null);
        // Inflated with no parent, so layout parameters on the root of empty_invite are not
        // applied.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_invite, null);
        inviteButton = (Button) emptyView.findViewById(R.id.btn_invite);
        // Routes the button to onClick, where a token opens InviteFriendsActivity and a missing
        // token opens login.
        inviteButton.setOnClickListener(this);
        adapter.setEmptyView(emptyView);

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadInviteList(inviteCode, CommonUtil.getUserId(this), false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadInviteList(inviteCode, CommonUtil.getUserId(this), true);
        // Clears the no-more-data state that code 3 in showInviteCount sets, so load more works
        // again after a refresh.
        mRefreshLayout.resetNoMoreData();
    }

    @Override
    public void onHeadItemClick(int position) {
        // The cast assumes the item at position is a FirstEntity; any other item type throws
        // ClassCastException.
        FirstEntity firstEntity = (FirstEntity) adapter.getData().get(position);
        if (firstEntity.isExpanded()) {
            adapter.collapse(position);
        } else if (firstEntity.getSubItems() == null || firstEntity.getSubItems().size() <= 0) {
            // Sub items not loaded yet: fetch them from the presenter
            loadingDialog = WeiboDialogUtils.createLoadingDialog(this, getString(R.string.loading));
            presenter.loadInviteTree(inviteCode, firstEntity.getId(), position, adapter, firstEntity);
        } else {
            adapter.expand(position);
        }

    }
}
