// Stand-in for Stripe's Android SDK (a payment service): makes token ids itself, calls no network.
package com.stripe.android

import android.content.Context
import com.stripe.android.model.AccountParams
import com.stripe.android.model.PersonTokenParams
import com.stripe.android.model.Token
import java.util.UUID

interface ApiResultCallback<T> {
    fun onSuccess(result: T)
    fun onError(e: Exception)
}

class Stripe(context: Context, private val publishableKey: String) {
    fun createAccountToken(accountParams: AccountParams, callback: ApiResultCallback<Token>) =
        token("ct_", accountParams, callback)

    fun createPersonToken(params: PersonTokenParams, callback: ApiResultCallback<Token>) =
        token("cpt_", params, callback)

    private fun token(prefix: String, params: Any, callback: ApiResultCallback<Token>) =
        if (!publishableKey.startsWith("pk_")) {
            callback.onError(IllegalArgumentException("Not a publishable key: a publishable key starts with \"pk_\""))
        } else {
            callback.onSuccess(Token(prefix + UUID.randomUUID().toString().replace("-", ""), params))
        }
}
