/*
 * Filter stream that forwards each write to the wrapped stream, then adds the written bytes to a
 * running total and passes that total, not the increment, to the listener.
 */
package com.DalbeTo.http;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CountingOutputStream extends FilterOutputStream {
	
	private final ByteCountListener listener;
    /**
     * Cumulative bytes since construction; for example, writes of 100 and then 50 bytes report 100
     * and then 150.
     */
    private long count;

    CountingOutputStream(OutputStream out, ByteCountListener listener) {
        super(out);
        this.listener = listener;
        this.count = 0;
    }

    @Override
	public void write(int b) throws IOException {
        out.write(b);
        this.count++;
        listener.onBytesWritten(this.count);
    }

    @Override
	public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
        this.count += len;
        listener.onBytesWritten(this.count);
    }
}
