package org.gallara.yoyo.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the API services. Builds Retrofit on the base URL, with an OkHttp client that holds the
 * given interceptors, and hands it to initApi. The device token, version and platform go into
 * every request's headers.
 */
public abstract class BaseService {
    private static final String PLATFORM = "Android";

    /**
     * Not final: Service.getInstance replaces it on a reused instance.
     */
    String mDeviceToken;
    final String mApplicationVersion;
    final String mPlatform = PLATFORM;

    BaseService(String deviceToken, String baseUrl, String applicationVersion, Interceptor... interceptors) {
        mDeviceToken = deviceToken;
        mApplicationVersion = applicationVersion;

        OkHttpClient.Builder client = new OkHttpClient.Builder();
        for (Interceptor interceptor : interceptors) {
            client.addInterceptor(interceptor);
        }
        // Dates are strings parsed by the response classes; Gson parses the few Date fields.
        Retrofit.Builder retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create(
                        new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()));
        // Callbacks run on the main thread, as Retrofit does on a device, wherever there is a main
        // looper (the screens touch their views in them); off Android they run on OkHttp's threads.
        Looper mainLooper = Looper.getMainLooper();
        if (mainLooper != null) {
            retrofit.callbackExecutor(new Handler(mainLooper)::post);
        }
        initApi(retrofit.build());
    }

    abstract void initApi(Retrofit retrofit);
}
