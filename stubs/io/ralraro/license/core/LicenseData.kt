/*
 * Stand-in for the licence library, which no registry serves: it refuses every licence.
 */
package io.ralraro.license.core

import java.net.URL

class LicenseData {
    val organisationId: String? = null
    val insightsServerURL: URL? = null

    companion object {
        fun decode(text: String) = LicenseData()
    }
}
