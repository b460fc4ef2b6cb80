/*
 * Orders the account home rows by HomeItem type, ascending, which places banners, hot games and
 * recommendations in sequence for AccountActivity.
 */
package cn.fendedex.assistant.activity.product.account;

import cn.fendedex.assistant.activity.homepage.adapter.HomeItem;

import java.util.Comparator;

class ItemOrderComparator implements Comparator {

    final AccountActivity activity;

    ItemOrderComparator(final AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByType((HomeItem) lhs, (HomeItem) rhs);
    }

    public int compareByType(HomeItem item1, HomeItem item2) {
        // Subtraction cannot overflow here, because the types AccountActivity uses range from 0 to
        // 4.
        return item1.getType() - item2.getType();
    }
}
