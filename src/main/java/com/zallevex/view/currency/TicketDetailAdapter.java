/*
 * Renders a ticket conversation as chat bubbles. The owner's messages sit on the right with white
 * text; other messages sit on the left in the theme's primary text color. Each bubble also lists
 * attached files as uppercase name-and-size lines and shows a formatted date. Bubble and file-line
 * widths are capped from the screen width minus padding. The row count is stored in itemCount by
 * setDetails and clearDetails rather than read from the list, and neither of them notifies the
 * adapter.
 */
package com.zallevex.view.currency;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zallevex.R;
import com.zallevex.databinding.TicketMessageBinding;
import com.zallevex.model.FileInfo;
import com.zallevex.model.TicketDetail;
import com.zallevex.util.DateFormatter;
import com.zallevex.util.HtmlUtils;
import com.zallevex.util.ScreenUtils;
import com.zallevex.util.ThemeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TicketDetailAdapter extends RecyclerView.Adapter<TicketDetailAdapter.ViewHolder> {
    private Context context;
    private List<TicketDetail> details = new ArrayList<>();
    /**
     * Captured by setDetails and reset by clearDetails. getItemCount returns this value, so
     * changes made to the list elsewhere are not counted until setDetails is called again.
     */
    private int itemCount;

    public TicketDetailAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    private final LayoutInflater inflater;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TicketMessageBinding binding = TicketMessageBinding.inflate(inflater, parent, false);
        return new ViewHolder(binding);
    }

    private int getBubbleMaxWidth() {
        DisplayMetrics displayMetrics = ScreenUtils.getDisplayMetrics(context);
        // The padding is truncated to int before being doubled. For example, a width of 1080 px
        // with a 32 px padding gives (1080 - 64) * 0.87 = 883.92, truncated to 883.
        return (int) ((displayMetrics.widthPixels - ((int) context.getResources().getDimension(R.dimen.padding_lgx2)) * 2) * 0.87f);
    }

    private int getBubbleColor(boolean isOwner) {
        // Returns a color resource id, not a color value. Callers resolve it against the
        // resources.
        return isOwner ? R.color.white : R.color.darkGray;
    }

    private void bindFiles(ViewHolder holder, List<FileInfo> files, int bubbleColorRes) {
        // A null or empty file list hides the whole attachment block.
        if (files != null && !files.isEmpty()) {
            holder.binding.layoutFirst.setVisibility(View.VISIBLE);
            int bubbleColor = ResourcesCompat.getColor(context.getResources(), bubbleColorRes, null);
            holder.binding.textMessage.setTextColor(bubbleColor);

            // File lines are narrower than the bubble by twice the small padding. For example, 883
            // - 2 * 8 = 867 px.
            int maxWidth = getBubbleMaxWidth() - (int) context.getResources().getDimension(R.dimen.padding_sm) * 2;
            // Cleared first because a recycled row still holds file lines from its earlier
            // binding.
            holder.binding.layoutThird.removeAllViews();
            for (FileInfo file : files) {
                // For example, a file named report.pdf with size 12 becomes "REPORT.PDF [12 KB] ".
                // Locale.ROOT keeps the case mapping the same on every device language.
                String fileInfo = (file.name + " [" + file.size + " kB] ").toUpperCase(Locale.ROOT);
                addFileName(holder, fileInfo, maxWidth, bubbleColor);
            }
        } else {
            holder.binding.layoutFirst.setVisibility(View.GONE);
        }
    }

    private void bindDate(ViewHolder holder, String formattedTimestamp) {
        holder.binding.textTitle.setText(formattedTimestamp);
    }

    private void bindMessage(ViewHolder holder, String message, boolean isOwner) {
        // The owner flag is inverted here, so the owner's own messages take the right-side
        // styling.
        styleBubble(holder, !isOwner, getBubbleColor(isOwner));
        holder.binding.textStatus.setText(HtmlUtils.toHtmlText(message));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TicketDetail detail = details.get(position);

        // The message is styled before files are bound. bindFiles then uses the same owner-based
        // color resource for the attachment text.
        bindMessage(holder, detail.message, detail.owner);
        int bubbleColor = getBubbleColor(detail.owner);

        bindFiles(holder, detail.files, bubbleColor);

        String formattedDate = DateFormatter.formatTimestamp(detail.date);
        bindDate(holder, formattedDate);
    }

    @Override
    public int getItemCount() {
        // Returns the stored count rather than details.size(). A null list, which only
        // setDetails(null) could cause, gives zero.
        return details == null ? 0 : itemCount;
    }

    public void clearDetails() {
        // Empties the list object currently held. After setDetails, that object is the caller's
        // list.
        details.clear();
        itemCount = 0;
    }

    private void addFileName(ViewHolder holder, String name, int maxWidth, int color) {
        View fileNameLayoutInflate = inflater.inflate(R.layout.layout_item_file_name,
                holder.binding.layoutThird, false);

        // The file-name layout must contain a view with android.R.id.text1; otherwise findViewById
        // returns null and the next line throws.
        TextView textView = fileNameLayoutInflate.findViewById(android.R.id.text1);
        textView.setText(name);
        textView.setMaxWidth(maxWidth);
        textView.setTextColor(color);

        holder.binding.layoutThird.addView(fileNameLayoutInflate);
    }

    @SuppressLint("RtlHardcoded")
    private void styleBubble(ViewHolder holder, boolean isOtherUser, int textColor) {
        int messageBackground = isOtherUser ? R.drawable.message_border_left : R.drawable.message_border_right;
        // Resolved with the context's theme, so theme-dependent drawables match the current theme.
        Drawable bg = ResourcesCompat.getDrawable(context.getResources(), messageBackground, context.getTheme());
        holder.binding.layoutSecond.setBackground(bg);

        int maxWidth = getBubbleMaxWidth();
        holder.binding.textStatus.setMaxWidth(maxWidth);

        // Fresh layout params are created on every bind. If the old ones were reused, a recycled
        // bubble could keep both the left and the right constraint.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

        if (isOtherUser) {
            params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            if (context != null) {
                // Left-side text takes its color from a theme attribute rather than a fixed color,
                // so it follows the current theme.
                holder.binding.textStatus.setTextColor(ThemeUtils.
                        resolveThemeAttributeValue
                                (context, R.attr.textPrimaryColor));
            }
        } else {
            params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            holder.binding.textStatus.setTextColor(
                    ContextCompat.getColor(context, R.color.white));
        }
        holder.binding.layoutSecond.setLayoutParams(params);

        // LEFT and RIGHT are used instead of start and end, so the date does not mirror in
        // right-to-left layouts, which is why the lint warning is suppressed.
        holder.binding.textTitle.setGravity(isOtherUser ? Gravity.LEFT : Gravity.RIGHT);
    }

    public void setDetails(List<TicketDetail> details) {
        // Keeps the caller's list rather than a copy, and records its size for getItemCount.
        this.details = details;
        itemCount = details.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TicketMessageBinding binding;

        public ViewHolder(TicketMessageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
