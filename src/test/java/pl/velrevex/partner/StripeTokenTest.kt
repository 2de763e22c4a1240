/*
 * Calls the app's stripe_token channel through startApp().call and checks the reply:
 * getAccountToken gives a map holding only accountToken for an individual holder and also
 * personToken for a company, while a method name the channel does not handle gives an error
 * string.
 */
package pl.velrevex.partner

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StripeTokenTest {
    private fun token(type: String, key: String = "pk_test_1") = startApp().call(
        "stripe_token", "getAccountToken", mapOf(
            "firstName" to "Ann", "lastName" to "Nowak", "country" to "PL", "accountHolderType" to type,
            "line1" to "Prosta 1", "city" to "Warszawa", "postal_code" to "00-001",
            "pay_email" to "ann@example.com", "stripePublishableKey" to key,
        )
    )

    @Test
    fun individual() = assertEquals(setOf("accountToken"), (token("individual") as Map<*, *>).keys)

    @Test
    fun company() = assertEquals(setOf("accountToken", "personToken"), (token("company") as Map<*, *>).keys)

    @Test
    fun refusedKey() = assertEquals(
        "Not a publishable key: a publishable key starts with \"pk_\"", token("individual", "")
    )

    @Test
    fun unknownMethod() = assertEquals("error 104 fetchFailed", startApp().call("stripe_token", "getToken"))
}
