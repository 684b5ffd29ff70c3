// Stand-in for the analytics service: events go to the log.
package com.ss.berris.analytics;

import android.content.Context;

import com.ss.common.Logger;

public final class Analytics {
    private Analytics() {
    }

    public static void log(Context context, String event, String value) {
        Logger.d("Analytics", event + ": " + value);
    }
}
