/*
 * Sends the user to whichever account verification step is still missing. Tapping the verify
 * button fetches account info through DataRepository. On failure a snack bar shows the error; on
 * success handleAccountResult chooses the email, phone or personalization screen and starts it
 * through activityLauncher. When the started screen comes back cancelled, this screen asks its
 * host to go back. Account info is fetched only from the button, not when the view is created.
 */
package com.zallevex.addmoney

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.zallevex.MainActivity
import com.zallevex.R
import com.zallevex.api.ApiCallback
import com.zallevex.api2.DataRepository
import com.zallevex.app.BaseCounterActivity
import com.zallevex.databinding.VerifyLayoutBinding
import com.zallevex.model.AccountInfo
import com.zallevex.personalization.PersonalizationActivity
import com.zallevex.settings.SetEmailActivity
import com.zallevex.settings.SetPhoneActivity
import com.zallevex.util.BackPressListener
import com.zallevex.util.ScreenCallback
import com.zallevex.view.topSnackBar.TopSnackBarUtils

class VerificationStatusFragment : BaseCounterActivity() {

    private lateinit var binding: VerifyLayoutBinding
    private var mainListener: ScreenCallback? = null
    private var backListener: BackPressListener? = null

    /**
     * Registered in a property initializer, so it exists before the screen is created, as the
     * AndroidX result API requires.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onActivityResult(result)
        }

    // A cancelled verification screen returns to the previous screen
    private fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_CANCELED) {
            backListener?.onBackRequested()
        }
    }

    private fun loadAccountInfo() {
        // The callback is attached to the call before the call is passed to setRegistry with this
        // screen.
        val call = DataRepository.from(context).zallevexApi.accountInfo
        call.setCallback(ApiCallback<AccountInfo> { throwable, result, apiCall ->
            onAccountInfoLoaded(throwable, result, apiCall)
        })
        call.setRegistry(this)
    }

    private fun onAccountInfoLoaded(throwable: Throwable?, result: AccountInfo, apiCall: okhttp3.Response?) {
        // result is read only when throwable is null.
        if (throwable != null) {
            showError(throwable)
        } else {
            handleAccountResult(result.result)
        }
    }

    private fun handleAccountResult(accountInfo: AccountInfo.Result) {
        // TextUtils.isEmpty treats null and "" alike, and email is checked first. Email "" with
        // phone "555" opens email setup with isPhoneBind true; email set with phone empty opens
        // phone setup; both set opens personalization.
        if (TextUtils.isEmpty(accountInfo.email)) {
            openSetEmail(!TextUtils.isEmpty(accountInfo.phone))
        } else if (TextUtils.isEmpty(accountInfo.phone)) {
            openSetPhone()
        } else {
            openPersonalization()
        }
    }

    private fun onBackClick(view: View?) {
        backListener?.onBackRequested()
    }

    /**
     * The verify button is the only caller, so every tap sends a new request, including the first
     * load.
     */
    private fun onRetryClick(view: View?) {
        loadAccountInfo()
    }

    private fun showError(throwable: Throwable) {
        TopSnackBarUtils.showThrowableError(binding.root, throwable, R.string.failed_to_load_account_info)
    }

    /**
     * isPhoneBind tells the email screen whether the account already has a phone.
     */
    private fun openSetEmail(isPhoneBind: Boolean) {
        val intent = Intent(context, SetEmailActivity::class.java)
            .putExtra("action_type", 0)
            .putExtra("is_verification", true)
            .putExtra("is_phone_bind", isPhoneBind)
        // All three screens start through activityLauncher, so any of them finishing with
        // RESULT_CANCELED sends the user back.
        activityLauncher.launch(intent)
    }

    private fun openSetPhone() {
        val intent = Intent(context, SetPhoneActivity::class.java)
            .putExtra("action_type", 0)
            .putExtra("is_verification", true)
        activityLauncher.launch(intent)
    }

    private fun openPersonalization() {
        val intent = Intent(context, PersonalizationActivity::class.java)
        activityLauncher.launch(intent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        backListener = context as? BackPressListener
        mainListener = activity as? ScreenCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_verification_status, container, false)
        // Asks the host, when it implements ScreenCallback, to hide its menu quickly while this
        // screen is shown.
        mainListener?.onMenuItemSelected(MainActivity.VisibilityAnimation.FAST_INVISIBLE)
        binding.toolbar.setButtonBackClickListener { view: View? ->
            onBackClick(view)
        }
        binding.verifyButton.setOnClickListener { view: View? ->
            onRetryClick(view)
        }
        return binding.root
    }
}
