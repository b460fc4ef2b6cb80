/*
 * A list of products, each with its id, title, price and picture, read through getGoods_list.
 */
package cn.fendedex.assistant.http.vo.model.product;

import java.util.List;

public class HotAccountProductModel {
    /**
     * Null if never set, so callers check it before looping.
     */
    private List<HotAccountProduct> goods_list;

    public List<HotAccountProduct> getGoods_list() {
        return goods_list;
    }

    public static class HotAccountProduct {
        public String product_id;
        public String product_title;
        public String product_price;
        public String product_pic;
    }
}
