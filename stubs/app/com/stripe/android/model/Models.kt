// Stand-in for Stripe's Android SDK (a payment service): the params and token models, no network.
package com.stripe.android.model

import org.json.JSONObject

/**
 * Unlike Stripe's Token, this one carries the params it was made from.
 */
data class Token(val id: String, val params: Any)

data class Address(
    val city: String, val country: String, val line1: String,
    val line2: String, val postalCode: String, val state: String,
) {
    companion object {
        /**
         * Missing keys become empty strings through optString, while the fields of Stripe's
         * Address can be null.
         */
        fun fromJson(json: JSONObject) = Address(
            json.optString("city"), json.optString("country"), json.optString("line1"),
            json.optString("line2"), json.optString("postal_code"), json.optString("state"),
        )
    }
}

data class AccountParams(val tosShownAndAccepted: Boolean, val businessTypeParams: BusinessTypeParams) {
    sealed class BusinessTypeParams {
        data class Individual(val address: Address?, val firstName: String?, val lastName: String?) : BusinessTypeParams()
        data class Company(val address: Address?, val name: String?) : BusinessTypeParams()
    }

    companion object {
        fun create(tosShownAndAccepted: Boolean, businessTypeParams: BusinessTypeParams) =
            AccountParams(tosShownAndAccepted, businessTypeParams)
    }
}

data class PersonTokenParams(
    val address: Address?, val email: String?, val relationship: Relationship?,
    val firstName: String?, val lastName: String?,
) {
    class Builder {
        private var address: Address? = null
        private var email: String? = null
        private var relationship: Relationship? = null
        private var firstName: String? = null
        private var lastName: String? = null

        fun setAddress(address: Address?) = apply { this.address = address }
        fun setEmail(email: String?) = apply { this.email = email }
        fun setRelationship(relationship: Relationship?) = apply { this.relationship = relationship }
        fun setFirstName(firstName: String?) = apply { this.firstName = firstName }
        fun setLastName(lastName: String?) = apply { this.lastName = lastName }
        fun build() = PersonTokenParams(address, email, relationship, firstName, lastName)
    }

    data class Relationship(val representative: Boolean?) {
        class Builder {
            private var representative: Boolean? = null
            fun setRepresentative(representative: Boolean?) = apply { this.representative = representative }
            fun build() = Relationship(representative)
        }
    }
}
