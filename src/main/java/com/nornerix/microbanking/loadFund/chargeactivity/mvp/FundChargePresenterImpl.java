/*
 * Runs the fund-charge screen's backend work and reports each result to its view. Accounts come
 * from the local database. Service info and scheme charge come from the backend with the stored
 * token, each call wrapped in showProgress and hideProgress. Any 401 response becomes
 * accessTokenFailed(true).
 */
package com.nornerix.microbanking.loadFund.chargeactivity.mvp;

import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.Utility;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// HTTP 401 from the backend means the session expired.
public class FundChargePresenterImpl implements LoadFundChargeInterface.Presenter {
    DaoSession daoSession;
    TmkSharedPreferences preferences;
    LoadFundChargeInterface.View view;
    /**
     * One Api instance for the presenter's whole life, so every call uses the BASE_URL in effect
     * when it was built.
     */
    NetworkUtil.Api api = NetworkUtil.getApi();

    public FundChargePresenterImpl(DaoSession daoSession, TmkSharedPreferences preferences, LoadFundChargeInterface.View view) {
        this.daoSession = daoSession;
        this.preferences = preferences;
        this.view = view;
        // Registers itself with the view at once, so the view has its presenter before any other
        // call.
        view.setPresenter(this);
    }

    private String getToken() {
        // Read on every request, so a newly stored token is used. Requires at least one stored
        // TokenResponse.
        return Utility.getToken(daoSession.getTokenResponseDao().loadAll().get(0));
    }

    @Override
    public void getAccounts() {
        // Loads only from the local AccountDetail table; there is no network call. The result is
        // copied into the ArrayList that the view's callback takes.
        view.onAccountsFetched(new ArrayList<>(daoSession.getAccountDetailDao().loadAll()));
    }

    @Override
    public void getServiceInfo(String id, String serviceCode) {
        view.showProgress("Processing", "Please wait ..");
        api.getServiceInfo(getToken(), id, serviceCode).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Progress is hidden before branching, so every outcome closes it.
                view.hideProgress();
                if (response.code() == 401) {
                    view.accessTokenFailed(true);
                } else if (!response.isSuccessful()) {
                    view.onServiceFetchedFailed(response.message());
                } else {
                    try {
                        // A 204 reply has no body, and the view then gets null. string() reads the
                        // whole body, and a read error becomes a failure message.
                        view.onServiceInfoFetched(response.body() == null ? null : response.body().string());
                    } catch (IOException e) {
                        view.onServiceFetchedFailed(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.hideProgress();
                view.onServiceFetchedFailed(t.getMessage());
            }
        });
    }

    @Override
    public void getSchemeCharge(String schemeId, String amount) {
        view.showProgress("Processing", "Please wait ..");
        api.getSchemeCharge(getToken(), schemeId, amount).enqueue(new Callback<Double>() {
            @Override
            public void onResponse(Call<Double> call, Response<Double> response) {
                view.hideProgress();
                if (response.code() == 401) {
                    view.accessTokenFailed(true);
                } else if (response.isSuccessful()) {
                    view.setServiceCharge(response.body());
                } else {
                    // Any non-401 error status shows this fixed message instead of the server's
                    // message.
                    view.showErrorMsg("Error", "No scheme charge for this amount");
                }
            }

            @Override
            public void onFailure(Call<Double> call, Throwable t) {
                view.hideProgress();
                view.showErrorMsg("Error", t.getMessage());
            }
        });
    }

    @Override
    public boolean isValid() {
        // Validation is the view's own check of its inputs.
        return view.isValid();
    }

    @Override
    public void initViews() {
        view.initViews();
    }

    @Override
    public void initToolbar() {
        view.initToolbar();
    }

    /**
     * Nothing to release. Requests still running will call the view when they finish.
     */
    @Override
    public void onDestroy() {

    }
}
