/*
 * Shows the final review step: a title, an action button and, when links are passed in, a list of
 * rating links. newInstance packs the arguments, onCreate reads them, and onCreateView builds the
 * views. onAttach binds a parent that implements RatingListener, and onDetach drops it. Tapping a
 * link opens it and reports the rate with that link. If the screen pauses while a report is still
 * pending, the rate is reported without a link.
 */
package com.zallevex.review.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.zallevex.R
import com.zallevex.app.BaseCounterActivity
import com.zallevex.appReview.model.RateLink
import com.zallevex.databinding.ReviewStepRedirectBinding
import com.zallevex.logging.TrackingManager
import com.zallevex.util.ActionCallback

class ReviewDialogFragment: BaseCounterActivity() {
    private var rateLinks: List<RateLink>? = null
    private var rate = 0
    /**
     * Set in onCreate to true only for a non-empty link list, and cleared when a link is tapped,
     * so onPause reports only while the shown links remain untapped.
     */
    private var ratePending = true

    private lateinit var binding: ReviewStepRedirectBinding
    private var listener: RatingListener? = null

    /**
     * Creates divider for links
     */
    private fun createItemDecoration(): RecyclerView.ItemDecoration {
        with (requireContext().resources) {
            val padding = getDimension(R.dimen.padding_adaptive).toInt()
            // The divider starts past the icon and both paddings, so it lines up with the text;
            // e.g. icon 40 + adaptive 16 + md 8 gives a 64 px start and a 16 px end inset.
            val dividerStart = getDimension(R.dimen.icon_size).toInt() +
                    padding +
                    getDimension(R.dimen.padding_md).toInt()
            return RateLinkDivider(requireContext(), R.drawable.divider, dividerStart, padding)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val parent = parentFragment
        // Attaching fails with a RuntimeException unless the parent fragment implements
        // RatingListener.
        listener = if (parent is RatingListener) parent
        else throw RuntimeException(context.toString() + " must implement " + RatingListener::class.simpleName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        rateLinks = arguments?.getParcelableArrayList(ARG_LINKS)
        // With no arguments, or no rate key, rate stays 0.
        rate = arguments?.getInt(ARG_RATE) ?: 0
        ratePending = !(rateLinks.isNullOrEmpty())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ReviewStepRedirectBinding.inflate(inflater, container, false)

        with (binding) {
            actionButton.setOnClickListener { listener?.onAction() }
            // Only null hides the section, so an empty list still shows it along with the
            // with-links title, but it leaves nothing pending.
            layoutLinks.visibility = if (rateLinks != null) View.VISIBLE else View.GONE
            titleText.setText(getString(
                if (rateLinks == null) R.string.review_dialog_step_final_subtitle
                else R.string.review_dialog_step_final_subtitle_with_links
            ))
        }

        rateLinks?.let { links ->
            with (binding.redirectList) {
                addItemDecoration(createItemDecoration())
                // ratePending is cleared before startActivity, so the pause caused by leaving for
                // the link does not report a second time.
                adapter = RateLinkAdapter(links) { l ->
                    ratePending = false

                    val appCtx = requireContext()
                    val intent = when (l) {
                        is RateLink.External -> Intent(Intent.ACTION_VIEW, l.getUri())
                        is RateLink.UnspecifiedRateLink -> TrackingManager.createStoreIntent(appCtx)
                    }
                    // The store intent may be null; nothing is launched then, but onRated is still
                    // called with the link.
                    intent?.let { appCtx.startActivity(it) }
                    listener?.onRated(rate, l)
                }
            }
        }

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onPause() {
        super.onPause()

        // Runs on each pause until a link is tapped, so every pause before that reports the rate
        // again.
        if (ratePending) listener?.onRated(rate)
    }

    interface RatingListener: ActionCallback {
        /**
         * rateLink is null when no link was chosen, as in the onPause report.
         */
        fun onRated(rate: Int, rateLink: RateLink? = null)
    }

    companion object {
        /**
         * A null links value leaves the list hidden and makes the title use the subtitle without
         * links.
         */
        fun newInstance(rate: Int, links: List<RateLink>?) = ReviewDialogFragment().apply {
            arguments = bundleOf(
                ARG_LINKS to links,
                ARG_RATE to rate
            )
        }

        private val ARG_LINKS = "links"
        private val ARG_RATE = "rate"
    }
}
