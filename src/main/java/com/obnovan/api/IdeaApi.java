/*
 * Builds one shared ApiService proxy on first use, wiring the app's OkHttpClient, Gson JSON
 * conversion and RxJava2 Single support onto the base URL. Double-checked locking on the volatile
 * field makes sure callers that race on first use still get a single instance.
 */
package com.obnovan.api;

import com.obnovan.app.App;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class IdeaApi {


    /**
     * Read from the obnovan.base_url system property, with the given address as fallback; Retrofit
     * requires it to end in "/" so that paths such as "category/index" are added after "app/".
     */
    public static final String BASE_URL = System.getProperty("obnovan.base_url", "https://mp.example/service/app/");


    private static volatile ApiService apiInterface;

    /**
     * App.client is read once, when IdeaApi is first loaded, so it must already be set by then.
     */
    private static OkHttpClient okHttpClient = App.client;
    private static Converter.Factory gsonConverterFactory = GsonConverterFactory.create();
    private static CallAdapter.Factory rxJavaCallAdapterFactory = RxJava2CallAdapterFactory.create();

    public static ApiService getApiInterface() {
        if (apiInterface == null) {
            synchronized (IdeaApi.class) {
                if (apiInterface == null) {
                    // The null check is repeated inside the lock so that a thread which waited for
                    // the lock does not build a second proxy.
                    apiInterface = new Retrofit.Builder()
                            .client(okHttpClient)
                            .baseUrl(BASE_URL)
                            .addConverterFactory(gsonConverterFactory)
                            .addCallAdapterFactory(rxJavaCallAdapterFactory)
                            .build()
                            .create(ApiService.class);
                }

            }

        }
        return apiInterface;
    }
}
