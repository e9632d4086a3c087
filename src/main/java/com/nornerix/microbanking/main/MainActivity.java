/*
 * The start screen. Its toolbar becomes the action bar, and two click handlers open the gateway
 * list for loading funds and the QR payment screen. BaseActivity's lock screen also returns here.
 */
package com.nornerix.microbanking.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.loadFund.merchantlist.GatewayListActivity;
import com.nornerix.microbanking.qr.qrpayment.QRSupportingActivity;

public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The view with id toolbar must be an appcompat Toolbar, or setSupportActionBar fails.
        setSupportActionBar(findViewById(R.id.toolbar));
    }

    /**
     * Public with a single View parameter, the signature that android:onClick needs.
     */
    public void onLoadFundsClick(View view) {
        startActivity(new Intent(this, GatewayListActivity.class));
    }

    /**
     * Opens the QR screen on top of this one, so Back returns here.
     */
    public void onScanQrClick(View view) {
        startActivity(new Intent(this, QRSupportingActivity.class));
    }
}
