/*
 * Fetches a PDF from a URL with the stored token and saves it to app storage. Then it asks the
 * system to show it in a PDF viewer. The token and target file are fixed on the caller's thread,
 * the download runs on a new thread, and the viewer is started back on the main thread through a
 * Handler.
 */
package com.nornerix.microbanking.bankingTab.statement.FullStatement.PDFDownloader;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.utilities.Utility;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileDownloader {

    // Downloads the backend's file with the stored token off the main thread, saves it as
    // name.pdf and opens it in a PDF viewer. Failures are logged.
    public static void downloadAndOpenPDF(final Context context, final String url, String name) {
        // For the name "receipt" the file is receipt.pdf in the app's external files directory. A
        // later download with the same name overwrites it.
        final File file = new File(context.getExternalFilesDir(null), name + ".pdf");
        // Requires at least one stored TokenResponse. With an empty table, get(0) throws here,
        // before any thread starts.
        final String token = Utility.getToken(((MoboScanApplication) context.getApplicationContext())
                .getDaoSession().getTokenResponseDao().loadAll().get(0));
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Network I/O runs on this worker thread, because Android forbids it on the
                    // main thread.
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestProperty("authorization", token);
                    // For HTTP error statuses getInputStream throws IOException, so a rejected
                    // token ends in the catch block just like a network failure.
                    try (InputStream in = connection.getInputStream()) {
                        Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                    // startActivity is posted to the main looper so the viewer opens on the UI
                    // thread. It runs only after the copy has finished.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // NEW_TASK is added because the context may not be an Activity.
                            context.startActivity(new Intent(Intent.ACTION_VIEW)
                                    .setDataAndType(Uri.fromFile(file), "application/pdf")
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
