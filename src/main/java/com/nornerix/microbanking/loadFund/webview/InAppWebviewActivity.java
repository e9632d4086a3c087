/*
 * Shows a web page inside this screen's WebView, taken from the "webUrl" intent extra, with a back
 * arrow that closes the screen and a progress bar fed by the chrome client. The stored access
 * token goes out as an authorization header only when token verification is on and the URL matches
 * the backend's scheme and host. As the view in an MVP pair, it also handles presenter callbacks:
 * a PDF response path is joined to NetworkUtil.BASE_URL and downloaded, progress and error dialogs
 * are shown, and an expired token marks preferences and leads to the lock screen.
 */
package com.nornerix.microbanking.loadFund.webview;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.PDFDownloader.FileDownloader;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.databinding.ActivityInAppWebviewBinding;
import com.nornerix.microbanking.loadFund.webview.mvp.WebViewContract;
import com.nornerix.microbanking.loadFund.webview.mvp.WebViewPresenter;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.transactiondetails.model.DownloadPdfResponseModel;
import com.nornerix.microbanking.utilities.CustomProgressDialogFragment;
import com.nornerix.microbanking.utilities.Utility;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class InAppWebviewActivity extends BaseActivity implements WebViewContract.View {

    FrameLayout frameLayout;
   ActivityInAppWebviewBinding binding;
   WebViewContract.Presenter presenter;
   boolean hasToken;
   DaoSession daoSession;
   TmkSharedPreferences preferences;
    /**
     * Intent extra key; when the extra is absent, onCreate treats verification as on.
     */
    public static String HAS_TOKEN_VERIFICATION ="hasTokenVerification";
   CustomProgressDialogFragment customProgressDialogFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInAppWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        daoSession = ((MoboScanApplication) getApplication()).getDaoSession();
        // Uses the first stored token row, so at least one row must exist or get(0) throws.
        TokenResponse response = daoSession.getTokenResponseDao().loadAll().get(0);
        String token = Utility.getToken(response);

        preferences = new TmkSharedPreferences(getApplicationContext());

        // The presenter shares this screen's DaoSession and preferences; setPresenter can replace
        // it later.
        presenter = new WebViewPresenter(this, daoSession, preferences);

        frameLayout = findViewById(R.id.flNotification);

        // INVISIBLE hides the notification frame but keeps its layout space.
        frameLayout.setVisibility(View.INVISIBLE);

        // backbutton
        ImageView arrowBack = findViewById(R.id.arrow_back);
        arrowBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

        binding.webViewMain.getSettings().setJavaScriptEnabled(true);

         hasToken = getIntent().getBooleanExtra(HAS_TOKEN_VERIFICATION, true);

        // With no webUrl extra the WebView stays blank and no chrome client is attached, so the
        // progress bar is never updated.
        if (getIntent().getStringExtra("webUrl") != null) {
            Map<String, String> headers = new HashMap<>();
            headers.put("authorization", token);

            // A plain WebViewClient keeps link clicks inside this WebView instead of handing them
            // to an external browser.
            binding.webViewMain.setWebViewClient(new WebViewClient());

            String url = getIntent().getStringExtra("webUrl");
           if(hasToken) {
               // Headers passed to loadUrl go only with this first request, so the token reaches
               // only the backend's initial page.
               if (isBackendUrl(url)) {
                   binding.webViewMain.loadUrl(url, headers);
               } else {
                   binding.webViewMain.loadUrl(url);
               }
           }else{
               // Without token verification the document is shown through the Google Drive viewer
               binding.webViewMain.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + url);
           }


            // Attached after loadUrl; progress updates from that load still reach it.
            binding.webViewMain.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    binding.progressbar.setVisibility(View.VISIBLE);
                    binding.progressbar.setProgress(progress, true);

                    // The bar is made visible on every update and hidden only on reaching 100.
                    if (progress == 100) {
                        binding.progressbar.setVisibility(View.GONE);
                    }
                }
            });

        }

    }

    /**
     * Compares scheme and host only, ignoring case, port and path; for example an uppercase HTTPS
     * form of the backend host with any path matches, while plain http on the same host does not.
     * A BASE_URL without a host or scheme always gives false.
     */
    private boolean isBackendUrl(String url) {
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(NetworkUtil.BASE_URL);
        return base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme());
    }

    /**
     * Nothing is downloaded below API 18, and any exception is printed and swallowed, so callers
     * get no failure signal.
     */
    private void downloadPdf(String url) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                builder.detectFileUriExposure();
                // The current time in milliseconds is appended to the name so repeated downloads
                // get distinct file names.
                FileDownloader.downloadAndOpenPDF(this, url, "nload payment " + Calendar.getInstance().getTimeInMillis());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onShowSucessPdf(DownloadPdfResponseModel responseModel) {
        // The response carries a path relative to the backend, so BASE_URL is prefixed before
        // downloading.
        downloadPdf(NetworkUtil.BASE_URL + responseModel.getDetail().getURL());
    }

    @Override
    public void setPresenter(WebViewContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void showProgress(String title, String message) {
        try {

             // The reference is kept so hideProgress can dismiss it; if showing fails, the
             // previous reference stays.
             customProgressDialogFragment = Utility.showCustomDialog(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void hideProgress() {
        if(customProgressDialogFragment != null){
            // Allowing state loss avoids an IllegalStateException when this runs after the
            // activity has saved its state.
            customProgressDialogFragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void showErrorMsg(String title, String message) {
        try {
            Utility.showInfoDialog(this,title, message);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showSuccessSms(String msg) {

    }

    @Override
    public void clearFields() {

    }

    @Override
    public void accessTokenFailed(boolean isExpired) {
        // A failure that is not an expiry is ignored here.
        if (isExpired) {
            // The expiry flag is stored before the dialog appears, so it persists even if the
            // dialog is never dismissed.
            preferences.setTokenExpired(true);
            Utility.showInfoDialog(this, getString(R.string.sessionExpired), getString(R.string.sessionExpired_msg))
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    try {
                        dialog.dismiss();
                        // The lock screen opens only once the info dialog is dismissed, and it
                        // receives this class's simple name.
                        showLockScreen(InAppWebviewActivity.this.getClass().getSimpleName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }
}
