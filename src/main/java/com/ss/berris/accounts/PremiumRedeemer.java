/*
 * Lets the user redeem a premium code. `showRedeemDialog` reads the code, and `redeemCode` looks
 * it up in the remote "Premium" table. `loginAndRedeem` then supplies a user, and `applyRedeem`
 * either checks an already-claimed record or claims it for this user. Only one loading dialog is
 * tracked at a time in `currentDialog`: `showLoading` sets it, and `showError` and
 * `onRedeemSucceeded` close it. The host activity must forward `onActivityResult` so the login
 * flow can finish.
 */
package com.ss.berris.accounts;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.ss.a2is.h2d.R;
import com.ss.berris.analytics.Analytics;
import com.ss.berris.events.PremiumEvent;
import com.ss.berris.impl.PremiumPreferences;

import org.greenrobot.eventbus.EventBus;

import indi.shinado.piping.account.AbsLogin;
import indi.shinado.piping.account.UserInfo;
import indi.shinado.piping.account.UserManager;
import indi.shinado.piping.saas.IFoundCallback;
import indi.shinado.piping.saas.ISObject;
import indi.shinado.piping.saas.ISucceedCallback;
import indi.shinado.piping.saas.SaasFactory;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * 兑换高级版
 */
public final class PremiumRedeemer {

    private final FragmentActivity activity;
    /**
     * The loading dialog currently on screen, or null. Kept so that either outcome can close it.
     */
    private AlertDialog currentDialog;
    private final UserManager userManager;
    /**
     * Created lazily on the first login and reused afterwards. Null until then, so
     * `onActivityResult` ignores results before any login.
     */
    private AbsLogin loginProvider;

    public PremiumRedeemer(FragmentActivity activity) {
        this.activity = activity;
        userManager = new UserManager(activity);
    }

    /**
     * Stores the dialog in `currentDialog`. A second call before `dismissLoading` replaces the
     * reference without closing the first dialog.
     */
    private void showLoading(int messageRes) {
        currentDialog = new AlertDialog.Builder(
                new ContextThemeWrapper(activity, R.style.Theme_AppCompat_Dialog))
                .setTitle(messageRes)
                .setView(R.layout.dialog_loading)
                .show();
    }

    /**
     * Closes the loading dialog, then shows the failure reason inside a generic message. `then`
     * runs once the error dialog is dismissed, whether through OK or otherwise.
     */
    private void showError(int messageRes, final Function0<Unit> then){
        dismissLoading();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.redeem_premium_failed)
                .setMessage(activity.getString(R.string.redeem_premium_failed_hint, activity.getString(messageRes)))
                .setPositiveButton(R.string.ok, null);
        builder = builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                then.invoke();
            }
        });

        builder.show();
    }

    public UserManager getUserManager() {
        return userManager;
    }


    /**
     * Must be called from the host activity, because the login provider may start another activity
     * and receive its result here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(loginProvider != null) loginProvider.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * `then` is the caller's continuation. It is passed down the redeem chain and runs on cancel
     * or after any error dialog.
     */
    public void showRedeemDialog(final Function0<Unit> then) {
        final Dialog dialog = new Dialog(activity, R.style.MGDialog);
        dialog.setContentView(R.layout.dialog_enter_redeem_code);
        // Covers back-press and outside-touch cancels, which do not go through the cancel button.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                then.invoke();
            }
        });
        dialog.show();
        final EditText input = dialog.findViewById(R.id.redeem_code_input);
        dialog.findViewById(R.id.btn_go_redeem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redeemCode(input.getText().toString(), then);
                // `dismiss()` does not fire the OnCancelListener, so `then` is not run here. It is
                // left to the redeem chain.
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Invoked explicitly because `dismiss()` below will not trigger the cancel
                // listener.
                then.invoke();
                dialog.dismiss();
            }
        });
    }


    /**
     * Decides the outcome from the record's `userId`. A non-empty `userId` means the code is
     * already claimed: it succeeds only for the same user, and then only if the record is VIP or
     * its `packageName` equals this app's package. Otherwise it shows a user or package mismatch
     * error. An empty or null `userId` means unclaimed. For example, with `userId` "" and `isVIP`
     * false, the record gets this user's details plus this package name, and is then saved.
     */
    private void applyRedeem(final UserInfo userInfo, final String code, final ISObject object, final String platform, final Function0<Unit> then) {
        boolean isVip = object.getBoolean("isVIP");
        final String packageName = object.getString("packageName");
        final String userId = object.getString("userId");

        int message = 0;
        if (userId != null && userId.length() > 0) {
            boolean bid = Intrinsics.areEqual((Object) userId, (Object) userInfo.id);

            if (bid) {
                tracker.log(activity, "userIdMatched");
                if (isVip || Intrinsics.areEqual((Object) packageName, (Object) activity.getPackageName())) {
                    onRedeemSucceeded(code, then);
                    return;
                }
                tracker.log(activity, "packageNotMatched");
                message = R.string.redeem_package_not_matched;
            }
            else {
                tracker.log(activity, "notMatch");
                message = R.string.redeem_user_not_matched;
            }

            showError(message, then);
            return;
        }

        // Claims the record by writing the user's identity into it. The claim is only persisted by
        // the `save` call below.
        object.put("userId", userInfo.id);
        object.put("nickname", userInfo.nickName);
        object.put("email", userInfo.email);
        object.put("platform", platform);

        // A VIP record is left without a package, so the package check above lets it pass in any
        // app.
        if (!isVip) {
            object.put("packageName", activity.getPackageName());
        }

        object.save(new ISucceedCallback() {
            @Override
            public void onSucceed(String id) {
                tracker.log(getActivity(), "redeem1stSucceed");
                onRedeemSucceeded(code, then);
            }

            @Override
            public void onFail(String msg) {
                tracker.log(getActivity(), "failed2");
                showError(R.string.failed, then);
            }
        });
    }

    private void loginAndRedeem(final String code, final ISObject object, final Function0<Unit> then) {
        tracker.log(activity, "login");

        // A user already stored by `UserManager` is applied directly, with an empty platform
        // string.
        UserInfo info = userManager.getUser();
        if(info != null) applyRedeem(info, code, object, "", then);

        if(loginProvider == null){
            loginProvider = new AccountLogins.DefaultLogin();
            loginProvider.init(activity, new AbsLogin.OnLoginResultListener() {
                @Override
                public void onSucceed(String platform, UserInfo userInfo, String tokenOrCode) {
                    if(userInfo != null){
                        // Stores the newly logged-in user before redeeming, so later calls find it
                        // through `getUser()`.
                        userManager.login(userInfo);
                        applyRedeem(userInfo, code, object, platform, then);
                    }
                }

                @Override
                public void onFailed() {
                    showError(R.string.failed, then);
                }
            });
        }

        loginProvider.login();
    }

    private void redeemCode(final String code, final Function0<Unit> then) {
        tracker.log(activity, "redeem");

        showLoading(R.string.loading);
        // Queries the remote table for records whose code field matches exactly. Only the first
        // match is used. A null or empty result is reported as "code not found".
        SaasFactory.getQuery(activity, "Premium")
                .equalTo("code", code)
                .find(new IFoundCallback() {
                    @Override
                    public void found(List<? extends ISObject> list) {
                        if (list != null && !list.isEmpty()) {
                            ISObject object = list.get(0);
                            loginAndRedeem(code, object, then);
                        } else {
                            tracker.log(getActivity(), "notFound");
                            showError(R.string.redeem_code_not_found, then);
                        }
                    }

                    @Override
                    public void onFailed() {
                        tracker.log(getActivity(), "failed3");
                        showError(R.string.failed, then);
                    }
                });
    }

    /**
     * Persists the code locally and broadcasts a `PremiumEvent` so subscribers can update. It then
     * replaces the loading dialog with the success dialog.
     */
    private void onRedeemSucceeded(String code, Function0<Unit> then) {
        tracker.log(activity, "succeed");
        new PremiumPreferences(activity).setPremiumCode(code);
        EventBus.getDefault().post(new PremiumEvent(true, false));
        dismissLoading();
        showPremiumDialog();
    }

    private void showPremiumDialog() {
        final Dialog dialog = new Dialog(activity, R.style.MGDialog);
        dialog.setContentView(R.layout.dialog_become_premium);
        dialog.show();

        View ok = dialog.findViewById(R.id.btn_ok);

        // The OK button is looked up defensively. If the layout lacks it, the dialog can still be
        // closed by cancel.
        if (ok != null) {
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    private void dismissLoading() {
        if (currentDialog != null) currentDialog.dismiss();
        currentDialog = null;
    }


    public FragmentActivity getActivity() {
        return activity;
    }

    /**
     * Tags every redeem step under the single analytics event "RedeemPremium", with the step name
     * as its value. The constructor is private, so the static `tracker` below is the only
     * instance.
     */
    public static final class RedeemTracker{
        private RedeemTracker() {
        }

        public final void log(Context context, String value){
            Analytics.log(context, "RedeemPremium", value);
        }
    }


    public static final RedeemTracker tracker = new RedeemTracker();
}
