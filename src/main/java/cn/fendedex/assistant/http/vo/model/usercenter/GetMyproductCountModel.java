/*
 * The session user's product counts in four states: on sale, sold out, unshelved and in audit.
 * Only getters are shown, so each count is whatever the reply filled in, or zero if it filled in
 * nothing.
 */
package cn.fendedex.assistant.http.vo.model.usercenter;

public class GetMyproductCountModel {
    private int onsale_product_count;
    private int soldout_product_count;
    private int unshelves_product_count;
    private int audit_product_count;

    public int getOnsale_product_count() {
        return onsale_product_count;
    }

    public int getSoldout_product_count() {
        return soldout_product_count;
    }

    public int getUnshelves_product_count() {
        return unshelves_product_count;
    }

    public int getAudit_product_count() {
        return audit_product_count;
    }
}
