/*
 * Holds a login, password, secret and master key as nullable private constructor values that are
 * exposed only through read-only getters.
 */
package com.zallevex.model

data class PasswordData(private val mLogin: String?, private val mPassword: String?, private val mSecret: String?, private val mMasterKey: String?){
	/**
	 * Each getter returns the stored constructor value unchanged, and there is no setter.
	 */
	val login: String?
		get() = mLogin

	val password: String?
		get() = mPassword

	val secret: String?
		get() = mSecret

	val masterKey: String?
		get() = mMasterKey

	override fun toString(): String{
		return "PasswordData(mLogin=$mLogin, mPassword=$mPassword, mSecret=$mSecret, mMasterKey=$mMasterKey)"
	}
	
}
