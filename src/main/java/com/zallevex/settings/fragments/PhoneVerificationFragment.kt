/*
 * Shows the phone verification screen, with its texts taken from a PhoneVerificationInfo argument
 * stored under "verificationInfo". The back and next buttons forward to the host's
 * VerificationListener, which is held only between onAttach and onDetach. With no listener
 * attached, both buttons do nothing.
 */
package com.zallevex.settings.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zallevex.databinding.VerificationPhoneBinding
import com.zallevex.model.bindPhone.PhoneVerificationInfo
import com.zallevex.settings.fragments.VerificationCodeFragment.VerificationListener
import com.zallevex.util.emptyString

class PhoneVerificationFragment : Fragment() {

    private var listener: VerificationListener? = null
    private var phoneInfo: PhoneVerificationInfo? = null
    private lateinit var binding: VerificationPhoneBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is VerificationListener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VerificationPhoneBinding.inflate(inflater)
        // This must run before bindViews(), because bindViews() reads phoneInfo.
        phoneInfo = arguments?.getParcelable("verificationInfo")
        bindViews()
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun bindViews() {
        binding.toolbar.setButtonBackClickListener { onBackClicked() }
        // With no info, the views keep their layout texts, but the click listeners are still set.
        phoneInfo?.let {
            binding.timerText.text = it.title
            binding.hintText.text = it.firstPartText
            binding.phoneText.text = it.phone
            binding.codeText.text = it.secondPartText
            binding.nextButton.text = it.buttonTitle
        }
        binding.nextButton.setOnClickListener { onVerifyClicked() }
    }

    private fun onBackClicked() = listener?.onBackRequested()

    private fun onVerifyClicked() = startVerification()

    /**
     * Submits 1 and String.emptyString() to the host with a callback that does nothing.
     */
    private fun startVerification() = listener?.onCodeSubmit(1, String.emptyString()) {

    }

    companion object {
        @JvmField
        val factory = Factory()
    }

    class Factory internal constructor() {

        /**
         * A null info is accepted and stored as null, so the screen shows only the layout
         * defaults.
         */
        fun newInstance(info: PhoneVerificationInfo?) = PhoneVerificationFragment().apply {
            val b = Bundle()
            b.putParcelable("verificationInfo", info)
            arguments = b
        }
    }
}
