/*
 * Checks how ApiRequester reports a failed request to its HttpCallback. Each test sends
 * product.get_product_detail through requestProduct, and the recorder appends whatever each
 * callback receives to calls, so the asserts can read both the order and the content of the
 * callbacks. The first test asks for a product_id the server has no row for. The second points the
 * base URL at a port where nothing answers, so the request fails before any reply.
 */
package cn.fendedex.assistant.http;

import cn.fendedex.assistant.AppTestBase;
import cn.fendedex.assistant.http.base.callback.HttpCallback;
import cn.fendedex.assistant.http.exception.ApiException;
import cn.fendedex.assistant.http.vo.model.product.ProductInfoModel;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ApiRequesterTest extends AppTestBase {
    /**
     * Holds one entry per callback in arrival order: the result, the exception, or "complete".
     * JUnit builds a new instance for each test, so every test starts with an empty list.
     */
    private final List<Object> calls = new ArrayList<>();

    private final HttpCallback recorder = new HttpCallback() {
        @Override
        public void onSuccess(int requestCode, Object result, Object... inputParams) {
            calls.add(result);
        }

        @Override
        public void onFailure(int requestCode, Exception exception, Object... inputParams) {
            calls.add(exception);
        }

        @Override
        public void onException(int requestCode, Exception exception, Object... inputParams) {
            calls.add(exception);
        }

        @Override
        public void onComplete(int requestCode, Object... inputParams) {
            calls.add("complete");
        }
    };

    private void requestProduct(String id) {
        new ApiRequester(recorder).request(0, "product.get_product_detail", Collections.singletonMap("product_id", id),
                ProductInfoModel.class);
        settle();
    }

    @Test
    public void unknownProductIsTheServersErrorThenComplete() {
        requestProduct("nope");
        assertEquals(3, calls.size());
        assertTrue(calls.get(0) instanceof ApiException);
        assertEquals("商品不存在", ((ApiException) calls.get(0)).getMessage());
        // Exception does not override equals, so this passes only if it is the same object. Two
        // error callbacks therefore received the one ApiException carrying the server's message,
        // before onComplete ran.
        assertEquals(calls.get(0), calls.get(1));
        assertEquals("complete", calls.get(2));
    }

    @Test
    public void serverDownIsANetworkError() {
        String baseUrl = System.getProperty("fendedex.base_url");
        // Port 1 on loopback normally has nothing listening, so the connection is refused and no
        // reply is parsed.
        System.setProperty("fendedex.base_url", "http://127.0.0.1:1/");
        try {
            requestProduct("p1");
        } finally {
            // The property is restored even if the request throws, so later tests in the same JVM
            // reach the configured server again.
            System.setProperty("fendedex.base_url", baseUrl);
        }
        assertTrue(calls.get(0) instanceof IOException);
        assertEquals("complete", calls.get(2));
    }
}
