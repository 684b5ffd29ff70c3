/*
 * Screen that hosts the coding view and two buttons. The coding view's resume, pause and destroy
 * follow the activity's own lifecycle. Redeem opens the PremiumRedeemer dialog, and Settings opens
 * a GroupConfigDialog listing three switchable settings. Activity results are passed to the
 * redeemer, so it must be created in onCreate before any result can arrive.
 */
package com.ss.berris;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ss.a2is.h2d.R;
import com.ss.berris.accounts.PremiumRedeemer;
import com.ss.berris.configs.ConfigGroup;
import com.ss.berris.configs.ConfigResources.ConfigFlags;
import com.ss.berris.configs.GroupConfigDialog;

import java.util.Arrays;

import indi.shinado.piping.pipes.impl.action.coding.CodingView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class MainActivity extends FragmentActivity {

    private CodingView codingView;
    private PremiumRedeemer redeemer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        codingView = findViewById(R.id.coding_view);
        redeemer = new PremiumRedeemer(this);

        findViewById(R.id.btn_redeem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The completion callback does nothing; it returns Unit.INSTANCE because the
                // redeemer takes a Kotlin Function0.
                redeemer.showRedeemDialog(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        return Unit.INSTANCE;
                    }
                });
            }
        });
        findViewById(R.id.btn_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each group pairs a title with the key the adapter stores its switch under in the
                // "configs" preferences and a bool resource that is used while no value is stored.
                new GroupConfigDialog(MainActivity.this, R.string.settings).showGroups(Arrays.asList(
                        new ConfigGroup(R.string.config_dock, "isDockEnabled", ConfigFlags.df_isDockEnabled),
                        new ConfigGroup(R.string.config_side_folder, "isSideFolderEnabled", ConfigFlags.df_isSideFolderEnabled),
                        new ConfigGroup(R.string.config_plugins, "showPlugins", ConfigFlags.df_showPlugins)));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Typing repeats only between resume and pause, as CodingViewTest checks.
        codingView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        codingView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        codingView.destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the base call, so the redeemer receives every result this activity gets.
        redeemer.onActivityResult(requestCode, resultCode, data);
    }
}
