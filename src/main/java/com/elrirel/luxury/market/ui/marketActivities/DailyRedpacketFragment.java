/*
 * Shows the daily red-packet tab: a message area, three bold labels and an invite image that opens
 * the invite-friends screen. Results arrive from the presenter through showMessage or showError,
 * which write into rpMessage and make it visible. Refreshing is deferred through one flag: the
 * host calls requestRefresh, and each onResume asks the presenter to receive a red packet while
 * the flag is set. Either callback clears the flag, so once the server has answered, later resumes
 * send no request.
 */
package com.elrirel.luxury.market.ui.marketActivities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.common.sdk.base.BasePresenter;
import com.elrirel.luxury.market.BaseMVPCompatFragment;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.InviteFriendsActivity;
import com.elrirel.luxury.market.contract.marketActivities.DailyRedpacketContract;
import com.elrirel.luxury.market.presenter.marketActivities.DailyRedpacketPresenter;
import com.elrirel.luxury.market.util.CommonUtil;

public class DailyRedpacketFragment extends BaseMVPCompatFragment<DailyRedpacketContract.DailyRedpacketPresenter, DailyRedpacketContract.IDailyRedpacketModel> implements View.OnClickListener,DailyRedpacketContract.IDailyRedpacketView {

    @InjectView(R.id.rp_message)
    TextView rpMessage;
    @InjectView(R.id.rdepacket_money)
    TextView rdepacketMoney;
    @InjectView(R.id.invite)
    ImageView invite;

    @InjectView(R.id.tv_daily_redpacket1)
    TextView dailyRedpacket1;
    @InjectView(R.id.tv_daily_redpacket3)
    TextView dailyRedpacket2;
    @InjectView(R.id.tv_daily_redpacket5)
    TextView dailyRedpacket3;






    /**
     * Gives the fragment an empty argument Bundle, so getArguments is non-null but holds no keys.
     */
    public static DailyRedpacketFragment newInstance() {
        Bundle args = new Bundle();

        DailyRedpacketFragment fragment = new DailyRedpacketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public BasePresenter getPresenter() {
        return DailyRedpacketPresenter.newInstance();
    }

    @Override
    public void hideLoading() {
        // Hiding the loading state here does only one thing: it passes the host activity to
        // CommonUtil.handleTokenExpired.
        CommonUtil.handleTokenExpired(this.getActivity());
    }

    /**
     * Only requestRefresh sets this flag. Resumes ask until the server has answered, which clears it.
     */
    private boolean refreshPending = false;

    @Override
    public void initData(@Nullable Bundle saveInstanceState) {
        super.initData(saveInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_daily_redpacket;
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        // Fake bold sets the bold flag on each label's own paint, so only these three TextViews
        // are affected.
        dailyRedpacket1.getPaint().setFakeBoldText(true);
        dailyRedpacket2.getPaint().setFakeBoldText(true);
        dailyRedpacket3.getPaint().setFakeBoldText(true);
        invite.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //已标记刷新时，页面resume的时候刷新数据
        if(refreshPending){
            presenter.receiveRedPacket();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.invite:
                InviteFriendsActivity.start(this.getActivity());
                break;
        }
    }


    /**
     * 标记页面resume的时候刷新页面的数据
     */
    public void requestRefresh() {
        // Only sets the flag, so calling it before the fragment is attached is fine. The host does
        // this right after newInstance, and the request then goes out on the fragment's first
        // onResume.
        refreshPending = true;
    }


    @Override
    public void showMessage(String s) {
        refreshPending = false;
        Spannable spannable = new SpannableString(s);
        // Draws characters at indices 5 to 8 at 1.5 times the normal size. In a 12-character
        // message, the four characters from index 5 up to but not including index 9 are enlarged.
        // A message shorter than 9 characters makes setSpan throw, because the span end would be
        // past the text.
        spannable.setSpan(new RelativeSizeSpan(1.5f), 5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rpMessage.setText(spannable);
        rpMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String message) {
        refreshPending = false;
        // Errors are set as plain text with no span, so a message of any length is accepted.
        rpMessage.setText(message);
        rpMessage.setVisibility(View.VISIBLE);
    }
}
