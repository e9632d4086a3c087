/*
 * The contract between the fund-charge screen and its presenter. The presenter loads accounts,
 * service info and scheme charges, and answers through the View's callbacks. The View supplies the
 * input check that the presenter's isValid forwards.
 */
package com.nornerix.microbanking.loadFund.chargeactivity.mvp;

import com.nornerix.microbanking.base.BasePresenter;
import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.loadFund.banklist.model.Datum;
import com.nornerix.microbanking.model.AccountDetail;

import java.util.ArrayList;

public interface LoadFundChargeInterface {

    interface View extends BaseView<Presenter> {
        void onAccountsFetched(ArrayList<AccountDetail> arrayList);

        /**
         * Receives the charge parsed from the backend's JSON number, or null when the body is
         * empty.
         */
        void setServiceCharge(Double value);

        boolean isValid();

        void onBankListFetched(ArrayList<Datum> bankList);

        /**
         * May receive null when the backend returns no content.
         */
        void onServiceInfoFetched(String serviceInfo);

        void onServiceFetchedFailed(String errorMsg);
    }

    interface Presenter extends BasePresenter {
        void getAccounts();

        void getServiceInfo(String id, String serviceCode);

        void getSchemeCharge(String schemeId, String amount);

        boolean isValid();
    }
}
