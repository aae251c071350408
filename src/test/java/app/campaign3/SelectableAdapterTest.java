package app.campaign3;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import hyh.ph.bn.R;

@RunWith(RobolectricTestRunner.class)
public class SelectableAdapterTest {

    public static RecyclerView laidOut(RecyclerView.Adapter adapter) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void itemsShowTheirTitleAndAClickSelectsTheItemAndTellsTheListener() {
        SelectableAdapter adapter = new SelectableAdapter(RuntimeEnvironment.getApplication(), Arrays.asList("one", "two", "three"));
        final int[] clicked = {-1};
        adapter.setOnItemClickListener((a, view, position) -> clicked[0] = position);
        RecyclerView list = laidOut(adapter);

        assertEquals(3, list.getChildCount());
        assertEquals("two", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(-1, adapter.getSelectedPosition());

        list.getChildAt(1).findViewById(R.id.cl_main).performClick();

        assertEquals(1, adapter.getSelectedPosition());
        assertEquals(1, clicked[0]);
    }
}
