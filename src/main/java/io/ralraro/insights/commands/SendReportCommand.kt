/*
 * Runs the picocli send-report command. It loads license data and requires an organisation id and
 * an insights server URL from it. It then sets the insights system property and passes both
 * values, with the SSL flag, to BuildReporter.send. A missing license field, or a false result
 * from send, prints a message and exits with status 1.
 */
package io.ralraro.insights.commands

import io.ralraro.insights.BuildReporter
import io.ralraro.insights.internal.LicenseLoader
import io.ralraro.license.core.LicenseData
import picocli.CommandLine
import picocli.CommandLine.Command
import picocli.CommandLine.Option
import kotlin.system.exitProcess

@Command(name = "send-report", mixinStandardHelpOptions = true, version = ["send-report 1.0"], description = ["Send Ralraro build report to insights server"])
class SendReportCommand : Runnable {
    /**
     * Picocli sets this from -n or --no-verify before run is called.
     */
    @Option(names = ["-n", "--no-verify"], description = ["Skip SSL certificate verification"])
    private var noVerify = false

    override fun run() {
        val data: LicenseData = LicenseLoader.load()
        val organisationId = data.organisationId
        val insightsServerURL = data.insightsServerURL

        // exitProcess returns Nothing, so after this check both values are smart-cast to non-null.
        if (organisationId.isNullOrBlank() || insightsServerURL == null) {
            println("License not found or invalid")
            exitProcess(1)
        }

        // This is set process-wide before send is called, and it stays set afterwards.
        System.setProperty("ralraro.insights.enabled", "true")
        val success = BuildReporter.send(organisationId, insightsServerURL.toString(), noVerify)

        if (success) {
            println("Build report sent successfully")
        } else {
            println("Failed to send build report")
            exitProcess(1)
        }
    }
}

fun main(args: Array<String>): Unit = exitProcess(CommandLine(SendReportCommand()).execute(*args))
