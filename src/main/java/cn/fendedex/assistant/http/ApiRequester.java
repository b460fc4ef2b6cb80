/*
 * Runs one API call per request. request hands the work to a shared cached thread pool. There,
 * post builds a JSON body of method, params, session_id and token, sends it to the base URL plus
 * "api", checks the reply's code and returns its data. Gson turns that data into the given model
 * type. The result or the error goes back through a main-looper Handler to deliver, which calls
 * the callback. A subclass may override received to act on a model before the callback sees it.
 */
package cn.fendedex.assistant.http;

import android.os.Handler;
import android.os.Looper;

import cn.fendedex.assistant.http.base.callback.HttpCallback;
import cn.fendedex.assistant.http.exception.ApiException;
import cn.fendedex.assistant.util.AppSession;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends one API method with its param as JSON to the server on a background thread, parses the
 * reply's data into the model type and hands it to the callback on the main thread.
 */
public class ApiRequester {
    /**
     * A cached pool gives each concurrent request a thread and reuses threads once they are idle.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Gson GSON = new Gson();

    private final HttpCallback callback;

    public ApiRequester(HttpCallback callback) {
        this.callback = callback;
    }

    public void request(final int id, final String method, final Object param, final Type model) {
        // Created on the calling thread but bound to the main looper, so delivery lands on the
        // main thread whoever calls request.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                Exception error = null;
                try {
                    // Any exception from the network, the server's code or parsing is caught here,
                    // so the main thread always gets exactly one deliver call.
                    result = GSON.fromJson(post(method, param), model);
                } catch (Exception e) {
                    error = e;
                }
                final Object finalResult = result;
                final Exception finalError = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(id, finalResult, finalError, param);
                    }
                });
            }
        });
    }

    /** Called on the main thread with a parsed reply, before the callback's onSuccess. */
    protected void received(int id, Object model) {
    }

    private void deliver(int id, Object result, Exception error, Object param) {
        try {
            if (error == null) {
                received(id, result);
                callback.onSuccess(id, result, param);
            }
        } catch (Exception e) {
            // An exception thrown by received or onSuccess is treated like a request error, so
            // onFailure and onException run for it too.
            error = e;
        }
        if (error != null) {
            callback.onFailure(id, error, param);
            callback.onException(id, error, param);
        }
        // Runs last, after both success and failure.
        callback.onComplete(id, param);
    }

    private static JsonElement post(String method, Object param) throws IOException, ApiException {
        JsonObject body = new JsonObject();
        body.addProperty("method", method);
        body.add("params", GSON.toJsonTree(param));
        body.addProperty("session_id", AppSession.getSessionId());
        body.addProperty("token", AppSession.getToken());
        HttpURLConnection connection = (HttpURLConnection) new URL(AppSession.getBaseUrl() + "api").openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        JsonObject reply;
        try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            reply = JsonParser.parseReader(in).getAsJsonObject();
        }
        // Any code other than 0 becomes an ApiException carrying the code and msg; for example,
        // code 3 reaches onFailure as an ApiException whose code is 3.
        int code = reply.get("code").getAsInt();
        if (code != 0) {
            throw new ApiException(code, reply.get("msg").getAsString());
        }
        return reply.get("data");
    }
}
