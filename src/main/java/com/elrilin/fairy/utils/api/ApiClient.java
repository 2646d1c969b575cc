/*
 * Builds the OkHttp and Retrofit clients that turn ApiService calls into HTTP requests. It offers
 * one lazily created shared instance, and factories that make separate instances with their own
 * base URL and extra headers. Every instance gets a 10 MiB disk cache, a SessionHeaderInterceptor
 * that stamps the session id on each request, and logging that is on only in debuggable builds.
 * The constructor reads the static context, so a non-null context must be stored before the first
 * instance is built. setBaseUrl and updateHeaders change only the shared instance.
 */
package com.elrilin.fairy.utils.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.Retrofit;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 对Retrofit、OkHttpClient等框架进行装饰
 * 提供了单例的ApiService对象，用于管理发送请求
 */
public class ApiClient {

    /**
     * okhttp超时时间
     */
    private final static int TIMEOUT_SECONDS = 20;

    public static String baseUrl = ApiUrls.baseUrl;
    private Cache cache = null;
    private File cacheDir;
    private static Context mContext;

    private static Retrofit.Builder retrofitBuilder = new Retrofit.Builder().addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).baseUrl(baseUrl);
    private static OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder()
            .addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS))
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);

    private Retrofit retrofit;
    private OkHttpClient okHttpClient;
    private static ApiClient instance;

    /**
     * The shared instance is created the first time this holder class is touched, using mContext
     * at that moment. Contexts passed to getInstance later are stored but never rebuild it.
     */
    private static class InstanceHolder {
        private static ApiClient instance = new ApiClient(mContext);
    }

    public static ApiClient getInstance(Context context) {
        if (context != null) {
            mContext = context;
        }
        return InstanceHolder.instance;
    }

    /**
     * 创建 ApiClient 实例
     */
    public static ApiClient createWithUrl(Context context, String url) {
        if (context != null) {
            mContext = context;
        }
        return new ApiClient(context, url);
    }

    /**
     * 创建 ApiClient 实例, 自定义请求头地址
     *
     * @param headers 将 headers 中的 key-value 作为 request header 内容
     */
    public static ApiClient createWithHeaders(Context context, String url, Map<String, String> headers) {
        if (context != null) {
            mContext = context;
        }
        return new ApiClient(context, url, headers);
    }

    private ApiClient(Context context) {
        this(context, baseUrl, null);
    }

    private ApiClient(Context context, String url) {
        this(context, url, null);
    }


    private ApiClient(Context context, String url, Map<String, String> headers) {

        // A null or empty url falls back to the current static baseUrl, which setBaseUrl may have
        // changed.
        if (TextUtils.isEmpty(url)) url = baseUrl;

        if (cacheDir == null) {
            cacheDir = new File(mContext.getCacheDir(), "tamic_cache");
        }

        try {
            if (cache == null) {
                // 10 * 1024 * 1024 = 10,485,760 bytes. If creating it throws, cache stays null and
                // the client below is built without a cache.
                cache = new Cache(cacheDir, 10 * 1024 * 1024);
            }
        } catch (Exception e) {
            Log.e("OKHttp", "Could not create http cache", e);
        }

        // 日志显示级别
        // only a debuggable build logs; a release build writes no session headers or bodies
        HttpLoggingInterceptor.Level level = (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;
        // 新建log拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(level);

        try {
            SSLContext.getInstance("TLS");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            Log.e("Error", "Https错误");
        }


        // Session headers are added before the logging interceptor, so logged requests already
        // carry them. The pool keeps up to 8 idle connections, each for 15 seconds.
        okHttpClient = new OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(new SessionHeaderInterceptor(headers))
                .addInterceptor(loggingInterceptor)
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(8, 15L, TimeUnit.SECONDS))
                .build();

        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(url)
                .build();
    }

    /**
     * 更新 baseUrl
     */
    public static void setBaseUrl(String baseUrl) {
        ApiClient.baseUrl = baseUrl;
        retrofitBuilder = new Retrofit.Builder().addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).baseUrl(baseUrl);
        // Only the shared instance is rebuilt; instances from createWithUrl or createWithHeaders
        // keep their URL. Retrofit rejects a base URL whose path does not end with a slash.
        InstanceHolder.instance.retrofit = InstanceHolder.instance.retrofit.newBuilder().baseUrl(baseUrl).build();
    }

    /**
     * 更新 @Headers
     */
    public static void updateHeaders(Map<String, String> headers) {

        ApiClient client = InstanceHolder.instance;
        // newBuilder keeps the existing interceptors and appends this one after the logging
        // interceptor. Each call therefore adds one more header interceptor, and the headers it
        // adds do not show in the log.
        client.okHttpClient = client.okHttpClient.newBuilder()
                .addInterceptor(new SessionHeaderInterceptor(headers))
                .build();

        // Services created before this call stay bound to the old Retrofit and client.
        // createService must be called again to use the new headers.
        client.retrofit = client.retrofit.newBuilder().client(client.okHttpClient).build();
    }

    /**
     * 根据传入的Class获取对应的Retrofit service
     */
    public <T> T createService(Class<T> service) {
        // Retrofit builds a proxy object for the interface. A null class is rejected here with a
        // RuntimeException.
        if (service == null) throw new RuntimeException("Api service is null!");
        return retrofit.create(service);
    }

}
