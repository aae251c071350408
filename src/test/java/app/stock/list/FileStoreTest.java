package app.stock.list;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileStoreTest {

    @Test
    public void savedConfigIsReadBackAndMissingFilesReadEmpty() {
        FileStore.save("config/app.json", "{\"a\":1}");
        assertEquals("{\"a\":1}", FileStore.readLocalFile("config/app.json"));
        assertEquals("{\"a\":1}", FileStore.readCache("config/app.json"));
        assertEquals("", FileStore.readLocalFile("config/none.json"));
        assertEquals("", FileStore.readAsset("no-such-asset.txt"));
    }
}
