/*
 * Describes the backend's HTTP endpoints for Retrofit and builds a client for them. The base URL
 * comes from the baseUrl system property, falling back to a local server. JSON replies are decoded
 * by Gson, and every callback is delivered on Android's main thread.
 */
package com.nornerix.microbanking.network;

import android.os.Handler;
import android.os.Looper;

import com.nornerix.microbanking.loadFund.banklist.model.Datum;
import com.nornerix.microbanking.transactiondetails.model.DownloadPdfResponseModel;

import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public class NetworkUtil {
    // A setting, the system property "baseUrl"; by default the backend stand-in on this machine.
    public static String BASE_URL = System.getProperty("baseUrl", "http://127.0.0.1:8080/");

    /**
     * Each method sends the token in the authorization header and its other arguments as query
     * parameters. For example, getBanks(t, "x") requests api/banks?type=x.
     */
    public interface Api {
        @GET("api/banks")
        Call<ArrayList<Datum>> getBanks(@Header("authorization") String token, @Query("type") String type);

        /**
         * The reply body must be a bare JSON number, which Gson turns into a Double.
         */
        @GET("api/scheme_charge")
        Call<Double> getSchemeCharge(@Header("authorization") String token, @Query("schemeId") String schemeId,
                                     @Query("amount") String amount);

        // No content (204) when the backend has no info for the service.
        @GET("api/service_info")
        Call<ResponseBody> getServiceInfo(@Header("authorization") String token, @Query("id") String id,
                                          @Query("serviceCode") String serviceCode);

        /**
         * The JSON reply is decoded into DownloadPdfResponseModel.
         */
        @GET("api/receipt")
        Call<DownloadPdfResponseModel> getPdf(@Header("authorization") String token, @Query("txnId") String txnId);
    }

    // Its callbacks run on the main thread.
    public static Api getApi() {
        // Builds a new Retrofit and Api proxy on every call. Retrofit rejects a base URL that
        // doesn't end in "/".
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build().create(Api.class);
    }
}
