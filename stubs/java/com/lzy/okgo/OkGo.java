/*
 * Replacement for the OkGo HTTP library (no registry serves it): the calls the app makes, handed
 * to okhttp3. A request is a form POST whose body reaches the callback on the main thread.
 */
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkGo {

    private static Application context;
    private static OkGo instance;

    private OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private OkHttpClient client;

    /** Starts the library anew for the application. */
    public static synchronized void init(Application app) {
        context = app;
        // Dropping the instance makes the next getInstance start a fresh client builder; the
        // library's init only keeps the application.
        instance = null;
    }

    public static Application getContext() {
        return context;
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** When on, each request and its response are logged under the tag at the level. */
    public OkGo debug(String tag, final Level level, boolean isPrintException) {
        // Logs only when isPrintException is true; in the library that flag governs only the
        // printing of exceptions, and the logging interceptor is added either way.
        if (isPrintException) {
            final Logger logger = Logger.getLogger(tag);
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    logger.log(level, "--> " + request.method() + " " + request.url());
                    Response response = chain.proceed(request);
                    logger.log(level, "<-- " + response.code() + " " + request.url());
                    return response;
                }
            });
        }
        client = null;
        return this;
    }

    public OkGo setCookieStore(PersistentCookieStore cookieStore) {
        builder.cookieJar(cookieStore);
        client = null;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = builder.build();
        }
        return client;
    }
}
