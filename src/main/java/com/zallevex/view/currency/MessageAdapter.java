/*
 * Lists messages in a RecyclerView, where a null entry stands for a loading row at that position.
 * A message row shows a formatted date and HTML-rendered text, dimmed when the message is read.
 * Clicking a row reports the message at its current position to the MessageListener. View type 0
 * means a message and 1 means loading, and getItemViewType, onCreateViewHolder and
 * onBindViewHolder all depend on that mapping.
 */
package com.zallevex.view.currency;

import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zallevex.R;
import com.zallevex.databinding.ConstraintTextBinding;
import com.zallevex.messages.fragments.MessageListFragment;
import com.zallevex.model.Message;
import com.zallevex.util.DateFormatFactory;
import com.zallevex.util.HtmlUtils;
import com.zallevex.util.ThemeUtils;

import java.text.DateFormat;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    private List<Message> messages;
    private final DateFormat dateFormat;
    private final MessageListFragment.MessageListener listener;

    public MessageAdapter(LayoutInflater inflater, List<Message> messages, MessageListFragment.MessageListener listener) {
        this.inflater = inflater;
        this.messages = messages;
        this.dateFormat = DateFormatFactory.createDateFormat();
        this.listener = listener;
    }

    /**
     * Reads the position when the click happens rather than at bind time, so it stays correct
     * after rows move; NO_POSITION, as for a row being removed, is ignored.
     */
    private void onItemClick(MessageHolder holder, View view) {
        int position = holder.getAdapterPosition();

        if (position != RecyclerView.NO_POSITION) {
            Message message = messages.get(position);
            listener.onMessageSelected(message);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a list holding two messages and then null gives types 0, 0, 1, so the last
        // row uses the loading layout.
        return messages.get(position) != null ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading rows have nothing to bind.
        if (holder.getItemViewType() == 0) {
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            Message item = messages.get(position);

            MessageHolder itemHolder = (MessageHolder) holder;
            String date = dateFormat.format(item.date);

            itemHolder.binding.titleText.setText(date);

            String text = item.message;
            // Null or empty text clears the value view instead of being rendered as HTML.
            Spanned value = TextUtils.isEmpty(text) ? null : HtmlUtils.toHtmlText(text);

            itemHolder.binding.valueText.setText(value);

            boolean isRead = item.isRead;
            // Read messages get the secondary text color at half opacity and unread ones the
            // primary color at full opacity; both are set on every bind because holders are
            // recycled.
            itemHolder.binding.valueText.setTextColor(ThemeUtils.resolveThemeAttributeValue(inflater.getContext(), isRead ? R.attr.textSecondaryColor : R.attr.textPrimaryColor));
            itemHolder.binding.valueText.setAlpha(isRead ? 0.5f : 1.0f);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            ConstraintTextBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_item_message, parent, false);
            MessageHolder holder = new MessageHolder(binding);

            // The click listener is attached once per holder, and onItemClick works out which
            // message it belongs to at click time.
            holder.binding.getRoot().setOnClickListener(view -> onItemClick(holder, view));

            return holder;
        }

        // Any type other than 0 gets the plain loading layout with no binding.
        View view = inflater.inflate(R.layout.layout_item_loading, parent, false);
        return new LoadingHolder(view);
    }

    static class LoadingHolder extends RecyclerView.ViewHolder {
        LoadingHolder(View itemView) {
            super(itemView);
        }
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        ConstraintTextBinding binding;

        MessageHolder(ConstraintTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
