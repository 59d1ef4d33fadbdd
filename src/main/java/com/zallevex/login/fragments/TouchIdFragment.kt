/*
 * Fingerprint greeting screen whose app bar appears only when it is opened from settings.
 * newInstance stores that flag in the arguments bundle, and onCreateView reads it back after
 * inflating the layout.
 */
package com.zallevex.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zallevex.app.ThemedFragment
import com.zallevex.databinding.FragmentFingerprintHelloBinding

class TouchIdFragment : ThemedFragment() {

    companion object {
        private const val ARG_TOUCH_ID_ACTIVATION_FROM_SETTINGS = "touch_id_activation_from_settings"

        fun newInstance(activationFromSettings: Boolean): TouchIdFragment {
            return TouchIdFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_TOUCH_ID_ACTIVATION_FROM_SETTINGS, activationFromSettings)
                }
            }
        }
    }

    private lateinit var binding: FragmentFingerprintHelloBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFingerprintHelloBinding.inflate(layoutInflater)

        // Without arguments, as when the fragment is built with the bare constructor, the layout
        // keeps its default app bar and back button state.
        arguments?.let {
            val fromSettings = it.getBoolean(ARG_TOUCH_ID_ACTIVATION_FROM_SETTINGS)
            binding.apply {
                appbarLayout.visibility = if (fromSettings) View.VISIBLE else View.GONE
                // The back button is hidden whether or not the screen came from settings.
                toolbar.setButtonBackVisibility(false)
            }
        }

        return binding.root
    }
}
