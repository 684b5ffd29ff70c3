/*
 * Writes a premium code under "premiumCode" in the private "premium" preferences, in the
 * background through apply.
 */
package com.ss.berris.impl;

import android.content.Context;
import android.content.SharedPreferences;

public class PremiumPreferences {
    private final SharedPreferences preferences;

    public PremiumPreferences(Context context) {
        preferences = context.getSharedPreferences("premium", Context.MODE_PRIVATE);
    }

    public void setPremiumCode(String code) {
        preferences.edit().putString("premiumCode", code).apply();
    }
}
