/*
 * Shows attached file Uris in a ListView, one row per Uri with its display name and a remove
 * button. The adapter works directly on the list it is given, so a removal here also shrinks the
 * owner's list. After a removal it refreshes the rows, resizes the ListView to its content, and
 * then calls the change listener so the owner can react.
 */
package com.zallevex.tickets.compose;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;

import com.zallevex.R;
import com.zallevex.databinding.ImageButtonTextBinding2;
import com.zallevex.util.CompletionCallback;
import com.zallevex.util.ListViewUtils;
import com.zallevex.util.UriPathResolver;

import java.util.List;

class AttachedFilesAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Shared with the caller, not copied. Items the caller adds appear only after it calls
     * notifyDataSetChanged.
     */
    private final List<Uri> uris;
    private CompletionCallback changeListener;
    private final ListView listView;

    AttachedFilesAdapter(Context context, List<Uri> images,
                         ListView listView) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        uris = images;
        this.listView = listView;
    }

    /**
     * Order matters. The list shrinks first, the rows refresh, the ListView height is recomputed
     * from the new row count, and the listener runs last so it sees the final list.
     */
    private void removeAttachment(int pos, View view) {
        uris.remove(pos);
        notifyDataSetChanged();

        ListViewUtils.setListViewHeightToContent(listView);
        if (changeListener != null) {
            changeListener.onComplete();
        }
    }

    void setChangeListener(CompletionCallback callback) {
        changeListener = callback;
    }

    @Override
    public int getCount() {
        return uris.size();
    }

    @Override
    public Object getItem(int i) {
        return uris.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions double as ids, so an item's id drops by one when an earlier item is removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ImageButtonTextBinding2 binding;
        final View fileView;
        // A new row stores its binding as the view tag. A recycled row reads the tag back instead
        // of looking its views up again.
        if (view == null) {
            binding = DataBindingUtil.inflate(inflater,
                    R.layout.layout_item_attached_file, viewGroup, false);

            fileView = binding.getRoot();
            fileView.setTag(binding);
        } else {
            binding = (ImageButtonTextBinding2) view.getTag();
            fileView = view;
        }

        final Uri uri = uris.get(i);
        // The label shows the name UriPathResolver gives for the Uri, not the raw Uri string.
        final String fileName = UriPathResolver.getDisplayName(context, uri);

        binding.labelText.setText(fileName);
        // Removal is by the position captured when the row was bound, not by Uri. With two files,
        // tapping the second row removes index 1.
        binding.actionButton.setOnClickListener(v -> removeAttachment(i, v));

        return fileView;
    }
}
