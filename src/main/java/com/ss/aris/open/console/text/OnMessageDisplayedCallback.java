/*
 * Called once a message has been fully shown on screen.
 */
package com.ss.aris.open.console.text;

public interface OnMessageDisplayedCallback {
    void onMessageDisplayed();
}
