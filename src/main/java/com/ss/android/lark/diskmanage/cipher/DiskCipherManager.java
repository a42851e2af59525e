package com.ss.android.lark.diskmanage.cipher;

import com.ss.android.lark.appsetting.api.AppSettingStore;

import java.io.File;
import java.io.IOException;

/**
 * Whether the SDK keeps files encrypted on the disk (app setting "disk_encrypt_mode": 1 when it
 * does), and the decryption of such a file for reading.
 */
public final class DiskCipherManager {
    private DiskCipherManager() {
    }

    public static int getEncryptMode() {
        String mode = AppSettingStore.getInstance().getString("disk_encrypt_mode", true);
        try {
            return mode == null ? 0 : Integer.parseInt(mode.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The file decrypted into a temporary file. */
    public static File decryptToTempFile(File file) throws DecryptException {
        try {
            return FileCipherUtils.decryptFile(file);
        } catch (IOException | RuntimeException e) {
            throw new DecryptException("cannot decrypt " + file.getName(), e);
        }
    }
}
