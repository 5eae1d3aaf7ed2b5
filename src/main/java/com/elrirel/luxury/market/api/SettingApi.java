package com.elrirel.luxury.market.api;

import com.elrirel.luxury.market.bean.request.SettingBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.InterlayerBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 设置接口
 *
 */

public interface SettingApi {

    /**
     * 检查版本更新
     *
     * @param settingBean
     * @return
     */
    @POST("version/get_version_new")
    Observable<HttpResult<InterlayerBean>> getVersionNew(@Body SettingBean settingBean);

    /**
     * 获取公告
     *
     * @param settingBean
     * @return
     */
    @POST("notice/get_notice_page")
    Observable<HttpResult<InterlayerBean>> getNoticePage(@Body SettingBean settingBean);

    /**
     * 获取服务条款
     *
     * @param settingBean
     * @return
     */
    @POST("provision/get_provision")
    Observable<HttpResult<InterlayerBean>> getProvisionSetting(@Body SettingBean settingBean);

}
