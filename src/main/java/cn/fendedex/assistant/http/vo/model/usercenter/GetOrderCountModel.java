/*
 * The counts are read only through getters and nothing here sets them, so each stays zero, or
 * false for can_share_order, unless the reply fills it.
 */
package cn.fendedex.assistant.http.vo.model.usercenter;

/**
 * The session user's buyer order counts by state and seller trade counts.
 */
public class GetOrderCountModel {
    private int wait_for_pay_order_count;
    private int wait_for_delivery_order_count;
    private int finish_order_count;
    private int refund_order_count;
    /**
     * The one flag among the counts; its getter uses the is prefix of a boolean bean property.
     */
    private boolean can_share_order;
    private int seller_trade_count;
    private int sell_arbitration_count;
    private int sell_success_count;

    public int getWait_for_pay_order_count() {
        return wait_for_pay_order_count;
    }

    public int getWait_for_delivery_order_count() {
        return wait_for_delivery_order_count;
    }

    public int getFinish_order_count() {
        return finish_order_count;
    }

    public int getRefund_order_count() {
        return refund_order_count;
    }

    public boolean isCan_share_order() {
        return can_share_order;
    }

    public int getSeller_trade_count() {
        return seller_trade_count;
    }

    public int getSell_arbitration_count() {
        return sell_arbitration_count;
    }

    public int getSell_success_count() {
        return sell_success_count;
    }
}
