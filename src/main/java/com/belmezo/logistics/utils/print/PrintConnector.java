/*
 * Holds one blocking TCP socket to the printer at GeneralConfiguration's host and port, and sends
 * raw bytes over it. out is non-null only between a successful open and the next close.
 */
package com.belmezo.logistics.utils.print;

import android.content.Context;

import com.belmezo.logistics.utils.GeneralConfiguration;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 到Wi-Fi打印机（GeneralConfiguration.PRINTER_HOST:PRINTER_PORT）的TCP连接。
 * 用法：open()，write(...)，close()。会阻塞，不要在主线程调用。
 */
public class PrintConnector {

    /** 连接超时，毫秒。 */
    private static final int CONNECT_TIMEOUT = 5000;

    private Socket socket;
    private OutputStream out;

    public PrintConnector() {
    }

    public PrintConnector(Context context) {
        this();
    }

    /** 连接打印机。 */
    public void open() throws IOException {
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(GeneralConfiguration.PRINTER_HOST,
                    GeneralConfiguration.PRINTER_PORT), CONNECT_TIMEOUT);
            out = s.getOutputStream();
        } catch (IOException e) {
            // If connect or getOutputStream fails, the half-made socket is closed and socket is
            // left unassigned.
            s.close();
            throw e;
        }
        socket = s;
    }

    /** 把数据发给打印机。 */
    public void write(byte[] data) throws IOException {
        if (out == null) {
            throw new IOException("printer not open");
        }
        out.write(data);
        out.flush();
    }

    /** 断开连接，打印机以此结束这次打印。 */
    public void close() throws IOException {
        // The fields are cleared before closing. A failing close still leaves the connector marked
        // closed, and a second close does nothing.
        Socket s = socket;
        socket = null;
        out = null;
        if (s != null) {
            s.close();
        }
    }
}
