/*
 * Passes frames from a producer thread to a polling consumer while keeping at most the two newest.
 * Three buffers, each sized for NV21 at width*height*3/2, circulate between a free pool and a
 * bounded queue. put copies a frame into a free or reclaimed buffer and enqueues it, and pollData
 * copies the frame out and returns the buffer to the pool.
 */
package com.dravelin.ivs.camera;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class ImageProducer extends ImageSource {
    private LinkedBlockingQueue<Item> queue = new LinkedBlockingQueue<>(2);
    private ConcurrentLinkedQueue<Item> pool = new ConcurrentLinkedQueue<>();

    public ImageProducer() {
    }

    public ImageProducer(int width, int height) {
        this.width = width;
        this.height = height;
        for (int i = 0; i < 3; i++) {
            pool.offer(new Item(new byte[width * height * 3 / 2]));
        }
    }

    /**
     * Wrapper that lets the same arrays circulate without reallocation.
     */
    public static class Item {
        byte[] buf;

        public Item(byte[] buf) {
            this.buf = buf;
        }
    }

    @Override
    public boolean pollData(byte[] data, long timeout) {
        Item item = null;
        try {
            item = queue.poll(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (item == null) return false;

        System.arraycopy(item.buf, 0, data, 0, Math.min(item.buf.length, data.length));
        pool.offer(item);
        return true;
    }

    /**
     * When the pool is empty it takes the oldest queued frame instead, dropping that frame, and
     * retries until one of the two yields a buffer.
     */
    public void put(byte[] data) {
        Item item = null;
        while (true) {
            item = pool.poll();
            if (item == null) {
                item = queue.poll();
            }

            if (item != null) {
                break;
            }
        }
        System.arraycopy(data, 0, item.buf, 0, Math.min(data.length, item.buf.length));
        // 队列满时取出最旧的帧放回缓冲池，直到新帧入队
        try {
            while (!queue.offer(item, 1, TimeUnit.MILLISECONDS)) {
                Item old = queue.poll();
                if (old != null) {
                    pool.offer(old);
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void start() {
        stop();
    }

    @Override
    public void stop() {
        while (true) {
            Item item = queue.poll();
            if (item == null) break;

            pool.offer(item);
        }
    }
}
