/*
 * Maps a tap on the order menu to an order-status filter and opens OrderActivity with it, provided
 * AppHelper.checkLogin() returns true.
 */
package cn.fendedex.assistant.activity.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.fendedex.assistant.AppHelper;
import cn.fendedex.assistant.activity.order.OrderActivity;

class OrderItemClickListener implements AdapterView.OnItemClickListener {

    final NewUserCenterFragment fragment;

    OrderItemClickListener(NewUserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        //点击判断是否登录
        if (AppHelper.checkLogin()) {
            Bundle b = new Bundle();
            // Positions 0 to 3 become status codes 0, 2, 6 and 8. Tapping the second row, position
            // 1, sends order_status_type 2.
            switch (position) {
                case 0:
                    //待付款
                    b.putInt("order_status_type", 0);
                    break;
                case 1:
                    //待发货
                    b.putInt("order_status_type", 2);
                    break;
                case 2:
                    //已完成
                    b.putInt("order_status_type", 6);
                    break;
                case 3:
                    //退款
                    b.putInt("order_status_type", 8);
                    break;
                // Any other position still opens the activity, with -9999 as the status.
                default:
                    b.putInt("order_status_type", -9999);
            }
            // The bundle carries only order_status_type, copied into the intent extras.
            Intent i = new Intent(fragment.context, OrderActivity.class);
            i.putExtras(b);
            fragment.startActivity(i);
        }
    }

}
