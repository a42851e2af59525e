/*
 * Checks that StreamCipherOutputStream and StreamCipherInputStream encrypt and decrypt a file body
 * that lies after a fixed-length header. The header is written first as zero bytes; the encrypted
 * body keeps the plain length, differs from the plain bytes, and reads back intact in two uneven
 * reads. With null params the output stream writes the bytes unchanged. params() gives the writer
 * and the reader equal settings: a 16-byte key, an 8-byte nonce and HEADER as the header length.
 */
package com.ss.android.lark.framework.assembly.diskmanage;

import com.ss.android.lark.framework.assembly.diskmanage.model.CipherParams;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class StreamCipherTest {
    /**
     * Header length in bytes; the file is pre-filled with this many zero bytes, and the expected
     * file length HEADER + 1000 shows the streams leave them in place.
     */
    private static final int HEADER = 96;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A new object is built on each call, so the writer and the reader get equal but separate
     * params.
     */
    private static CipherParams params() {
        CipherParams params = new CipherParams();
        params.setEncrypted(true);
        params.setKey("0123456789abcdef".getBytes(StandardCharsets.US_ASCII));
        params.setNonce(new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
        params.setHeaderLength(HEADER);
        return params;
    }

    @Test
    public void encryptedBodyAfterTheHeaderReadsBackInPieces() throws Exception {
        File file = folder.newFile("secret.bin");
        try (FileOutputStream header = new FileOutputStream(file)) {
            header.write(new byte[HEADER]);
        }
        byte[] plain = new byte[1000];
        // i * 7 wraps when cast to byte, so i = 40 gives 280, stored as 24; this gives a varied
        // pattern.
        for (int i = 0; i < plain.length; i++) {
            plain[i] = (byte) (i * 7);
        }
        // Written in two writes that cut a cipher block, so the second starts mid-block.
        try (StreamCipherOutputStream out = new StreamCipherOutputStream(file, params())) {
            out.write(plain, 0, 21);
            out.write(plain, 21, plain.length - 21);
        }
        byte[] stored = Files.readAllBytes(file.toPath());
        assertEquals(HEADER + plain.length, stored.length);
        // The body after the header must differ from the plain bytes, which shows that encryption
        // took place.
        assertFalse(Arrays.equals(plain, Arrays.copyOfRange(stored, HEADER, stored.length)));

        byte[] read = new byte[plain.length];
        try (StreamCipherInputStream in = new StreamCipherInputStream(file, params())) {
            // The first read asks for 37 bytes and the second for the remainder; if the first
            // returns 37, the second must return 963 to total 1000.
            int first = in.read(read, 0, 37);
            int rest = in.read(read, first, plain.length - first);
            assertEquals(plain.length, first + rest);
        }
        assertArrayEquals(plain, read);
    }

    @Test
    public void withoutParamsBytesPassThroughUnchanged() throws Exception {
        File file = folder.newFile("plain.bin");
        byte[] plain = "plain text".getBytes(StandardCharsets.UTF_8);
        // Null params mean no cipher, so the file must hold exactly the UTF-8 bytes written.
        try (StreamCipherOutputStream out = new StreamCipherOutputStream(file, null)) {
            out.write(plain);
        }
        assertArrayEquals(plain, Files.readAllBytes(file.toPath()));
    }
}
