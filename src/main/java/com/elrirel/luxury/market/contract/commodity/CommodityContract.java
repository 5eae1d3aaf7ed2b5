/*
 * Declares the model, view and presenter roles for a commodity detail page covering membership,
 * detail, favourites and a car-selection list. The presenter's methods take ids as loose strings
 * and ints, while every model method takes a CommodityRequestBean, so an implementation packs
 * those ids into request beans. Results reach the view through its show and update methods.
 */
package com.elrirel.luxury.market.contract.commodity;

import com.common.sdk.base.BasePresenter;
import com.common.sdk.base.IBaseActivity;
import com.common.sdk.base.IBaseModel;
import com.elrirel.luxury.market.adapter.NewSelectCarAdapter;
import com.elrirel.luxury.market.bean.CollectCountBean;
import com.elrirel.luxury.market.bean.CommidutyStyleBean;
import com.elrirel.luxury.market.bean.CommodityDetailBean;
import com.elrirel.luxury.market.bean.ProductDetailBean;
import com.elrirel.luxury.market.bean.VipBean;
import com.elrirel.luxury.market.bean.request.CommodityRequestBean;
import com.elrirel.luxury.market.bean.response.HttpResult;
import com.elrirel.luxury.market.bean.response.Integra;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Body;

public interface CommodityContract {

    interface ICommodityView extends IBaseActivity {

        void showVip(VipBean vipBean);

        void showProductDetail(ProductDetailBean productDetailBean,ArrayList<CommidutyStyleBean> tempStyles);

        void showCollectCount(CollectCountBean bean);

        void showCount(int count);

        /**
         * The view is handed a built NewSelectCarAdapter rather than data, so the adapter is
         * constructed outside the view.
         */
        void showCarAdapter(NewSelectCarAdapter newSelectCarAdapter);

        void updateCarAdapter(NewSelectCarAdapter newSelectCarAdapter);

        void refreshPage();

        void showEmpty();

        void showNetworkError();

    }

    interface ICommodityModel extends IBaseModel {

        Observable<HttpResult<CommodityDetailBean>> fetchCommodityDetail(CommodityRequestBean bean);

        Observable<HttpResult<CommodityDetailBean>> fetchCommodityPage(CommodityRequestBean bean);

        /**
         * Raw HttpResult with no type argument: the body is untyped, and generic checks are off
         * for this call and for deleteCollect.
         */
        Observable<HttpResult> addCollect(CommodityRequestBean bean);

        Observable<HttpResult<CollectCountBean>> fetchCollectCount(CommodityRequestBean bean);

        Observable<HttpResult<Integra>> fetchMembership(CommodityRequestBean bean);

        Observable<HttpResult> deleteCollect(@Body CommodityRequestBean tSelectCarChoose);

    }

    abstract class  AbstractCommodityDetailPresenter extends BasePresenter<ICommodityModel,ICommodityView> {

        /**
         * 加载会员信息
         */
        public abstract void loadMembership(String spuCode);
        /**
         * 添加收藏
         */
        public abstract void addCollect(String code,int goodsId,int storeId);

        /**
         * goodsId is a String here but an int in addCollect, so callers convert between them.
         */
        public abstract void loadDetail(String goodsId,String storeId,String mtntNbr);

        /**
         * mtntNmbr is an int here, as in deleteCollect.
         */
        public abstract void loadCollectCount(String goodsId,int mtntNmbr,int styleId);

        /**
         * Eight positional parameters, six of them int, so swapped arguments compile silently;
         * match the order exactly.
         */
        public abstract void loadCommodityPage(int region,int type,int count,int source,String style,int pageSize,int number,boolean isSelect);

        /**
         * 取消收藏
         */
        public abstract void deleteCollect(String spuCode, int mtntNbr,int tranImgId);
    }

}
