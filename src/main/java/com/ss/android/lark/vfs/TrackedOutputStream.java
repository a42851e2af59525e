/*
 * Passes writes to the wrapped stream and adds behaviour only on close, where the callback is
 * guarded the same way as in TrackedInputStream.
 */
package com.ss.android.lark.vfs;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** An output stream that runs its callback once, when it is closed. */
public class TrackedOutputStream extends FilterOutputStream {
    private final Runnable onClose;
    private boolean closed;

    public TrackedOutputStream(OutputStream out, Runnable onClose) {
        super(out);
        this.onClose = onClose;
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
    }

    @Override
    public void close() throws IOException {
        try {
            super.close();
        } finally {
            if (!closed) {
                closed = true;
                onClose.run();
            }
        }
    }
}
