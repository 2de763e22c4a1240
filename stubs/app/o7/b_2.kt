// Shim: socket.io-client's IO and IO.Options under the obfuscated names the app calls.
package o7

import io.socket.client.IO

object b_2 {
    class a_2 : IO.Options()

    /** Throws URISyntaxException for a bad url, as IO.socket does. */
    fun a(url: String, options: a_2): e_2 = e_2(IO.socket(url, options))
}
