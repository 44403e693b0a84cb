/*
 * Runs SendReportCommandKt's main in a child JVM whose home is an empty temporary directory, then
 * checks its stdout message and exit code 1.
 */
package io.ralraro.insights.commands

import java.nio.file.Files
import kotlin.test.*

class SendReportCommandTest {
    @Test
    fun refusesWithoutLicence() {
        // A fresh directory ensures no .ralraro/license file exists under that home.
        val home = "-Duser.home=" + Files.createTempDirectory("home")
        val process = ProcessBuilder(System.getProperty("java.home") + "/bin/java", home, "-cp", System.getProperty("java.class.path"), "io.ralraro.insights.commands.SendReportCommandKt").start()
        assertEquals("License not found or invalid\n", process.inputStream.readBytes().decodeToString())
        assertEquals(1, process.waitFor())
    }
}
