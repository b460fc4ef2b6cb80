/*
 * The request body for a share code: a type number and a product id, written only through setters.
 */
package cn.fendedex.assistant.http.vo.param.other;

public class GetShareCodeParam {
    private int type;
    private String product_id;

    public void setType(int type) {
        this.type = type;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }
}
