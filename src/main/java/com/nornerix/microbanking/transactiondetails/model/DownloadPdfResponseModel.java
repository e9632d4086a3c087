/*
 * Response body of the receipt download call; its detail carries the receipt's URL string, read
 * through getDetail().getURL().
 */
package com.nornerix.microbanking.transactiondetails.model;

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
