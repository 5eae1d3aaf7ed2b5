/*
 * Declares Retrofit POST calls for the wallet and invitations. These cover the invite pages and
 * records, entering an invite code, cash and points balances, the cash rule, the bank card check,
 * and points and cash transaction records. Every reply decodes into the same PersonalWalletBean
 * inside HttpResult. Invite and record calls send an InviteRequestBean, while balance, rule and
 * bank card calls send a UserInfoRequestBean. The cash rule and points balance calls post to the
 * same paths as CommodityApi's getIntegraCashRule and getIntegraUserBalance, which read the reply
 * as Integra instead.
 */
package com.elrirel.luxury.market.api;

import com.elrirel.luxury.market.bean.request.InviteRequestBean;
import com.elrirel.luxury.market.bean.request.UserInfoRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.PersonalWalletBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 个人信息钱包相关接口
 *
 */

public interface PersonalApi {

    /**
     * 获取邀请页面信息
     *
     * @return
     */
    @POST("invite/get_invite_pc_page")
    Observable<HttpResult<PersonalWalletBean>> getInvitePcPage(@Body InviteRequestBean inviteRequestBean);

    /**
     * 获取用户余额接口
     *
     * @param userInfoRequestBean
     * @return
     */
    @POST("cash/get_cash_user_balances_api")
    Observable<HttpResult<PersonalWalletBean>> getCashUserBalances(@Body UserInfoRequestBean userInfoRequestBean);

    /**
     * 获取邀请记录
     *
     * @return
     */
    @POST("invite/get_my_invite_record")
    Observable<HttpResult<PersonalWalletBean>> getMyInviteRecord(@Body InviteRequestBean inviteRequestBean);

    /**
     * 获取提现利率
     *
     * @return
     */
    @POST("integra/get_integra_cash_rule_api")
    Observable<HttpResult<PersonalWalletBean>> getIntegraCashRuleByUser(@Body UserInfoRequestBean userInfoRequestBean);

    /**
     * 填写邀请码
     *
     * @return
     */
    @POST("invite/add_user_invite")
    Observable<HttpResult<PersonalWalletBean>> addUserInvite(@Body InviteRequestBean inviteRequestBean);

    /**
     * 获取用户积分余额接口
     *
     * @return
     */
    @POST("integra/get_integra_user_balance_api")
    Observable<HttpResult<PersonalWalletBean>> getIntegraUserBalanceByUser(@Body UserInfoRequestBean userInfoRequestBean);

    /**
     * 根据权限跳转相关页面
     *
     * @param inviteRequestBean
     * @return
     */
    @POST("invite/get_invite_two_page")
    Observable<HttpResult<PersonalWalletBean>> getInviteTwoPage(@Body InviteRequestBean inviteRequestBean);

    /**
     * 判读用户是否有银行卡接口
     */
    @POST("bank/if_user_bank_car")
    Observable<HttpResult<PersonalWalletBean>> ifUserBankCar(@Body UserInfoRequestBean userInfoRequestBean);

    /**
     * Points transaction records take the invite request bean, as do both cash record calls below.
     */
    @POST("integra/get_integra_consumption_record_api")
    Observable<HttpResult<PersonalWalletBean>> getIntegraConsumptionRecord(@Body InviteRequestBean inviteRequestBean);

    /**
     * 现金交易记录
     */
    @POST("cash/get_cash_consumption_records_api")
    Observable<HttpResult<PersonalWalletBean>> getCashConsumptionRecords(@Body InviteRequestBean inviteRequestBean);

    /**
     * A second cash record call beside getCashConsumptionRecords, under its own path but with the
     * same body and reply types.
     */
    @POST("cash/get_cash_consumption_record_ben_yues_api")
    Observable<HttpResult<PersonalWalletBean>> getCashConsumptionRecordBenYues(@Body InviteRequestBean inviteRequestBean);

}
