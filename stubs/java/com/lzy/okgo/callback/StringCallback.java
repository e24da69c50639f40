/*
 * Replacement for OkGo's string callback (no registry serves the library): receives the response
 * body as text on the main thread.
 */
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {

    /**
     * Only onSuccess exists here; the library's callback also has onError for failed requests.
     */
    public abstract void onSuccess(String body, Call call, Response response);
}
