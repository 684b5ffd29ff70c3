/*
 * Receives the id on success, or a message on failure.
 */
package indi.shinado.piping.saas;

public interface ISucceedCallback {
    void onSucceed(String id);

    void onFail(String msg);
}
