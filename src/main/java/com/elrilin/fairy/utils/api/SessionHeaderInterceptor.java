/*
 * Adds one header per entry of a per-client map to each outgoing request, after storing the
 * current user's session id in that map under sessionid. The map given to the constructor is
 * changed in place, so the caller's map gains that entry. A null map is replaced by a new one on
 * the first request.
 */
package com.elrilin.fairy.utils.api;

import com.elrilin.fairy.utils.UserStore;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 用于设置请求头部信息
 *
 */
public class SessionHeaderInterceptor implements Interceptor {

    /**
     * sessionid从UserStore中获取
     */
    private Map<String, String> headers;

    public SessionHeaderInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();

        long sessionid = UserStore.getInstance().getUser().getSessionid();

        if (headers == null)
            headers = new HashMap<>();

        // The long is turned into its decimal text, so 1024 becomes "1024". It overwrites the
        // previous request's value in the map.
        headers.put("sessionid", sessionid + "");
        if (headers != null && headers.size() > 0) {
            Set<String> keys = headers.keySet();
            for (String headerKey : keys) {
                builder.addHeader(headerKey, headers.get(headerKey)).build();
            }
        }
        return chain.proceed(builder.build());
    }
}
