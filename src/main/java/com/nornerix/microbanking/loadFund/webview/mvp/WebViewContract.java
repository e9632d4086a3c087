/*
 * Pairs the PDF-fetch presenter with its view: the presenter takes a transaction id through
 * getPdf, and the view receives the downloaded response in onShowSucessPdf.
 */
package com.nornerix.microbanking.loadFund.webview.mvp;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.transactiondetails.model.DownloadPdfResponseModel;

public interface WebViewContract  {

    interface Presenter extends BasePresenter {
        public void getPdf(String trnid);

    }

    interface View extends BaseView<Presenter> {
        public void onShowSucessPdf(DownloadPdfResponseModel body);
    }
}
