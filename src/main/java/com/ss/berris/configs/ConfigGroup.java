package com.ss.berris.configs;

/**
 * One setting of the app: its title, the key it is stored under and the bool resource of its
 * default.
 */
public final class ConfigGroup {
    public final int title;
    public final String key;
    /**
     * A bool resource id, not the value itself; it is read with Resources.getBoolean.
     */
    public final int defaultValue;

    public ConfigGroup(int title, String key, int defaultValue) {
        this.title = title;
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
