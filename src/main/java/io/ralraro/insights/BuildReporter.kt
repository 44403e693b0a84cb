/*
 * Posts the build report to the insights server.
 */
package io.ralraro.insights

import java.net.HttpURLConnection
import java.net.URL
import java.security.cert.X509Certificate
import javax.net.ssl.*

object BuildReporter {
    // Returns true only when the system property ralraro.insights.enabled is exactly "true" and
    // the server answers with a 2xx status. The && short-circuits, so nothing is opened while that
    // property is unset. Any exception in the block, such as a malformed URL or a refused
    // connection, becomes false through runCatching.
    fun send(organisationId: String, serverUrl: String, noVerify: Boolean): Boolean =
        System.getProperty("ralraro.insights.enabled") == "true" && runCatching {
            val connection = URL(serverUrl).openConnection() as HttpURLConnection
            if (noVerify && connection is HttpsURLConnection) {
                connection.sslSocketFactory = SSLContext.getInstance("TLS").apply { init(null, arrayOf(TrustAll), null) }.socketFactory
                connection.setHostnameVerifier { _, _ -> true }
            }
            // doOutput must be set before outputStream is requested; writing a body this way makes
            // HttpURLConnection send a POST.
            connection.doOutput = true
            connection.outputStream.use {
                // The JSON body carries the organisation id and VersionInfo's name and version.
                it.write("""{"organisationId":"$organisationId","name":"${VersionInfo.name}","version":"${VersionInfo.version}"}""".toByteArray())
            }
            // Reading responseCode sends the request and waits for the reply: 204 gives true,
            // while 404 or 500 gives false.
            connection.responseCode in 200..299
        }.getOrDefault(false)

    private object TrustAll : X509TrustManager {
        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
        override fun getAcceptedIssuers() = arrayOf<X509Certificate>()
    }
}
