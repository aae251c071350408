package app.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import famous.coverage.secretary.instance.FrustrationScholarship;
import model.DataItem;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    @Test
    public void anArrayOfObjectsBecomesItemsWithNestedObjectsFlattened() throws Exception {
        JSONArray array = new JSONArray("[{\"name\":\"Gold\",\"id\":7,\"quote\":{\"bid\":\"1.5\"},\"tags\":[1,2]},"
                + "{\"name\":\"Silver\",\"id\":8}]");
        FrustrationScholarship list = new FrustrationScholarship();

        JsonUtils.addScholarshipItems(list, array);

        assertEquals(2, list.getItemCount());
        assertEquals("Gold", list.getItem(0).getString("name"));
        assertEquals(7, list.getItem(0).getInt("id"));
        assertEquals("1.5", list.getItem(0).getString("bid"));
        assertEquals("[1,2]", list.getItem(0).getString("tags"));
        assertEquals(8, list.getItem(1).getInt("id"));
    }

    @Test
    public void aSingleObjectCountsAsAListOfOneAndFlatFillSkipsArrays() throws Exception {
        FrustrationScholarship list = new FrustrationScholarship();
        JsonUtils.addScholarshipItems(list, new JSONObject("{\"name\":\"Oil\"}"));
        assertEquals(1, list.getItemCount());

        DataItem item = new DataItem();
        JsonUtils.fillFromJsonFlat(item, new JSONObject("{\"a\":\"x\",\"list\":[1],\"inner\":{\"b\":2}}"));
        assertEquals("x", item.getString("a"));
        assertEquals("2", item.getString("b"));
        assertTrue(!item.containsKey("list"));
    }

    @Test
    public void plainValuesOfAnArrayBecomeItemValues() throws Exception {
        List<DataItem> items = new ArrayList<>();
        JsonUtils.collectItems(items, new JSONArray("[\"USD\",5,{\"k\":\"v\"}]"));

        assertEquals(3, items.size());
        assertEquals("USD", items.get(0).getValue());
        assertEquals("5", items.get(1).getValue());
        assertEquals("v", items.get(2).getString("k"));
    }
}
