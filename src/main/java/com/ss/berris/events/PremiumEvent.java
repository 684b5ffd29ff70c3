package com.ss.berris.events;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Tells the app that its premium state changed.
 */
public final class PremiumEvent {
    public final boolean isPremium;
    public final boolean restored;

    /**
     * The form a Kotlin constructor takes with default arguments: bit 2 of the mask leaves
     * {@code restored} to its default, false.
     */
    public PremiumEvent(boolean isPremium, boolean restored, int mask, DefaultConstructorMarker marker) {
        this.isPremium = isPremium;
        this.restored = (mask & 2) == 0 && restored;
    }
}
