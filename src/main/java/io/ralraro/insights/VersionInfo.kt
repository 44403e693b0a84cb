/*
 * Fixed build metadata for the insights reporter: version, commit identifiers, artifact group and
 * name.
 */
package io.ralraro.insights

object VersionInfo {
    val version: String = "0.0.2"
    val gitCommit: String = "335c3b7e81bf4c3b75503d705a8d3a1f4cb43787"
    val gitShortCommit: String = "335c3b7e"
    val group: String = "io.ralraro.insights"
    val name: String = "ralraro-insights-reporter"
    
    /**
     * Returns the version with a "v" prefix.
     */
    fun describe(): String {
        return "v$version"
    }
}
