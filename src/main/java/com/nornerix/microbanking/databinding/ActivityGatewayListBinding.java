/*
 * Holds the gateway list screen's views: the included toolbar and the two option images, bank
 * transfer and coop deposit.
 */
package com.nornerix.microbanking.databinding;

import android.view.View;
import android.widget.ImageView;

import com.nornerix.microbanking.R;

public class ActivityGatewayListBinding extends ViewsBinding {
    public final LayoutToolbarBinding layoutToolbar;
    public final ImageView ivBankTransfer;
    public final ImageView ivCoopDeposit;

    public ActivityGatewayListBinding(View root) {
        super(root);
        // The view with id layoutToolbar is the root of the included toolbar layout.
        // LayoutToolbarBinding casts it to Toolbar.
        layoutToolbar = new LayoutToolbarBinding(root.findViewById(R.id.layoutToolbar));
        ivBankTransfer = root.findViewById(R.id.ivBankTransfer);
        ivCoopDeposit = root.findViewById(R.id.ivCoopDeposit);
    }
}
