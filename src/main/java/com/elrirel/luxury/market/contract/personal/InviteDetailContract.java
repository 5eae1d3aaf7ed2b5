/*
 * Declares the contract for an invite screen with a flat list and a tree of invitees. Every model
 * request takes an InviteRequestBean and returns HttpResult of PersonalWalletBean. The view
 * receives NewInviteAdapter instances through setInviteAdapter or setFirstInviteAdapter, together
 * with an invite count, detail fields, and calls to show or hide empty and loading states. The
 * presenter takes levels as Strings and types as ints.
 */
package com.elrirel.luxury.market.contract.personal;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.base.IBaseActivity;
import com.common.sdk.base.IBaseModel;
import com.elrirel.luxury.market.bean.request.InviteRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.PersonalWalletBean;
import com.elrirel.luxury.market.newview.FirstEntity;
import com.elrirel.luxury.market.newview.NewInviteAdapter;

import io.reactivex.Observable;

public interface InviteDetailContract {
    interface IInviteDetailView extends IBaseActivity {
        /**
         * Here the level arrives as an int, while the presenter methods take level as a String.
         */
        void showInviteDetail(int uid, String inviteDetailInfo, int level);
        void showInviteEmpty();
        void hideInviteEmpty();
        /**
         * Sits beside hideLoading, which is redeclared below from the base activity interface.
         */
        void hideInviteLoading();
        void setInviteAdapter(NewInviteAdapter adapter);
        void showInviteCount(int counts);
        void setFirstInviteAdapter(NewInviteAdapter adapter);
        // Redeclared from the SDK's base activity interface
        @Override
        void hideLoading();
    }

    interface IInviteDetailModel extends IBaseModel {
        Observable<HttpResult<PersonalWalletBean>> requestInviteList(InviteRequestBean requestBean);
        Observable<HttpResult<PersonalWalletBean>> requestInviteDetail(InviteRequestBean requestBean);
        /**
         * Invite-by-code and two-page requests return the same wallet bean type as the list and
         * detail calls.
         */
        Observable<HttpResult<PersonalWalletBean>> requestInviteByCode(InviteRequestBean requestBean);
        Observable<HttpResult<PersonalWalletBean>> requestInviteTwoPage(InviteRequestBean requestBean);
    }

    abstract class AbstractInviteDetailPresenter extends BasePresenter<IInviteDetailModel, IInviteDetailView> {
        public abstract void loadInviteList(String level, int type, boolean isLoadMore);
        public abstract void loadInviteDetail(String itemId);
        /**
         * Takes only a keyword and level, with no type or load-more flag, unlike loadInviteList
         * and loadInviteTree.
         */
        public abstract void submitInviteCode(String keyword, String level);
        /**
         * Unlike the other methods, which take only ids, keywords and flags, this one also
         * receives a NewInviteAdapter and a FirstEntity from the caller.
         */
        public abstract void loadInviteTree(String keyword, String level, int type, NewInviteAdapter inviteAdapter, FirstEntity nextEntity);
    }

}
