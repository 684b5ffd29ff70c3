package com.ss.berris.events;

/**
 * Tells the app that its premium state changed.
 */
public final class PremiumEvent {
    /**
     * Both fields are final, so an event keeps the state it was created with.
     */
    public final boolean isPremium;
    public final boolean restored;

    public PremiumEvent(boolean isPremium, boolean restored) {
        this.isPremium = isPremium;
        this.restored = restored;
    }
}
