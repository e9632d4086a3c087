/*
 * Wraps the app's private preference file "tmk_preferences". It writes the token-expired flag and
 * reads the banking-services JSON stored at sign-in.
 */
package com.nornerix.microbanking.persitance;

import android.content.Context;
import android.content.SharedPreferences;

public class TmkSharedPreferences {
    private final SharedPreferences preferences;

    public TmkSharedPreferences(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = context.getSharedPreferences("tmk_preferences", Context.MODE_PRIVATE);
    }

    public void setTokenExpired(boolean tokenExpired) {
        // apply() saves to disk in the background. A read right after still sees the new value
        // through the in-memory copy.
        preferences.edit().putBoolean("token_expired", tokenExpired).apply();
    }

    // The banking services that sign-in stored, a JSON array, or null.
    public String getBankingServices() {
        return preferences.getString("banking_services", null);
    }
}
