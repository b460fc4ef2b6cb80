/*
 * A key and value pair with getters only; nothing shown here sets them.
 */
package cn.fendedex.assistant.entity.product;

public class ProductListFilter {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
