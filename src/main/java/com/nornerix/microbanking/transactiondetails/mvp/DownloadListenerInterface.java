/*
 * The callbacks a receipt download ends in: the parsed response, a dialog title and message, or an
 * expired session.
 */
package com.nornerix.microbanking.transactiondetails.mvp;

import com.nornerix.microbanking.transactiondetails.model.DownloadPdfResponseModel;

public interface DownloadListenerInterface {

    interface DownloadPdfCallBack {
        void onFetchPdfSuccess(DownloadPdfResponseModel responseModel);

        void onFailFetchedPdf(String title, String msg);

        void onAccessTokenExpired(boolean isExpired);
    }
}
