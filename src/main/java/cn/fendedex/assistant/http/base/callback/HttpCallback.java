/*
 * Callback contract for ApiRequester. Only onSuccess must be written; the other methods default to
 * doing nothing.
 */
package cn.fendedex.assistant.http.base.callback;

/**
 * Receives the reply of one request on the main thread: onSuccess with the parsed model, or on an
 * error both onFailure and onException (an ApiException for the server's own error, else the
 * IOException), then onComplete.
 */
public interface HttpCallback {

    /**
     * May throw. ApiRequester then reports the exception through onFailure and onException, as it
     * would a request error.
     */
    void onSuccess(int requestCode, Object result, Object... inputParams) throws Exception;

    default void onFailure(int requestCode, Exception exception, Object... inputParams) {
    }

    default void onException(int requestCode, Exception exception, Object... inputParams) {
    }

    default void onComplete(int requestCode, Object... inputParams) {
    }

    default void onCancel(int requestCode, Object... inputParams) {
    }
}
