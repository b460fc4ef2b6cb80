/*
 * Requests product.get_hot_products with num as its param and parses the reply's data into
 * HotAccountProductModel. The callback receives requestCode 2000.
 */
package cn.fendedex.assistant.http.request;

import cn.fendedex.assistant.http.ApiRequester;
import cn.fendedex.assistant.http.base.BaseRequest;
import cn.fendedex.assistant.http.base.callback.HttpCallback;
import cn.fendedex.assistant.http.vo.model.product.HotAccountProductModel;

import java.util.Collections;

public class HotProductRequest extends BaseRequest {

    public HotProductRequest(HttpCallback callback) {
        super(new ApiRequester(callback));
    }

    public void requestHotProducts(int num) {
        requester.request(2000, "product.get_hot_products", Collections.singletonMap("num", num),
                HotAccountProductModel.class);
    }
}
