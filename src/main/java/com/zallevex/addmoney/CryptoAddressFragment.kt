/*
 * Shows a currency's deposit addresses and limits, built from a Currency and a
 * CryptoAddressDescription that newInstance stores in the arguments. onCreate reads both back, and
 * onCreateView inflates the layout and passes them to showContent. showContent either fills the
 * header and the address list or shows an error when either value is missing. When an address
 * button is tapped, the list adapter calls onAddressCopy, which copies the address to the
 * clipboard and reports the outcome in a top snack bar. Back presses and menu visibility go to the
 * host through listeners picked up in onAttach.
 */
package com.zallevex.addmoney

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.zallevex.MainActivity
import com.zallevex.R
import com.zallevex.app.BaseCounterActivity
import com.zallevex.cryptoaddress.AddressCopyListener
import com.zallevex.cryptoaddress.CryptoAddressAdapter
import com.zallevex.databinding.LimitBaseBinding
import com.zallevex.model.Currency
import com.zallevex.model.cryptGetAddress.CryptoAddressDescription
import com.zallevex.model.cryptGetAddress.CryptoAddressDescriptionItem
import com.zallevex.util.BackPressListener
import com.zallevex.util.ClipboardHelper
import com.zallevex.util.CurrencyViews
import com.zallevex.util.ScreenCallback
import com.zallevex.view.topSnackBar.TopSnackBarUtils

class CryptoAddressFragment : BaseCounterActivity(), AddressCopyListener {

    /**
     * Set in onCreateView; every method that touches views, onAddressCopy included, relies on that
     * having run.
     */
    private lateinit var binding: LimitBaseBinding

    /**
     * Both listeners stay null when the host does not implement the interface, and every call
     * through them is then skipped.
     */
    private var mainListener: ScreenCallback? = null
    private var backListener: BackPressListener? = null

    private var currency: Currency? = null
    private var description: CryptoAddressDescription? = null

    /**
     * Built with this screen as its AddressCopyListener, so copy taps from list rows come back to
     * onAddressCopy.
     */
    private val adapter: CryptoAddressAdapter = CryptoAddressAdapter(this)

    // Only entries that actually carry an address are listed
    private fun updateAddresses(items: List<CryptoAddressDescriptionItem>) {
        // An item whose address is null or empty is dropped, so a description with no addresses
        // set shows no rows.
        adapter.setItems(items.filter { it.address?.isNotEmpty() == true })
    }

    private fun bindDescription(currency: Currency, description: CryptoAddressDescription) {
        binding.toolbar.setTitleText(description.title)
        binding.imageViewLogo.setImageResource(CurrencyViews.getIconRes(currency))
        // With maxIsInfinity the max text uses the infinity string and description.max is not
        // read; otherwise max and min both use the same value-and-currency format.
        if (description.maxIsInfinity) {
            binding.textViewMaxValue.text = getString(R.string.add_money_max_infinity_currency,
                currency.displayString)
        } else {
            binding.textViewMaxValue.text = getString(R.string.add_money_limitation_value_currency,
                description.max, currency.displayString)
        }
        binding.textViewMinValue.text = getString(R.string.add_money_limitation_value_currency,
            description.min, currency.displayString)
        // The warning is hidden when desc is null or empty and shown otherwise, with desc as its
        // text.
        binding.warning.visibility = if (description.desc.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.warning.text = description.desc
    }


    private fun onBackClick(view: View?) {
        backListener?.onBackRequested()
    }


    private fun showContent(currency: Currency?, description: CryptoAddressDescription?) {
        // Either value may be null, because newInstance accepts a null description and onCreate
        // yields null for an absent or mistyped argument; the error is then the only thing shown,
        // and the header and list stay unfilled.
        if (currency != null && description != null) {
            bindDescription(currency, description)
            updateAddresses(description.items)
        } else {
            TopSnackBarUtils.showError(binding.root, R.string.failed_to_get_address)
        }
    }

    override fun onAddressCopy(address: String, label: String) {
        // For an empty address an info message is shown and nothing is copied.
        if (address.isEmpty()) {
            TopSnackBarUtils.showInfo(binding.root, R.string.text_address_copied_unsuccessful)
            return
        }
        // copyToClipboard reports success as a Boolean: true shows a message naming the copied
        // label, and false shows an error.
        if (ClipboardHelper.copyToClipboard(context,
                label, address)) {
            TopSnackBarUtils.showInfoMessage(binding.root,
                getString(R.string.text_crypto_address_copied, label))
        } else {
            TopSnackBarUtils.showError(binding.root, R.string.account_copy_error)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        backListener = context as? BackPressListener
        mainListener = activity as? ScreenCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments both fields stay null, and showContent later reports the failure.
        arguments?.let {
            currency = it.getSerializable(CRYPTO_ADDRESS_TYPE_ARG) as? Currency
            description = it.getParcelable<Parcelable>(CRYPTO_DESCRIPTION_ARG) as? CryptoAddressDescription
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                               savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_register_crypto, container, false)
        // Asks the host, when it implements ScreenCallback, to hide its menu quickly while this
        // screen is shown.
        mainListener?.onMenuItemSelected(MainActivity.VisibilityAnimation.FAST_INVISIBLE)
        binding.toolbar.setButtonBackClickListener {
            onBackClick(it)
        }
        with(binding.recycler) {
            adapter = this@CryptoAddressFragment.adapter
        }
        // Runs only after binding is assigned and the adapter is attached, since showContent
        // writes into both.
        showContent(currency, description)
        return binding.root
    }

    companion object {

        private const val CRYPTO_DESCRIPTION_ARG = "crypto_description"
        private const val CRYPTO_ADDRESS_TYPE_ARG = "crypto_address_type"

        /**
         * The currency is stored as Serializable and the description as Parcelable, under the keys
         * that onCreate reads back.
         */
        fun newInstance(currency: Currency, description: CryptoAddressDescription?): CryptoAddressFragment {
            return CryptoAddressFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(CRYPTO_ADDRESS_TYPE_ARG, currency)
                    putParcelable(CRYPTO_DESCRIPTION_ARG, description)
                }
            }
        }
    }
}
