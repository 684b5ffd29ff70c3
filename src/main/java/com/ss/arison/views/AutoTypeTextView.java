/*
 * Types a string into the view one character per tick on the main thread. A single runnable, held
 * in the typing field, reveals the next character and posts itself again until the string is done,
 * then calls the callback. typeText calls stopTyping first, so starting a new text cancels the
 * pending step of the old one.
 */
package com.ss.arison.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ss.aris.open.console.text.OnMessageDisplayedCallback;

/**
 * Shows a text one character more at a fixed interval, then tells its callback.
 */
public class AutoTypeTextView extends TextView {
    /**
     * Delay in milliseconds per tick: a 10-character text shows its last character at 300 ms and
     * calls back at 330 ms, while an empty text calls back after the first tick.
     */
    private static final long INTERVAL = 30;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable typing;

    public AutoTypeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void typeText(final String text, final OnMessageDisplayedCallback callback) {
        stopTyping();
        setText("");
        typing = new Runnable() {
            private int shown = 0;

            @Override
            public void run() {
                if (shown < text.length()) {
                    setText(text.substring(0, ++shown));
                    handler.postDelayed(this, INTERVAL);
                } else {
                    // Cleared before the callback, so a typeText call made from inside the
                    // callback keeps its new runnable.
                    typing = null;
                    callback.onMessageDisplayed();
                }
            }
        };
        handler.postDelayed(typing, INTERVAL);
    }

    public void stopTyping() {
        handler.removeCallbacks(typing);
        typing = null;
    }
}
