package com.nornerix.microbanking.qr.qrpayment;

import static com.nornerix.microbanking.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.qr.myqr.MyQrActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRScannerActivityTest {
    /**
     * Granted in pick so the gallery click goes straight to the picker, and expected as the
     * permission requested in the consent test.
     */
    private static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private QRSupportingActivity host;
    private QRScannerActivity scanner;
    /**
     * Kept after pick so a test can answer the same crop request a second time.
     */
    private Intent crop;

    private void openScanner() {
        host = Robolectric.buildActivity(QRSupportingActivity.class).setup().get();
        // The host starts the scanner during setup, so its next started intent carries whatever
        // the host passed in.
        scanner = Robolectric.buildActivity(QRScannerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private String save(Bitmap image) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), image.hashCode() + ".png");
        // PNG is lossless and Android ignores the quality value for it, so the QR modules survive
        // exactly.
        image.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
        return Uri.fromFile(file).toString();
    }

    private Bitmap qr(String text, int width) throws Exception {
        // Height is always 300, so a width of 500 gives a wide image with the code in the middle.
        return new BarcodeEncoder().encodeBitmap(text, BarcodeFormat.QR_CODE, width, 300);
    }

    // Picks the image in the gallery, crops it and returns what the scanner then started.
    private Intent pick(Bitmap image) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        openScanner();
        scanner.findViewById(R.id.selectGalleryIV).performClick();
        Intent picker = shadowOf(scanner).getNextStartedActivity();
        // The picker's result is a file Uri of the saved PNG, delivered as if the gallery returned
        // it.
        shadowOf(scanner).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse(save(image))));
        crop = shadowOf(scanner).getNextStartedActivity();
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        // The cropper's own result code and intent go back to the scanner under the crop request.
        shadowOf(scanner).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        return shadowOf(scanner).getNextStartedActivity();
    }

    @Test
    public void qrPickedFromTheGalleryReachesTheHost() throws Exception {
        // The intent the scanner started after decoding is used to build a new host, which should
        // show the decoded text.
        host = Robolectric.buildActivity(QRSupportingActivity.class, pick(qr("pay:merchant-42", 500))).setup().get();
        assertEquals("pay:merchant-42", host.tvContents.getText().toString());
    }

    @Test
    public void unreadableImageAndCancelledCropSayWhy() throws Exception {
        // A blank ARGB bitmap holds no code, so decoding has nothing to find.
        pick(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        assertEquals("Unable to read Qr code. Please try again", ShadowToast.getTextOfLatestToast());
        shadowOf(scanner).receiveResult(crop, Activity.RESULT_CANCELED, null);
        assertEquals("You haven't picked Image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storageIsAskedWithConsentAndRefusalWarns() throws Exception {
        openScanner();
        scanner.findViewById(R.id.selectGalleryIV).performClick();
        assertEquals("Storage Permission", awaitDialogTitle());
        clickPositive();
        assertEquals(STORAGE, shadowOf(scanner).getLastRequestedPermission().requestedPermissions[0]);
        // A grant result of -1 is Android's PERMISSION_DENIED, sent with an empty permission
        // array.
        scanner.onRequestPermissionsResult(200, new String[0], new int[]{-1});
        idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(scanner.getString(R.string.writeStorageWarningMsg), message.getText().toString());
    }

    @Test
    public void activePartnerIconsShowAndBackClosesTheQrTask() throws Exception {
        signIn("demo-token");
        String icon = save(qr("icon", 48));
        // Of the four entries, only the first and the last should show; this expects the type and
        // status checks to ignore case and to drop both the Inactive entry and the banner.
        RuntimeEnvironment.getApplication().getSharedPreferences("tmk_preferences", 0).edit().putString("banking_services",
                "[{type:qrIcon,status:ACTIVE,imageUrl:'" + icon + "'},{type:qrIcon,status:Inactive,imageUrl:x},"
                        + "{type:banner,status:Active,imageUrl:y},{type:QRICON,status:active,imageUrl:'" + icon + "'}]").commit();
        openScanner();
        RecyclerView strip = scanner.findViewById(R.id.recycler_qr_partners);
        assertEquals(2, strip.getAdapter().getItemCount());
        // The icon's drawable can arrive after the adapter binds, so the test waits for it before
        // asserting.
        await(() -> ((ImageView) strip.getChildAt(1)).getDrawable() != null);
        assertNotNull(((ImageView) strip.getChildAt(1)).getDrawable());

        scanner.findViewById(R.id.show_my_qr).performClick();
        MyQrActivity myQr = Robolectric.buildActivity(MyQrActivity.class, shadowOf(scanner).getNextStartedActivity()).setup().get();
        // MyQrActivity is expected to put an ImageView holding a drawable as the first child of
        // its content.
        assertNotNull(((ImageView) ((ViewGroup) myQr.findViewById(android.R.id.content)).getChildAt(0)).getDrawable());

        // Back should finish both the scanner and its host and start MainActivity.
        scanner.onBackPressed();
        assertTrue(host.isFinishing() && scanner.isFinishing());
        assertEquals(".main.MainActivity", shadowOf(scanner).getNextStartedActivity().getComponent().getShortClassName());
    }
}
