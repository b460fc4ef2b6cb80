/*
 * Holds the ApiRequester that a subclass builds in its constructor and sends its calls through.
 */
package cn.fendedex.assistant.http.base;

import cn.fendedex.assistant.http.ApiRequester;

/**
 * Base of the named requests: each sends its method through one ApiRequester.
 */
public abstract class BaseRequest {

    protected final ApiRequester requester;

    protected BaseRequest(ApiRequester requester) {
        this.requester = requester;
    }
}
