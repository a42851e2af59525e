/*
 * Passes every read through to the wrapped stream unchanged; only close adds behaviour.
 */
package com.ss.android.lark.vfs;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** An input stream that runs its callback once, when it is closed. */
public class TrackedInputStream extends FilterInputStream {
    private final Runnable onClose;
    private boolean closed;

    public TrackedInputStream(InputStream in, Runnable onClose) {
        super(in);
        this.onClose = onClose;
    }

    @Override
    public void close() throws IOException {
        try {
            super.close();
        } finally {
            // The flag makes repeated close calls run onClose once; the finally block runs it even
            // when closing the wrapped stream throws.
            if (!closed) {
                closed = true;
                onClose.run();
            }
        }
    }
}
