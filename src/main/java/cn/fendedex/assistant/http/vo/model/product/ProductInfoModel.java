/*
 * The full record of one product: text, price, seller, server, trade details, pictures, attribute
 * pairs and filter entries. Most fields are public. The small pictures and the filter list are
 * read only through getters.
 */
package cn.fendedex.assistant.http.vo.model.product;

import cn.fendedex.assistant.entity.product.ProductListFilter;

import java.util.List;

public class ProductInfoModel {
    public String product_id;
    public String product_title;
    public String product_price;
    public String product_info;
    public String game_id;
    public String game_pic;
    /**
     * Both picture arrays start empty rather than null, so looping over them needs no null check
     * unless something sets them to null.
     */
    public String[] img = {};
    private String[] imgs_small = {};
    public long seller_uid;
    public String seller_user_nick_name;
    public int seller_user_sell_count;
    public String server_id;
    public String server_name;
    public boolean is_fendedex_sc_account;
    public int trade_mode;
    public String validity;
    public List<ProductAttr> product_property;
    private List<ProductListFilter> filter_list;

    public String[] getImgs_small() {
        return imgs_small;
    }

    public List<ProductListFilter> getFilter_list() {
        return filter_list;
    }

    public static class ProductAttr {
        public String key;
        public String value;
    }
}
