/*
 * Lists the backend's banks of the type passed in the "type" intent extra, and returns the one the
 * user picks. The token is read, a progress dialog covers the request, and the response is handled
 * on the main thread. The result is either a clickable list, an error dialog, or a session-expired
 * path that marks the token expired and then opens the lock screen.
 */
package com.nornerix.microbanking.loadFund.banklist;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.loadFund.banklist.model.Datum;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.CustomProgressDialogFragment;
import com.nornerix.microbanking.utilities.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankListActivity extends BaseActivity {
    CustomProgressDialogFragment progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        // Requires at least one stored TokenResponse, or get(0) throws while the screen is being
        // created.
        String token = Utility.getToken(((MoboScanApplication) getApplication()).getDaoSession().getTokenResponseDao().loadAll().get(0));
        progressDialog = Utility.showCustomDialog(this);
        // NetworkUtil sends callbacks to the main thread, so both handlers can touch dialogs and
        // views directly.
        NetworkUtil.getApi().getBanks(token, getIntent().getStringExtra("type")).enqueue(new Callback<ArrayList<Datum>>() {
            @Override
            public void onResponse(Call<ArrayList<Datum>> call, Response<ArrayList<Datum>> response) {
                // Allows state loss because the response may arrive after the activity has saved
                // its state.
                progressDialog.dismissAllowingStateLoss();
                // A 401 is checked first and takes the session path. Other failed statuses only
                // show the server's status message.
                if (response.code() == 401) {
                    accessTokenFailed();
                } else if (response.isSuccessful()) {
                    showBanks(response.body());
                } else {
                    Utility.showInfoDialog(BankListActivity.this, "Error", response.message());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Datum>> call, Throwable t) {
                progressDialog.dismissAllowingStateLoss();
                Utility.showInfoDialog(BankListActivity.this, "Error", t.getMessage());
            }
        });
    }

    private void showBanks(final ArrayList<Datum> banks) {
        ArrayList<String> names = new ArrayList<>();
        // The names list keeps the order of banks, so a list position indexes straight back into
        // banks.
        for (Datum bank : banks) {
            names.add(bank.getBankName());
        }
        ListView lvBanks = findViewById(R.id.lvBanks);
        lvBanks.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        lvBanks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Returns the chosen Datum as JSON under "bank" with RESULT_OK. The caller must
                // parse it back with Gson.
                setResult(RESULT_OK, new Intent().putExtra("bank", new Gson().toJson(banks.get(position))));
                finish();
            }
        });
    }

    private void accessTokenFailed() {
        // Stores the expired flag before showing the dialog, so it is saved even if the user
        // leaves without dismissing it.
        new TmkSharedPreferences(this).setTokenExpired(true);
        Utility.showInfoDialog(this, getString(R.string.sessionExpired), getString(R.string.sessionExpired_msg))
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The lock screen opens only once the dialog is dismissed. This activity's
                        // simple name is passed as "from".
                        showLockScreen(BankListActivity.class.getSimpleName());
                    }
                });
    }
}
