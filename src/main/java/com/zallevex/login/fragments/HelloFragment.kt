/*
 * Intro screen that spins the logo and runs a motion layout transition. onCreateView inflates the
 * binding through an inflater cloned with the blue no-action-bar theme, so the views take that
 * theme whatever the activity uses, and onViewCreated then starts both animations on that binding.
 */
package com.zallevex.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.appcompat.view.ContextThemeWrapper
import com.zallevex.R
import com.zallevex.app.ThemedFragment
import com.zallevex.databinding.IntroFragmentBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HelloFragment : ThemedFragment() {
    private lateinit var binding: IntroFragmentBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            logoImage.visibility = View.VISIBLE
            logoImage.startAnimation(AnimationUtils.loadAnimation(view.context, R.anim.rotation))
            CoroutineScope(Dispatchers.Main).launch {
                // launch posts to the main dispatcher and the 10 ms delay holds the transition
                // back, so it starts only after onViewCreated has returned.
                delay(10)
                motionLayout.transitionToEnd()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = IntroFragmentBinding.inflate(inflater.cloneInContext(ContextThemeWrapper(requireContext(), R.style.AppTheme_NoActionBar_Blue)), container, false)
        return binding.root
    }
}
