// Stand-in for the sign-in services, which can't be had here: every sign-in fails.
package com.ss.berris.accounts;

import indi.shinado.piping.account.AbsLogin;

public final class AccountLogins {
    private AccountLogins() {
    }

    public static class DefaultLogin extends AbsLogin {
        @Override
        public void login() {
            listener.onFailed();
        }
    }
}
