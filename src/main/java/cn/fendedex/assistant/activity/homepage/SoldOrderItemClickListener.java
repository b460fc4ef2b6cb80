/*
 * Works like OrderItemClickListener for sold orders. After AppHelper.checkLogin() returns true,
 * the tapped row becomes an order-status filter and OrderSoldActivity is opened with it.
 */
package cn.fendedex.assistant.activity.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.fendedex.assistant.AppHelper;
import cn.fendedex.assistant.activity.order.OrderSoldActivity;

class SoldOrderItemClickListener implements AdapterView.OnItemClickListener {

    final NewUserCenterFragment fragment;

    SoldOrderItemClickListener(NewUserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        //点击判断是否登录
        if (AppHelper.checkLogin()) {
            Bundle b = new Bundle();
            // Positions 0 to 2 become 2, 5 and 6. Tapping position 1 sends order_status_type 5.
            switch (position) {
                case 0:
                    //待发货
                    b.putInt("order_status_type", 2);
                    break;
                case 1:
                    //仲裁
                    b.putInt("order_status_type", 5);
                    break;
                case 2:
                    //已完成
                    b.putInt("order_status_type", 6);
                    break;
                // Any other position still opens the activity, with -9999.
                default:
                    b.putInt("order_status_type", -9999);
            }
            // Only order_status_type is placed in the extras.
            Intent i = new Intent(fragment.context, OrderSoldActivity.class);
            i.putExtras(b);
            fragment.startActivity(i);
        }
    }

}
