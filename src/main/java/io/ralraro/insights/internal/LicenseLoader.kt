/*
 * Loads the organisation's licence from ~/.ralraro/license.
 */
package io.ralraro.insights.internal

import io.ralraro.license.core.LicenseData
import java.io.File

object LicenseLoader {
    fun load(): LicenseData {
        val file = File(System.getProperty("user.home"), ".ralraro/license")
        // A missing path, or a directory at that path, yields a default LicenseData rather than an
        // error; a regular file is decoded from its whole text.
        return if (file.isFile) LicenseData.decode(file.readText()) else LicenseData()
    }
}
