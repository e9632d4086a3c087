package com.nornerix.microbanking.transactiondetails.model;

/**
 * The backend's answer for a receipt: the path of its PDF under BASE_URL.
 */
public class DownloadPdfResponseModel {
    private Detail detail;

    public Detail getDetail() {
        return detail;
    }

    public static class Detail {
        private String URL;

        public String getURL() {
            return URL;
        }
    }
}
