/*
 * Asks for account.get_home with no params and parses the reply's data into AccountHomeModel.
 */
package cn.fendedex.assistant.http.request;

import cn.fendedex.assistant.http.ApiRequester;
import cn.fendedex.assistant.http.base.BaseRequest;
import cn.fendedex.assistant.http.base.callback.HttpCallback;
import cn.fendedex.assistant.http.vo.model.account.AccountHomeModel;

/**
 * The account-trading home: slides, hot games and recommended products.
 */
public class AccountHomeRequest extends BaseRequest {

    public AccountHomeRequest(HttpCallback callback) {
        super(new ApiRequester(callback));
    }

    public void send() {
        // The callback receives 564656564 as its requestCode, which tells this reply apart from
        // others.
        requester.request(564656564, "account.get_home", null, AccountHomeModel.class);
    }
}
