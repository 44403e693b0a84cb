/*
 * Starts a local HTTP server and checks BuildReporter.send in three states: property unset,
 * property set with the server up, and server stopped.
 */
package io.ralraro.insights

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlin.test.*

class BuildReporterTest {
    @Test
    fun sendsOnlyWhenEnabledAndServerUp() {
        var body = ""
        // Port 0 makes the OS choose a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Length -1 sends the 204 with no response body.
        server.createContext("/") { body = it.requestBody.readBytes().decodeToString(); it.sendResponseHeaders(204, -1) }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/"
        assertFalse(BuildReporter.send("org-1", url, false))
        System.setProperty("ralraro.insights.enabled", "true")
        assertTrue(BuildReporter.send("org-1", url, false))
        assertTrue("\"org-1\"" in body)
        server.stop(0)
        // Once the server is stopped the connection fails, and send turns that into false.
        assertFalse(BuildReporter.send("org-1", url, false))
    }
}
