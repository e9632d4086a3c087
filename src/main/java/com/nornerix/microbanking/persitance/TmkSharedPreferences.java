package com.nornerix.microbanking.persitance;

import android.content.Context;
import android.content.SharedPreferences;

public class TmkSharedPreferences {
    private final SharedPreferences preferences;

    public TmkSharedPreferences(Context context) {
        preferences = context.getSharedPreferences("tmk_preferences", Context.MODE_PRIVATE);
    }

    public void setTokenExpired(boolean tokenExpired) {
        preferences.edit().putBoolean("token_expired", tokenExpired).apply();
    }

    /**
     * The banking services stored at sign-in, a JSON array, or null when none are stored.
     */
    public String getBankingServices() {
        return preferences.getString("banking_services", null);
    }
}
