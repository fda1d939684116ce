/*
 * Tests CrashHandler in two ways: writing a crash log into a "Log" folder under the external cache
 * with pruning of older files, and sending the crash reports left in the files directory. aged()
 * backdates files so the pruning boundary falls on whole days, and crash() calls the private
 * handler by reflection. The second test counts the handler's log lines under its TAG to see one
 * post per report.
 */
package com.belmezo.logistics.app;

import android.app.Application;
import android.os.Environment;

import com.belmezo.logistics.utils.GeneralConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The crash path runs up to the 2 s pause, finishAllActivity and System.exit(10) of uncaughtException:
 * those would end the test JVM, so the test calls the private handleException that uncaughtException
 * runs first (collect device info, write the log); finishing activities is AppManagerTest's part.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    /**
     * Milliseconds in one day: 24 × 60 × 60 × 1000.
     */
    private static final long DAY = 86400000L;

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void crashWritesItsLogUnderTheAppCacheAndPrunesOldLogs() throws Exception {
        // The handler must already be the default one when the test starts, so it is expected to
        // be installed during application start-up.
        assertSame("installed at start", CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        // External storage is marked mounted before the external cache directory is requested.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File logDir = new File(app.getExternalCacheDir(), "Log");
        // The handler writes under APP_CACHE_PATH, so that path must name the same directory the
        // test inspects.
        assertEquals(logDir.getPath(), new File(GeneralConfiguration.APP_CACHE_PATH, "Log").getPath());
        assertTrue(logDir.mkdirs());
        // Whole UTC days: the last second of the day three days back is pruned, the first ms of two days back is kept.
        long today = new Date().getTime() / DAY;
        for (int i = 0; i < 4; i++) {
            // Example: if now falls in epoch day 19000, each old file gets 18998 × DAY − 1000, one
            // second before day 18998 begins, and recent.log gets exactly 18998 × DAY.
            aged(new File(logDir, "old" + i + ".log"), (today - 2) * DAY - 1000);
        }
        aged(new File(logDir, "recent.log"), (today - 2) * DAY);

        // After this first crash the folder holds the 4 backdated files, recent.log and the new
        // log, 6 in all, so nothing is removed on this call.
        crash(new IllegalStateException("first", new RuntimeException("root cause")));
        List<String> logs = crashLogs(logDir);
        assertEquals("5 entries: nothing pruned", 6, logDir.list().length);
        assertEquals(1, logs.size());
        assertTrue(logs.get(0).matches("crash-\\d+\\.log"));
        // The log is expected to hold the stack trace with the exception line first, then its
        // cause, then a frame from this class, because the exception was built here.
        String text = new String(Files.readAllBytes(new File(logDir, logs.get(0)).toPath()), "UTF-8");
        assertTrue(text, text.startsWith("java.lang.IllegalStateException: first"));
        assertTrue(text, text.contains("Caused by: java.lang.RuntimeException: root cause"));
        assertTrue(text, text.contains("at " + CrashHandlerTest.class.getName()));

        // After the second crash, removing recent.log and the first log must leave exactly one
        // name: the new log. The 4 old files are gone.
        crash(new NullPointerException("second"));
        List<String> left = new ArrayList<>(Arrays.asList(logDir.list()));
        assertTrue(left.remove("recent.log"));
        assertTrue(left.remove(logs.get(0)));
        assertEquals("6 entries: logs 3 days old pruned", 1, left.size());
        assertTrue(left.get(0).matches("crash-\\d+\\.log"));
    }

    @Test
    public void previousReportsArePostedAndDeleted() throws Exception {
        File dir = app.getFilesDir();
        // Two files named like crash reports and one that is not, in the app's files directory.
        assertTrue(new File(dir, "crash-1.log").createNewFile());
        assertTrue(new File(dir, "crash-2.log").createNewFile());
        assertTrue(new File(dir, "notes.txt").createNewFile());
        // Cleared so that only log lines from the call below are counted.
        ShadowLog.clear();

        CrashHandler.getInstance().sendPreviousReportsToServer();

        // Each crash-*.log is expected to be posted once and then deleted, which gives two
        // postReport log lines, while notes.txt is left alone.
        assertArrayEquals(new String[] {"notes.txt"}, dir.list());
        assertEquals(2, ShadowLog.getLogsForTag(CrashHandler.TAG).stream()
                .filter(l -> l.msg.equals("CrashHandler.postReport()")).count());
    }

    private static void crash(Throwable ex) throws Exception {
        // handleException is private, so it is reached by reflection; it must return true for
        // every throwable passed in.
        Method handle = CrashHandler.class.getDeclaredMethod("handleException", Throwable.class);
        handle.setAccessible(true);
        assertEquals(true, handle.invoke(CrashHandler.getInstance(), ex));
    }

    /**
     * Creates a new empty file, asserting it did not exist, and sets its modification time.
     */
    private static void aged(File f, long modified) throws Exception {
        assertTrue(f.createNewFile());
        assertTrue(f.setLastModified(modified));
    }

    /**
     * Collects the names in dir that start with "crash-", in the order dir.list() gives them.
     */
    private static List<String> crashLogs(File dir) {
        List<String> names = new ArrayList<>();
        for (String n : dir.list()) {
            if (n.startsWith("crash-")) {
                names.add(n);
            }
        }
        return names;
    }
}
