/*
 * Drives the invite screens: a paged first-level invite list, the user's invite summary,
 * submission of an invite code, and the on-demand second level under one invite entry. Each method
 * builds an InviteRequestBean with the token, subscribes to one model request through rxManager
 * and reports to the view; a JsonSyntaxException failure only hides loading. The paged list keeps
 * pageNo and totalCount across calls and turns each InviteBean into a FirstEntity. loadInviteTree
 * later adds SecondEntity children to one such entry and expands it in the adapter the caller
 * passes in.
 */
package com.elrirel.luxury.market.presenter.personal;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.common.sdk.utils.ToastUtil;
import com.google.gson.JsonSyntaxException;
import com.elrirel.luxury.market.bean.InviteBean;
import com.elrirel.luxury.market.bean.request.InviteRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.PersonalWalletBean;
import com.elrirel.luxury.market.contract.personal.InviteDetailContract;
import com.elrirel.luxury.market.model.personal.InviteDetailModel;
import com.elrirel.luxury.market.newview.FirstEntity;
import com.elrirel.luxury.market.newview.NewInviteAdapter;
import com.elrirel.luxury.market.newview.SecondEntity;
import com.elrirel.luxury.market.util.StringUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class InviteDetailPresenter extends InviteDetailContract.AbstractInviteDetailPresenter  {
    private NewInviteAdapter inviteAdapter;
    /**
     * Page last requested, reset to 1 on refresh. With pageSize 10 and totalCount 25 the ratio is
     * 2.5, so load-more fetches pages 2 and 3, and at 3 the test 3 < 2.5 ends paging with status
     * 3.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private double totalCount;
    /**
     * The list the adapter is constructed with. This class never adds to it itself; rows go in
     * through the adapter's setNewData and addItems.
     */
    private List<MultiItemEntity> items = new ArrayList<>();

    @Override
    public void init() {

    }

    @NonNull
    public static InviteDetailPresenter newInstance() {
        return new InviteDetailPresenter();
    }

    @Override
    public InviteDetailContract.IInviteDetailModel getModel() {
        return InviteDetailModel.newInstance();
    }

    @Override
    public void loadInviteList(String token, int userId, final boolean refresh) {
        if (view != null && model != null) {
            if (inviteAdapter == null) {
                // Created once with items and given to the view. loadInviteTree works on an
                // adapter passed in by the caller, not on this field.
                inviteAdapter = new NewInviteAdapter(items);
                view.setInviteAdapter(inviteAdapter);
            }
            if (refresh) {
                pageNo = 1;
            } else if (pageNo < totalCount / pageSize) {
                pageNo++;
            } else {
                // no further page to load
                view.showInviteCount(3);
                return;
            }
            InviteRequestBean bean = new InviteRequestBean();
            bean.setAccess_token(token);
            bean.setUserId(String.valueOf(userId));
            bean.setPageNo(pageNo);

            // The page size is sent as a string from pageSize, so that one field sets both the
            // request and the load-more test.
            bean.setPageSize(String.valueOf(pageSize));

            rxManager.add(model.requestInviteList(bean).subscribe(new Consumer<HttpResult<PersonalWalletBean>>() {
                @Override
                public void accept(HttpResult<PersonalWalletBean> result) throws Exception {
                    if (result.isSuccess()) {
                        List<InviteBean> invites = result.getJson().getInvites();
                        // A total that cannot be converted throws here, and RxJava hands that
                        // exception to the Throwable consumer below, which sends status 4.
                        totalCount = Double.valueOf(result.getJson().getTotalCount());
                        List<MultiItemEntity> persons = new ArrayList<>();
                        if (StringUtil.isNotEmpty(invites)) {
                            for (InviteBean ec : invites) {
                                // Each invite becomes a top-level FirstEntity built from its
                                // invite user id, name and creation date. Children are added only
                                // later, by loadInviteTree.
                                persons.add(new FirstEntity(ec.getInviteUserId(), ec.getInviteUserName(), ec.getCreatedDate()));
                            }
                            if (refresh) {
                                view.showInviteCount(1);
                                inviteAdapter.setNewData(persons);

                            } else {
                                view.showInviteCount(2);
                                inviteAdapter.addItems(persons);
                            }
                        } else {
                            // An empty page, on refresh or load-more alike, hands the adapter to
                            // the view again through setFirstInviteAdapter and sends status 5
                            // instead of touching the rows.
                            view.setFirstInviteAdapter(inviteAdapter);
                            view.showInviteCount(5);
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (throwable instanceof JsonSyntaxException) {
                        view.hideLoading();
                        return;
                    }
                    view.showInviteCount(4);
                    view.showLoading();
                }
            }));
        }
    }

    @Override
    public void loadInviteDetail(String token) {
        if (view != null && model != null) {
            InviteRequestBean bean = new InviteRequestBean();
            bean.setAccess_token(token);
            rxManager.add(model.requestInviteDetail(bean).subscribe(new Consumer<HttpResult<PersonalWalletBean>>() {
                @Override
                public void accept(HttpResult<PersonalWalletBean> result) throws Exception {
                    if (result.isSuccess()) {
                        // The summary is shown only when the invite object is present; finalExp
                        // and inviteNumber are passed as the result holds them. An unsuccessful
                        // result leaves the view as it is.
                        if (result.getJson().getInvite() != null)
                            view.showInviteDetail(result.getJson().getFinalExp(), result.getJson().getInvite().getUserName(), result.getJson().getInviteNumber());
                        else {
                            view.hideInviteLoading();
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (throwable instanceof JsonSyntaxException) {
                        view.hideLoading();
                        return;
                    }
                    view.showLoading();
                }
            }));
        }
    }

    @Override
    public void submitInviteCode(String token, String key) {
        if (view != null && model != null) {
            InviteRequestBean bean = new InviteRequestBean();
            bean.setAccess_token(token);
            bean.setInviteCode(key);
            rxManager.add(model.requestInviteByCode(bean).subscribe(new Consumer<HttpResult<PersonalWalletBean>>() {
                @Override
                public void accept(HttpResult<PersonalWalletBean> result) throws Exception {
                    if (result.isSuccess()) {
                        // On success the view hides its invite-empty state. On failure the
                        // server's message is shown as a toast and the view is not told.
                        view.hideInviteEmpty();
                    } else ToastUtil.show(result.getMessage());

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (throwable instanceof JsonSyntaxException) {
                        view.hideLoading();
                    } else view.showLoading();
                }
            }));
        }
    }

    @Override
    public void loadInviteTree(String token, String userId, final int position, final NewInviteAdapter adapter, final FirstEntity firstEntity) {
        if (view != null && model != null) {
            InviteRequestBean bean = new InviteRequestBean();
            bean.setAccess_token(token);
            bean.setInviteUserId(userId);
            // position must be firstEntity's position in adapter, because the same index is used
            // both to refresh and to expand it.
            rxManager.add(model.requestInviteTwoPage(bean).subscribe(new Consumer<HttpResult<PersonalWalletBean>>() {
                @Override
                public void accept(HttpResult<PersonalWalletBean> result) throws Exception {
                    if (result.isSuccess()) {
                        // The invite-empty state is shown on every successful result, before the
                        // children are checked and whether or not any come back.
                        view.showInviteEmpty();
                        List<InviteBean> invites = result.getJson().getInvites();
                        if (StringUtil.isNotEmpty(invites)) {
                            for (InviteBean ec : invites) {
                                SecondEntity mySecondEntity = new SecondEntity(ec.getInviteUserId(), ec.getInviteUserName(), ec.getCreatedDate());
                                // Children are appended to firstEntity before the adapter is
                                // refreshed at position and expanded, so the expansion includes
                                // them. An empty list leaves the adapter untouched.
                                firstEntity.addSubItem(mySecondEntity);
                            }
                            adapter.notifyItemChanged(position);
                            adapter.expand(position);
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (throwable instanceof JsonSyntaxException) {
                        view.hideLoading();
                    } else {
                        view.showInviteEmpty();
                        view.showLoading();
                    }
                }
            }));
        }
    }
}
