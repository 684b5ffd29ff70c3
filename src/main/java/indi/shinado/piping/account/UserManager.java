/*
 * Reads and writes one user under the keys id, nickName and email in the private "user"
 * preferences.
 */
package indi.shinado.piping.account;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the signed-in user in SharedPreferences.
 */
public class UserManager {
    private final SharedPreferences preferences;

    public UserManager(Context context) {
        preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public UserInfo getUser() {
        // The presence of the id key alone decides whether a user is signed in; when it is absent,
        // null is returned.
        if (!preferences.contains("id")) return null;
        UserInfo user = new UserInfo();
        user.id = preferences.getString("id", null);
        user.nickName = preferences.getString("nickName", null);
        user.email = preferences.getString("email", null);
        return user;
    }

    public void login(UserInfo user) {
        // A null field passed to putString removes its key, so a user whose id is null reads back
        // as null.
        preferences.edit().putString("id", user.id).putString("nickName", user.nickName)
                .putString("email", user.email).apply();
    }
}
