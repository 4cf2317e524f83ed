/*
 * Wraps an HTTP entity so that writing its body goes through a CountingOutputStream, which reports
 * the running byte total to a ByteCountListener after each write.
 */
package com.DalbeTo.http;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

public class CountingEntity extends HttpEntityWrapper {
	
	private final ByteCountListener listener;

    public CountingEntity(HttpEntity e, ByteCountListener listener) {
        super(e);
        this.listener = listener;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
    	OutputStream countingOut;
    	// An already counting stream is reused as is, so the same bytes are not counted twice by
    	// nested wrappers.
    	if (out instanceof CountingOutputStream) {	//防止重复包装
    		countingOut = out;
    	} else {
    		countingOut = new CountingOutputStream(out, listener);
    	}
        this.wrappedEntity.writeTo(countingOut);
    }
}
