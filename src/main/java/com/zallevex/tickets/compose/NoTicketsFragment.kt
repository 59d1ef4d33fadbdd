/*
 * Shows the no-tickets layout inside a SwipeRefreshLayout and forwards each pull-to-refresh to the
 * host activity, if the host implements RefreshListener.
 */
package com.zallevex.tickets.compose

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zallevex.R
import com.zallevex.databinding.SwipeRefreshBinding

class NoTicketsFragment : Fragment() {

    private lateinit var mBinding: SwipeRefreshBinding
    private var listener: NoTicketsFragment.RefreshListener? = null
    /**
     * Assigned in onCreateView, so reading it before the view exists throws.
     */
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    private fun requestRefresh() {
        listener?.onRefresh()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface is accepted; swipes then do nothing.
        if (context is NoTicketsFragment.RefreshListener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_no_tickets, container, false)
        swipeRefreshLayout = mBinding.swipeRefreshLayout
        // Nothing here stops the spinner; callers can clear it through the public
        // swipeRefreshLayout.
        swipeRefreshLayout.setOnRefreshListener(this::requestRefresh)
        return mBinding.root
    }

    interface RefreshListener {
        fun onRefresh()
    }

    companion object {
        /**
         * Built from Class.toString, so the value is "class " followed by the fully qualified
         * name.
         */
        private val TAG = NoTicketsFragment::class.java.toString()

        fun getTag() = TAG
    }

}
