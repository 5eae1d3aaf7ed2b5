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
