/*
 * Fills user-center badge counts from the order-count reply. Four order counts go to orderMenuMap
 * keys 101 to 104, and three seller counts go to sellMenuMap keys 301 to 303, each copied into a
 * fragment field first. Each adapter is notified after its map is updated. A cancel or an
 * exception leaves the earlier counts in place.
 */
package cn.fendedex.assistant.activity.homepage;

import cn.fendedex.assistant.http.vo.model.usercenter.GetOrderCountModel;
import cn.fendedex.assistant.util.UserCenterMenuData;

class OrderCountCallback implements cn.fendedex.assistant.http.base.callback.HttpCallback {

    final NewUserCenterFragment fragment;

    OrderCountCallback(NewUserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int requestCode, Object result, Object... inputParams)
            throws Exception {
        GetOrderCountModel m = (GetOrderCountModel) result;
        fragment.waitPayCount = m.getWait_for_pay_order_count();
        fragment.waitDeliveryCount = m.getWait_for_delivery_order_count();
        fragment.finishCount = m.getFinish_order_count();
        fragment.refundCount = m.getRefund_order_count();
        UserCenterMenuData.orderMenuMap.get(101).setCount(fragment.waitPayCount);
        UserCenterMenuData.orderMenuMap.get(102).setCount(fragment.waitDeliveryCount);
        // Key 103 gets the can-share flag as well as its count.
        UserCenterMenuData.orderMenuMap.get(103).setCan_share_order(m.isCan_share_order());
        UserCenterMenuData.orderMenuMap.get(103).setCount(fragment.finishCount);
        UserCenterMenuData.orderMenuMap.get(104).setCount(fragment.refundCount);
        // Without this notify the list keeps drawing old values. For example, a wait-for-pay count
        // of 2 is held in key 101 but shows only once the adapter redraws.
        fragment.orderAdapter.notifyDataSetChanged();

        fragment.sellerTradeCount = m.getSeller_trade_count();
        fragment.sellArbitrationCount = m.getSell_arbitration_count();
        fragment.sellSuccessCount = m.getSell_success_count();
        UserCenterMenuData.sellMenuMap.get(301).setCount(fragment.sellerTradeCount);
        UserCenterMenuData.sellMenuMap.get(302).setCount(fragment.sellArbitrationCount);
        UserCenterMenuData.sellMenuMap.get(303).setCount(fragment.sellSuccessCount);
        fragment.sellAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancel(int requestCode, Object... inputParams) {

    }

    @Override
    public void onException(int requestCode, Exception exception, Object... inputParams) {

    }

}
