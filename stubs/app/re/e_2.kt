// Shim: Gson under the obfuscated names the app calls.
package re

import com.google.gson.Gson

class e_2 {
    private val gson = Gson()

    fun p(src: Any?): String = gson.toJson(src)
}
