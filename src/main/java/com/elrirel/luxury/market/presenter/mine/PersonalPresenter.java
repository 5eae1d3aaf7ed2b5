/*
 * Serves the personal information screen with two loaders, one for VIP details and one for the
 * personal profile, plus updateUserInfo for gender and birth date changes. Each request carries
 * the access token read from SpUtils, either inside a UserInfoRequestBean or as an entry in a
 * string map, and each Disposable is handed to rxManager. Successful replies go to the matching
 * view method and unsuccessful ones toast the server message. Errors hide loading for a
 * JsonSyntaxException and show it otherwise. A successful update calls loadPersonalInfo, so the
 * profile is fetched again after each accepted change.
 */
package com.elrirel.luxury.market.presenter.mine;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.common.sdk.utils.SpUtils;
import com.google.gson.JsonSyntaxException;
import com.elrirel.luxury.market.bean.VipBean;
import com.elrirel.luxury.market.bean.request.UserInfoRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;
import com.elrirel.luxury.market.bean.response.PersonalBean;
import com.elrirel.luxury.market.contract.mine.PersonalContract;
import com.elrirel.luxury.market.model.mine.PersonalModel;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc：个人基本信息Presenter
 */
public class PersonalPresenter extends PersonalContract.PersonalPresenter {

    /**
     * Static factory; the model comes from getModel().
     */
    @NonNull
    public static PersonalPresenter create() {
        return new PersonalPresenter();
    }

    @Override
    public PersonalContract.IPersonalModel getModel() {
        // Builds a new model on every call; the methods read the inherited model field.
        return PersonalModel.create();
    }

    @Override
    public void init() {
    }

    @Override
    public void loadVipInfo() {
        if (view == null || model == null) {
            return;
        }

        // The token is read from SpUtils on every call rather than cached, so the latest stored
        // value is the one sent.
        UserInfoRequestBean requestBean = new UserInfoRequestBean();
        String token = SpUtils.getString("access_token", null);
        requestBean.setAccess_token(token);

        rxManager.add(model.queryVipInfo(requestBean).subscribe(new Consumer() {
                              @Override
                              public void accept(Object o) throws Exception {
                                  // The cast to HttpResult<InterlayerBean<VipBean>> is unchecked;
                                  // because of erasure, a different payload type would only fail
                                  // when getDetail's result is passed to showVipInfo.
                                  handleResult((HttpResult<InterlayerBean<VipBean>>) o);
                              }

                              public void handleResult(HttpResult<InterlayerBean<VipBean>>
                                                               httpResult)
                                      throws Exception {
                                  if (view != null) {
                                      if (httpResult.isSuccess()) {
                                          // getJson() yields the InterlayerBean wrapper, and
                                          // getDetail() unwraps the VipBean inside it.
                                          view.showVipInfo(httpResult.getJson().getDetail());
                                      } else {
                                          view.showToast(httpResult.getMessage());
                                      }
                                  }
                              }
                          }, new Consumer() {
                              @Override
                              public void accept(Object o) throws Exception {
                                  handleError((Throwable) o);
                              }

                              public void handleError(Throwable throwable) throws Exception {
                                  if (view != null) {
                                      // A JsonSyntaxException hides loading; any other throwable
                                      // shows it.
                                      if (throwable instanceof JsonSyntaxException) {
                                          view.hideLoading();
                                      } else {
                                          view.showLoading();
                                      }
                                  }
                              }
                          })
        );
    }

    @Override
    public void loadPersonalInfo() {
        if (view == null || model == null) {
            return;
        }

        // Same token handling as loadVipInfo; only the model call that receives the bean differs.
        UserInfoRequestBean requestBean = new UserInfoRequestBean();
        String token = SpUtils.getString("access_token", null);
        requestBean.setAccess_token(token);
        rxManager.add(model.queryPersonalInfo(requestBean).subscribe(new Consumer() {
                              @Override
                              public void accept(Object o) throws Exception {
                                  handleResult((HttpResult<PersonalBean>) o);
                              }

                              public void handleResult(HttpResult<PersonalBean> httpResult) throws
                                      Exception {
                                  if (view != null) {
                                      if (httpResult.isSuccess()) {
                                          // Here the reply's json is itself the PersonalBean, with
                                          // no wrapper, and it is passed whole to
                                          // showPersonalInfo.
                                          view.showPersonalInfo(httpResult.getJson());
                                      } else {
                                          view.showToast(httpResult.getMessage());
                                      }
                                  }
                              }
                          }, new Consumer() {
                              @Override
                              public void accept(Object o) throws Exception {
                                  handleError((Throwable) o);
                              }

                              public void handleError(Throwable throwable) throws Exception {
                                  if (view != null) {
                                      if (throwable instanceof JsonSyntaxException) {
                                          view.hideLoading();
                                      } else {
                                          view.showLoading();
                                      }
                                  }
                              }
                          })
        );
    }

    @Override
    public void updateUserInfo(String gender, String birthDay) {
        // The map entries become the fields of the update request, and optional entries are left
        // out rather than sent empty.
        Map<String, String> map = new HashMap<>();
        String token = SpUtils.getString("access_token", null);
        // HashMap accepts null values, so the token entry is always added, whatever getString
        // returned.
        map.put("access_token", token);
        // TextUtils.isEmpty treats null and "" alike. For example, gender "1" with birthDay ""
        // yields a map holding only access_token and gender.
        if (!TextUtils.isEmpty(gender)) {
            map.put("gender", gender);
        }
        if (!TextUtils.isEmpty(birthDay)) {
            // The map key is birthDate, even though the parameter is named birthDay.
            map.put("birthDate", birthDay);
        }
        // The raw Consumer hands over Object, which accept casts to HttpResult; the Disposable
        // goes to rxManager as in the loaders.
        rxManager.add(model.updateUserInfo(map).subscribe(new Consumer() {
                              @Override
                              public void accept(Object o) throws Exception {
                                  handleResult((HttpResult) o);
                              }

                              public void handleResult(HttpResult httpResult) throws Exception {
                                  if (view != null) {
                                      if (httpResult.isSuccess()) {
                                          // A successful update triggers a reload through
                                          // loadPersonalInfo(), which queries personal info and has
                                          // its own view/model guard.
                                          loadPersonalInfo();
                                      } else {
                                          view.showToast(httpResult.getMessage());
                                      }
                                  }
                              }
                          }, new Consumer() {
                              @Override
                              public void accept(Object o) throws Exception {
                                  handleError((Throwable) o);
                              }

                              public void handleError(Throwable throwable) throws Exception {
                                  if (view != null) {
                                      if (throwable instanceof JsonSyntaxException) {
                                          // Parse errors hide loading and any other throwable
                                          // shows it, the same as in the loaders.
                                          view.hideLoading();
                                      } else {
                                          view.showLoading();
                                      }
                                  }
                              }
                          })
        );
    }
}
