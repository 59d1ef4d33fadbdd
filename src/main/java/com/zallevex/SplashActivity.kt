/*
 * Runs at launch. It reads a deep link from the intent data into DeepLinkHolder and stores any
 * notification carried in the extras. It then fires two API calls bound to this activity: one
 * preloads pictures, and the other checks the session and, through proceedAfterValidation, chooses
 * the next screen. That choice uses the support-only flag, the approval and the password state of
 * the first stored account. The application's session flag is set false before the calls and true
 * once the session check answers, whatever the answer. onNewIntent re-runs only the notification
 * step.
 */
package com.zallevex

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.TransitionDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import com.zallevex.api.ApiCall
import com.zallevex.api2.DataRepository
import com.zallevex.app.AppStateRegistratingService
import com.zallevex.app.BaseActivity
import com.zallevex.databinding.SplashBinding
import com.zallevex.deeplink.DeepLinkHolder
import com.zallevex.deeplink.model.DeepLinkData
import com.zallevex.deeplink.model.DeepLinkType
import com.zallevex.deeplink.model.PaymentDeepLinkData
import com.zallevex.login.AuthActivity
import com.zallevex.logging.TrackingManager
import com.zallevex.metadata.RuntimeTypeTagB
import com.zallevex.model.BalanceNotification
import com.zallevex.model.DataForCache
import com.zallevex.model.SystemNotification
import com.zallevex.model.ValidateSessionResponse
import com.zallevex.tickets.TicketsActivity
import com.zallevex.util.AccountAuthStore
import com.zallevex.util.AccountHelper
import com.zallevex.util.AppStateStore
import com.zallevex.util.CompletionCallback
import com.zallevex.util.ImageCache
import com.zallevex.util.LogoutHelper
import com.zallevex.util.errorMessage
import com.zallevex.util.NotificationRepository
import com.zallevex.view.topSnackBar.TopSnackBarUtils

@RuntimeTypeTagB
class SplashActivity : BaseActivity() {

	private lateinit var binding: SplashBinding

	/**
	 * Collects the first path segment as "language" and every query parameter into one map, then
	 * matches "type" against DeepLinkType values; nothing is stored when the intent has no data.
	 */
	private fun handleDeepLink() {
		val deeplinkParams = HashMap<String, String?>()
		val deeplinkData = intent.data
		if (deeplinkData != null) {
			// getOrNull keeps a path with no segments from throwing; the language is then null.
			deeplinkParams["language"] = deeplinkData.pathSegments.getOrNull(0)
			for (name in deeplinkData.queryParameterNames) {
				deeplinkParams[name] = deeplinkData.getQueryParameter(name)
			}
			// An absent or unmatched "type" keeps NONE, so a link with "?type=unknown" still
			// stores a plain NONE entry.
			var deepLinkType = DeepLinkType.NONE
			if (deeplinkParams.containsKey("type")) {
				for (t in DeepLinkType.values()) {
					if (t.getValue() == deeplinkParams["type"]) {
						deepLinkType = t
						break
					}
				}
			}
			storeDeepLink(deepLinkType, deeplinkParams)
		}
	}

	// 0 - no usable password, 1 - password set, 2 - empty password
	private fun getPasswordState() =
		run {
			// Only the first stored account is read, and a null password yields 0, the same as an
			// empty account list.
			val accountStore = AccountAuthStore(this)
			if (accountStore.getAllAccounts()?.size == 0) {
				0
			} else {
				accountStore.getAllAccounts()!![0].password?.let {
					if (it.isEmpty()) 2 else 1
				} ?: 0

			}

		}

	/**
	 * The default is true, so with no stored preference a session the server rejects is cleared.
	 */
	private fun shouldResetCookie() =
		getSharedPreferences("user", Context.MODE_PRIVATE)
			.getBoolean("reset_cookie", true)

	private fun storeDeepLink(
		deepLinkType: DeepLinkType,
		deeplinkParams: HashMap<String, String?>
	) {
		// The when is used as a value, so it must cover every DeepLinkType; a new enum constant
		// needs its own branch here.
		val deepLinkData: DeepLinkData = when (deepLinkType) {
			DeepLinkType.PAYMENT -> PaymentDeepLinkData(
				deeplinkParams["language"],
				deeplinkParams["m_shop"],
				deeplinkParams["m_orderid"],
				deeplinkParams["m_amount"],
				deeplinkParams["m_curr"],
				deeplinkParams["m_curr"],
				deeplinkParams["m_desc"],
				deeplinkParams["m_sign"]
			)

			DeepLinkType.NONE -> DeepLinkData(DeepLinkType.NONE)
		}

		DeepLinkHolder.setEnabled(false)
		DeepLinkHolder.setDeepLinkData(deepLinkData)
	}

	/**
	 * Logs every extra, then reads "extra_notification_type": 0 means a BalanceNotification and 1
	 * a SystemNotification, both read from "extra_notification". Any other value, including the
	 * default -1 when the extra is absent, stores nothing.
	 */
	private fun saveNotification() {
		Log.d("FirebaseNotifications", "SplashActivity: saveNotification()")
		if (intent != null) {
			Log.d("FirebaseNotifications", "intent = $intent")
			val extras = intent.extras
			if (extras != null) {
				Log.d("FirebaseNotifications", "intent.getExtras() = $extras")
				for (key in extras.keySet()) {
					val value = extras[key]
					Log.d("FirebaseNotifications", "$key : $value")
				}
			} else {
				Log.d("FirebaseNotifications", "intent.getExtras() = null")
			}
		} else {
			Log.d("FirebaseNotifications", "intent = null")
		}
		// The logging above still runs for a null intent; this return keeps the parsing below from
		// touching it.
		if (intent == null) {
			return
		}
		val notificationType: Int = intent.getIntExtra("extra_notification_type", -1)
		when (notificationType) {
			0 -> {
				val balanceNotification: BalanceNotification? =
					intent.getParcelableExtra("extra_notification")
				if (balanceNotification != null) {
					NotificationRepository.saveBalanceNotification(this, balanceNotification)
					Log.d(
						"FirebaseNotifications",
						"balanceNotification.accountNumber = " + balanceNotification.accountNumber
					)
					// An empty account number skips the removal, so only a notification that names
					// an account reaches AccountHelper.
					if (balanceNotification.accountNumber.isNotEmpty()) {
						AccountHelper.removeAccount(
							this,
							balanceNotification.accountNumber
						)
					}
				}
			}
			1 -> {
				val systemNotification: SystemNotification? =
					intent.getParcelableExtra("extra_notification")
				if (systemNotification != null) {
					NotificationRepository.saveSystemNotification(this, systemNotification)
				}
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = SplashBinding.inflate(layoutInflater)
		val splashView: View = binding.root
		setContentView(splashView)

		hideSystemUi()

		// Runs before the network calls, so the link is already in DeepLinkHolder when any next
		// screen opens.
		handleDeepLink()


		val activity = this

		// The service is started only below API 26. If startService throws IllegalStateException,
		// the app state is set to launched directly and the failure is recorded.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
			try {
				startService(Intent(baseContext, AppStateRegistratingService::class.java))
			} catch (e: IllegalStateException) {
				AppStateStore.setAppState(
					baseContext,
					AppStateStore.AppState.APP_STATE_LAUNCHED
				)
				TrackingManager.recordException(Throwable("Unable to start service " + e.message))
			}

		saveNotification()

		val dataRepository = DataRepository.from(this)

		val zallevexApp = application as ZallevexApplication
		// Set false here and true in the session callback, so the flag stays false while the check
		// is pending.
		zallevexApp.setSessionActive(false)


		val getDataForCacheCall: ApiCall<DataForCache> = dataRepository.zallevexApi.getDataForCache()
		// Errors and a non-empty error list only show a snackbar, and a missing result shows the
		// empty-response message. Pictures are preloaded only for a clean result, and navigation
		// never waits on this call.
		getDataForCacheCall.setCallback { e, cache, _ ->
			if (e != null) {
				TopSnackBarUtils.showErrorMessage(
					binding.root,
					errorMessage(activity, e)
				)
			} else if (cache?.result != null) {
				if (cache.result.error?.isNotEmpty() == true) {
					TopSnackBarUtils.showErrorMessage(
						binding.root,
						cache.result.error?.firstOrNull()?.value
					)
				} else {
					ImageCache.preloadPictures(
						applicationContext,
						cache.result
					)
				}
			} else {
				TopSnackBarUtils.showError(
					binding.root,
					R.string.empty_response_error_message
				)
			}
		}
		getDataForCacheCall.setRegistry(this)


		val validateSessionCall: ApiCall<ValidateSessionResponse> = dataRepository.zallevexApi.checkAuth()
		// Every path ends in proceedAfterValidation except an exception thrown in the success
		// branch. An error, an error list or an empty response counts as not approved, with no
		// support flag.
		validateSessionCall.setCallback { e, response, _ ->
			zallevexApp.setSessionActive(true)
			if (e != null) {
				TopSnackBarUtils.showErrorMessage(
					binding.root,
					errorMessage(activity, e)
				)
				TrackingManager.logMessage(e.message)

				proceedAfterValidation(false, null)
			} else if (response?.result != null) {
				if (response.result.error?.isNotEmpty() == true) {
					TopSnackBarUtils.showErrorMessage(
						binding.root,
						response.result.error?.firstOrNull()?.value
					)
					TrackingManager.logMessage(
						response.result.error?.firstOrNull()?.value
					)
					proceedAfterValidation(false, null)
				} else {
					try {
						val isSessionApproved = response.result.success
						val supportOnly = response.result.supportOnly
						// A rejected session clears stored session data only when the reset_cookie
						// preference allows it, which it does by default.
						if (!isSessionApproved && shouldResetCookie()) {
							dataRepository.clearSession()
						}
						proceedAfterValidation(isSessionApproved, supportOnly)
					} catch (e: Exception) {
						TrackingManager.logMessage(e.message)
					}
				}
			} else {
				TopSnackBarUtils.showError(binding.root, R.string.empty_response_error_message)
				proceedAfterValidation(false, null)
			}
		}
		validateSessionCall.setRegistry(this)


	}

	override fun onNewIntent(intent: Intent) {
		Log.d("FirebaseNotifications", "SplashActivity: onNewIntent()")
		super.onNewIntent(intent)
		setIntent(intent)
		saveNotification()
	}

	private fun hideSystemUi() {
		window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
				View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
	}

	/**
	 * Fades between the screens and finishes, so the splash leaves the back stack.
	 */
	private fun openActivity(c: Class<*>) {
		startActivity(Intent(this, c))
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
		finish()
	}

	/**
	 * A support-only session goes straight to TicketsActivity with the logout extras set.
	 * Otherwise payout pairs are cleared and the password state decides the path. State 0 starts a
	 * 1000 ms background fade while opening AuthActivity. State 1 waits for the splash animation
	 * to end, then opens MainActivity if approved and AuthActivity if not. State 2 logs out an
	 * approved session before openAuthScreen, or opens that screen directly.
	 */
	private fun proceedAfterValidation(approved: Boolean, isSupportOnly: Boolean?) {
		try {
			if (isSupportOnly == true) {
				startActivity(
					Intent(
						this,
						TicketsActivity::class.java
					).apply {
						putExtra("has_logout", true)
						putExtra("logout_to_auth", true)
					}
				)
				finish()
			} else {
				DataRepository.from(this).clearPayoutPairs()
				val passwordState = getPasswordState()
				// If the root layout background were not a TransitionDrawable, this cast would
				// throw and control would go to the catch below.
				val splashBackground: TransitionDrawable =
					binding.rootLayout.background as TransitionDrawable
				when (passwordState) {
					0 -> {

						// The fade is not awaited: openActivity and finish run at once, so the
						// fade only shows during the activity transition.
						splashBackground.startTransition(1000)
						openActivity(AuthActivity::class.java)
					}
					1 -> {
						binding.splashAnimation.addAnimatorListener(object : Animator.AnimatorListener {
							override fun onAnimationStart(animation: Animator) {}
							override fun onAnimationEnd(animation: Animator) {
								openActivity(
									if (approved) {
										MainActivity::class.java
									} else AuthActivity::class.java
								)
							}

							override fun onAnimationCancel(animation: Animator) {}
							override fun onAnimationRepeat(animation: Animator) {}
						})
						// Navigation happens in onAnimationEnd, so the splash stays until the
						// animation finishes; onAnimationCancel does nothing.
						binding.splashAnimation.playAnimation()
					}
					2 -> if (approved) {
						val logoutListener: CompletionCallback =
							CompletionCallback {
								openAuthScreen()
							}
						LogoutHelper.logout(this, this, logoutListener)
					} else {
						openAuthScreen()
					}
				}
			}
		} catch (e: Exception) {
			e.printStackTrace()
			TrackingManager.logMessage(e.message + " with: supportOnly")
		}
	}

	/**
	 * Deletes every stored account, then opens AuthActivity with fragmentId 2. It finishes so that
	 * Back does not return to the splash.
	 */
	private fun openAuthScreen() {
		AccountAuthStore(this).deleteAllAccounts()

		startActivity(Intent(this, AuthActivity::class.java).putExtra("fragmentId", 2))
		finish()
	}
}
