/*
 * Lists address entries, one row per item, each with a label, an address and an action button.
 * setItems replaces the whole list and redraws every row. onBindViewHolder fills a row through its
 * holder, and the holder's button reports that row's address and label to the AddressCopyListener
 * given at construction.
 */
package com.zallevex.cryptoaddress

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zallevex.R
import com.zallevex.databinding.ActionButtonBinding
import com.zallevex.model.cryptGetAddress.CryptoAddressDescriptionItem

class CryptoAddressAdapter(private val callback: AddressCopyListener) :
    RecyclerView.Adapter<CryptoAddressAdapter.CryptoAddressViewHolder>() {

    private var items: List<CryptoAddressDescriptionItem> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CryptoAddressViewHolder {
        return CryptoAddressViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.layout_item_adress,
                parent,
                false
            )
        )
    }

    /**
     * Keeps the given list itself rather than a copy, and redraws all rows because no per-item
     * change is computed.
     */
    fun setItems(items: List<CryptoAddressDescriptionItem>) {
        this.items = items
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CryptoAddressViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class CryptoAddressViewHolder(
        val binding: ActionButtonBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(addressCrypto: CryptoAddressDescriptionItem) {
            binding.secondaryText.text = addressCrypto.label
            binding.primaryText.text = addressCrypto.address
            // Falls back to the copy_address string when the item has no button text.
            binding.actionButton.text = addressCrypto.buttonText ?:
                    binding.root.context.getString(R.string.copy_address)
            // The listener is set again on every bind, so a recycled row reports the item it now
            // shows; when the address is null, a tap does nothing.
            binding.actionButton.setOnClickListener { _ ->
                addressCrypto.address?.let {
                    callback.onAddressCopy(it, addressCrypto.label)
                }
            }
        }
    }
}
