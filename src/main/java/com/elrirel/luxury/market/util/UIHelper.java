/*
 * Static navigation helpers that open screens with the extras each target reads. Commodity,
 * financial car and gift details go through ShoppingDetailActivity.start with a collect type and
 * sort value. Search goes through CommonSearchActivity.start. The other helpers build an Intent
 * here and pass it to the private startActivity, which adds FLAG_ACTIVITY_NEW_TASK for
 * non-Activity contexts.
 */
package com.elrirel.luxury.market.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elrirel.luxury.market.activity.CheckLogisticsActivity;
import com.elrirel.luxury.market.activity.CommonSearchActivity;
import com.elrirel.luxury.market.activity.ScoreMallBaseDetailActivity;
import com.elrirel.luxury.market.activity.SecondHandCartDetailActivity;
import com.elrirel.luxury.market.activity.SecondHandGuaranteeActivity;
import com.elrirel.luxury.market.activity.ShoppingCartTypesActivity;
import com.elrirel.luxury.market.activity.ShoppingDetailActivity;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.ui.order.ApplySalesReturnActivity;
import com.elrirel.luxury.market.ui.order.CancelShoppingActivity;

/**
 * 界面跳转：打开各个页面，带上目标页面在 getIntent() 中读取的参数
 */
public class UIHelper {

    /**
     * 积分商品在详情页和评价里的商品类型
     */
    private static final int GOODS_TYPE_INTEGRAL = 2;

    /**
     * 商品（新车、平行进口车等）详情
     *
     * @param detailId     商品详情Id
     * @param teletextHtml 图文详情地址
     * @param commodityId  商品Id
     * @param collectType  收藏类型（BaseValue.levelXxx）
     */
    public static void showCommodityDetail(Context context, int detailId, String teletextHtml, int commodityId,
                                           int collectType) {
        // The collect type comes from the caller, and sorting is fixed to BaseValue.sortNone.
        ShoppingDetailActivity.start(context, detailId, teletextHtml, commodityId, collectType, BaseValue.sortNone);
    }

    /**
     * 超值分期购（金融车）详情
     */
    public static void showFinancialCarDetail(Context context, int detailId, String teletextHtml, int financialCarId) {
        // Collect type is fixed to BaseValue.levelSeven with sortAsc; the car id goes in the
        // commodity id slot.
        ShoppingDetailActivity.start(context, detailId, teletextHtml, financialCarId, BaseValue.levelSeven,
                BaseValue.sortAsc);
    }

    /**
     * 礼品（精品）详情
     */
    public static void showGiftsDetail(Context context, int detailId, String teletextHtml, int giftsId) {
        // Collect type is fixed to BaseValue.levelFour with sortCustom; the gift id goes in the
        // commodity id slot.
        ShoppingDetailActivity.start(context, detailId, teletextHtml, giftsId, BaseValue.levelFour,
                BaseValue.sortCustom);
    }

    /**
     * 积分商品详情
     */
    public static void showIntegralCommodityDetail(Context context, int detailId, String teletextHtml, int integraId) {
        Intent intent = new Intent(context, ScoreMallBaseDetailActivity.class);
        // Extra keys must match what ScoreMallBaseDetailActivity reads; goodsType is always 2
        // here.
        intent.putExtra("goodsType", GOODS_TYPE_INTEGRAL);
        intent.putExtra("detailId", detailId);
        intent.putExtra("teletextHtml", teletextHtml);
        intent.putExtra("integraId", integraId);
        startActivity(context, intent);
    }

    /**
     * 二手车详情
     */
    public static void showSecondHandDetail(Context context, int secondHandId) {
        Intent intent = new Intent(context, SecondHandCartDetailActivity.class);
        intent.putExtra("secondHandId", secondHandId);
        // Collect type is fixed to BaseValue.levelThree; only the id comes from the caller.
        intent.putExtra("collectType", BaseValue.levelThree);
        startActivity(context, intent);
    }

    /**
     * 二手车保障说明页
     *
     * @param guaranteeHtml 相对 baseUrl 的页面地址
     */
    public static void showHtml(Context context, String guaranteeHtml) {
        Intent intent = new Intent(context, SecondHandGuaranteeActivity.class);
        // The address is passed unchanged, and the target page completes it.
        intent.putExtra("guaranteeHtml", guaranteeHtml);
        startActivity(context, intent);
    }

    /**
     * 查看物流
     */
    public static void showLogistics(Context context, String logisticsNo, String waybillNumber) {
        Intent intent = new Intent(context, CheckLogisticsActivity.class);
        // Both numbers are passed as given, with no null or empty check.
        intent.putExtra("logisticsNo", logisticsNo);
        intent.putExtra("waybillNumber", waybillNumber);
        startActivity(context, intent);
    }

    /**
     * 搜索页
     *
     * @param searchType 搜索类型，取值见 CommonSearchActivity（7 购车指导，8 帮助指南...）
     */
    public static void showSearch(Context context, int searchType) {
        CommonSearchActivity.start(context, searchType);
    }

    /**
     * 购物车
     */
    public static void showShoppingCart(Context context) {
        // Opens the cart with no extras.
        startActivity(context, new Intent(context, ShoppingCartTypesActivity.class));
    }

    /**
     * 取消购买 / 申请退款（取消原因、退款进度）
     */
    public static void startCancelCar(Context context, String orderNo) {
        Intent intent = new Intent(context, CancelShoppingActivity.class);
        // The order number is the only extra.
        intent.putExtra("orderNo", orderNo);
        startActivity(context, intent);
    }

    /**
     * 礼品、积分订单的退款售后（含可退金额和积分）
     *
     * @param price      可退金额上限
     * @param integral   可退积分上限
     * @param businessId 商家Id
     */
    public static void startApplyRefundWithIntegral(Context context, String orderNo, String price, String integral,
                                                    String businessId) {
        Intent intent = new Intent(context, ApplySalesReturnActivity.class);
        // All four values are put as Strings, so the target must read them with getStringExtra.
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("price", price);
        intent.putExtra("integral", integral);
        intent.putExtra("businessId", businessId);
        startActivity(context, intent);
    }

    private static void startActivity(Context context, Intent intent) {
        // Starting an activity from a non-Activity context without NEW_TASK throws, so service or
        // application contexts get the flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
