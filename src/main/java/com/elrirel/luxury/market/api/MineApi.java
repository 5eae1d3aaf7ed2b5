/*
 * Declares the personal-centre Retrofit calls. These cover province, city and district lists, the
 * bank list, and adding, updating, deleting and listing bank cards. They also cover adding,
 * updating, deleting, listing and setting a default address, reading and updating user details,
 * uploading identity verification, fetching WeChat and Alipay order payment info, and the VIP user
 * page. Most send a request bean as the body. updateUserDetails sends form fields, while
 * updateUserDetailsWithPhoto and insertAuthentication send multipart parts. The VIP page alone
 * fixes the InterlayerBean payload type, as VipBean.
 */
package com.elrirel.luxury.market.api;

import com.elrirel.luxury.market.bean.CityInfoBean;
import com.elrirel.luxury.market.bean.VipBean;
import com.elrirel.luxury.market.bean.request.AddressRequestBean;
import com.elrirel.luxury.market.bean.request.BankCardRequestBean;
import com.elrirel.luxury.market.bean.request.PaymentOrderBean;
import com.elrirel.luxury.market.bean.request.UserInfoRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;
import com.elrirel.luxury.market.bean.response.PaymentInfoBean;
import com.elrirel.luxury.market.bean.response.PersonalBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * The province list takes a UserInfoRequestBean, while the city and district lists take an
 * AddressRequestBean. All three decode into CityInfoBean.
 */
public interface MineApi {


    /**
     * 获取区列表
     */
    @POST("district/get_district_page")
    Observable<HttpResult<CityInfoBean>> getDistrictPage(@Body AddressRequestBean addressRequestBean);

    /**
     * 银行列表
     */
    @POST("bank/get_bank_page")
    Observable<HttpResult<InterlayerBean>> getBankPage(@Body BankCardRequestBean bankCardRequestBean);

    /**
     * Returns a WeChat order's payment parameters as a PaymentInfoBean, the same type
     * getAlipayConfigApp returns. Both are built from a PaymentOrderBean.
     */
    @POST("weixin/unifyorder")
    Observable<HttpResult<PaymentInfoBean>> weixinUnifyorder(@Body PaymentOrderBean paymentOrderBean);

    /**
     * 获取VIP用户名页面
     *
     * @return
     */
    @POST("integra/get_integra_vip_user")
    Observable<HttpResult<InterlayerBean<VipBean>>> getIntegraVipUser(@Body UserInfoRequestBean userInfoRequestBean);

    /**
     * Sends the details as URL-encoded form fields, one per map entry. Retrofit rejects the call
     * if the map holds a null key or value. The same path is also posted as multipart by
     * updateUserDetailsWithPhoto.
     */
    @FormUrlEncoded
    @POST("user/update_user_details")
    Observable<HttpResult> updateUserDetails(@FieldMap Map<String, String> userDetail);

    /**
     * Multipart variant of the same path. The token goes in the part named access_token, and the
     * photo argument, typed as a MultipartBody, goes in the part named photo1.
     */
    @Multipart
    @POST("user/update_user_details")
    Observable<HttpResult> updateUserDetailsWithPhoto(@Part("access_token") RequestBody access_token,
                                                         @Part("photo1") MultipartBody file);

    /**
     * 获取市列表
     *
     * @param addressRequestBean
     * @return
     */
    @POST("city/get_city_page")
    Observable<HttpResult<CityInfoBean>> getCityPage(@Body AddressRequestBean addressRequestBean);
    /**
     * Adding, updating and deleting a bank card all take a BankCardRequestBean and declare no
     * payload type for the reply.
     */
    @POST("bank/add_bank_card")
    Observable<HttpResult> addBankCard(@Body BankCardRequestBean bankCardRequestBean);

    /**
     * 订单支付宝接口
     *
     * @param paymentOrderBean
     * @return
     */
    @POST("pay/get_alipay_config_app")
    Observable<HttpResult<PaymentInfoBean>> getAlipayConfigApp(@Body PaymentOrderBean paymentOrderBean);
    /**
     * 获取用户信息
     *
     * @param userInfoRequestBean
     * @return
     */
    @POST("user/get_user_details")
    Observable<HttpResult<PersonalBean>> getUserDetails(@Body UserInfoRequestBean userInfoRequestBean);

    /**
     * 提交用户认证信息
     */
    @Multipart
    @POST("authen/insert_authentication")
    Observable<HttpResult<InterlayerBean>> insertAuthentication(@PartMap Map<String, RequestBody> userPhotoMap);


    /**
     * 修改收货地址
     *
     * @return
     */
    @POST("address/update_address")
    Observable<HttpResult> updateAddress(@Body AddressRequestBean addressRequestBean);
    /**
     * Takes the same BankCardRequestBean body as adding a card and reads only the HttpResult
     * wrapper.
     */
    @POST("bank/delete_bank_cash")
    Observable<HttpResult> deleteBankCash(@Body BankCardRequestBean bankCardRequestBean);
    /**
     * 获取省列表
     */
    @POST("province/get_province_page")
    Observable<HttpResult<CityInfoBean>> getProvincePage(@Body UserInfoRequestBean newRequestBean);
    /**
     * Adding, updating, deleting and setting a default address all take an AddressRequestBean and
     * declare no payload type. The address list comes back through getAddressPage as an
     * InterlayerBean.
     */
    @POST("address/add_address")
    Observable<HttpResult> addAddress(@Body AddressRequestBean addressRequestBean);

    /**
     * 修改银行卡信息
     *
     * @return
     */
    @POST("bank/update_bank_card")
    Observable<HttpResult> updateBankCard(@Body BankCardRequestBean bankCardRequestBean);

    /**
     * 获取银行卡列表
     *
     * @param userInfoRequestBean
     * @return
     */
    @POST("bank/get_bank_card_page")
    Observable<HttpResult<InterlayerBean>> getBankCardPage(@Body UserInfoRequestBean userInfoRequestBean);

    /**
     * 删除地址
     */
    @POST("address/delete_address_web")
    Observable<HttpResult> deleteAddressWeb(@Body AddressRequestBean addressRequestBean);


    /**
     * 地址列表
     *
     * @return
     */
    @POST("address/get_address_page")
    Observable<HttpResult<InterlayerBean>> getAddressPage(@Body AddressRequestBean addressRequestBean);

    /**
     * 设置默认地址
     */
    @POST("address/update_address_default_web")
    Observable<HttpResult> updateAddressDefaultWeb(@Body AddressRequestBean addressRequestBean);


}
