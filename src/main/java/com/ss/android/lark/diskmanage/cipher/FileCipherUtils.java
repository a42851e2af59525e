package com.ss.android.lark.diskmanage.cipher;

import com.ss.android.lark.framework.assembly.diskmanage.StreamCipherInputStream;
import com.ss.android.lark.framework.assembly.diskmanage.utils.FileCipherManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Whole-file helpers for files that the Rust SDK encrypts.
 */
public class FileCipherUtils {

    /**
     * Decrypts the file in full into a temporary file, with the params the Rust SDK gives for its
     * path, and returns that file.
     */
    public static File decryptFile(File file) throws IOException {
        File out = File.createTempFile(file.getName(), ".decrypt");
        out.deleteOnExit();
        try (InputStream in = new StreamCipherInputStream(file,
                FileCipherManager.INSTANCE.getDecryptParams(file.getPath()));
             OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                os.write(buffer, 0, len);
            }
        } catch (Throwable t) {
            out.delete();
            throw t;
        }
        return out;
    }
}
