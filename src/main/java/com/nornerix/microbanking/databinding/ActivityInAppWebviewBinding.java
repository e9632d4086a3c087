/*
 * Holds the in-app web view screen's WebView and progress bar. It can be built from outside only
 * through inflate.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.nornerix.microbanking.R;

public class ActivityInAppWebviewBinding extends ViewsBinding {
    public final WebView webViewMain;
    public final ProgressBar progressbar;

    /**
     * Package-private, so code outside this package must call inflate.
     */
    ActivityInAppWebviewBinding(View root) {
        super(root);
        webViewMain = root.findViewById(R.id.webViewMain);
        progressbar = root.findViewById(R.id.progressbar);
    }

    public static ActivityInAppWebviewBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching. The caller must add the returned root,
        // for example as its content view.
        return new ActivityInAppWebviewBinding(inflater.inflate(R.layout.activity_in_app_webview, null, false));
    }
}
