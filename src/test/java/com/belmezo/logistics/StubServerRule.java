/*
 * A JUnit rule that, around each test, starts a StubServer backed by a fresh temporary folder and
 * points GeneralConfiguration's static server URL and printer host and port at it, restoring the
 * saved values afterwards. waitFor lets a test drive Robolectric's main looper until callbacks
 * from other threads have run.
 */
package com.belmezo.logistics;

import android.os.Looper;

import com.belmezo.logistics.utils.GeneralConfiguration;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import java.util.function.BooleanSupplier;

import stub.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server of stubs/server on free loopback ports for one test and points the app's
 * GeneralConfiguration at it.
 */
public class StubServerRule extends ExternalResource {
    private final TemporaryFolder printDir = new TemporaryFolder();
    private StubServer server;
    private String oldServerUrl;
    private String oldPrinterHost;
    private int oldPrinterPort;

    @Override
    protected void before() throws Throwable {
        printDir.create();
        server = StubServer.start(0, 0, printDir.getRoot());
        // The old values are saved before any are overwritten, so after can restore them for later
        // tests in the same JVM.
        oldServerUrl = GeneralConfiguration.SERVER_URL;
        oldPrinterHost = GeneralConfiguration.PRINTER_HOST;
        oldPrinterPort = GeneralConfiguration.PRINTER_PORT;
        // The real address and printer port are read back from the server.
        GeneralConfiguration.SERVER_URL = server.baseUrl();
        GeneralConfiguration.PRINTER_HOST = "127.0.0.1";
        GeneralConfiguration.PRINTER_PORT = server.printerPort();
    }

    @Override
    protected void after() {
        server.stop();
        GeneralConfiguration.SERVER_URL = oldServerUrl;
        GeneralConfiguration.PRINTER_HOST = oldPrinterHost;
        GeneralConfiguration.PRINTER_PORT = oldPrinterPort;
        printDir.delete();
    }

    public StubServer server() {
        return server;
    }

    /**
     * Runs the main looper until the condition holds, for replies that arrive from other threads.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The wait is capped at 10 seconds. Each round idles the main looper so posted callbacks
        // run, then sleeps 20 ms so network threads can progress.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // A last idle runs callbacks posted during the final sleep, before the assertion fails on
        // timeout.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
