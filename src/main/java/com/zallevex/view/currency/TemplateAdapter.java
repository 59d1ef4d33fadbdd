/*
 * Shows one group's templates as labelled rows, each with a close button. The close button asks
 * the DeleteListener to confirm, passing a callback. When that callback runs, the template is
 * removed from the list given to setTemplates, in place, and the optional
 * OnTemplateRemovedListener is told. The removal therefore also shrinks the caller's list.
 */
package com.zallevex.view.currency;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zallevex.R;
import com.zallevex.databinding.ImageButtonTextBinding;
import com.zallevex.model.Template;
import com.zallevex.settings.fragments.TemplatesFragment;

import java.util.List;

public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private List<Template> templates;
    /**
     * Optional. It is called after every removal, once the list and the rows are already updated.
     */
    private OnTemplateRemovedListener deleteListener;

    private final TemplatesFragment.DeleteListener selectListener;

    TemplateAdapter(Context context, TemplatesFragment.DeleteListener selectListener) {
        this.inflater = LayoutInflater.from(context);
        this.selectListener = selectListener;
    }

    private void onTemplateClick(Template selectedTemplate, int position, View view) {
        // Nothing is removed here. removeTemplate runs only if the listener invokes the callback,
        // and it uses the position captured when the row was bound.
        selectListener.onDelete(selectedTemplate, () -> removeTemplate(position));
    }

    private void removeTemplate(int position) {
        templates.remove(position);
        // A full refresh rebinds every row, so each close button picks up its new position. For
        // example, after position 1 of 3 is removed, the former row 2 is rebound as 1.
        notifyDataSetChanged();

        // Called after the refresh, so getItemCount already gives the reduced size, for example 2
        // after removing one of 3.
        if (deleteListener != null) {
            deleteListener.onTemplateRemoved();
        }
    }

    @NonNull
    @Override
    public TemplateAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageButtonTextBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_item_template, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull TemplateAdapter.ViewHolder holder, int position) {
        if (position == RecyclerView.NO_POSITION) return;

        Template template = templates.get(position);

        holder.binding.label.setText(template.displayOption);
        // Set again on every bind, because the lambda captures this row's template and position.
        holder.binding.closeButton.setOnClickListener(v -> onTemplateClick(template, position, v));
    }

    @Override
    public int getItemCount() {
        return templates == null ? 0 : templates.size();
    }

    void setOnDeleteListener(OnTemplateRemovedListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Keeps the caller's list rather than a copy, so removals are visible to the caller, and
     * triggers a refresh.
     */
    void setTemplates(List<Template> templates) {
        this.templates = templates;
        notifyDataSetChanged();
    }

    interface OnTemplateRemovedListener {
        void onTemplateRemoved();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageButtonTextBinding binding;

        ViewHolder(ImageButtonTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

}
