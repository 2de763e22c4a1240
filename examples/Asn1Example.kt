// Encodes RoundedOctets with 12 and 20 rounds, parses the DER back, prints two OIDs and checks a key size.
package asn1.ext

import crypto.keyparams.EncryptionKeyParams

/**
 * Category 5 allows 5224 bytes, so this key constructs; 100 bytes below does not and throws
 * IllegalArgumentException.
 */
fun main() {
    for (rounds in listOf(12, 20)) {
        val der = RoundedOctets(byteArrayOf(1, 2, 3), rounds).getEncoded("DER")
        println("rounds $rounds: DER ${der.joinToString("") { "%02x".format(it) }}")
        val back = RoundedOctets.getInstance(der)
        println("  parsed: rounds ${back.rounds}, octets ${back.octets.toList()}")
    }
    println("data ${OidConstants.data}, id_RSASSA_PSS_SHAKE128 ${OidConstants.id_RSASSA_PSS_SHAKE128}")
    println("category 5 key of 5224 bytes: private ${EncryptionKeyParams(5, ByteArray(5224)).isPrivate}")
    try {
        EncryptionKeyParams(5, ByteArray(100))
    } catch (e: IllegalArgumentException) {
        println("category 5 key of 100 bytes: ${e.message}")
    }
}
