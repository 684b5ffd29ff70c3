/*
 * Robolectric tests of PremiumRedeemer's redeem dialog. Before each test, the dialog is opened
 * from a freshly set up MainActivity with a completion callback that counts its calls. An unknown
 * code must leave only an error dialog showing, and the callback runs once that error is
 * dismissed. Cancel closes the dialog and runs the callback once.
 */
package com.ss.berris.accounts;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.ss.a2is.h2d.R;
import com.ss.berris.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PremiumRedeemerTest {
    /**
     * Counter for the completion callback; it must be 0 before the redeem flow ends and 1 after.
     */
    private final int[] calls = {0};
    private final Function0<Unit> then = () -> {
        calls[0]++;
        return Unit.INSTANCE;
    };
    private Dialog redeemDialog;

    @Before
    public void openRedeemDialog() {
        new PremiumRedeemer(Robolectric.buildActivity(MainActivity.class).setup().get()).showRedeemDialog(then);
        redeemDialog = ShadowDialog.getLatestDialog();
    }

    @Test
    public void unknownCodeFailsWithCodeNotFound() {
        ((EditText) redeemDialog.findViewById(R.id.redeem_code_input)).setText("ABCD-1234");
        redeemDialog.findViewById(R.id.btn_go_redeem).performClick();
        // Runs the work the click posted to the main looper before the dialogs are checked.
        shadowOf(getMainLooper()).idle();

        Dialog error = ShadowDialog.getLatestDialog();
        // Every dialog shown so far must be closed except the error, so the redeem dialog is gone
        // by now.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertEquals(dialog == error, dialog.isShowing());
        }
        assertEquals("Redeem failed", ((TextView) error.findViewById(R.id.alertTitle)).getText().toString());
        TextView message = error.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("code not found"));
        // The callback waits while the error dialog is up.
        assertEquals(0, calls[0]);

        error.dismiss();
        // Dismissing the error triggers the callback, which runs once the looper is idled.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, calls[0]);
    }

    @Test
    public void cancelClosesTheDialog() {
        redeemDialog.findViewById(R.id.cancel).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(redeemDialog.isShowing());
        // Cancel closes the dialog and runs the callback exactly once.
        assertEquals(1, calls[0]);
    }
}
