package com.xiaomi.adc.imgLoader;

public interface ImageRequestSink {

    /**
     * The task may run later; ImageLoader queues it until the cache is initialised.
     */
    void submit(ImageLoadTask imageLoadTask);

    /**
     *  Нужно только для расширяй (повторного использования) списков, чтобы всегда применялась только одна текстура
     */
    void bindView(int i);
}
