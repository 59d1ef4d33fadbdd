/*
 * Binds a Telegram username over three screens that share one container. SetTelegramFragment sends
 * the name to submitTelegram, and ConfirmTelegramFragment then shows the server's message and
 * calls requestTelegramConfirm. FinishMessageFragment names the bound account until onDone closes
 * the activity. telegramUsername is set only after the bind request succeeds, and it is kept
 * across recreation so the finish message can still name it.
 */
package com.zallevex.settings

import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.zallevex.ZallevexBaseActivity
import com.zallevex.R
import com.zallevex.api.ApiCallback
import com.zallevex.api2.DataRepository
import com.zallevex.databinding.FragmentContainerBinding
import com.zallevex.metadata.RuntimeTypeTagA
import com.zallevex.model.BindTelegramResponse
import com.zallevex.model.SimpleResponse
import com.zallevex.settings.fragments.ConfirmTelegramFragment
import com.zallevex.settings.fragments.FinishMessageFragment
import com.zallevex.settings.fragments.SetTelegramFragment
import com.zallevex.util.ActionCallback2
import com.zallevex.util.FragmentNavigator
import com.zallevex.view.topSnackBar.TopSnackBarUtils

@RuntimeTypeTagA
class SetTelegramActivity : ZallevexBaseActivity(), SetTelegramFragment.Listener, ConfirmTelegramFragment.OnTelegramConfirmListener, FinishMessageFragment.OnFinishListener {

    private lateinit var binding: FragmentContainerBinding

    /**
     * Stays null until the bind request succeeds, and is restored from saved state in onCreate.
     */
    private var telegramUsername: String? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("telegram_username", telegramUsername)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        telegramUsername = savedInstanceState?.getString("telegram_username")

        binding = DataBindingUtil.setContentView(
                this, R.layout.activity_fragment)

        // Restored fragments would otherwise be covered by a duplicate first screen. That screen
        // is not on the back stack, so back from it falls to the default activity handling.
        if (savedInstanceState == null) {
            replaceFragment(SetTelegramFragment(), false)
        }
    }

    private fun replaceFragment(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                android.R.anim.fade_in, android.R.anim.fade_out)
        transaction.replace(binding.container.id, fragment)
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }

    /**
     * Any result other than "fail" (ignoring case) stores the name and shows the server's message
     * on the confirm screen. Otherwise a snack bar appears and callback.onAction runs so the form
     * can be used again.
     */
    override fun submitTelegram(telegramUsername: String, callback: ActionCallback2) {
        val call = DataRepository.from(this).zallevexApi.bindTelegram(telegramUsername)
        call.setCallback(ApiCallback<BindTelegramResponse> { error, result, _ ->
            if (error == null && !"fail".equals(result!!.result.result, ignoreCase = true)) {
                // Qualified because the parameter of the same name shadows the field.
                this@SetTelegramActivity.telegramUsername = telegramUsername
                showTelegramMessage(result!!.result.message)
            } else {
                TopSnackBarUtils.showThrowableError(binding.root, error, R.string.failed_to_bind_telegram)
                callback.onAction()
            }
        })
        call.setRegistry(this)
    }

    private fun showTelegramMessage(message: String) {
        val fragment = ConfirmTelegramFragment()
        val arguments = Bundle()
        arguments.putString("html_message", message)
        fragment.arguments = arguments
        // Goes on the back stack, so back from the confirm screen returns to the username form.
        replaceFragment(fragment, true)
    }

    public override fun onBackRequested() {
        onBackPressed()
    }

    override fun onDone() {
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The action bar's home button behaves like the system back button.
            android.R.id.home -> {
                onBackPressed()
                return false
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun requestTelegramConfirm(callback: ActionCallback2) {
        // Confirmation is sent through confirmTelegramBind with "Y". Any result other than "fail"
        // shows the finish screen.
        val call = DataRepository.from(this).zallevexApi.confirmTelegramBind("Y")
        call.setCallback(ApiCallback<SimpleResponse> { error, result, _ ->
            if (error == null && !"fail".equals(result!!.result.result, ignoreCase = true)) {
                showTelegramBound(telegramUsername)
            } else {
                TopSnackBarUtils.showThrowableError(binding.root, error, R.string.failed_to_bind_telegram)
                callback.onAction()
            }
        })
        call.setRegistry(this)
    }

    private fun showTelegramBound(telegramUsername: String?) {
        // Clears the earlier screens from the stack before the finish screen is shown.
        FragmentNavigator.popToRoot(supportFragmentManager)
        val fragment = FinishMessageFragment()
        val arguments = Bundle()
        // The username is formatted into the string resource; after recreation it comes from saved
        // state.
        val message = getString(R.string.message_telegram_binding_finished, telegramUsername)
        arguments.putString("html_message", message)
        fragment.arguments = arguments
        replaceFragment(fragment, true)
    }
}
