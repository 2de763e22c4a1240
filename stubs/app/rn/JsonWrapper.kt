// Shim: org.json's JSONObject under the name the app calls.
package rn

import org.json.JSONObject

class JsonWrapper(text: String) : JSONObject(text) {
    fun getJsonObject(name: String): JsonWrapper = JsonWrapper(getJSONObject(name).toString())
}
