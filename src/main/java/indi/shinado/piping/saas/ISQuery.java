package indi.shinado.piping.saas;

/**
 * A query over one table of the cloud data service.
 */
public interface ISQuery {
    /**
     * Returns a query, so conditions can be chained before find.
     */
    ISQuery equalTo(String key, Object value);

    void find(IFoundCallback callback);
}
