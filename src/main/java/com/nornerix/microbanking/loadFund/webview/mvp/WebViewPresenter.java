/*
 * Relays a PDF request from the view to DownloadPdfModel and routes the model's callbacks back to
 * the view. Each callback first hides the progress dialog that getPdf opened, then reports
 * success, an error message or token expiry.
 */
package com.nornerix.microbanking.loadFund.webview.mvp;

import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.transactiondetails.model.DownloadPdfResponseModel;
import com.nornerix.microbanking.transactiondetails.mvp.DownloadListenerInterface;
import com.nornerix.microbanking.transactiondetails.mvp.DownloadPdfModel;

public class WebViewPresenter implements WebViewContract.Presenter, DownloadListenerInterface.DownloadPdfCallBack {

    WebViewContract.View view;
    DaoSession daoSession;
    TmkSharedPreferences preferences;
    DownloadPdfModel downloadPdfModel;

    public WebViewPresenter(WebViewContract.View view, DaoSession daoSession, TmkSharedPreferences preferences) {
        this.view=view;
        // Registers itself with the view during construction, so the view must be ready to accept
        // setPresenter before this constructor returns.
        this.view.setPresenter(this);
        this.daoSession=daoSession;
        this.preferences=preferences;

        // The model receives this presenter as its callback, which is how onFetchPdfSuccess,
        // onFailFetchedPdf and onAccessTokenExpired get called.
        downloadPdfModel = new DownloadPdfModel(daoSession,preferences,this);

    }


    @Override
    public void getPdf(String txnId) {
        view.showProgress("Processing","Please wait ..");

        downloadPdfModel.getPdf(txnId);
    }



    @Override
    public void initViews() {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onFetchPdfSuccess(DownloadPdfResponseModel responseModel) {
        view.hideProgress();
        view.onShowSucessPdf(responseModel);
    }

    @Override
    public void onFailFetchedPdf(String title, String msg) {
        view.hideProgress();
        view.showErrorMsg(title,msg);
    }

    @Override
    public void onAccessTokenExpired(boolean isExpired) {
        view.hideProgress();
        view.accessTokenFailed(isExpired);
    }
}
