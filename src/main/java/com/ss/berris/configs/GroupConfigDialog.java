/*
 * Provides a themed dialog that shows a title and a vertical list of configuration groups rendered
 * by `ConfigGroupAdapter`. `showGroups` loads the list into the adapter and then displays the
 * dialog. The done button only dismisses it. The dialog registers itself as the adapter's
 * listener, but its change callback does nothing.
 */
package com.ss.berris.configs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.a2is.h2d.R;

import java.util.List;

public final class GroupConfigDialog extends Dialog implements ConfigGroupAdapter.Listener {
    private final ConfigGroupAdapter adapter;

    @Override
    public void onConfigChanged() {

    }


    /**
     * `title` is a string resource ID, passed to `TextView.setText(int)`.
     */
    public GroupConfigDialog(Context context, int title) {
        super(context, R.style.MGDialog);

        this.adapter = new ConfigGroupAdapter(context, this);

        setContentView(R.layout.dialog_config_groups);
        ((TextView) findViewById(R.id.config_title)).setText(title);
        RecyclerView recyclerView = findViewById(R.id.config_recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);



        findViewById(R.id.config_btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Sets the data before `show()`, so the list is filled when the dialog first appears.
     */
    public final void showGroups(List<ConfigGroup> list) {
        adapter.setNewData(list);
        show();
    }

    public final ConfigGroupAdapter getAdapter() {
        return this.adapter;
    }
}
