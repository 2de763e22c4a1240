// A plain stand-in for the app's backend server (the server that dispatches requests to partners; not rebuilt): socket.io and GraphQL on this machine.
package backend

import io.socket.engineio.server.EngineIoServer
import io.socket.engineio.server.JettyWebSocketHandler
import io.socket.socketio.server.SocketIoServer
import io.socket.socketio.server.SocketIoSocket
import jakarta.servlet.http.HttpServlet
import jakarta.servlet.http.HttpServletRequest
import jakarta.servlet.http.HttpServletResponse
import org.eclipse.jetty.server.Server
import org.eclipse.jetty.servlet.ServletContextHandler
import org.eclipse.jetty.servlet.ServletHolder
import org.eclipse.jetty.websocket.server.config.JettyWebSocketServletContainerInitializer
import org.json.JSONObject
import java.net.InetSocketAddress
import java.util.Collections

object Backend {
    val received: MutableList<String> = Collections.synchronizedList(mutableListOf())
    val uploads: MutableList<String> = Collections.synchronizedList(mutableListOf())
    @Volatile var status = 200
    private val engineIo = EngineIoServer()
    private val namespace = SocketIoServer(engineIo).namespace("/")
    private var server: Server? = null

    @Synchronized fun start() {
        if (server != null) return
        namespace.on("connection") { args ->
            val socket = args[0] as SocketIoSocket
            println("connected ${socket.id}")
            socket.registerAllEventListener { event, a ->
                val line = "$event ${a.joinToString(" ")}"
                println(line)
                received += line
            }
        }
        val ctx = ServletContextHandler(ServletContextHandler.NO_SESSIONS)
        ctx.addServlet(ServletHolder(object : HttpServlet() {
            override fun service(q: HttpServletRequest, r: HttpServletResponse) = engineIo.handleRequest(q, r)
        }).apply { setAsyncSupported(true) }, "/socket.io/*")
        ctx.addServlet(ServletHolder(object : HttpServlet() {
            override fun doPost(q: HttpServletRequest, r: HttpServletResponse) {
                val vars = JSONObject(q.reader.readText()).optJSONObject("variables").toString()
                println("updatePartnerLocation $vars")
                uploads += vars
                r.contentType = "application/json"
                r.writer.write("""{"data":{"updatePartnerLocation":{"__typename":"PartnerLocation","status":$status,"errorMessage":null,"isServiceCreated":false,"siteSettings":[]}}}""")
            }
        }), "/graphql")
        JettyWebSocketServletContainerInitializer.configure(ctx) { _, c ->
            c.addMapping("/socket.io/*") { _, _ -> JettyWebSocketHandler(engineIo) }
        }
        server = Server(InetSocketAddress("127.0.0.1", 7575)).apply { handler = ctx; start() }
    }

    fun emit(event: String, json: String) = namespace.broadcast(null as String?, event, JSONObject(json))
}

/** Standard input: `<event> <json>` emits to all clients; `status <code>` sets the mutation's status. */
fun main() {
    Backend.start()
    println("backend on http://127.0.0.1:7575")
    generateSequence(::readLine).map(String::trim).filter(String::isNotEmpty).forEach { line ->
        val w = line.substringBefore(' ')
        val rest = line.substringAfter(' ', "").trim()
        runCatching { if (w == "status") Backend.status = rest.toInt() else Backend.emit(w, rest) }.onFailure(::println)
    }
}
