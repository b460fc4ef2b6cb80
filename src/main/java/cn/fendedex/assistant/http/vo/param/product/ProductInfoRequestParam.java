/*
 * The request for one product's details: the asking uid, the product id and its type id, set only
 * through setters; an unset uid stays 0.
 */
package cn.fendedex.assistant.http.vo.param.product;

public class ProductInfoRequestParam {
    private long uid;
    private String product_id;
    private String product_type_id;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_type_id(String product_type_id) {
        this.product_type_id = product_type_id;
    }
}
