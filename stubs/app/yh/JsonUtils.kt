// Shim: parses a JSON object's text (throws on bad input); element 0 is its compact text.
package yh

import org.json.JSONObject

object JsonUtils {
    fun parse(text: String): Array<Any> = arrayOf(JSONObject(text).toString())
}
