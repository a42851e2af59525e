/*
 * Checks that PadConfigLoader reads the pad model white and block lists from the
 * "android_pad_config" setting, and that malformed JSON yields two empty lists rather than an
 * exception.
 */
package com.ss.android.lark.framework.assembly.utils;

import com.ss.android.lark.appsetting.api.AppSettingStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PadConfigLoaderTest {
    @Test
    public void readsTheStoredSettingAndFallsBackToEmptyLists() {
        AppSettingStore.getInstance().updateSettings(Collections.singletonMap("android_pad_config",
                "{\"pad_model_white_list\":[\"T1\",\"T2\"],\"pad_model_block_list\":[\"P9\"]}"));
        // Each invoke reads the setting again, which is why the second call below sees the updated
        // value.
        PadSettingValue value = PadConfigLoader.INSTANCE.invoke();
        assertEquals(Arrays.asList("T1", "T2"), value.getWhiteList());
        assertEquals(Collections.singletonList("P9"), value.getBlockList());

        // An unclosed brace makes the setting unparseable, which should trigger the empty-list
        // fallback.
        AppSettingStore.getInstance().updateSettings(Collections.singletonMap("android_pad_config", "{not json"));
        PadSettingValue fallback = PadConfigLoader.INSTANCE.invoke();
        assertTrue(fallback.getWhiteList().isEmpty());
        assertTrue(fallback.getBlockList().isEmpty());
    }
}
