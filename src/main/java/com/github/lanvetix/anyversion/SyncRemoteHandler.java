/*
 * Turns a callback-style request into a blocking one: the subclass fills the builder and counts
 * down the latch, while request(String) waits on that latch.
 */
package com.github.lanvetix.anyversion;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 运行在同步线程的远程请求处理器
 *
 * @see RemoteHandler
 */
public abstract class SyncRemoteHandler extends RemoteHandler {

    /**
     * Implementations must append the response to result, then count down latch once, even on
     * failure, or the caller waits forever.
     */
    public abstract void request(String url,
                                    /* OUT */ StringBuilder result,
                                    /* OUT */ CountDownLatch latch);

    /**
     * 必须在线程内执行（同步方法），会阻塞Worker Thread
     */
    @Override
    public final String request(final String url) throws IOException {
        final StringBuilder buff = new StringBuilder();
        final Lock lock = new ReentrantLock();
        lock.lock();
        final CountDownLatch latch = new CountDownLatch(1);
        try {
            request(url, buff, latch);
            // An interrupt ends the wait early and returns whatever the buffer holds, possibly
            // empty.
            latch.await();
        } catch (InterruptedException ignored) {
        } finally {
            lock.unlock();
        }
        return buff.toString();
    }

}
