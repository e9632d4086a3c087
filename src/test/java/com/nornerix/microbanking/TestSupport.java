package com.nornerix.microbanking;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.network.NetworkUtil;

import org.robolectric.RuntimeEnvironment;

import java.net.Socket;
import java.net.URL;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the backend stand-in on BASE_URL's port, and what the bank's sign-in stores.
 */
public class TestSupport {
    private static Process backend;

    /**
     * Stores a token (the stand-in accepts "demo-token") and two accounts.
     */
    public static void signIn(String accessToken) throws Exception {
        if (backend == null) {
            int port = new URL(NetworkUtil.BASE_URL).getPort();
            backend = new ProcessBuilder("java", "stubs/backend/Backend.java", "" + port).inheritIO().start();
            Runtime.getRuntime().addShutdownHook(new Thread(backend::destroy));
            for (int i = 0; i < 100; i++) {
                try (Socket socket = new Socket("127.0.0.1", port)) {
                    break;
                } catch (Exception e) {
                    Thread.sleep(100);
                }
            }
        }
        DaoSession session = ((MoboScanApplication) RuntimeEnvironment.getApplication()).getDaoSession();
        session.getTokenResponseDao().insert(new TokenResponse(null, accessToken, "Bearer"));
        session.getAccountDetailDao().insert(new AccountDetail(null, "0011223344", "Ram Thapa"));
        session.getAccountDetailDao().insert(new AccountDetail(null, "0055667788", "Sita Thapa"));
    }

    /**
     * Runs the main looper until the condition holds, for at most five seconds.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
