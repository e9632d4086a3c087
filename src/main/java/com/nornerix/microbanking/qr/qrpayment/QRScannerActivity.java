/*
 * Reads QR codes either live from the camera through a ZXing CaptureManager, or from a gallery
 * picture that is cropped, compressed and decoded. A code decoded from the gallery is forwarded as
 * the "contents" extra to QRSupportingActivity. It also shows a horizontal strip of partner icons,
 * filtered from banking services cached as JSON in preferences. The gallery path runs in order:
 * permission request, picker, crop screen, decode in onActivityResult. Lifecycle and state
 * callbacks are forwarded to the capture manager, which onCreate must create first.
 */
package com.nornerix.microbanking.qr.qrpayment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.main.home.model.BankingService;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.qr.myqr.MyQrActivity;
import com.nornerix.microbanking.utilities.manager.PermissionManager;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

public class QRScannerActivity extends AppCompatActivity {
    /**
     * Used both for the permission request and the picker launch, so onActivityResult recognises
     * the picked image by this code.
     */
    private static final int IMAGEREQUEST_CODE = 200;
    /**
     * Holds the icon URLs of active qrIcon services; it is cleared in onCreate so the list is
     * rebuilt on each create.
     */
    List<String> imageurls = new LinkedList<>();
    List<BankingService> qrCompanions;
    QrMerchantListAdapter qrMerchantListAdapter;
    RecyclerView recyclerView;
    ImageView selectGalleryIV;
    Button showQr;
    private DecoratedBarcodeView barcodeScannerView;
    private CaptureManager capture;
    private PermissionManager permissionManager;
    TmkSharedPreferences tmkSharedPreferences;
    private String storageListPermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private int requestCode = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrscanner);

        Toolbar toolbar = findViewById(R.id.toolbar);
        permissionManager = new PermissionManager(this);
        setTitle("QR Scan");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tmkSharedPreferences = new TmkSharedPreferences(getApplicationContext());
        recyclerView = findViewById(R.id.recycler_qr_partners);
        selectGalleryIV = findViewById(R.id.selectGalleryIV);
        showQr = findViewById(R.id.show_my_qr);
        qrCompanions = new ArrayList<>();
        imageurls.clear();
        qrMerchantListAdapter = new QrMerchantListAdapter(getApplicationContext());
        barcodeScannerView = findViewById(R.id.zxing_barcode_scanner);


        // The capture manager is configured from the launching intent and any saved state, and
        // decode() starts continuous camera scanning.
        capture = new CaptureManager(this, barcodeScannerView);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
        // Entries pass the filter case-insensitively, so type "QRICON" with status "active" is
        // kept; with no cached JSON the strip gets no adapter.
        if (tmkSharedPreferences.getBankingServices() != null) {
            List<BankingService> imageList = new Gson().fromJson(tmkSharedPreferences.getBankingServices(), new TypeToken<ArrayList<BankingService>>() {
            }.getType());
            for (BankingService bankingService : imageList) {
                if (bankingService.getType().equalsIgnoreCase("qrIcon") && bankingService.getStatus().equalsIgnoreCase("Active")) {
                    imageurls.add(bankingService.getImageUrl());
                }
            }
        }
        // The adapter and horizontal layout manager are attached only when at least one URL passed
        // the filter, so with none the RecyclerView stays empty.
        if (imageurls.size() != 0) {
            qrMerchantListAdapter.updateImageData(imageurls);
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(qrMerchantListAdapter);
        }

        selectGalleryIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkStoragePermission();

            }
        });


        showQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FLAG_ACTIVITY_SINGLE_TOP reuses MyQrActivity when it is already on top instead
                // of stacking a second copy.
                startActivity(new Intent(getApplicationContext(), MyQrActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
    }

    private void checkStoragePermission() {

        // PermissionManager receives the Callable that opens the image picker, along with the
        // consent image and texts; the grant result is routed back to it through
        // onRequestPermissionsResult.
        permissionManager.requestPermission(this, storageListPermission, R.drawable.img_storage_consent
                , getString(R.string.storagePermission), getString(R.string.storagePermissionConsent),
                getString(R.string.writeStorageRationaleMsg), getString(R.string.writeStorageWarningMsg), IMAGEREQUEST_CODE, new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_PICK);
                        startActivityForResult(Intent.createChooser(intent, "Select Items"), IMAGEREQUEST_CODE);
                        return null;
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four checks are needed: a cancelled pick or a missing URI starts no crop. The crop
        // screen's result comes back under CROP_IMAGE_ACTIVITY_REQUEST_CODE and is handled below.
        if (requestCode == IMAGEREQUEST_CODE
                && resultCode == RESULT_OK
                && data != null
                && data.getData() != null) {
            CropImage.activity(data.getData())
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setCropMenuCropButtonTitle("Done")
                    .setFixAspectRatio(true)
                    .start(this);
        }
        // A null crop result, for example when no data came back, shows the not-picked message
        // instead of decoding.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (result != null) {
                try {
                    Uri resultUri = result.getUri();

                    File actualImage = new File(resultUri.getPath());
                    // Compressing caps the bitmap height at 300 px, which keeps the pixel array
                    // small: a 300x300 crop needs 90,000 ints.
                    Bitmap compressedImageBitmap = new Compressor(this)
                            .setMaxHeight(300)
                            .setMaxHeight(300)
                            .setQuality(90)
                            .compressToBitmap(actualImage);
                    int width = compressedImageBitmap.getWidth();
                    int height = compressedImageBitmap.getHeight();
                    // ARGB pixels are copied row by row with a stride equal to the width, the
                    // packed layout that RGBLuminanceSource expects.
                    int[] pixels = new int[width * height];
                    compressedImageBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                    RGBLuminanceSource source = new RGBLuminanceSource(compressedImageBitmap.getWidth(), compressedImageBitmap.getHeight(), pixels);
                    // HybridBinarizer turns luminance into black and white. MultiFormatReader
                    // tries each supported format and throws NotFoundException when no code is
                    // found, which ends up in the catch below.
                    BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
                    String qrValue = new MultiFormatReader().decode(bitmap).getText();
                    if (null != qrValue) {
                        Intent intent = new Intent(QRScannerActivity.this, QRSupportingActivity.class);
                        intent.putExtra("contents", qrValue);
                        startActivity(intent);
                        // Finishing means the scanner is not returned to when leaving
                        // QRSupportingActivity.
                        finish();
                    } else {
                        Toast.makeText(this, "Invalid QR ", Toast.LENGTH_SHORT).show();

                    }

                } catch (Exception e) {
                    // Any failure, such as an unreadable file, failed compression or no code
                    // found, shows the retry toast and stays on the scanner.
                    e.printStackTrace();
                    Toast.makeText(this, "Unable to read Qr code. Please try again", Toast.LENGTH_LONG).show();

                }
            } else {
                Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results so PermissionManager can act on IMAGEREQUEST_CODE.
        permissionManager.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera preview is resumed, paused and released in step with the activity.
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets CaptureManager store its state, which initializeFromIntent reads back on
        // recreation.
        capture.onSaveInstanceState(outState);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the first chance at each key press, and unhandled keys fall
        // through to default handling.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
    @Override
    public void onBackPressed() {
        // finishAffinity on the instance held by QRSupportingActivity closes it and the activities
        // below it in its task that share its affinity; MainActivity is then started and this
        // scanner finished.
        QRSupportingActivity.getInstance().finishAffinity();
        startActivity(new Intent(this, MainActivity.class));
        finish();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate uses the same back behaviour.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
