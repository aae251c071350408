package com.abc;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.Test;

public class NativeLoaderTwoTest {

    @Test
    public void withoutItsNativeLibraryAnAssetFailsAsAnIOException() {
        try {
            NativeLoaderTwo.openAsset(null, "formula.db");
            fail("the library is not built here");
        } catch (IOException e) {
            assertNotNull(NativeLoaderTwo.loadError);
        }
    }
}
