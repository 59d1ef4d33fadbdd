/*
 * Shows the rating it was created with, a comment box and submit and close buttons, and reports
 * back to its parent, which must implement RateStarsListener. onAttach takes the listener from the
 * parent and onCreate reads a positive "rate" argument; both fail fast by throwing. The view is
 * then built from that rating and the keyboard is opened on the comment box. The submitPending
 * flag links the buttons to onPause. Submit clears it and reports the rating with any comment,
 * close clears it and asks the parent to go back, and otherwise a pause reports the rating with no
 * comment.
 */
package com.zallevex.review

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.zallevex.app.BaseCounterActivity
import com.zallevex.databinding.ReviewStepBinding
import com.zallevex.util.BackPressListener
import com.zallevex.util.KeyboardUtils

class RateStarsFragment : BaseCounterActivity() {
    /**
     * onRatingSubmitted gets a null comment when none was typed, and the close button uses
     * onBackRequested from BackPressListener.
     */
    interface RateStarsListener : BackPressListener {
        fun onRatingSubmitted(rating: Int, comment: String?)
    }

    private lateinit var binding: ReviewStepBinding

    private var listener: RateStarsListener? = null
    private var rating = 0
    /**
     * Reset to true in onCreateView, so each new view starts out pending until submit or close is
     * pressed.
     */
    private var submitPending = true

    companion object {
        fun newInstance(rate: Int) = RateStarsFragment().apply {
            arguments = bundleOf("rate" to rate)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a parent fragment can be the listener; when the screen is hosted with no parent,
        // parentFragment is null, fails the check and the throw runs.
        parentFragment.let {
            if (it is RateStarsListener) {
                listener = it
            } else {
                throw RuntimeException(
                    "$it must implement ${RateStarsListener::class.simpleName}"
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or key yields 0 and is rejected below; newInstance(3) gives rating 3.
        rating = arguments?.getInt("rate") ?: 0
        if (rating <= 0) {
            throw RuntimeException("Rate argument must be greater than 0")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        submitPending = true
        binding = ReviewStepBinding.inflate(inflater, container, false)
        // The star count equals the rating, so the bar always shows all its stars filled; rating 2
        // shows two full stars.
        binding.ratingBar.numStars = rating
        binding.ratingBar.rating = rating.toFloat()
        binding.buttonSubmit.setOnClickListener { onSubmitClicked(it) }
        binding.buttonClose.setOnClickListener { onSkipClicked(it) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        KeyboardUtils.focusAndShow(binding.commentInput)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    // Leaving without submitting or skipping still reports the rating, without a comment.
    override fun onPause() {
        super.onPause()
        if (submitPending) {
            listener?.onRatingSubmitted(rating, null)
        }
    }
    private fun onSubmitClicked(v: View) {
        submitPending = false
        listener?.onRatingSubmitted(rating, binding.commentInput.text.textOrNull())
    }

    private fun onSkipClicked(v: View) {
        submitPending = false
        listener?.onBackRequested()
    }

    /**
     * Null or "" becomes null, so an untouched comment box is reported the same way as a skipped
     * one.
     */
    private fun CharSequence?.textOrNull() = if (this.isNullOrEmpty()) null else this.toString()
}
