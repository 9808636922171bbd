/*
 * Builds a Retrofit instance for Constants.BASE_URL that parses replies with Gson. Its OkHttp
 * client adds a fixed auth header to each request and logs full request and response bodies.
 */
package com.lanvilia.network;

import com.lanvilia.activity.Constants;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {
    /**
     * Each call builds a new OkHttp client and Retrofit instance, and nothing is cached between
     * calls.
     */
    public static Retrofit getAuthClient() {

        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();

        // Adds the "auth" header to every outgoing request.
        Interceptor mRequestInterceptor = new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                // Copies the original headers and appends auth, so an auth header the caller
                // already set is kept alongside this one rather than replaced.
                final Headers headers = original.headers().newBuilder()
                        .add("auth", "AUTH_KEY_PLACEHOLDER")
                        .build();
                final Request.Builder builder = original.newBuilder().headers(headers);

                return chain.proceed(builder.build());
            }
        };


        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Registered before the logger, so the logged request already carries the auth header.
        okHttpClient.addInterceptor(mRequestInterceptor);
        okHttpClient.addInterceptor(logging);
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient.build());
        return builder.build();
    }
}
