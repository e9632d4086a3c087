/*
 * Loads funds from a bank into one of the user's accounts. The user picks an account, an amount
 * (from preset chips or a dialog), remarks and, for most load types, a bank, and is then sent to
 * an in-app web page that carries out the payment. The "type" intent extra decides which fields
 * are shown, whether a bank is required and which query parameters the payment URL carries. A
 * presenter created in onCreate loads the accounts, the service info and the scheme charge, and
 * calls back into the view methods here. Amount edits ask for the charge again, the chosen bank
 * comes back through onActivityResult, and proceeding validates the form before building the URL
 * and finishing.
 */
package com.nornerix.microbanking.loadFund.chargeactivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.databinding.ActivityChargeBinding;
import com.nornerix.microbanking.loadFund.accountselectiondialog.AmountListAdapter;
import com.nornerix.microbanking.loadFund.accountselectiondialog.AmountModel;
import com.nornerix.microbanking.loadFund.banklist.BankListActivity;
import com.nornerix.microbanking.loadFund.banklist.model.Datum;
import com.nornerix.microbanking.loadFund.chargeactivity.mvp.FundChargePresenterImpl;
import com.nornerix.microbanking.loadFund.chargeactivity.mvp.LoadFundChargeInterface;
import com.nornerix.microbanking.loadFund.dialog.LoadFundAmountDialogFragment;
import com.nornerix.microbanking.loadFund.webview.InAppWebviewActivity;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.topupAll.selectAccount.CustomAccountSpinner;
import com.nornerix.microbanking.utilities.CustomProgressDialogFragment;
import com.nornerix.microbanking.utilities.Utility;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChargeActivity extends BaseActivity implements LoadFundChargeInterface.View,
        TextWatcher {

    ActivityChargeBinding binding;
    LoadFundChargeInterface.Presenter presenter;
    CustomProgressDialogFragment progressDialog;
    /**
     * Set by the account spinner's listener; its account number goes into the payment URL.
     */
    AccountDetail selectedAccount;
    /**
     * Bank chosen in BankListActivity and decoded in onActivityResult; its code is used for the
     * "mbanks" type and the default type.
     */
    Datum datum;
    AmountListAdapter amountListAdapter;
    Map<Long, AccountDetail> accountDetailMap = new LinkedHashMap<>();
    Map<Long, String> stringLinkedHashMap = new LinkedHashMap<>();
    private final List<AccountDetail> accountDetails = new ArrayList<>();
    DaoSession daoSession;
    TmkSharedPreferences tmkSharedPreferences;

    CustomAccountSpinner customAccountSpinner;
    CustomProgressDialogFragment customProgressDialogFragment;

    /**
     * These two flags are only ever set to true, in onProceedClicked, and they make isValid skip
     * the bank check.
     */
    boolean isSct = false;
    boolean isConnectIps = false;
    /**
     * Load type read from the "type" intent extra; it is switched on when proceeding and forwarded
     * to the bank list.
     */
    String type;
    /**
     * Preset amount chips shown by amountListAdapter; filled once by getPriceArrayList and changed
     * in place when a chip is tapped.
     */
    ArrayList<AmountModel> amountModelArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this,R.layout.activity_charge);

        Utility.hideKeyboard(this);

        daoSession = ((MoboScanApplication) getApplicationContext()).getDaoSession();
        tmkSharedPreferences = new TmkSharedPreferences(getApplicationContext());

        // For "sct" and "connect_ips" ltbankk is hidden, matching isValid, which skips the bank
        // check for them; every other value shows it.
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
            switch (type){
                case "sct":
                case  "connect_ips":
                    binding.ltbankk.setVisibility(View.GONE);
                    break;
                default:
                    binding.ltbankk.setVisibility(View.VISIBLE);
            }

        }
        // The presenter registers itself through setPresenter
        new FundChargePresenterImpl(daoSession, tmkSharedPreferences, this);
        presenter.initToolbar();
        presenter.initViews();
        presenter.getAccounts();
        // Fetches the initial service info and the charge for the pre-checked 1000 chip; onResume
        // sends both requests again right after onCreate.
        presenter.getServiceInfo("0","CONNECT_IPS");
        presenter.getSchemeCharge("26","1000");
        amountListAdapter = new AmountListAdapter(getApplicationContext());
        binding.rvStaticPrice.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvStaticPrice.setAdapter(amountListAdapter);
        binding.rvStaticPrice.getRecycledViewPool().clear();
        updateAdapter(getPriceArrayList());
        amountListAdapter.setOnAmountSelectedListener(new AmountListAdapter.OnAmountSelectedListener() {
            @Override
            public void onClick(AmountModel model) {
                // Setting the text also fires onTextChanged, so the charge for this amount is
                // requested there as well as by the explicit call below.
                binding.etAmounts.setText(model.getAmount());
                ArrayList<AmountModel> arrayList = new ArrayList<>();

                // Chips are matched by amount string, ignoring case: the tapped model is marked
                // checked and every non-matching entry is unchecked, so tapping 3000 after 1000
                // leaves only 3000 checked.
                for (int i = 0; i < amountModelArrayList.size(); i++) {
                    if (amountModelArrayList.get(i).getAmount().equalsIgnoreCase(model.getAmount())) {
                        model.setChecked(true);
                        arrayList.add(model);
                    } else {

                        amountModelArrayList.get(i).setChecked(false);

                        arrayList.add(amountModelArrayList.get(i));
                    }
                }
                // The adapter is refreshed from the shared list, whose entries were updated in
                // place above.
                updateAdapter(amountModelArrayList);
                presenter.getSchemeCharge("26",model.getAmount());
            }
        });

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.lvAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The dialog is created with "1000"; a value it returns is written to the amount
                // field, which requests a charge through onTextChanged but leaves the chip
                // selection unchanged.
                LoadFundAmountDialogFragment addAmountDialog = LoadFundAmountDialogFragment.newInstance("1000");
                addAmountDialog.setOnCargeSetListener(new LoadFundAmountDialogFragment.OnChargeSetListener() {
                    @Override
                    public void onDoneClick(String value) {
                        addAmountDialog.dismissAllowingStateLoss();
                        binding.etAmounts.setText(value);
                    }

                    @Override
                    public void onCancelClick() {
                        addAmountDialog.dismissAllowingStateLoss();
                    }
                });
                addAmountDialog.show(getSupportFragmentManager(), "");

            }
        });

    }

    /**
     * Every caller passes the same list instance, amountModelArrayList.
     */
    private void updateAdapter(ArrayList<AmountModel> value) {
        amountListAdapter.updatePrice(value);
    }

    /**
     * Appends six presets (1000 to 6000 in steps of 1000, with 1000 checked) to the shared list
     * and returns that list; each call would append six more, so onCreate calls it once.
     */
    private ArrayList<AmountModel> getPriceArrayList() {
        amountModelArrayList.add(new AmountModel("1000", true));
        amountModelArrayList.add(new AmountModel("2000", false));
        amountModelArrayList.add(new AmountModel("3000", false));
        amountModelArrayList.add(new AmountModel("4000", false));
        amountModelArrayList.add(new AmountModel("5000", false));
        amountModelArrayList.add(new AmountModel("6000", false));
        return amountModelArrayList;
    }

    /**
     * The SCT or ConnectIPS flag is set before validating so isValid can skip the bank check.
     * Every branch then passes the selected account, the amount text and the remarks text to
     * proceedToPayment, but only when validation passes.
     */
    public void onProceedClicked(final View view) {
          switch (type){
              case  "connect_ips":
                  isConnectIps = true;
                  if (presenter.isValid()) {
                      proceedToPayment(selectedAccount.getAccountNumber(), binding.etAmounts.getText().toString(), binding.etRemarks.getText().toString());
                  }
              break;
              case "sct":
                  isSct = true;
                  if (presenter.isValid()) {
                      proceedToPayment(selectedAccount.getAccountNumber(), binding.etAmounts.getText().toString(), binding.etRemarks.getText().toString());
                  }
              break;
              default:
                  if (presenter.isValid()) {
                      proceedToPayment(selectedAccount.getAccountNumber(), binding.etAmounts.getText().toString(), binding.etRemarks.getText().toString());
                  }
          }
    }

    /**
     * Opens the bank list with request code 123 and the current type; the pick arrives in
     * onActivityResult under the same code.
     */
    public void onChooseBank(View view) {

        Utility.hideKeyboard(this);
        Intent intent = new Intent(ChargeActivity.this, BankListActivity.class);
        startActivityForResult(intent.putExtra("type",type), 123);

    }

    @Override
    public void setPresenter(LoadFundChargeInterface.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(String title, String message) {
        // A dialog is shown only while the window has focus; otherwise progressDialog keeps its
        // earlier value, and hideProgress dismisses that one if it is set.
        if (ChargeActivity.this.hasWindowFocus()){
            progressDialog = Utility.showCustomDialog(this);
        }
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null){
            progressDialog.dismiss();
        }
    }


    @Override
    public void showErrorMsg(String title, String message) {
        showSnackBar(message);
    }

    private void showSnackBar(String message) {
        Snackbar.make(binding.rootLayout,message,Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void initToolbar() {
        setSupportActionBar(binding.toolbar);
        // Up navigation is enabled, and the title comes from the "title" extra when present;
        // otherwise the action bar keeps its default title.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (getIntent().getStringExtra("title") != null) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        }
    }

    @Override
    public void initViews() {
        // Registers this activity as the amount field's TextWatcher, so each amount edit requests
        // a new charge.
        binding.etAmounts.addTextChangedListener(this);

    }

    @Override
    public void clearFields() {

    }

    @Override
    public void accessTokenFailed(boolean tokenExpired) {
        // Only an expired token is handled: the expired flag is stored and an info dialog shown,
        // and when the dialog is dismissed the lock screen is opened with this class's simple
        // name. A false argument does nothing.
        if (tokenExpired ) {
            tmkSharedPreferences.setTokenExpired(true);
            Utility.showInfoDialog(
                    this,
                    "Session Expired",
                    "Your session has expired. Please login again to continue."
            ).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Errors while dismissing or opening the lock screen are printed and
                    // swallowed, so the dismiss callback cannot crash.
                    try {
                        dialog.dismiss();
                        showLockScreen(ChargeActivity.this.getClass().getSimpleName());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to the foreground, so service info and the 1000
        // charge are fetched each time; the catch keeps a failure here from crashing the resume.
        try {
            presenter.getServiceInfo("0","CONNECT_IPS");
            presenter.getSchemeCharge("26","1000");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAccountsFetched(ArrayList<AccountDetail> arrayList) {
        // Fills the spinner and tracks the user's pick in selectedAccount, which proceedToPayment
        // reads.
        binding.customerSpinner.setSelectedAccount(false,arrayList);
        binding.customerSpinner.onAccountSelectedListener(new CustomAccountSpinner.onAccountSelected() {
            @Override
            public void accountSelected(AccountDetail selectedAccount) {
                ChargeActivity.this.selectedAccount = selectedAccount;
            }
        });
    }

    @Override
    public void setServiceCharge(Double value) {
        binding.lvCharge.setVisibility(View.VISIBLE);
        // String.valueOf on a Double prints, for example, 15.0 for a charge of 15.
        binding.schemecharge.setText(String.valueOf(value));
    }

    /**
     * Each type builds a payment URL, opens it in InAppWebviewActivity under the "webUrl" extra
     * and finishes this screen, so Back does not return to the form.
     */
    private void proceedToPayment(final String accountNo, final String amount, final String remarks) {

        try {
                // "mbanks" sends the chosen bank's code with payment_type mobilecheckout; "sct"
                // sends the fixed bank code SCT; "connect_ips" passes no bank code; any other type
                // sends the chosen bank's code without payment_type.
                switch (type) {
                    case "mbanks":
                        String webUrl = Uri.parse(getUrl(accountNo, amount, remarks, datum.getBankCode(),"mobilecheckout")).toString();
                        startActivity(new Intent(this, InAppWebviewActivity.class).putExtra("webUrl", webUrl));
                        finish();
                         break;

                    case "sct":
                        String sctUrl = Uri.parse(getUrl(accountNo, amount, remarks, "SCT", null)).toString();
                        startActivity(new Intent(this, InAppWebviewActivity.class).putExtra("webUrl", sctUrl));
                        finish();
                        break;
                    case  "connect_ips":
                        String connectips = Uri.parse(getUrl(accountNo, amount, remarks, null, null)).toString();
                        startActivity(new Intent(this, InAppWebviewActivity.class).putExtra("webUrl", connectips));
                        finish();
                        break;
                    default:
                         String normal = Uri.parse(getUrl(accountNo, amount, remarks, datum.getBankCode(), null)).toString();
                         startActivity(new Intent(this, InAppWebviewActivity.class).putExtra("webUrl", normal));
                         finish();

                }

        } catch (Exception e) {
            // Any exception while building the URL or launching the web screen is printed, and
            // this screen stays open.
            e.printStackTrace();
        }
    }

    /**
     * Builds the query by string concatenation, with only remarks encoded by Uri.encode. For
     * example, amount 2000, remarks "rent due", bankCode SCT and no paymentType give BASE_URL +
     * "api/load_from_bank/payment?amount=2000&remarks=rent%20due&accountNo=" + the account number
     * + "&bankCode=SCT". With a paymentType, "&payment_type=" and its value are appended.
     */
    private String getUrl(String accountNo, String amount, String remarks, String bankCode, String paymentType) {

        if (paymentType != null) {
            return NetworkUtil.BASE_URL + "api/load_from_bank/payment?" +
                    "amount=" + amount +
                    "&remarks=" + Uri.encode(remarks) +
                    "&accountNo=" + accountNo +
                    "&bankCode=" + bankCode  +
                    "&payment_type=" + paymentType;
        }

        return NetworkUtil.BASE_URL + "api/load_from_bank/payment?" +
                "amount=" + amount +
                "&remarks=" + Uri.encode(remarks) +
                "&accountNo=" + accountNo +
                "&bankCode=" + bankCode;
    }

    @Override
    public boolean isValid() {
        // Every check runs instead of stopping at the first failure, so each failing field shows
        // its own snackbar, and the result is false if any check failed.
        boolean isValid = true;

        // SCT and ConnectIPS payments need no bank selection
        if (!isSct && !isConnectIps) {
            if (TextUtils.isEmpty(binding.etbankname.getText())) {
                isValid = false;
                showSnackBar("Please choose bank");
            }
        }
        // The amount must be between 1000 and 25000 inclusive: 999 and 25001 fail, while 1000 and
        // 25000 pass.
        if (TextUtils.isEmpty(binding.etAmounts.getText())) {
            isValid = false;
            showSnackBar("Amount is Required");
        } else {
            if(Integer.parseInt(binding.etAmounts.getText().toString()) < 1000){
                isValid = false;
                showSnackBar("Minimum amount required is 1000");
            }
            if(Integer.parseInt(binding.etAmounts.getText().toString()) > 25000){
                isValid = false;
                showSnackBar("Maximum  amount required is 25000");
            }
        }
        if (TextUtils.isEmpty(binding.etRemarks.getText())) {
            isValid = false;
            showSnackBar("Remarks is Required");
        }

        return isValid;
    }

    @Override
    public void showSuccessSms(String successMsg) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for request code 123 are read. The bank arrives as a JSON string in the
        // "bank" extra, is decoded into datum with Gson, and its name fills the bank field.
        if (requestCode == 123 && data != null) {
            if (data.getStringExtra("bank") != null) {
                datum = new Gson().fromJson(data.getStringExtra("bank"), Datum.class);
                binding.etbankname.setText(datum.getBankName());
            }
        }
    }

    @Override
    public void onBankListFetched(ArrayList<Datum> bankList) {

    }

    @Override
    public void onServiceInfoFetched(String serviceInfo) {
        // Non-null HTML is shown in tvInfo with the assets products folder as its base URL, so
        // relative links and images in it resolve there; null hides the whole info section.
        if (serviceInfo != null) {
            binding.rvInfo.setVisibility(View.VISIBLE);
            binding.tvInfo.loadDataWithBaseURL("file:///android_asset/products/",serviceInfo,
                    "text/html", "utf-8",null);
        } else {
            binding.rvInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onServiceFetchedFailed(String errorMsg) {
        showSnackBar(errorMsg);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Each non-empty change requests the charge for the field's full text, so typing 1500
        // sends requests for 1, 15, 150 and 1500; clearing the field sends none.
        if (!TextUtils.isEmpty(charSequence.toString())) {
            presenter.getSchemeCharge("26", binding.etAmounts.getText().toString());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
    /**
     * Kept apart from progressDialog: the dialog is created only while
     * customProgressDialogFragment is still null, and the field is not cleared afterward.
     */
    public void showProgressDialog() {
        if (customProgressDialogFragment == null) {
            customProgressDialogFragment = Utility.showCustomDialog(this);
        }
    }

    public void hideProgressDialog() {
        // Dismisses with state loss allowed, and only while the dialog is visible.
        if (customProgressDialogFragment != null && customProgressDialogFragment.isVisible()) {
            customProgressDialogFragment.dismissAllowingStateLoss();
        }
    }
}
