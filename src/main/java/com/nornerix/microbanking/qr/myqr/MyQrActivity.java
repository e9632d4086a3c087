/*
 * Shows a QR code of the first stored account's number, filling the whole screen. It is drawn once
 * when the activity is created.
 */
package com.nornerix.microbanking.qr.myqr;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.nornerix.microbanking.MoboScanApplication;

// The person's QR code holds the number of their first stored account.
public class MyQrActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ImageView is the entire content view; no layout file is inflated.
        ImageView ivMyQr = new ImageView(this);
        setContentView(ivMyQr);
        // Requires at least one stored AccountDetail, or get(0) throws and the screen doesn't
        // open.
        String accountNumber = ((MoboScanApplication) getApplication()).getDaoSession().getAccountDetailDao()
                .loadAll().get(0).getAccountNumber();
        try {
            // Encodes the number as a 600 by 600 pixel QR bitmap.
            ivMyQr.setImageBitmap(new BarcodeEncoder().encodeBitmap(accountNumber, BarcodeFormat.QR_CODE, 600, 600));
        } catch (WriterException e) {
            // If encoding fails, the error is printed and the image stays empty.
            e.printStackTrace();
        }
    }
}
