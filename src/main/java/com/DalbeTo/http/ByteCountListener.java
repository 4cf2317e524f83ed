package com.DalbeTo.http;

/**
 * The value is the running total for one stream, never a delta.
 */
public interface ByteCountListener {

    /**
     * 每写入一或多个字节数据，回调此方法
     * @param bytesWritten	已写入的字节数
     */
    void onBytesWritten(long bytesWritten);
}
