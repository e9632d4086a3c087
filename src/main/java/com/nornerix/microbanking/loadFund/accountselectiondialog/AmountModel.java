/*
 * A preset amount as display text, plus a checked flag that can be changed. AmountListAdapter
 * paints a checked amount with the accent color.
 */
package com.nornerix.microbanking.loadFund.accountselectiondialog;

public class AmountModel {
    private String amount;
    private boolean checked;

    public AmountModel(String amount, boolean checked) {
        this.amount = amount;
        this.checked = checked;
    }

    public String getAmount() {
        return amount;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
