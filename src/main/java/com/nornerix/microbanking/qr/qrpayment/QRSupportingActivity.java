package com.nornerix.microbanking.qr.qrpayment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.client.android.Intents;

/**
 * Host of the QR flow. Opened without "contents" it starts the scanner, whose live scan comes back
 * here; opened with "contents" it shows them.
 */
public class QRSupportingActivity extends AppCompatActivity {
    private static final int SCAN_REQUEST_CODE = 300;
    private static QRSupportingActivity instance;
    TextView tvContents;

    public static QRSupportingActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        tvContents = new TextView(this);
        tvContents.setPadding(48, 48, 48, 48);
        setContentView(tvContents);
        if (getIntent().getStringExtra("contents") != null) {
            tvContents.setText(getIntent().getStringExtra("contents"));
        } else {
            startActivityForResult(new Intent(this, QRScannerActivity.class), SCAN_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CaptureManager returns the live scan's text; the gallery path opens a new host instead.
        if (requestCode == SCAN_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            tvContents.setText(data.getStringExtra(Intents.Scan.RESULT));
        } else if (requestCode == SCAN_REQUEST_CODE) {
            finish();
        }
    }
}
