/*
 * Checks with JUnit that RoundedOctets and RoundedOctetsAlt produce the same DER, parse back, and
 * leave the default 12 rounds out of the encoding. It also checks that OidConstants gives the
 * expected dotted OIDs, and that the key parameter classes reject a key length that does not fit
 * the category, with a fixed message.
 */
package asn1.ext

import crypto.keyparams.DecryptionKeyParams
import crypto.keyparams.EncryptionKeyParams
import org.bouncycastle.asn1.ASN1Object
import org.bouncycastle.util.encoders.Hex
import org.junit.Assert.*
import org.junit.Test

class Asn1Test {
    /**
     * The checks take four function references, so both classes must pass the same assertions.
     */
    private fun <T : ASN1Object> roundTrip(make: (ByteArray, Int) -> T, parse: (Any?) -> T?, rounds: (T) -> Int, octets: (T) -> ByteArray) {
        val bytes = byteArrayOf(1, 2)
        val o12 = make(bytes, 12)
        // Changing bytes after o12 is made tests whether make copied the array: o12 must still
        // encode 01 02 while o20 gets 09 02.
        bytes[0] = 9
        val o20 = make(bytes, 20)
        // For 12 rounds the DER is 30 04 then 04 02 01 02, with no INTEGER. For 20 it is 30 07
        // then 04 02 09 02 then 02 01 14, since 0x14 = 20.
        for ((o, hex) in listOf(o12 to "300404020102", o20 to "3007040209020201" + "14")) {
            val der = o.getEncoded("DER")
            assertEquals(hex, Hex.toHexString(der))
            val back = parse(der)!!
            assertEquals(rounds(o), rounds(back))
            // Writing into the parsed octets must not change the object's encoding, so getOctets
            // has to hand out a copy.
            octets(back)[0] = 7
            assertArrayEquals(der, back.getEncoded("DER"))
        }
        assertEquals(12, rounds(o12))
        // getInstance returns an object of the class unchanged and returns null for null.
        assertSame(o20, parse(o20))
        assertNull(parse(null))
    }

    @Test
    fun roundTripLeavesOutDefaultRounds() {
        roundTrip(::RoundedOctets, RoundedOctets::getInstance, RoundedOctets::getRounds, RoundedOctets::getOctets)
        roundTrip(::RoundedOctetsAlt, RoundedOctetsAlt::getInstance, RoundedOctetsAlt::getRounds, RoundedOctetsAlt::getOctets)
    }

    @Test
    fun oidArcs() {
        assertEquals("1.3.6.1.5.5.7.6.30", OidConstants.id_RSASSA_PSS_SHAKE128.toString())
        assertEquals("1.3.6.1.5.5.7.16.2", OidConstants.id_ri_ocsp_response.toString())
        assertEquals("1.2.840.113549.1.7.1", OidConstants.data.toString())
        assertEquals("1.2.840.113549.1.9.16.1.31", OidConstants.timestampedData.toString())
    }

    @Test
    fun keySizeMustMatchCategory() {
        assertTrue(EncryptionKeyParams(5, ByteArray(5224)).isPrivate)
        assertFalse(DecryptionKeyParams(6, ByteArray(38432)).isPrivate)
        for (f in listOf({ EncryptionKeyParams(5, ByteArray(14880)) }, { DecryptionKeyParams(6, ByteArray(12392)) }))
            assertEquals("invalid key size for security category",
                assertThrows(IllegalArgumentException::class.java) { f() }.message)
    }
}
