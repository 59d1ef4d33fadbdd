/*
 * Bottom sheet that walks the user through the review steps inside one child container and
 * forwards the results to its host, which must implement RateLinkListener. It opens on
 * RatingBarFragment. onStarsChosen then shows either RateStarsFragment (below 4, on the back
 * stack) or ReviewDialogFragment with the links it was given. A submitted comment clears the back
 * stack and moves on to ReviewDialogFragment without links. Skip dismisses the sheet and back pops
 * one step. Every step is placed under the same tag, so a recreated sheet keeps its restored step
 * rather than starting over.
 */
package com.zallevex.review

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zallevex.R
import com.zallevex.app.BaseCounterActivity
import com.zallevex.appReview.model.RateLink
import com.zallevex.databinding.DialogReviewBinding
import com.zallevex.logging.TrackingManager
import com.zallevex.review.ui.ReviewDialogFragment
import com.zallevex.util.ActionCallback
import com.zallevex.util.KeyboardUtils
import com.zallevex.util.ThemeUtils

class RatingBottomSheet : BottomSheetDialogFragment(),
    RatingBarFragment.RatingBarListener,
    RateStarsFragment.RateStarsListener,
    ReviewDialogFragment.RatingListener,
    ActionCallback {

    private lateinit var binding: DialogReviewBinding

    private var listener: RateLinkListener? = null
    private var links: List<RateLink>? = null

    interface RateLinkListener {
        fun onLinkResult(
            rate: Int,
            comment: String?,
            link: String?
        )
    }

    companion object Factory {
        fun newInstance(links: List<RateLink>?) = RatingBottomSheet().apply {
            arguments = bundleOf("links" to links)
        }
    }

    /**
     * Falls back to 0 when there is no context to resolve the attribute against.
     */
    override fun getTheme() =
        context?.let { ThemeUtils.resolveThemeAttribute(it, R.attr.bottomSheetDialogTheme) } ?: 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            if (this is BottomSheetDialog) {
                // Opens fully expanded and sized to its content, rather than half-collapsed.
                behavior.apply {
                    isFitToContents = true
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    override fun onAction() {
        // State loss is allowed, so a skip arriving after state was saved still dismisses the
        // sheet.
        dismissAllowingStateLoss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host itself is checked, not a parent fragment, so the sheet must be shown from a
        // context that implements RateLinkListener.
        if (context is RateLinkListener) {
            this.listener = context
        } else {
            throw RuntimeException(
                "$context must implement ${RateLinkListener::class.simpleName}"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        links = arguments?.getParcelableArrayList("links")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogReviewBinding.inflate(inflater, container, false)
        // On first creation no tagged child exists, so the rating bar is added. After recreation,
        // the child manager has already restored whichever step was showing.
        if (childFragmentManager.findFragmentByTag("fragment_container") == null) {
            replaceFragment(RatingBarFragment())
        }
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStarsChosen(stars: Int) {
        // 3 stars goes to the comment step, which is added to the back stack so back returns to
        // the bar; 4 or 5 goes straight to the review dialog with the links.
        if (stars < 4) {
            replaceFragment(RateStarsFragment.newInstance(stars), true)
        } else {
            replaceFragment(ReviewDialogFragment.newInstance(stars, links))
        }
    }

    /**
     * External links report their URL, unspecified ones the tracking provider name, no link null;
     * with no listener the call yields Unit.
     */
    override fun onRated(rate: Int, link: RateLink?) = listener?.onLinkResult(
        rate,
        null,
        when (link) {
            is RateLink.External -> link.url
            is RateLink.UnspecifiedRateLink -> TrackingManager.getProviderType().name
            else -> null
        }
    ) ?: Unit

    override fun onRatingSubmitted(rate: Int, comment: String?) {
        listener?.onLinkResult(
            rate,
            comment,
            null
        )
        // Also called from the comment step's onPause: a sheet being dismissed has nothing to
        // show, and the pop is queued because the child manager may be mid-change.
        if (isRemoving || childFragmentManager.isStateSaved) return
        // The back stack holds at least the comment step added by onStarsChosen, so entry 0
        // exists. For rate 2, the comment step is removed and a review dialog for 2 is shown with
        // no links.
        popBackStack()
        replaceFragment(ReviewDialogFragment.newInstance(rate, null))
    }

    /**
     * Pops the comment step and returns to the rating bar.
     */
    override fun onBackRequested() = childFragmentManager.popBackStack()

    private fun popBackStack() =
        childFragmentManager.popBackStack(
            childFragmentManager.getBackStackEntryAt(0).name, FragmentManager.POP_BACK_STACK_INCLUSIVE
        )

    /**
     * The shared "fragment_container" tag is what the check in onCreateView finds.
     */
    private fun replaceFragment(fragment: BaseCounterActivity, addToBackStack: Boolean = false) {
        val fragmentId = binding.container.id
        // Any failure here, such as committing after state was saved or having no view, is printed
        // and swallowed, so the current step simply stays on screen.
        try {
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(fragmentId, fragment, "fragment_container")
            if (addToBackStack) {
                transaction.addToBackStack(fragment.tag)
            }
            transaction.commit()
            // Hides the keyboard the comment step may have opened before the next step appears.
            KeyboardUtils.hide(requireView())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
