/*
 * Hosts the payment screens in a single container, swapping fragments in with fade animations, and
 * routes the Back button to registered listeners. onCreate inflates the binding before the first
 * fragment is shown, because onFragmentVisibilityChanged reads binding.frameLayout. While at least
 * one BackPressListener is registered, a system back press is forwarded to the listeners and the
 * activity is not closed. performBackPress skips the listeners and runs the default back
 * behaviour.
 */
package com.zallevex.payments

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zallevex.ZallevexBaseActivity
import com.zallevex.databinding.FragmentContainerBinding
import com.zallevex.metadata.RuntimeTypeTagA
import com.zallevex.payments.fragment.PaymentInfoFragment
import com.zallevex.util.ActivityHelper
import com.zallevex.util.BackPressDispatcher
import com.zallevex.util.BackPressListener
import com.zallevex.util.FragmentVisibilityListener

@RuntimeTypeTagA
class DeepLinkPaymentActivity : ZallevexBaseActivity(), BackPressDispatcher, BackPressListener,
    FragmentVisibilityListener {
    private lateinit var binding: FragmentContainerBinding
    /**
     * Listeners in registration order; the ArrayList keeps duplicates, so a listener added twice
     * is notified twice.
     */
    private val listeners2 = ArrayList<BackPressListener>()


    override fun onFragmentVisibilityChanged(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            android.R.anim.fade_in,
            android.R.anim.fade_out,
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
        // replace removes whatever fragment is in the container, so only one payment screen is
        // attached at a time.
        transaction.replace(binding.frameLayout.id, fragment)
        if (addToBackStack) {
            // A null back-stack name means the entry can only be popped in order, not by name.
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }

    override fun addBackPressListener(listener: BackPressListener) {
        listeners2.add(listener)
    }

    override fun onBackRequested() {
        onBackPressed()
    }

    override fun removeBackPressListener(listener: BackPressListener) {
        listeners2.remove(listener)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The default back behaviour runs only when nothing is registered; otherwise each listener
        // decides what happens and the activity stays open.
        if (listeners2.isEmpty()) {
            super.onBackPressed()
        } else {
            // Listeners are notified in the order they were added.
            for (listener in listeners2) {
                listener.onBackRequested()
            }
        }
    }

    override fun performBackPress() {
        // Runs the default back behaviour directly, ignoring any registered listeners.
        super.onBackPressed()
    }

    override fun dismissPopups() {
        ActivityHelper.attachBackHandler(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A saved state means the FragmentManager restores the previous fragment itself, so adding
        // PaymentInfoFragment again would stack a duplicate.
        if (savedInstanceState == null) {
            onFragmentVisibilityChanged(PaymentInfoFragment(), false)
        }
    }
}
