/*
 * Binds a fixed list of RateLink items to RecyclerView rows, each inflated from
 * RedirectItemBinding. A row is filled either from an External link's own image, name and preview
 * text, or from the store's fixed logo and strings. Tapping a row passes that row's item to the
 * caller's onItemClick. When a row is recycled, its click listener is cleared and its binding is
 * unbound.
 */
package com.zallevex.review.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zallevex.R
import com.zallevex.appReview.model.RateLink
import com.zallevex.databinding.RedirectItemBinding

class RateLinkAdapter(
        private val data: List<RateLink>,
        private val onItemClick: (RateLink) -> Unit): RecyclerView.Adapter<RateLinkAdapter.RateLinkViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RateLinkViewHolder {
        val binding = RedirectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RateLinkViewHolder(binding, onItemClick)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RateLinkViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun onViewRecycled(holder: RateLinkViewHolder) {
        super.onViewRecycled(holder)
        holder.unbind()
    }

    class RateLinkViewHolder(
            private val binding: RedirectItemBinding,
            private val onItemClick: (RateLink) -> Unit): RecyclerView.ViewHolder(binding.root) {
        fun bind(item: RateLink) {
            // Only External and UnspecifiedRateLink rows are filled; a row of any other kind would
            // keep whatever a previous bind left in it.
            when (item) {
                is RateLink.External -> bindExternal(item)
                is RateLink.UnspecifiedRateLink -> bindStore(item)
            }
        }

        private fun bindExternal(external: RateLink.External) {
            with (binding) {
                Glide.with(root.context)
                    .load(external.img)
                    .into(image)
                name.text = external.name
                link.text = external.urlPreview
                // Visibility is set on every bind because holders are reused, so a GONE badge from
                // an earlier row must not carry over.
                tvBestChoice.visibility = if (external.isBest) View.VISIBLE else View.GONE
                root.setOnClickListener { onItemClick(external) }
            }
        }

        private fun bindStore(store: RateLink.UnspecifiedRateLink) {
            with (binding) {
                Glide.with(root.context)
                    .load(R.drawable.ic_google_logo)
                    .into(image)
                name.setText(R.string.review_dialog_google_store_name)
                link.setText(R.string.review_dialog_google_store_link)
                // The store row always shows the badge, which also resets a badge that an External
                // row had hidden.
                tvBestChoice.visibility = View.VISIBLE
                root.setOnClickListener { onItemClick(store) }
            }
        }

        fun unbind() {
            // Clearing the listener drops the lambda that held the previous item, so a recycled
            // row cannot report a stale item.
            binding.root.setOnClickListener(null)
            binding.unbind()
        }
    }
}
