/*
 * Lets the user pick a star count and hands it to its parent fragment, which must implement
 * RatingBarListener or attach throws. Each rating change rounds the bar up to a whole star and
 * toggles the buttons: Next appears once any star is set, and Skip only while the rating is zero.
 * Next reports the whole star count through onStarsChosen, and Skip calls onAction.
 */
package com.zallevex.review

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import com.zallevex.app.BaseCounterActivity
import com.zallevex.databinding.ReviewStepOneBinding
import com.zallevex.util.ActionCallback
import kotlin.math.ceil

class RatingBarFragment : BaseCounterActivity() {
    /**
     * onStarsChosen always gets a whole number because the bar is rounded before Next can be
     * pressed.
     */
    interface RatingBarListener : ActionCallback {
        fun onStarsChosen(stars: Int)
    }

    private lateinit var binding: ReviewStepOneBinding

    private var listener: RatingBarListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentFragment.let {
            if (it is RatingBarListener) {
                listener = it
            } else {
                throw RuntimeException(
                    "$context must implement ${RatingBarListener::class.simpleName}"
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ReviewStepOneBinding.inflate(inflater, container, false)
        binding.ratingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            onRatingChanged(ratingBar, rating, fromUser)
        }
        binding.nextButton.setOnClickListener { onNextClicked(it) }
        binding.skipButton.setOnClickListener { onSkipClicked(it) }
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        // Exactly one of Next and Skip is visible at a time, since a rating is either positive or
        // zero.
        binding.nextButton.visibility = if (rating > 0) View.VISIBLE else View.GONE
        binding.skipButton.visibility = if (rating == 0f) View.VISIBLE else View.GONE
        // Rounds up to a whole star, so 2.5 becomes 3.0. If the bar reports this change back, ceil
        // of a whole value is unchanged, so it settles.
        binding.ratingBar.rating = ceil(rating)
    }

    private fun onNextClicked(v: View?) {
        listener?.onStarsChosen(binding.ratingBar.rating.toInt())
    }

    private fun onSkipClicked(v: View?) {
        listener?.onAction()
    }
}
