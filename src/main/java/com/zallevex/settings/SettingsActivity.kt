/*
 * Hosts the settings screens in one container and lets fragments take over back presses. When
 * launched with the action "balance_currency", onCreate opens the currency index instead of the
 * main settings. Fragments move between screens through onFragmentVisibilityChanged. Fragments
 * registered as BackPressListener receive back presses in place of the default handling.
 * performBackPress gives them a way to fall through to that default.
 */
package com.zallevex.settings

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.zallevex.ZallevexBaseActivity
import com.zallevex.R
import com.zallevex.account.AccountInfoActivity
import com.zallevex.databinding.FragmentContainerBinding
import com.zallevex.metadata.RuntimeTypeTagA
import com.zallevex.settings.fragments.CurrencyIndexFragment
import com.zallevex.settings.fragments.SettingsFragment
import com.zallevex.util.AccountAuthStore
import com.zallevex.util.ActivityHelper
import com.zallevex.util.BackPressDispatcher
import com.zallevex.util.BackPressListener
import com.zallevex.util.CompletionCallback
import com.zallevex.util.FragmentVisibilityListener
import com.zallevex.util.LogoutHelper

@RuntimeTypeTagA
class SettingsActivity : ZallevexBaseActivity(), FragmentVisibilityListener,
        BackPressDispatcher, SettingsFragment.Listener, BackPressListener {

    /**
     * Kept in registration order; while the list is not empty, each back press reaches every entry
     * and the default handling is skipped.
     */
    private val backPressedListeners = ArrayList<BackPressListener>()

    private lateinit var binding: FragmentContainerBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
                this, R.layout.activity_fragment)

        val intent = intent
        if (intent != null && "balance_currency" == intent.action) {
            // The first screen is not put on the back stack, so back from it uses the default
            // activity handling.
            onFragmentVisibilityChanged(CurrencyIndexFragment(), false)
        } else {
            onFragmentVisibilityChanged(SettingsFragment(), false)
        }
    }

    override fun onFragmentVisibilityChanged(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                android.R.anim.fade_in, android.R.anim.fade_out)
        transaction.replace(binding.container.id, fragment)
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }

    override fun addBackPressListener(listener: BackPressListener) {
        backPressedListeners.add(listener)
    }

    override fun removeBackPressListener(listener: BackPressListener) {
        backPressedListeners.remove(listener)
    }

    /**
     * As a BackPressListener itself, it goes straight to the default handling and does not pass
     * through the listener list again.
     */
    public override fun onBackRequested() {
        performBackPress()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return false
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // Registered listeners take over the back press; otherwise the default handling runs
    override fun onBackPressed() {
        if (backPressedListeners.isEmpty()) {
            super.onBackPressed()
        } else {
            // Every registered listener is called; for example, with two fragments registered,
            // both get onBackRequested for one press.
            for (listener in backPressedListeners) {
                listener.onBackRequested()
            }
        }
    }

    override fun performBackPress() {
        // Skips the listener list, so a listener can call this to get the normal fragment pop or
        // finish.
        super.onBackPressed()
    }

    override fun dismissPopups() {
        ActivityHelper.attachBackHandler(this)
    }

    override fun openProfile() {
        startActivity(Intent(this, AccountInfoActivity::class.java))
    }

    override fun logout(callback: CompletionCallback) {
        // The stored accounts are deleted before LogoutHelper runs, and the caller's callback is
        // passed on to it.
        val accountAuthStore = AccountAuthStore(this)
        accountAuthStore.deleteAllAccounts()
        LogoutHelper.logout(this, this, callback)
    }
}
