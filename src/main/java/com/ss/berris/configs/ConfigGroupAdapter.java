/*
 * Binds a list of ConfigGroup to rows that are each a Switch. Each row reads and writes one
 * boolean in the private "configs" preferences under the group's key. After every toggle it stores
 * the value and then tells the listener.
 */
package com.ss.berris.configs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.a2is.h2d.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each setting as a switch, checked from its stored value, else from its default resource.
 */
public final class ConfigGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface Listener {
        void onConfigChanged();
    }

    private final Listener listener;
    private final SharedPreferences preferences;
    /**
     * Starts empty, so the list shows no rows until setNewData is called.
     */
    private List<ConfigGroup> groups = new ArrayList<>();

    public ConfigGroupAdapter(Context context, Listener listener) {
        this.listener = listener;
        preferences = context.getSharedPreferences("configs", Context.MODE_PRIVATE);
    }

    public void setNewData(List<ConfigGroup> list) {
        groups = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout's root must be a Switch, because onBindViewHolder casts itemView to it.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_config_group, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ConfigGroup group = groups.get(position);
        Switch view = (Switch) holder.itemView;
        // The old listener is removed before setChecked, so rebinding a recycled row doesn't write
        // its value under the previous group's key or fire onConfigChanged.
        view.setOnCheckedChangeListener(null);
        view.setText(group.title);
        // A stored value wins; the bool resource is read only when the key is absent, so Side
        // folder shows false until it is first toggled.
        view.setChecked(preferences.getBoolean(group.key,
                view.getResources().getBoolean(group.defaultValue)));
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // apply updates the in-memory value at once, so a rebind right after reads the new
                // state.
                preferences.edit().putBoolean(group.key, isChecked).apply();
                listener.onConfigChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }
}
