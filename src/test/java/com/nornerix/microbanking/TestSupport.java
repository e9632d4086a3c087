/*
 * signIn makes sure something answers on the backend port before writing the app's stored session.
 * await, idle and the dialog helpers keep running the main looper until asynchronous results have
 * arrived, such as callbacks posted from network calls and dialogs shown by them.
 */
package com.nornerix.microbanking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;

import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.network.NetworkUtil;

import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import java.net.Socket;
import java.net.URL;
import java.util.function.BooleanSupplier;

// The backend stand-in on BASE_URL's port, and what the bank's sign-in would store.
public class TestSupport {
    private static Process backend;

    public static void signIn(String accessToken) throws Exception {
        int port = new URL(NetworkUtil.BASE_URL).getPort();
        // Up to 100 connection tries 100 ms apart, about ten seconds; a successful connect breaks
        // out, and the loop ends the same way whether or not anything ever answered.
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                break;
            } catch (Exception e) {
                // Started once, when nothing listens yet: each Robolectric sandbox has its own statics.
                if (backend == null) {
                    // inheritIO sends the process's output to the test console, and the shutdown
                    // hook ends the process when the JVM exits.
                    backend = new ProcessBuilder("java", "stubs/backend/Backend.java", "" + port).inheritIO().start();
                    Runtime.getRuntime().addShutdownHook(new Thread(backend::destroy));
                }
                Thread.sleep(100);
            }
        }
        DaoSession session = ((MoboScanApplication) RuntimeEnvironment.getApplication()).getDaoSession();
        // Token type "Bearer" makes the app's header "Bearer " followed by accessToken; the first
        // account inserted is the one the account spinner starts on.
        session.getTokenResponseDao().insert(new TokenResponse(null, accessToken, "Bearer"));
        session.getAccountDetailDao().insert(new AccountDetail(null, "0011223344", "Ram Thapa"));
        session.getAccountDetailDao().insert(new AccountDetail(null, "0055667788", "Sita Thapa"));
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each pause, so a condition that is already true returns
        // at once. After 100 rounds, about five seconds, it returns without failing and leaves the
        // assertion to the caller.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    public static void idle() {
        // Runs the tasks queued on the main looper, such as posted callbacks, so that their
        // effects can be seen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String awaitDialogTitle() throws InterruptedException {
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    public static void clickPositive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    // After the session dialog is dismissed, what the screen opened: the lock screen's stand-in.
    public static String dismissSessionDialog(Activity activity) throws InterruptedException {
        assertEquals("Session Expired", awaitDialogTitle());
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
    }
}
