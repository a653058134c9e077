/*
 * Stand-in for okhttputils' RequestCall (see OkHttpUtils): runs the request with okhttp3 and
 * reports to the callback on the main thread.
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(final StringCallback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        final Call call = utils.getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, final IOException e) {
                deliverError(call, e, callback);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response's code is : " + response.code());
                    }
                    final String body = response.body().string();
                    utils.getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            // The id passed here is always 0; okhttputils passes the id set on the
                            // request builder, which also defaults to 0.
                            callback.onResponse(body, 0);
                        }
                    });
                } catch (IOException e) {
                    deliverError(call, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliverError(final Call call, final Exception e, final StringCallback callback) {
        OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, 0);
            }
        });
    }
}
