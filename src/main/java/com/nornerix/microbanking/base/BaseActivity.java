package com.nornerix.microbanking.base;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.nornerix.microbanking.main.MainActivity;

public class BaseActivity extends AppCompatActivity {

    /**
     * Stand-in for the lock screen: signing in again is the bank's sign-in, which this project
     * doesn't have. It clears the task and opens MainActivity, handing on the caller's name.
     */
    public void showLockScreen(String from) {
        startActivity(new Intent(this, MainActivity.class).putExtra("from", from)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
