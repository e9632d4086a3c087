/*
 * Asks the backend for one transaction's receipt and turns the answer into exactly one callback
 * call. getPdf builds the authorization header from the stored token and enqueues the Retrofit
 * call. The response is then sorted into an expired session, a success or a failure.
 */
package com.nornerix.microbanking.transactiondetails.mvp;

import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.transactiondetails.model.DownloadPdfResponseModel;
import com.nornerix.microbanking.utilities.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadPdfModel {
    DaoSession daoSession;
    TmkSharedPreferences preferences;
    DownloadListenerInterface.DownloadPdfCallBack callBack;

    public DownloadPdfModel(DaoSession daoSession, TmkSharedPreferences preferences, DownloadListenerInterface.DownloadPdfCallBack callBack) {
        this.daoSession = daoSession;
        this.preferences = preferences;
        this.callBack = callBack;
    }

    public void getPdf(final String txnId) {
        // Expects at least one stored token row and uses the first; with token type "Bearer" this
        // gives a header such as "Bearer demo-token".
        String token = Utility.getToken(daoSession.getTokenResponseDao().loadAll().get(0));
        NetworkUtil.getApi().getPdf(token, txnId).enqueue(new Callback<DownloadPdfResponseModel>() {
            @Override
            public void onResponse(Call<DownloadPdfResponseModel> call, Response<DownloadPdfResponseModel> response) {
                // 401 is tested before isSuccessful so that an expired token reaches
                // onAccessTokenExpired rather than the generic message. Any other non-2xx code,
                // such as a receipt that does not exist, ends in "Download Failed" with the
                // transaction id in the text.
                if (response.code() == 401) {
                    callBack.onAccessTokenExpired(true);
                } else if (response.isSuccessful()) {
                    callBack.onFetchPdfSuccess(response.body());
                } else {
                    callBack.onFailFetchedPdf("Download Failed", "No receipt was found for " + txnId + ".");
                }
            }

            @Override
            public void onFailure(Call<DownloadPdfResponseModel> call, Throwable t) {
                callBack.onFailFetchedPdf("Download Failed", t.getMessage());
            }
        });
    }
}
