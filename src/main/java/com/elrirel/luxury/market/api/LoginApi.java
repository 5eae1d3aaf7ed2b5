/*
 * Declares Retrofit POST calls for sign-in and registration. These cover phone-code login, the
 * registration agreement, sending a code, checking whether a phone number is registered,
 * registering, a second code login, checking the old phone's code, and uploading a push id as
 * multipart parts. Body calls take a LoginBean, a SendCodeBean or an OrderRequestBean. Both login
 * calls decode a PersonalBean.
 */
package com.elrirel.luxury.market.api;

import com.elrirel.luxury.market.bean.request.LoginBean;
import com.elrirel.luxury.market.bean.request.OrderRequestBean;
import com.elrirel.luxury.market.bean.request.SendCodeBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;
import com.elrirel.luxury.market.bean.response.PersonalBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface LoginApi {

    /**
     * 手机验证码登录
     *
     * @param loginBean
     * @return
     */
    @POST("user_phone/phone_code_login")
    Observable<HttpResult<PersonalBean>> phoneCodeLogin(@Body LoginBean loginBean);

    /**
     * 获取注册协议
     *
     * @return
     */
    @POST("provision/get_provision")
    Observable<HttpResult<InterlayerBean>> getProvision(@Body OrderRequestBean orderRequestBean);

    /**
     * 重新获取登录验证码
     *
     * @return
     */
    @POST("user/send_phone_code_app")
    Observable<HttpResult> sendPhoneCodeApp(@Body SendCodeBean mSendCodeBean);

    /**
     * 判断手机号是否已注册
     *
     * @return
     */
    @POST("user_phone/login_phone_is_regist")
    Observable<HttpResult> loginPhoneIsRegist(@Body SendCodeBean sendCodeBean);

    /**
     * 更新推送ID
     *
     * @param mUpdateChannelIdRequestBean
     * @return
     */
    @Multipart
    @POST("spe_acc_rcv/insert_spe_acc_rcv")
    Observable<HttpResult> insertSpeAccRcv(@PartMap() Map<String, RequestBody> mUpdateChannelIdRequestBean);

    /**
     * Registration declares no payload type, so only the HttpResult wrapper is read.
     */
    @POST("user/registered_user_reg")
    Observable<HttpResult> registeredUserReg(@Body LoginBean loginBean);

    /**
     * Second login path beside phoneCodeLogin. Both post a LoginBean and decode a PersonalBean,
     * but under different server paths.
     */
    @POST("user/login_phone_code")
    Observable<HttpResult<PersonalBean>> loginPhoneCode(@Body LoginBean loginBean);

    /**
     * Takes the same LoginBean body as the login calls and declares no payload type for the reply.
     */
    @POST("user_phone/check_old_phone_code")
    Observable<HttpResult> checkOldPhoneCode(@Body LoginBean loginBean);

}
