package com.elrirel.luxury.stubserver;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The path table: every path the server answers, one line each, to the handler that does the
 * work. api(...) paths sit under BaseValue.apiUrl ("shopapi/"), base(...) paths under
 * BaseValue.baseUrl. An area adds its handler class and its lines here.
 */
final class Routes {

    /** Does one request's work on the store and answers it. */
    interface Handler {
        Reply handle(Req req);
    }

    static final String API = "shopapi/";

    private final Map<String, Handler> table = new LinkedHashMap<String, Handler>();

    Routes(Store store) {
        Auth auth = new Auth(store);
        Home home = new Home(store);
        Account account = new Account(store, auth);

        // 首页 (api/HomeApi)
        api("carousel/get_carousel_page", home::carousels);
        api("mainpush/get_commodity_mainpush_list", home::pushedCars);
        api("news/get_news_booth_page_web", home::newsBooth);
        api("booth/get_booth_business_web", home::businessBooths);

        // 首页与资讯：资讯列表与搜索、热搜词、车型搜索、活动链接、16S 店与门店、红包、邀请
        api("news/get_news_page", home::newsPage);
        api("shopping/get_keyword_list", home::hotKeywords);
        base("commodity/get_commodity_search_page", home::searchCars);
        base("commodity/get_commodity_page", home::searchCars);
        api("link/get_link_address_info", home::linkAddress);
        api("booth/get_business_web", home::shopPage);
        api("booth/get_business_id_web", home::shopDetail);
        api("booth/get_commodity_business_web", home::shopCars);
        api("business/get_all_business", home::stores);
        api("red_envelopes/add_red_envelopes", home::redPacket);
        api("invite/get_invite_content", home::inviteContent);
        api("invite/get_invite_pc_page", home::invitees);
        api("invite/get_invite_two_page", home::secondInvitees);
        api("invite/get_my_invite_record", home::inviteRecord);
        api("invite/add_user_invite", home::addInvite);

        // 账户：验证码、注册、登录 (api/LoginApi, activity.VerifyLoginActivity)
        api("user/send_phone_code_app", account::sendPhoneCode);
        api("user_phone/login_phone_is_regist", account::isRegistered);
        api("user/registered_user_reg", account::register);
        api("user_phone/phone_code_login", account::codeLogin);
        api("user/login_phone_code", account::verifyLogin);
        api("user/logout", account::logout);
        api("provision/get_provision", account::provisions);

        // 账户：个人信息、密码、找回、换绑、账户保护
        api("user/get_user_details", account::userDetails);
        api("user/update_user_password", account::changePassword);
        api("user/retrieve_user_password", account::retrievePassword);
        api("spe_acc_rcv/insert_spe_acc_rcv", account::accountRecovery);
        api("user_phone/check_old_phone_code", account::checkOldPhone);
        api("user/update_phone_no_binding", account::rebindPhone);
        api("user/update_user_aegis", account::accountProtection);

        // 设置
        api("version/get_version_new", account::version);

        // 账户：设置、公告、帮助与购物指南、意见反馈、钱包密码 (SettingActivity, SettingApi, WalletPasswordActivity ...)
        api("user/update_user_news", account::updateNews);
        api("notice/get_notice_page", account::notices);
        api("help/get_help_list", account::helps);
        api("shopping/get_shopping_title_list_page", account::guideTitles);
        api("feedback/get_feedback_type_all", account::feedbackTypes);
        api("feedback/add_feedback", account::addFeedback);
        api("cash/get_pay_password_api", account::checkPayPassword);
        api("cash/update_cash_user_balance_pay_password_api", account::setPayPassword);
        api("cash/update_user_pay_password", account::changePayPassword);
        api("cash/verification_short_message", account::checkPayResetCode);

        // 金融：理财项目、投标、关注、回款，车险，新车贷款 (Finance*, Invest*, MyInvest/MyConcern, NewCarsLoanActivity)
        Finance finance = new Finance(store, auth);
        api("financialloan/get_loan_page", finance::loanPage);
        api("financialloan/get_financial_loan_html", finance::loanHtml);
        api("financialloan/get_financial_loan_project", finance::loanProject);
        api("financialloan/get_financial_loan_tender", finance::loanTenders);
        api("financialloan/get_financial_loan_credit_util", finance::creditUtils);
        api("financialloan/is_attention", finance::isAttention);
        api("financialloan/add_financial_loan_attention", finance::addAttention);
        api("financialloan/delete_financial_loan_attention", finance::deleteAttentions);
        api("financialloan/get_financial_loan_attention", finance::attentions);
        api("financialloan/add_financial_loan_tender_check", finance::checkTender);
        api("financialloan/add_financial_loan_tender", finance::addTender);
        api("financialloan/get_financial_loan_tender_a", finance::myTenders);
        api("financialloan/get_return_detail", finance::tenderReturns);
        api("financialloan/get_loan_return_detail", finance::loanReturns);
        api("dryuser/get_dry_user_over", finance::platformBalance);
        api("insure/get_insure", finance::insures);
        api("insure/get_insure_util", finance::insureUtils);
        api("insure/add_insure_request", finance::addInsureRequest);
        api("carloan/get_car_loan_util", finance::carLoanUtils);
        api("carloan/add_car_loan_new", finance::addCarLoan);

        // 我的：钱包、账单、银行卡、提现、积分与积分商城、签到、会员等级、实名认证、收藏、个人资料 (area E, Mine.java)
        Mine mine = new Mine(store, auth);
        api("cash/get_cash_user_balances_api", mine::cashBalances);
        api("cash/get_cash_user_balance_api", mine::cashBalances);
        api("integra/get_integra_cash_rule_api", mine::cashRule);
        api("integra/get_integra_user_balance_api", mine::integraBalance);
        api("bank/if_user_bank_car", mine::hasBankCard);
        api("cash/get_cash_consumption_records_api", mine::cashRecords);
        api("cash/get_cash_consumption_record_ben_yues_api", mine::cashRecordsThisMonth);
        api("cash/get_cash_consumption_record_detail_api", mine::cashRecordDetail);
        api("integra/get_integra_consumption_record_api", mine::integraRecords);
        api("integra/get_integra_consumption_record_detail_api", mine::integraRecordDetail);
        api("bank/get_bank_page", mine::banks);
        api("province/get_province_page", mine::provinces);
        api("city/get_city_page", mine::cities);
        api("bank/get_bank_card_page", mine::bankCards);
        api("bank/get_bank_card_default_page", mine::defaultBankCard);
        api("bank/add_bank_card", mine::addBankCard);
        api("bank/update_bank_card", mine::updateBankCard);
        api("bank/delete_bank_cash", mine::deleteBankCard);
        api("bank/update_bank_card_default_web", mine::setDefaultBankCard);
        api("bank/insert_bank_cash", mine::withdrawCash);
        api("bank/insert_bank_cash_reward", mine::withdrawReward);
        api("bank/get_bank_cash_page", mine::withdrawals);
        api("integra/get_integra_binding_user", mine::bindingUser);
        api("integra/integra_binding", mine::bindAccount);
        api("integra/trun_integra", mine::transferIntegra);
        api("integra/get_integra_page", mine::mallPage);
        api("integra/get_integra_page_top", mine::mallTop);
        api("integra/get_integra_detail", mine::mallDetail);
        api("integra/get_integra_df", mine::mallFilters);
        api("sign/get_user_sign", mine::signState);
        api("sign/user_sign", mine::signIn);
        api("membership/get_membership", mine::membership);
        api("membership/get_membership_html", mine::membershipPage);
        api("integra/get_integra_vip_user", mine::integraVip);
        api("integra/get_user_integra_level", mine::integraLevel);
        api("authen/get_authentication", mine::authentication);
        api("authen/insert_authentication", mine::submitAuthentication);
        api("collect/get_collect", mine::collects);
        api("collect/add_collect", mine::addCollect);
        api("collect/delete_collect", mine::deleteCollect);
        api("collect/get_collect_count", mine::collectCount);
        api("user/update_user_details", mine::updateUser);

        // 购物车、订单与支付、收货地址、取消购车、售后、订单评价 (area D, Order.java)
        Order order = new Order(store, auth);
        api("shoppingcar/get_shopping_car", order::cart);
        api("shoppingcar/add_shopping_car", order::addToCart);
        api("shoppingcar/delete_shopping_car", order::deleteFromCart);
        api("business/get_take_car_address", order::takeCarAddresses);
        api("order/add_shopping_order", order::placeOrder);
        api("order/wallet_defray", order::walletPay);
        api("order/update_order_status", order::updateStatus);
        api("weixin/unifyorder", order::wechatPrepay);
        api("pay/get_alipay_config_app", order::alipayOrder);
        api("group/add_group_participate", order::joinGroup);
        api("group/add_group_cancel_participate", order::cancelGroup);
        // 钱包支付：account::checkPayPassword 校验通过后记下时间，order/wallet_defray 只在其后几分钟内受理
        api("cash/get_pay_password_api", req -> order.rememberPayPassword(req, account.checkPayPassword(req)));
        api("order/get_new_version_shopping_order", order::orderPage);
        api("order/get_order_detail", order::orderDetail);
        api("order/delete_shopping_order", order::deleteOrder);
        api("prompt/add_prompt_ship", order::promptShip);
        api("cancel/get_cancel_car_reason_all_api", order::cancelReasons);
        api("cancel/get_cancel_car_detail", order::cancelDetail);
        api("cancel/add_cancel_car_api", order::addCancel);
        api("after/get_aftermarket_detail", order::afterSaleDetail);
        api("after/add_aftermarket_api", order::addAfterSale);
        api("good/get_logistics_api", order::logisticsCompanies);
        api("good/get_return_good_detail", order::returnGoodDetail);
        api("good/add_return_good_api", order::addReturnGood);
        api("commodity/add_commodity_comment", order::addComment);
        api("commodity/get_commodity_comment_content", order::commentContent);
        api("gifts/add_gifts_comment", order::addComment);
        api("gifts/get_gifts_comment_content", order::commentContent);
        api("integra/add_integra_comment", order::addComment);
        api("integra/get_integra_comment_content", order::commentContent);
        api("financialcar/add_financial_comment", order::addComment);
        api("financialcar/get_financial_comment_content", order::commentContent);
        api("address/get_address_page", order::addressPage);
        api("address/get_address_default", order::defaultAddress);
        api("address/add_address", order::addAddress);
        api("address/update_address", order::updateAddress);
        api("address/delete_address_web", order::deleteAddress);
        api("address/update_address_default_web", order::setDefaultAddress);
        api("district/get_district_page", order::districts);
        // 商品与选车：车型列表与筛选、详情、图册、评价、选车、对比、购车计算、车管所与迁入查询、二手车、卖车、团购、服务咨询 (area C, Commodity.java)
        Commodity commodity = new Commodity(store, auth);
        api("commodity/get_commodity_condition", commodity::conditions);
        api("commodity/get_commodity_brand", commodity::brandList);
        api("commodity/get_commodity_series", commodity::seriesList);
        api("commodity/get_commodity_detail_condition", commodity::detailConditions);
        api("commodity/get_commodity_compare", commodity::compareModels);
        api("commodity/get_commodity_compute", commodity::computeModels);
        api("commodity/get_commodity_page", commodity::commodityPage);
        api("commodity/get_commodity_detail", commodity::commodityDetail);
        api("commodity/get_commodity_album_page", commodity::commodityAlbum);
        api("commodity/get_commodity_comment_page", commodity::commodityComments);
        api("integra/get_integra_album_page", commodity::integraAlbum);
        api("integra/get_integra_comment_page", commodity::integraComments);
        api("commodity/get_commodity_norm_list", commodity::normTitles);
        api("commodity/get_commodity_norm_param", commodity::normParams);
        api("car/get_car_compute_page", commodity::carComputes);
        api("move/get_move_page", commodity::moves);
        api("vehicle/get_vehicle_page", commodity::vehicleOffices);
        api("secondHand/get_second_hand_page", commodity::secondHandPage);
        api("secondHand/get_second_hand_detail", commodity::secondHandDetail);
        api("secondHand/get_second_hand_album_page", commodity::secondHandAlbum);
        api("sell/add_sell_car", commodity::sellCar);
        api("group/get_group_buy_page", commodity::groupPage);
        api("group/get_group_buy_detail", commodity::groupDetail);
        api("group/get_group_buy_album_page", commodity::groupAlbum);
        api("holds/add_advisory", commodity::addAdvisory);
        api("holds/add_holds_service", commodity::addHoldsService);
        api("holds/get_holds_service_user", commodity::userHolds);
    }

    private void api(String path, Handler handler) {
        table.put(API + path, handler);
    }

    @SuppressWarnings("unused")
    private void base(String path, Handler handler) {
        table.put(path, handler);
    }

    Handler get(String path) {
        return table.get(path);
    }

    /** Every path, relative to the server root, in table order. */
    Map<String, Handler> all() {
        return Collections.unmodifiableMap(table);
    }
}
