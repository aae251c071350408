package yours.leave.response.like;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.chart.data.LineDataSet;
import app.chart.model.NamedItemGroup;
import app.chart5.ChartData;
import app.model.ItemSpec;
import app.textstyle.TextStyle;
import chart.ChartEntry;
import everybody.cabinet.shelter.photo.DeclareCell;
import hyh.ph.bn.R;
import io.LineSet;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MusicNewlyTest {

    /** The marker of a highlighted value shows the time label of its index; one past the data shows none. */
    @Test
    public void highlightedValueShowsItsTimeLabel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MusicNewly chart = new MusicNewly(activity);
        chart.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 480, 320);
        List<ChartEntry> entries = new ArrayList<>();
        List<String> xValues = new ArrayList<>();
        ChartData labels = new ChartData();
        for (int i = 0; i < 10; i++) {
            entries.add(new ChartEntry(100f + i, i));
            xValues.add(String.valueOf(i));
            TextStyle label = new TextStyle();
            label.text = "10:0" + i;
            labels.entries.add(label);
        }
        List<LineSet> sets = new ArrayList<>();
        sets.add(new LineDataSet(entries, "price"));
        chart.setData(new NamedItemGroup(xValues, sets));
        DeclareCell marker = new DeclareCell(activity, R.layout.visitgarden);
        chart.setMarker(null, null, marker, labels);
        Bitmap bitmap = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);

        chart.setHighlightValue(new ItemSpec(12, 112f, 0, 0));
        chart.draw(new Canvas(bitmap));
        assertNull(marker.data);

        chart.setHighlightValue(new ItemSpec(6, 106f, 0, 0));
        chart.draw(new Canvas(bitmap));
        assertEquals("10:06", marker.markerView.getText().toString());
    }
}
