/*
 * Shows one list of orders, chosen by the orderType argument, in a pull-to-refresh RecyclerView.
 * Taps on each row's two buttons become actions picked from the order's status code and the list
 * type: deleting, paying, confirming, refunding, commenting or showing logistics. Requests go to
 * the presenter, and the order-view callbacks below patch the adapter's data in place rather than
 * reloading. A tap stores the row index in position and its order number in orderNo, and later
 * callbacks and activity results act on that row, so the list must not change between the tap and
 * the reply.
 */
package com.elrirel.luxury.market.ui.order.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.sdk.base.BasePresenter;
import com.common.sdk.utils.Des3;
import com.common.sdk.utils.SpUtils;
import com.common.sdk.utils.ToastUtil;
import com.elrirel.luxury.market.BaseMVPCompatFragment;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.activity.OrderDetailActivity;
import com.elrirel.luxury.market.activity.PaymentCenterActivity;
import com.elrirel.luxury.market.activity.RefundInfoActivity;
import com.elrirel.luxury.market.bean.CancelCarBean;
import com.elrirel.luxury.market.bean.OrderDetailBean;
import com.elrirel.luxury.market.bean.ShoppingCartBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.order.OrderContract;
import com.elrirel.luxury.market.dialog.CommonDialog;
import com.elrirel.luxury.market.presenter.order.OrderPresenter;
import com.elrirel.luxury.market.ui.order.PublishCommentActivity;
import com.elrirel.luxury.market.ui.order.adapter.OrderAdapter;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.UIHelper;
import com.elrirel.luxury.market.view.WeiboDialogUtils;
import com.elrirel.luxury.market.view.decoration.DividerDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the row and child click listener only for the adapter passed to showOrderList, and as
 * the refresh and load-more listener set in initView.
 */
public class MediumCarFragment extends BaseMVPCompatFragment<OrderContract.OrderPresenter, OrderContract.IOrderModel>
        implements  BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, OrderContract.IOrderView, OnRefreshLoadMoreListener{
    /**
     * Created only in initData when orderType is positive and closed in showEmptyState, so it
     * stays null otherwise.
     */
    private Dialog   loadingDialog;
    @InjectView(R.id.order_recycler)
    RecyclerView mOrderRecycler;
    @InjectView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * List type read from the arguments. It selects the remark text, which button actions apply
     * and the type extras sent to other screens.
     */
    private int orderType;
    private OrderAdapter orderAdapter;
    /**
     * Index of the last tapped row, set by both click handlers. hideRefresh, onLoadMoreComplete
     * and the typeStatusSix and typeStatusTen results change the row at this index.
     */
    private int position;
    /**
     * Order number of the last button tap; showOrderCancelCar sends its status update for this
     * order.
     */
    private String orderNo;
    /**
     * Inflated once in initView and handed to an adapter by showAfterSaleList.
     */
    private View emptyView;
    /**
     * The list type is kept in the arguments bundle so readArguments gets it back, also when the
     * system recreates the fragment.
     */
    public static MediumCarFragment newInstance(int ordersType) {
        MediumCarFragment fragment = new MediumCarFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderType", ordersType);
        fragment.setArguments(bundle);
        return fragment;
    }

    DividerDecoration dividerDecoration;


    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // A null bundle leaves orderType at 0, which makes initData skip loading.
        if (bundle != null) {
            orderType = bundle.getInt("orderType");
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // With no positive list type neither the loading dialog nor a request is made. initData
        // and onRefresh pass true here, onLoadMore passes false.
        if (orderType > 0) {
            loadingDialog = WeiboDialogUtils.createLoadingDialog(context, context.getString(R.string.loading));
            //获取订单列表数据
            presenter.loadOrdersPage(SpUtils.getString("access_token", null), orderType, true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_order;
    }

    @Override
    public void initView(View rootView, @Nullable Bundle savedInstanceState) {
        // This adapter is never set on the recycler; the recycler only shows the adapter given to
        // showOrderList, which also replaces this field.
        orderAdapter = new OrderAdapter(R.layout.item_me_order);
        //添加recyclerView间距
        dividerDecoration = new DividerDecoration(getResources().getColor(R.color.main_color_bg), 10);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        mOrderRecycler.setLayoutManager(linearLayoutManager);
        mOrderRecycler.setHasFixedSize(true);
        mOrderRecycler.addItemDecoration(dividerDecoration);

        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // With auto load-more off, the next page is requested only when the user pulls up, which
        // calls onLoadMore.
        mRefreshLayout.setEnableAutoLoadMore(false);

        // Passing the parent with attachToRoot false gives the view layout params without adding
        // it, so it stays detached until showAfterSaleList uses it.
        emptyView = getLayoutInflater().inflate(R.layout.view_enpty_none, (ViewGroup) mOrderRecycler.getParent(), false);
        TextView textView= (TextView) emptyView.findViewById(R.id.tv_error_view);
        textView.setText(R.string.string_bought_goods);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        this.position = position;
        List<ShoppingCartBean> data = adapter.getData();
        ShoppingCartBean cartBean = data.get(position);
        // shopType is the order's status code; both buttons branch on it first.
        int shopType = cartBean.getOrderStatus();
        orderNo = cartBean.getOrderNo();
        // Cancellation button by status: 19 asks to delete, 20 opens car cancellation except in
        // list 7, 21 opens the integral refund in lists 4 and 5 and asks to delete elsewhere, 24
        // shows logistics, 99 asks to delete unless the list is 3 or 7 and the style type is not
        // 1. Any other status does nothing.
        switch (view.getId()) {
            case R.id.btn_cancellation_order:
                switch (shopType) {
                    case 19:
                        //删除订单
                        confirmDeleteOrder(cartBean.getOrderNo());
                        break;
                    case 20:
                        if (orderType != 7) {
                            UIHelper.startCancelCar(context, cartBean.getOrderNo());
                        }
                        break;
                    case 21:
                        if (orderType == 4 || orderType == 5){
                            UIHelper.startApplyRefundWithIntegral(context, cartBean.getOrderNo(), cartBean.getTotalIntentPrice(), cartBean.getTotalIntegral(),cartBean.getBusinessId());
                        } else {
                            //删除订单
                            confirmDeleteOrder(cartBean.getOrderNo());
                        }

                        break;
                    case 24:
                        // 物流信息
                        UIHelper.showLogistics(context, cartBean.getLogisticsNo(), cartBean.getWaybillNumber());
                        break;
                    case 99:
                        if (orderType == 3 || orderType == 7){
                            if (cartBean.getStyleType() == 1){
                                //删除订单
                                confirmDeleteOrder(cartBean.getOrderNo());
                            } else if (cartBean.getStyleType() == 2){
                            }
                        } else {
                            //删除订单
                            confirmDeleteOrder(cartBean.getOrderNo());
                        }
                        break;
                }
                break;

            case R.id.btn_immediate_payment:

                // Used as the payment remark and as the comment's commodity name: commodity name
                // in lists 1, 2, 3 and 6, gift name in 4, integral name in 5, and an empty string
                // for any other list, such as 7.
                String remark = "";
                switch (orderType) {
                    case 1:
                    case 2:
                    case 6:
                        remark = cartBean.getCommodityName();
                        break;
                    case 3:
                        remark = cartBean.getCommodityName();
                        break;
                case 4: //礼品
                    remark = cartBean.getGiftsName();
                    break;
                    case 5: //积分兑换礼品
                        remark = cartBean.getIntegraName();
                        break;
                    default:
                        break;
                }

                // Payment button by status: 19 pays, 20 confirms and then loads the car
                // cancellation, 23 reminds to ship, 21 deletes or comments, 24 confirms and then
                // updates the status, 99 refunds or deletes by style type. Any other status does
                // nothing.
                if (shopType == 19) {
                    //待付款
                    //实物费用确认需要弹框提醒
                    if (1 == cartBean.getShoppingType()){
                        // Only shopping type 1 shows this fee dialog first; the payment screen
                        // opens from its positive button, and cancelling or touching outside
                        // leaves the order untouched.
                        CommonDialog commonDialog = new CommonDialog(context);
                        commonDialog.setMessage(getString(R.string.tips_consumption_certain_fee));
                        commonDialog.setCanceledOnTouchOutside(true);
                        commonDialog.setNegativeButton(R.string.string_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        // The anonymous listener can only capture a final or effectively final
                        // local, and remark is reassigned in the switch, so a final copy is taken.
                        final String remarkCopy = remark;
                        commonDialog.setPositiveButton(R.string.string_determine, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent Intent = new Intent(context, PaymentCenterActivity.class);
                                // Lists 4 and 5 pay the total price minus the first integral times
                                // the quantity: total "100", firstIntegra "5" and 2 units give
                                // "90.0". Both strings go through Double.parseDouble, which throws
                                // on null or non-numeric text.
                                if (orderType == 4 || orderType == 5){
                                    Intent.putExtra("price", Double.toString(Double.parseDouble(cartBean.getTotalPrice()) - Double.parseDouble(cartBean.getFirstIntegra())* cartBean.getOrderNumber()));
                                } else {
                                    Intent.putExtra("price", cartBean.getTotalIntentPrice());
                                }
                                Intent.putExtra("integral",cartBean.getTotalIntegral());
                                Intent.putExtra("orderNo", cartBean.getOrderNo());
                                Intent.putExtra("remark", remarkCopy);
                                Intent.putExtra("type", orderType);
                                Intent.putExtra("relatedId", cartBean.getRelatedId());
                                // Every screen opened for a result here uses request code
                                // typeStatusThree, so onActivityResult tells them apart only by
                                // result code.
                                startActivityForResult(Intent, BaseValue.typeStatusThree);
                                dialog.dismiss();
                            }
                        });
                        commonDialog.show();
                    } else {
                        //跳转支付页面
                        Intent Intent = new Intent(context, PaymentCenterActivity.class);
                        // Without the fee dialog the price is always the total intent price, even
                        // in lists 4 and 5.
                        Intent.putExtra("price", cartBean.getTotalIntentPrice());
                        Intent.putExtra("integral",cartBean.getTotalIntegral());
                        Intent.putExtra("orderNo", cartBean.getOrderNo());
                        Intent.putExtra("remark", remark);
                        Intent.putExtra("type", orderType);
                        Intent.putExtra("relatedId", cartBean.getRelatedId());
                        startActivityForResult(Intent, BaseValue.typeStatusThree);
                    }
                } else if (shopType == 20) {
                    //确认收货
                    CommonUtil.showConfirmDialog(context, getString(R.string.tx_car_order_hinting), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming here first loads the car cancellation; showOrderCancelCar
                            // then sends the receipt confirmation.
                            queryOrderDetail(cartBean.getOrderNo());
                            dialog.dismiss();
                        }
                    });
                } else if (shopType == 23) {
                    // Status 23 reminds the shop to ship, without a confirmation dialog.
                    presenter.promptShip(cartBean.getOrderNo());
                } else if (shopType == 21) {
                    // Lists 7 and 3 only offer deletion here. Elsewhere isAdd 0 opens a first
                    // comment and any other value an added one; the two intents differ only in the
                    // isAdd extra.
                    if (orderType == 7 || orderType == 3){
                        confirmDeleteOrder(cartBean.getOrderNo());
                    } else if (cartBean.getIsAdd() == 0){
                        //待评论
                        Intent intent = new Intent(context, PublishCommentActivity.class);
                        intent.putExtra("detailId", cartBean.getDetailId());
                        intent.putExtra("photoUrl", cartBean.getPhotoUrl());
                        intent.putExtra("typeId", orderType);
                        intent.putExtra("orderNo", cartBean.getOrderNo());
                        intent.putExtra("commodityName", remark);
                        intent.putExtra("isAdd", 0);
                        startActivityForResult(intent, BaseValue.typeStatusThree);
                    } else {
                        //追加评论
                        Intent intent = new Intent(context, PublishCommentActivity.class);
                        intent.putExtra("detailId", cartBean.getDetailId());
                        intent.putExtra("photoUrl", cartBean.getPhotoUrl());
                        intent.putExtra("typeId", orderType);
                        intent.putExtra("orderNo", cartBean.getOrderNo());
                        intent.putExtra("commodityName", remark);
                        intent.putExtra("isAdd", 1);
                        startActivityForResult(intent, BaseValue.typeStatusThree);
                    }
                } else if (shopType == 24) {
                    CommonUtil.showConfirmDialog(context, getString(R.string.tx_commodity_order_hinting), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Sends the status update for this row's order with
                            // BaseValue.pageSizeDefault as the status, the same value
                            // showOrderCancelCar sends.
                            updateOrderStatus(cartBean.getOrderNo(), BaseValue.pageSizeDefault);
                            dialog.dismiss();
                        }
                    });
                } else if (shopType == 99) {
                    // Style type 1 refunds: list 7 opens the refund info screen, lists 4 and 5 the
                    // integral refund, others car cancellation. Style type 2 asks to delete; any
                    // other style type does nothing.
                    if (cartBean.getStyleType() == 1) {
                        if (orderType == 7) {
                            startRefundInfo(cartBean);
                        } else if (orderType == 4 || orderType == 5){
                            UIHelper.startApplyRefundWithIntegral(context, cartBean.getOrderNo(), cartBean.getTotalIntentPrice(), cartBean.getTotalIntegral(),cartBean.getBusinessId());
                        } else {
                            UIHelper.startCancelCar(context, cartBean.getOrderNo());
                        }
                    } else if (cartBean.getStyleType() == 2) {
                        confirmDeleteOrder(cartBean.getOrderNo());
                    }
                }
                break;
        }
    }

    /**
     * Asks the presenter for the order's car cancellation record, which showOrderCancelCar then
     * acts on.
     */
    private void queryOrderDetail(String orderNo){
        presenter.loadCancelCar(orderNo);
    }

    private void startRefundInfo(ShoppingCartBean cartBean){
        Intent intent = new Intent(context, RefundInfoActivity.class);
        // The only caller runs when the status is 99, so refundStatus is 2 there; 1 applies to any
        // other status.
        if (99 == cartBean.getOrderStatus()) {
            intent.putExtra("refundStatus", 2);
        } else {
            intent.putExtra("refundStatus", 1);
        }
        intent.putExtra("price", cartBean.getTotalIntentPrice());
        startActivity(intent);
    }

    /**
     * Builds a JSON body with the stored access token, order number and status and encrypts it
     * with Des3.encrypt. If building or encrypting throws, the trace is printed and the presenter
     * receives null.
     */
    private void updateOrderStatus(String orderNo, int status) {
        String mEncryptStr = null;
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("access_token", SpUtils.getString("access_token", null));
            mJsonObject.put("orderNo", orderNo);
            mJsonObject.put("status", status);
            mEncryptStr = Des3.encrypt(mJsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        presenter.updateOrderStatus(mEncryptStr);
    }


    /**
     * The delete request goes out only from the positive button. Cancelling or touching outside
     * sends nothing.
     */
    private void confirmDeleteOrder(final String orderNo) {
        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setMessage(getString(R.string.tip_confirm_delete_order));
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.setNegativeButton(R.string.string_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        commonDialog.setPositiveButton(R.string.string_determine, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                presenter.deleteOrder(SpUtils.getString("access_token", null), orderNo);
            }
        });
        commonDialog.show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.position = position;
        List<ShoppingCartBean> orderDetails = adapter.getData();
        ShoppingCartBean cartBean = orderDetails.get(position);
        // The row index travels as the "position" extra. Results with typeStatusFour remove the
        // row at the result's "position" extra, and typeStatusFive update the row at
        // "detailPosition".
        if (cartBean != null) {
            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("typeId", orderType);
            intent.putExtra("position", position);
            intent.putExtra("orderDetail",cartBean);
            startActivityForResult(intent, BaseValue.typeStatusThree);
        }
    }

    @NonNull
    @Override
    public BasePresenter getPresenter() {
        // Builds a new presenter on each call.
        return OrderPresenter.createPresenter();
    }

    @Override
    public void hideLoading() {
        // Only runs CommonUtil's token-expired handling with this context; no loading view is
        // touched.
        CommonUtil.handleTokenExpired(context);
    }

    @Override
    public void hideRefresh() {
        //删除订单成功
        if (orderAdapter != null) {
            // Removes the row at the last tapped index; notifyItemRangeChanged rebinds the rows
            // after it so their bound positions stay current.
            List<ShoppingCartBean> data = orderAdapter.getData();
            data.remove(position);
            orderAdapter.notifyItemRemoved(position);
            orderAdapter.notifyItemRangeChanged(position, orderAdapter.getItemCount());
        }
    }

    @Override
    public void showOrderList(OrderAdapter adapter) {
        // From here on orderAdapter is the adapter the presenter built, and the click listeners
        // are wired to this fragment only on it.
        orderAdapter = adapter;
        mOrderRecycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);

    }

    @Override
    public void onLoadMoreComplete() {
        if (orderAdapter != null) {
            List<ShoppingCartBean> data = orderAdapter.getData();
            // Sets status 21 on the last tapped row and redraws it.
            ShoppingCartBean cartBean = data.get(position);
            cartBean.setOrderStatus(21);
            orderAdapter.notifyItemChanged(position);
            orderAdapter.notifyItemRangeChanged(position, position);
        }
    }

    @Override
    public void showOrderCancelCar(CancelCarBean carBean) {
        // Status 0 sends the status update for orderNo. Status 1 depends on refundStatus: 2 sends
        // the update, 1 and 3 show different toasts. Any other combination does nothing.
        if (carBean.getStatus() == 0) {
            updateOrderStatus(orderNo, BaseValue.pageSizeDefault);
        } else if (1 == carBean.getStatus()){
            if (2 == carBean.getRefundStatus()){
                updateOrderStatus(orderNo, BaseValue.pageSizeDefault);
            } else if (1 == carBean.getRefundStatus()){
                ToastUtil.show(getString(R.string.tips_cancel_car));
            } else if (3 == carBean.getRefundStatus()){
                ToastUtil.show(getString(R.string.tips_in_the_refunds));
            }
        }
    }

    @Override
    public void showOrderCount(int totalPage) {
        //根据分页状态设置刷新和加载更多
        switch (totalPage) {
            case 1:
                mRefreshLayout.finishRefresh(true);
                break;
            case 2:
                mRefreshLayout.finishLoadMore(true);
                break;
            case 3:
                mRefreshLayout.finishLoadMoreWithNoMoreData();
                break;
            case 4:
                mRefreshLayout.finishLoadMore(false);
                mRefreshLayout.finishRefresh(false);
                break;
            case 5:
                mRefreshLayout.setEnableRefresh(false);
                mRefreshLayout.setEnableLoadMore(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void showAfterSaleList(OrderAdapter adapter) {
        // Clears the given adapter's data and shows the empty view prepared in initView. This
        // adapter is neither stored in orderAdapter nor set on the recycler here.
        adapter.setNewData(null);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void showEmptyState() {
        // Closes the loading dialog from initData; with no positive list type it was never
        // created.
        if (loadingDialog != null) {
            WeiboDialogUtils.closeDialog(loadingDialog);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result edits the adapter's data in place and redraws one row instead of reloading.
        // The Six and Ten branches use the position field from the last tap; Four and Five take
        // the index from the result.
        if (requestCode == BaseValue.typeStatusThree) {
            if (resultCode == BaseValue.typeStatusSix) {
                // Sets the row's status from the "shopType" extra, 0 when missing. This branch and
                // the Four and Five branches read extras, so they need a result intent.
                List<ShoppingCartBean> orderDetails = orderAdapter.getData();
                int shopType = data.getIntExtra("shopType", 0);
                ShoppingCartBean cartBean = orderDetails.get(position);
                cartBean.setOrderStatus(shopType);
                orderAdapter.notifyItemChanged(position);
                orderAdapter.notifyItemRangeChanged(position, position);
            } else if (resultCode == BaseValue.typeStatusTen) {
                List<ShoppingCartBean> data1 = orderAdapter.getData();
                ShoppingCartBean cartBean = data1.get(position);
                // Besides status 21, isAdd becomes 1, so a later comment tap on this row in lists
                // other than 3 and 7 opens the added-comment screen.
                cartBean.setOrderStatus( 21);
                if (cartBean.getIsAdd() != 1){
                    cartBean.setIsAdd(1);
                }
                orderAdapter.notifyItemChanged(position);
                orderAdapter.notifyItemRangeChanged(position, position);
            } else if (resultCode == BaseValue.typeStatusFour) {
                List<ShoppingCartBean> orderDetails = orderAdapter.getData();
                // This local hides the field: the row removed is the one named by the result's
                // "position" extra.
                int position = data.getIntExtra("position", -1);
                orderDetails.remove(position);
                orderAdapter.notifyItemRemoved(position);
                orderAdapter.notifyItemRangeChanged(position, orderAdapter.getItemCount());
            } else if (resultCode == BaseValue.typeStatusFive){
                List<ShoppingCartBean> data1 = orderAdapter.getData();
                // Copies status, isAdd, integral and price from the returned OrderDetailBean, plus
                // the typeId extra, onto the row at "detailPosition".
                OrderDetailBean orderDetail = (OrderDetailBean) data.getSerializableExtra("orderDetail");
                int detailPosition = data.getIntExtra("detailPosition", -1);
                int typeId = data.getIntExtra("typeId", 0);
                data1.get(detailPosition).setOrderStatus(orderDetail.getStatus());
                data1.get(detailPosition).setTypeId(typeId);
                data1.get(detailPosition).setIsAdd(orderDetail.getIsAdd());
                data1.get(detailPosition).setTotalIntegral(orderDetail.getTotalIntegral());
                data1.get(detailPosition).setTotalPrice(orderDetail.getTotalPrice());
                orderAdapter.notifyItemChanged(detailPosition);
                orderAdapter.notifyItemRangeChanged(detailPosition, detailPosition);
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        // Passes false where initData and onRefresh pass true.
        presenter.loadOrdersPage(SpUtils.getString("access_token", null), orderType, false);
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Clears the no-more-data state set by code 3 in showOrderCount, so load-more works again
        // after the list is reloaded.
        mRefreshLayout.setNoMoreData(false);
        presenter.loadOrdersPage(SpUtils.getString("access_token", null), orderType, true);
    }
}
