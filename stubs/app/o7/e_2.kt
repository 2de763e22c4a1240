// Shim: socket.io-client's Socket under the obfuscated names the app calls.
package o7

import io.socket.client.Socket
import io.socket.emitter.Emitter

class e_2(private val socket: Socket) {
    fun x(): Boolean = socket.connected()

    fun w() {
        socket.connect()
    }

    fun disconnect() {
        socket.disconnect()
    }

    fun c(event: String) {
        socket.off(event)
    }

    fun e(event: String, listener: Emitter.Listener) {
        socket.on(event, listener)
    }

    fun a(event: String, arg: Any) {
        socket.emit(event, arg)
    }
}
