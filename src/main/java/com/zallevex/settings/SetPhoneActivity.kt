/*
 * Runs the flow that binds a phone number (action type 0) or changes it (action type 1), with
 * every screen shown in one fragment container. The first screen hands a number to submitPhone,
 * which calls the bind or change API. Step names returned by the server then choose which
 * VerificationCodeFragment comes next, and each code entered there returns through onCodeSubmit
 * for the next API call. A "success" step either opens PersonalizationActivity, when the intent
 * set is_verification, or clears the back stack and shows a finish message. Only phoneNumber is
 * kept in saved state, because the other fields are read again from the intent in onCreate.
 */
package com.zallevex.settings

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zallevex.ZallevexBaseActivity
import com.zallevex.R
import com.zallevex.account.AccountInfoActivity
import com.zallevex.api.ApiCallback
import com.zallevex.api.ApiException
import com.zallevex.api2.DataRepository
import com.zallevex.databinding.FragmentContainerBinding
import com.zallevex.metadata.RuntimeTypeTagA
import com.zallevex.model.SimpleResponse
import com.zallevex.model.bindPhone.BindPhoneResponse
import com.zallevex.model.bindPhone.PhoneVerificationInfo
import com.zallevex.personalization.PersonalizationActivity
import com.zallevex.settings.fragments.FinishMessageFragment
import com.zallevex.settings.fragments.PhoneVerificationFragment
import com.zallevex.settings.fragments.SetPhoneFragment
import com.zallevex.settings.fragments.VerificationCodeFragment
import com.zallevex.util.ActionCallback2
import com.zallevex.util.emptyString
import com.zallevex.util.errorMessage
import com.zallevex.view.topSnackBar.TopSnackBarUtils

/**
 * Implements the listeners of the form, code and finish fragments, so each screen reports its
 * result here and this activity picks the next screen.
 */
@RuntimeTypeTagA
class SetPhoneActivity : ZallevexBaseActivity(), SetPhoneFragment.Listener,
        VerificationCodeFragment.VerificationListener, FinishMessageFragment.OnFinishListener {


    private lateinit var binding: FragmentContainerBinding

    /**
     * Set by submitPhone and passed as the target number to verification screens of types 1 and 3.
     */
    private var phoneNumber: String? = null
    /**
     * Comes from the "old_phone_number" extra and is used only by the type 2 verification screen.
     */
    private var oldPhoneNumber: String? = null;
    /**
     * 0 selects binding and 1 selects changing; any other value makes submitPhone do nothing and
     * leaves the finish message empty.
     */
    private var actionType: Int = 0
    /**
     * Comes from the "is_verification" extra; when true, a successful flow opens
     * PersonalizationActivity instead of the finish message.
     */
    private var verificationMode = false

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The intent extras read in onCreate are still on the intent after recreation, so only the
        // submitted number needs saving.
        outState.putString("phone_number", phoneNumber)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        phoneNumber = savedInstanceState?.getString("phone_number")

        binding = DataBindingUtil.setContentView(
                this, R.layout.activity_fragment);
        var intent = getIntent();
        oldPhoneNumber = intent.getStringExtra("old_phone_number");
        actionType = intent.getIntExtra("action_type", 0);
        verificationMode = intent.getBooleanExtra("is_verification", false);

        // After recreation the fragment manager restores its own fragments, so the first screen is
        // added only on a fresh start, which avoids stacking a duplicate.
        if (savedInstanceState == null) {
            val fragment = SetPhoneFragment()
            val arguments = Bundle()
            // Forwards the action type only for 0 or 1; any other value leaves the arguments
            // empty.
            when (actionType) {
                0 -> arguments.putInt("action_type", 0);
                1 -> arguments.putInt("action_type", 1);
            }
            fragment.setArguments(arguments);
            // The first screen also goes on the back stack, so popping it leaves zero entries and
            // onBackPressed then finishes the activity.
            replaceFragment(fragment, true)
        }
    }

    override fun submitPhone(phone: String, callback: ActionCallback2) {
        phoneNumber = phone
        when (actionType) {
            0 -> bindPhone(phone, callback)
            1 -> changePhone(phone, callback)
        }
    }

    public override fun onBackRequested() {
        onBackPressed()
    }

    override fun onDone() {
        finish()
    }

    /**
     * Uses fades for both forward and pop transitions; with addToBackStack the replaced fragment
     * comes back on back.
     */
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
     * Every failure path shows a top snack bar and calls callback.onAction once before returning.
     * Only a success flag of exactly true moves on to a verification screen, and the callback is
     * not called on that path.
     */
    private fun bindPhone(phone: String, callback: ActionCallback2) {
        val call = DataRepository.from(this).zallevexApi.bindPhoneNumber(phone)
        call.setCallback(ApiCallback<BindPhoneResponse> { error, result, _ ->
            if (error != null) {
                TopSnackBarUtils.showErrorMessage(binding.root, errorMessage(this@SetPhoneActivity, error))
                callback.onAction()
                return@ApiCallback
            }

            // A response with no result object is reported as a bind failure.
            if (result?.result == null) {
                TopSnackBarUtils.showThrowableError(binding.root, error, R.string.failed_to_bind_phone)
                callback.onAction()
                return@ApiCallback
            }

            val bindResult = result.result

            // Only the value of the first server error is shown; for example, with two errors the
            // user sees just the first.
            if (bindResult.error != null && bindResult.error.isNotEmpty()) {
                TopSnackBarUtils.showErrorMessage(binding.root, bindResult.error.firstOrNull()?.value)
                callback.onAction()
                return@ApiCallback
            }

            if (bindResult.success == true) {
                showVerificationInfo(bindResult.info, bindResult.onlyButton)
            } else {
                TopSnackBarUtils.showThrowableError(binding.root, error, R.string.failed_to_bind_phone)
                callback.onAction()
            }
        })
        call.setRegistry(this)
    }

    /**
     * onlyButton true shows PhoneVerificationFragment built from the info. False or null shows a
     * type 1 code entry whose text is the info's firstPartText.
     */
    private fun showVerificationInfo(phoneVerificationInfo: PhoneVerificationInfo?, onlyButton: Boolean?) {
        if (onlyButton == true) {
            replaceFragment(PhoneVerificationFragment.factory.newInstance(phoneVerificationInfo), true)
        } else {
            val codeFragment = VerificationCodeFragment()
            val args = Bundle()
            args.putInt("verification_code_type", 1)
            args.putString("verification_text", phoneVerificationInfo?.firstPartText)
            args.putBoolean("is_email_data", false)
            codeFragment.arguments = args
            replaceFragment(codeFragment, true)
        }
    }

    private fun changePhone(phone: String, callback: ActionCallback2) {
        val call = DataRepository.from(this).zallevexApi.changePhoneNumber(phone)
        call.setCallback(ApiCallback<SimpleResponse> { error, result, _ ->
            if (error == null && !"fail".equals(result!!.result.result, ignoreCase = true)) {
                handleVerificationStep(result!!.result.result, true)
            } else {
                TopSnackBarUtils.showThrowableError(binding.root, error, R.string.failed_to_change_phone)
                callback.onAction()
            }
        })
        call.setRegistry(this)
    }

    // Picks the next verification screen from the server's step name
    private fun handleVerificationStep(result: String, addToBackStack: Boolean) {
        // A step name that matches none of these leaves the current screen in place. For example,
        // "verification_old_phone" shows a type 2 code screen for oldPhoneNumber.
        if ("verification".equals(result, ignoreCase = true)) {
            showVerificationCode(1, phoneNumber, addToBackStack)
        } else if ("verification_new_phone".equals(result, ignoreCase = true)) {
            showVerificationCode(3, phoneNumber, addToBackStack)
        } else if ("verification_old_phone".equals(result, ignoreCase = true)) {
            showVerificationCode(2, oldPhoneNumber, addToBackStack)
        } else if ("success".equals(result, ignoreCase = true)) {
            finishFlow()
        }
    }

    /**
     * Type 1 follows "verification", type 3 follows "verification_new_phone" and type 2 follows
     * "verification_old_phone"; onCodeSubmit maps each type back to the matching API call.
     */
    private fun showVerificationCode(verificationType: Int, phone: String?, addToBackStack: Boolean) {
        val verificationFragment = VerificationCodeFragment()
        val args = Bundle()
        args.putInt("verification_code_type", verificationType)
        args.putString("phone_number", phone)
        args.putBoolean("is_email_data", false)
        verificationFragment.arguments = args
        // A step reached from a code submission takes the place of that code's entry, so back
        // skips codes already accepted.
        if (!addToBackStack) supportFragmentManager.popBackStack()
        replaceFragment(verificationFragment, true)
    }

    /**
     * After the default pop, an empty back stack means the first screen is gone, so the activity
     * closes instead of showing an empty container.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (supportFragmentManager.backStackEntryCount == 0) {
            finish()
        }
    }

    /**
     * Type 1 codes go to the bindPhone API. Types 2 and 3 send their originating step name to
     * changePhone; for example, a type 3 code is sent as "verification_new_phone".
     */
    override fun onCodeSubmit(type: Int, code: String, callback: ActionCallback2) {
        when (type) {
            1 -> verifyOldPhone(code, callback)
            3 -> submitVerification("verification_new_phone", code, callback)
            2 -> submitVerification("verification_old_phone", code, callback)
        }
    }

    /**
     * Passes false to handleVerificationStep, so the step that follows replaces this code screen
     * on the back stack.
     */
    private fun verifyOldPhone(otp: String, callback: ActionCallback2) {
        val call = DataRepository.from(this).zallevexApi.bindPhone(otp)
        call.setCallback(ApiCallback<SimpleResponse> { error, result, _ ->
            if (handleAuthError(error)) return@ApiCallback
            if (error == null && !"fail".equals(result!!.result.result, ignoreCase = true)) {
                handleVerificationStep(result!!.result.result, false)
            } else {
                TopSnackBarUtils.showThrowableError(binding.root, error, R.string.failed_to_bind_phone)
                callback.onAction()
            }
        })
        call.setRegistry(this)
    }

    private fun submitVerification(type: String, otp: String, callback: ActionCallback2) {
        val call = DataRepository.from(this).zallevexApi.changePhone(type, otp)
        call.setCallback(ApiCallback<SimpleResponse> { error, result, _ ->
            if (handleAuthError(error)) return@ApiCallback
            if (error == null && !"fail".equals(result!!.result.result, ignoreCase = true)) {
                handleVerificationStep(result!!.result.result, false)
            } else {
                TopSnackBarUtils.showThrowableError(binding.root, error, R.string.failed_to_change_phone)
                callback.onAction()
            }
        })
        call.setRegistry(this)
    }

    // On an "error" API code, closes this flow and shows the failure on the account screen
    private fun handleAuthError(error: Throwable?): Boolean {
        // Only an ApiException whose code equals "error" (ignoring case) counts; any other error
        // returns false and takes the caller's normal failure path.
        if (error !is ApiException) return false
        if (!"error".equals(error.code, ignoreCase = true)) return false

        finish()
        val intent = Intent(this, AccountInfoActivity::class.java)
        // AccountInfoActivity receives the failure as a string resource id under
        // "err_message_res".
        intent.putExtra("err_message_res", R.string.failed_to_change_phone)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        return true
    }

    private fun finishFlow() {
        // Runs only for a "success" step name from the server.
        if (verificationMode) {
            openPersonalization()
        } else {
            showBindingFinished()
        }
    }

    private fun openPersonalization() {
        val intent = Intent(this, PersonalizationActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        // This flow closes once the personalization screen has been started.
        finish()
    }

    private fun showBindingFinished() {
        val fragment = FinishMessageFragment()
        val arguments = Bundle()
        // Stays empty when actionType is neither 0 nor 1.
        var message = String.emptyString()
        when (actionType) {
            0 -> message = getString(R.string.message_phone_binding_finished)
            1 -> message = getString(R.string.message_phone_changing_finished)
        }
        arguments.putString("html_message", message)
        fragment.arguments = arguments
        // Pops every back-stack entry, and the finish screen is not added to the stack, so a back
        // press from it finds zero entries and onBackPressed finishes the activity.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        replaceFragment(fragment, false)
    }
}
