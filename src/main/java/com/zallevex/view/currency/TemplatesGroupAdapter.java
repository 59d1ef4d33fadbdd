/*
 * Shows template groups as expandable rows. Each row has a logo, a title, a template count and a
 * nested list driven by its own TemplateAdapter. Tapping a row flips the group's open flag and
 * rebinds it to show or hide the list. When a nested removal leaves a group with no templates, the
 * group is taken out of the shared groups list and the optional empty listener is told. Groups and
 * their template lists are edited in place, so the caller's objects reflect every toggle and
 * removal.
 */
package com.zallevex.view.currency;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallevex.R;
import com.zallevex.databinding.RecyclerListBinding;
import com.zallevex.model.TemplatesGroup;
import com.zallevex.settings.fragments.TemplatesFragment;
import com.zallevex.util.ImageCache;

import java.util.List;

public class TemplatesGroupAdapter extends RecyclerView.Adapter<TemplatesGroupAdapter.GroupViewHolder> {

    private final Context context;
    private final LayoutInflater inflater;
    private final List<TemplatesGroup> groups;

    /**
     * Optional. Called each time one group becomes empty and is removed, whether or not other
     * groups remain.
     */
    private OnGroupsEmptyListener emptyListener;
    private final TemplatesFragment.DeleteListener selectListener;

    public TemplatesGroupAdapter(
            Context context,
            List<TemplatesGroup> groups,
            TemplatesFragment.DeleteListener selectListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.groups = groups;
        this.selectListener = selectListener;
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerListBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_item_templates_group, parent, false);

        // One nested adapter per view holder, reused for whichever group is later bound into that
        // holder.
        TemplateAdapter templatesAdapter = new TemplateAdapter(context, selectListener);

        binding.itemsList.setAdapter(templatesAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.itemsList.setLayoutManager(layoutManager);
        // The nested list's size is fixed by its own item count, which lets RecyclerView skip
        // re-measuring when its contents change.
        binding.itemsList.setHasFixedSize(true);

        return new GroupViewHolder(binding, templatesAdapter);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        if (position == RecyclerView.NO_POSITION) return;

        final TemplatesGroup group = groups.get(position);

        ImageCache.Companion.loadImage(context, group.logoUrl, holder.binding.iconImage);
        // Passes the group's own list, so templates removed by the nested adapter disappear from
        // group.templates and from the header count.
        holder.templatesAdapter.setTemplates(group.templates);
        // Replaced on every bind, so a recycled holder reports removals for the group it now
        // shows, together with that group's captured position.
        holder.templatesAdapter.setOnDeleteListener(
                () -> removeGroupIfEmpty(holder, group, position));
        holder.binding.containerLayout.setOnClickListener(v -> toggleGroup(group, position, v));

        bindHeader(holder, group);
        setListVisible(holder, group.open);
    }

    private void toggleGroup(TemplatesGroup group, int position, View v) {
        // The flag is stored on the model, so the open state survives recycling. notifyItemChanged
        // rebinds the row, and the rebind applies setListVisible.
        group.open = !group.open;
        notifyItemChanged(position);
    }

    private void bindHeader(GroupViewHolder holder, TemplatesGroup group) {
        holder.binding.emptyText.setText(group.title);
        // The count is shown as text. For example, a group with 3 templates shows "3".
        holder.binding.titleText.setText(String.valueOf(group.templates.size()));
    }

    private void setListVisible(GroupViewHolder holder, boolean open) {
        holder.binding.itemsList.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    private void removeGroupIfEmpty(GroupViewHolder holder, TemplatesGroup group, int position) {
        // Runs after the nested adapter has removed an item, so the header shows the new count,
        // for example going from "3" to "2".
        bindHeader(holder, group);

        // The check reads the nested adapter, whose list is group.templates, so it is zero only
        // after the group's last template is gone.
        if (holder.templatesAdapter.getItemCount() == 0) {
            groups.remove(position);
            // A full refresh rebinds every group row, which renews the positions captured by the
            // click and delete lambdas.
            notifyDataSetChanged();

            if (emptyListener != null) {
                emptyListener.onGroupsEmpty();
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null groups list counts as zero rows.
        return groups == null ? 0 : groups.size();
    }

    public void setOnEmptyListener(OnGroupsEmptyListener emptyListener) {
        this.emptyListener = emptyListener;
    }

    public interface OnGroupsEmptyListener {
        void onGroupsEmpty();
    }

    static class GroupViewHolder extends RecyclerView.ViewHolder {

        RecyclerListBinding binding;
        TemplateAdapter templatesAdapter;

        GroupViewHolder(RecyclerListBinding binding, TemplateAdapter templatesAdapter) {
            super(binding.getRoot());
            this.binding = binding;
            this.templatesAdapter = templatesAdapter;
        }

    }

}
