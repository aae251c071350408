package filter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.text.InputFilter;

/** The order form's number fields take at most the allowed decimals and a value within the range. */
@RunWith(RobolectricTestRunner.class)
public class ActionStateTest {

    @Test
    public void decimalsAndRangeAreChecked() {
        ActionState price = new ActionState(2, 0.0, 1.0E8);
        assertTrue(price.accepts("12.34"));
        assertTrue(price.accepts("0."));
        assertFalse(price.accepts("12.345"));
        assertFalse(price.accepts("1.2.3"));
        assertFalse(price.accepts("100000001"));
        assertFalse(new ActionState(0, 0.0, 1.0E8).accepts("1.5"));
    }

    @Test
    public void aRefusedEditLeavesTheFieldAsItWas() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setFilters(new InputFilter[]{new ActionState(2, 0.0, 1.0E8)});
        field.setText("1.25");
        field.append("9");
        assertTrue("1.25".contentEquals(field.getText()));
    }
}
