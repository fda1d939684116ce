package com.belmezo.logistics.templete;

import android.content.Context;

import com.belmezo.logistics.bean.AddrMoare;
import com.belmezo.logistics.bean.HisReceiver;
import com.belmezo.logistics.utils.print.PrintConnector;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * 面单模板的基类。子类在 buildBill 里用下面的命令排版，print 把整张单的命令一次发给打印机。
 * <p>
 * 命令是针式打印机的 ESC/P 指令。单位：横向 1/120 英寸（每张单开头用 ESC ( U 设定，
 * 作用于 fixedX 和 moveRight），纵向 1/180 英寸（ESC J / ESC j 的单位）。
 * 文字用 GB18030 编码。
 */
public abstract class BaseBill {

    private static final int ESC = 0x1B;
    private static final Charset CHARSET = Charset.forName("GB18030");
    /** printAutoChangeLines 的行距，1/180 英寸（即 1/6 英寸）。 */
    private static final int LINE_HEIGHT = 30;

    private final Context context;
    private final PrintConnector connector;
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public BaseBill() {
        this(null, null);
    }

    public BaseBill(Context context, PrintConnector connector) {
        this.context = context;
        this.connector = connector;
    }

    /** 用排版命令写出一张单。 */
    public abstract void buildBill(AddrMoare sender, HisReceiver receiver);

    /**
     * 排好一张单并通过连接发给打印机；连接须已 open()，且不能在主线程。
     * 用无参构造的单没有连接，不能打印。
     */
    public void print(AddrMoare sender, HisReceiver receiver) throws IOException {
        buffer.reset();
        // ESC ( U 1 0 30：横向单位 30/3600 = 1/120 英寸
        cmd(ESC, '(', 'U', 1, 0, 30);
        buildBill(sender, receiver);
        connector.write(buffer.toByteArray());
    }

    /** 走纸 n 张（n 个换页符 FF）。 */
    protected void skipPaper(int n) {
        for (int i = 0; i < n; i++) {
            cmd(0x0C);
        }
    }

    /** 向下走纸 n/180 英寸（ESC J，每条最多 255）。 */
    protected void moveDown(int n) {
        for (; n > 0; n -= 255) {
            cmd(ESC, 'J', Math.min(n, 255));
        }
    }

    /** 向上退纸 n/180 英寸（ESC j，每条最多 255）。 */
    protected void moveUp(int n) {
        for (; n > 0; n -= 255) {
            cmd(ESC, 'j', Math.min(n, 255));
        }
    }

    /** 打印头从当前位置右移 n/120 英寸（ESC \）。 */
    protected void moveRight(int n) {
        cmd(ESC, '\\', n & 0xFF, (n >> 8) & 0xFF);
    }

    /** 打印头移到离左边 n/120 英寸处（ESC $）。 */
    protected void fixedX(int n) {
        cmd(ESC, '$', n & 0xFF, (n >> 8) & 0xFF);
    }

    /** 在当前位置打印文字；null 和空串什么都不打。 */
    protected void printString(String text) {
        if (text != null && text.length() > 0) {
            byte[] bytes = text.getBytes(CHARSET);
            buffer.write(bytes, 0, bytes.length);
        }
    }

    /**
     * 每 n 个字一行打印 text，每行从离左边 x 处开始，行距 LINE_HEIGHT；
     * 打完退回第一行，所以下一段可以与它并排。
     */
    protected void printAutoChangeLines(String text, int n, int x) {
        if (text == null || text.length() == 0) {
            return;
        }
        int lines = 0;
        for (int start = 0; start < text.length(); start += n) {
            if (lines++ > 0) {
                moveDown(LINE_HEIGHT);
            }
            fixedX(x);
            printString(text.substring(start, Math.min(start + n, text.length())));
        }
        moveUp((lines - 1) * LINE_HEIGHT);
    }

    /** 打印头回到左边（CR）。 */
    protected void resetHeadToLeft() {
        cmd(0x0D);
    }

    /** 打印头回到左边并换一行（CR LF）。 */
    protected void resetHeadToNextLine() {
        cmd(0x0D, 0x0A);
    }

    private void cmd(int... bytes) {
        for (int b : bytes) {
            buffer.write(b);
        }
    }
}
