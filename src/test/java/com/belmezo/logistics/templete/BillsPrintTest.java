/*
 * Prints each bill template through a PrintConnector with fixed sender and receiver data. The
 * bytes that the rule's server kept for each job are replayed into "row,column text" entries, and
 * those positions are checked against the BILLS table. Every bill is printed twice, once filled
 * and once with empty beans. The jobs counter lets each print wait for its own job file. decode
 * accepts only the control codes listed in it and fails on any other.
 */
package com.belmezo.logistics.templete;

import android.content.Context;

import com.belmezo.logistics.StubServerRule;
import com.belmezo.logistics.bean.AddrMoare;
import com.belmezo.logistics.bean.HisReceiver;
import com.belmezo.logistics.utils.print.PrintConnector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Each of the 14 bills, printed through PrintConnector, as the printer stand-in received it. */
@RunWith(RobolectricTestRunner.class)
public class BillsPrintTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /** Bill, then row (1/180 in) and column (1/120 in) of the receiver's name and of the receiver's telephone. */
    private static final Object[][] BILLS = {
            {BestBill.class, 110, 560, 270, 580},
            {EMSBill.class, 250, 100, 250, 300},
            {FastBill.class, 120, 565, 275, 575},
            {QFBill.class, 145, 540, 175, 790},
            {SFBill.class, 345, 335, 445, 160},
            {SFBill2.class, 235, 410, 330, 140},
            {STBill2.class, 135, 450, 135, 620},
            {STOBill.class, 120, 575, 285, 590},
            {SinforBill.class, 300, 110, 300, 250},
            {USBill.class, 305, 360, 305, 500},
            {YTBill.class, 110, 560, 246, 620},
            {YZBill.class, 238, 115, 238, 305},
            {YunDaBill.class, 115, 540, 250, 725},
            {ZTOBill.class, 120, 540, 265, 525},
    };

    /**
     * Number of print jobs sent so far in this test; awaitPrintJobs returns every kept job, so the
     * newest one is at index jobs − 1.
     */
    private int jobs;

    @Test
    public void eachBillPutsTheReceiverWhereItsCodeSaysAndEmptyFieldsPrintNothing() throws Exception {
        AddrMoare sender = new AddrMoare();
        sender.setName("张寄");
        sender.setpName("广东省");
        sender.setcName("深圳市");
        sender.setrName("南山区");
        sender.setAddr("科技园示例路1号A座十八楼一八零八室");
        sender.setTelephone("13800000001");
        HisReceiver receiver = new HisReceiver();
        receiver.setName("王收");
        receiver.setP_name("浙江省");
        receiver.setC_name("杭州市");
        receiver.setR_name("西湖区");
        receiver.setAddr("文三示例街20号B幢十二楼一二零三室");
        receiver.setTelephone("13900000002");
        for (Object[] bill : BILLS) {
            @SuppressWarnings("unchecked")
            Class<? extends BaseBill> type = (Class<? extends BaseBill>) bill[0];
            List<String> printed = print(type, sender, receiver);
            String what = type.getSimpleName() + " " + printed;
            // For BestBill, for example, the name must decode as "110,560 王收": row 110/180 in
            // down, column 560/120 in across.
            assertTrue(what, printed.contains(bill[1] + "," + bill[2] + " 王收"));
            assertTrue(what, printed.contains(bill[3] + "," + bill[4] + " 13900000002"));
            // Empty beans must produce no text runs at all, although decode still requires the
            // leading ESC ( U.
            assertEquals(type.getSimpleName(), List.of(), print(type, new AddrMoare(), new HisReceiver()));
        }
    }

    /** Prints one bill to the stand-in and decodes the job it kept. */
    private List<String> print(Class<? extends BaseBill> type, AddrMoare sender, HisReceiver receiver) throws Exception {
        // The connector is created with a null argument and opened before the bill is built; it is
        // closed before the job is awaited.
        PrintConnector connector = new PrintConnector(null);
        connector.open();
        // Bills are created reflectively through their (Context, PrintConnector) constructor, with
        // a null Context.
        type.getConstructor(Context.class, PrintConnector.class).newInstance(null, connector).print(sender, receiver);
        connector.close();
        // Waits up to 5000 ms for the server to hold this many jobs; the size check then makes
        // sure no extra job arrived.
        List<File> kept = stub.server().awaitPrintJobs(++jobs, 5000);
        assertEquals(jobs, kept.size());
        return decode(Files.readAllBytes(kept.get(jobs - 1).toPath()));
    }

    /**
     * Replays ESC/P bytes into "row,column text" for each run of text: rows in 1/180 in from the top of
     * the page, columns in 1/120 in (set by the leading ESC ( U), text in GB18030, 12 columns a byte.
     */
    private static List<String> decode(byte[] b) {
        // Each job must begin with ESC ( U, a 2-byte little-endian length of 1 and the value 30.
        // Under ESC/P2 the unit is value/3600 in, so 30 gives 1/120 in. Decoding starts after
        // these 6 bytes.
        assertArrayEquals(new byte[]{27, '(', 'U', 1, 0, 30}, Arrays.copyOf(b, 6));
        List<String> out = new ArrayList<>();
        int row = 0;
        int col = 0;
        // The shared i++ at the bottom moves past the command byte; multi-byte commands skip their
        // extra bytes inside their own branch.
        for (int i = 6; i < b.length; ) {
            int c = b[i] & 0xFF;
            // A form feed returns to the top-left corner of a new page.
            if (c == 0x0C) {
                row = 0;
                col = 0;
            } else if (c == 0x0D) {
                // A carriage return resets only the column; the row is kept.
                col = 0;
            } else if (c == 0x0A) {
                // A line feed is counted as 30 rows, that is 30/180 = 1/6 in.
                row += 30;
            } else if (c == 27 && (b[i + 1] == 'J' || b[i + 1] == 'j')) {
                // ESC J n moves down n/180 in and ESC j n moves up. For example, ESC J 100 taken
                // from row 30 gives row 130.
                row += (b[i + 1] == 'J' ? 1 : -1) * (b[i + 2] & 0xFF);
                i += 2;
            } else if (c == 27 && (b[i + 1] == '$' || b[i + 1] == '\\')) {
                // ESC $ sets an absolute column and ESC \ moves a relative one. The 2-byte
                // little-endian value is cast to short so relative moves can be negative: bytes
                // 0xF4 0xFF give −12.
                int n = (short) ((b[i + 2] & 0xFF) | (b[i + 3] & 0xFF) << 8);
                col = b[i + 1] == '$' ? n : col + n;
                i += 3;
            } else if (c >= 0x20) {
                // A text run is every byte ≥ 0x20 up to the next control byte; GB18030 multi-byte
                // characters use no bytes below 0x20, so each character stays within one run.
                int end = i;
                while (end < b.length && (b[end] & 0xFF) >= 0x20) {
                    end++;
                }
                out.add(row + "," + col + " " + new String(b, i, end - i, Charset.forName("GB18030")));
                // The column advances 12 units (1/10 in) per byte. For example, "王收" is 4 GB18030
                // bytes, so it advances 48.
                col += 12 * (end - i);
                // Set to end − 1 because the shared i++ below adds the last step.
                i = end - 1;
            } else {
                // Any other control byte fails the test, so a bill that sends a command not listed
                // here cannot pass.
                fail("unknown command at " + i + ": " + c);
            }
            i++;
        }
        return out;
    }
}
