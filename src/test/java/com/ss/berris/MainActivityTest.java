/*
 * Robolectric tests of MainActivity. One checks that typing starts and that Redeem opens its
 * dialog. Another checks that every resource id in ConfigResources names an entry of the same
 * name. The last checks that the settings dialog shows three switches with their defaults, stores
 * a toggle, and shows the stored value when reopened. openSettings lays the dialog out at a fixed
 * size, so its list has row views to inspect.
 */
package com.ss.berris;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.a2is.h2d.R;
import com.ss.berris.configs.ConfigResources;
import com.ss.berris.configs.ConfigResources.ConfigFlags;
import com.ss.berris.configs.ConfigResources.ConfigIntegers;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsTypingAndOpensTheRedeemDialog() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup codingView = activity.findViewById(R.id.coding_view);
        assertTrue(codingView.isShown());
        // Advancing the main looper by a second runs the posted typing steps, so the coding view's
        // first child holds some text.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(((TextView) codingView.getChildAt(0)).length() > 0);
        assertEquals("Settings", ((Button) activity.findViewById(R.id.btn_settings)).getText().toString());

        Button redeem = activity.findViewById(R.id.btn_redeem);
        assertEquals("Redeem code", redeem.getText().toString());
        redeem.performClick();
        // The latest dialog holding the code input shows that the click opened the redeem dialog.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.redeem_code_input));
    }

    @Test
    public void configResourceIdsResolve() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        assertTrue(resources.getBoolean(ConfigFlags.df_isDockEnabled));
        assertEquals(1, resources.getInteger(ConfigIntegers.df_consoleStyle));
        // getClasses yields the public nested classes and getFields their public fields;
        // getInt(null) reads each static id. For example, ConfigFlags.df_isDockEnabled must
        // resolve to an entry named df_isDockEnabled.
        for (Class<?> block : ConfigResources.class.getClasses()) {
            for (Field field : block.getFields()) {
                assertEquals(field.getName(), resources.getResourceEntryName(field.getInt(null)));
            }
        }
    }

    @Test
    public void settingsDialogShowsDefaultsAndStoresToggles() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = openSettings(activity);
        assertEquals("Settings", ((TextView) dialog.findViewById(R.id.config_title)).getText().toString());
        RecyclerView list = dialog.findViewById(R.id.config_recyclerView);
        // One row for each of the three groups MainActivity passes, in the same order.
        assertEquals(3, list.getChildCount());
        String[] titles = {"Dock", "Side folder", "Plugins"};
        // Defaults come from the bool resources: Dock true, Side folder false, Plugins true.
        boolean[] defaults = {true, false, true};
        for (int i = 0; i < 3; i++) {
            Switch row = (Switch) list.getChildAt(i);
            assertEquals(titles[i], row.getText().toString());
            assertEquals(defaults[i], row.isChecked());
        }

        // Clicking toggles Side folder from false to true, and the adapter's listener stores true
        // under isSideFolderEnabled.
        list.getChildAt(1).performClick();
        assertTrue(activity.getSharedPreferences("configs", 0).getBoolean("isSideFolderEnabled", false));
        dialog.findViewById(R.id.config_btn_done).performClick();
        assertFalse(dialog.isShowing());

        // A reopened dialog gets a fresh adapter, which reads the stored true instead of the false
        // default.
        list = openSettings(activity).findViewById(R.id.config_recyclerView);
        assertTrue(((Switch) list.getChildAt(1)).isChecked());
    }

    private static Dialog openSettings(MainActivity activity) {
        activity.findViewById(R.id.btn_settings).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Measuring and laying out the decor at exactly 480 by 800 makes the RecyclerView create
        // its row views before the test reads them.
        View decor = dialog.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        return dialog;
    }
}
