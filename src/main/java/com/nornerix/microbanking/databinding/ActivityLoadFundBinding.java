/*
 * Holds the load-fund screen's views: its toolbar, the four payment option images and the
 * connect-IPS option view. DataBinderMapperImpl builds it for R.layout.activity_load_fund.
 */
package com.nornerix.microbanking.databinding;

import android.view.View;
import android.widget.ImageView;

import com.nornerix.microbanking.R;

public class ActivityLoadFundBinding extends ViewsBinding {
    public final LayoutToolbarBinding layoutToolbar;
    public final ImageView imageMobileBanking;
    public final ImageView imageInternetBanking;
    public final ImageView imageViaCard;
    public final ImageView icWallet;
    public final View loadViaConnectIpsView;

    public ActivityLoadFundBinding(View root) {
        super(root);
        // Wraps the included toolbar layout in its own binding, whose root must be a Toolbar.
        layoutToolbar = new LayoutToolbarBinding(root.findViewById(R.id.layoutToolbar));
        imageMobileBanking = root.findViewById(R.id.imageMobileBanking);
        imageInternetBanking = root.findViewById(R.id.imageInternetBanking);
        imageViaCard = root.findViewById(R.id.imageViaCard);
        icWallet = root.findViewById(R.id.icWallet);
        // Typed as a plain View, so any widget with this id fits.
        loadViaConnectIpsView = root.findViewById(R.id.loadViaConnectIpsView);
    }
}
