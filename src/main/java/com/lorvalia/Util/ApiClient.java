/*
 * Builds a fresh Retrofit client on every call. It decodes JSON with Gson and posts each callback
 * to the main looper instead of running it on the network thread.
 */
package com.lorvalia.Util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /** The system property lynk.api.base_url points the app at another server, e.g. the stand-in in stubs/. */
    public static Retrofit getClient() {
        final Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("lynk.api.base_url", Constant.APIService.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks arrive on the main thread, as on a device.
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // A posted callback runs only when the main looper drains its queue, so
                        // tests must idle the looper before they can see the answer.
                        mainThread.post(command);
                    }
                })
                .build();
    }
}
