/*
 * One bank entry from the backend. Gson fills bankCode and bankName by matching JSON keys to field
 * names.
 */
package com.nornerix.microbanking.loadFund.banklist.model;

public class Datum {
    private String bankCode;
    private String bankName;

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }
}
