package indi.shinado.piping.saas;

/**
 * A record of the cloud data service.
 */
public interface ISObject {
    boolean getBoolean(String key);

    String getString(String key);

    void put(String key, Object value);

    /**
     * The callback gets the saved record's id on success or a message on failure.
     */
    void save(ISucceedCallback callback);
}
