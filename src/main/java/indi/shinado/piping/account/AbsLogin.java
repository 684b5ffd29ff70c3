/*
 * Base for sign-in methods. init keeps the listener that subclasses report to, so it must be
 * called before login. The passed activity is not stored. onActivityResult ignores results unless
 * a subclass overrides it.
 */
package indi.shinado.piping.account;

import android.app.Activity;
import android.content.Intent;

/**
 * Signs the user in through one platform and reports the result.
 */
public abstract class AbsLogin {

    public interface OnLoginResultListener {
        void onSucceed(String platform, UserInfo userInfo, String tokenOrCode);

        void onFailed();
    }

    protected OnLoginResultListener listener;

    public void init(Activity activity, OnLoginResultListener listener) {
        this.listener = listener;
    }

    public abstract void login();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
