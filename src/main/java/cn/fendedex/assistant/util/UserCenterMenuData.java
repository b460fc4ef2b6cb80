/*
 * Builds the four menus once, in a static block, as maps from menu id to a Menu. Each Menu holds
 * its title's string resource and a badge count that can change. The maps are linked, so iterating
 * one gives its items in the order they are added below. The maps and their Menu objects are
 * shared and changed in place, so setCount and setCan_share_order affect every reader.
 */
package cn.fendedex.assistant.util;

import cn.fendedex.assistant.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The user centre's four menus by menu id: buyer orders (101-104), sold orders (301-303), products
 * (201-204) and tools (401-411), each item with its title and badge count.
 */
public class UserCenterMenuData {
    public static final Map<Integer, Menu> orderMenuMap = new LinkedHashMap<>();
    public static final Map<Integer, Menu> sellMenuMap = new LinkedHashMap<>();
    public static final Map<Integer, Menu> productMenuMap = new LinkedHashMap<>();
    public static final Map<Integer, Menu> toolMenuMap = new LinkedHashMap<>();

    static {
        add(orderMenuMap, 101, R.string.daifukuan);
        add(orderMenuMap, 102, R.string.daifahuo);
        add(orderMenuMap, 103, R.string.yiwancheng);
        add(orderMenuMap, 104, R.string.tuikuan);
        // 301 and 303 reuse the string resources of 102 and 103, so buyer and seller items show
        // the same titles.
        add(sellMenuMap, 301, R.string.daifahuo);
        add(sellMenuMap, 302, R.string.zhongcai);
        add(sellMenuMap, 303, R.string.yiwancheng);
        add(productMenuMap, 201, R.string.chushouzhong);
        add(productMenuMap, 202, R.string.yishouchu);
        add(productMenuMap, 203, R.string.yixiajia);
        add(productMenuMap, 204, R.string.shenhezhong);
        add(toolMenuMap, 401, R.string.hongbao);
        add(toolMenuMap, 402, R.string.jiaoyimingxi);
        add(toolMenuMap, 403, R.string.wodelibao);
        add(toolMenuMap, 404, R.string.tiyanka8868);
        add(toolMenuMap, 405, R.string.yaoqinghaoyou);
        add(toolMenuMap, 406, R.string.kefu);
        add(toolMenuMap, 407, R.string.help_center);
        add(toolMenuMap, 408, R.string.jianyifankui);
        add(toolMenuMap, 409, R.string.gonghuijiaoyihang);
        add(toolMenuMap, 410, R.string.xiazai);
        add(toolMenuMap, 411, R.string.wodeyouxi);
    }

    /**
     * Adding an id a second time replaces the earlier Menu, since the map key is the id.
     */
    private static void add(Map<Integer, Menu> map, int id, int title) {
        map.put(id, new Menu(id, title));
    }

    public static class Menu {
        public final int id;
        /**
         * A string resource id, not the text itself.
         */
        public final int title;
        public int count;
        public boolean can_share_order;

        Menu(int id, int title) {
            this.id = id;
            this.title = title;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setCan_share_order(boolean can_share_order) {
            this.can_share_order = can_share_order;
        }
    }
}
