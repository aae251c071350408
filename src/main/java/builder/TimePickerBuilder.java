package builder;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;

import dateevents.DateCallback;
import dateevents.DateViewCallback;
import dateevents.OnPickerViewListener;
import picker.TimePickerView;

/**
 * Builds the date picker ({@link q4.a_2}) with its settings under their plain names.
 */
public class TimePickerBuilder extends q4.a_2 {

    public TimePickerBuilder(Context context, DateViewCallback listener) {
        super(context, listener);
    }

    public TimePickerBuilder setDate(Calendar date) {
        d(date);
        return this;
    }

    public TimePickerBuilder setLayoutRes(int layoutRes, OnPickerViewListener listener) {
        f(layoutRes, listener);
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        c(cancelable);
        return this;
    }

    public TimePickerBuilder setType(boolean[] type) {
        i(type);
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        e(year, month, day, hours, mins, seconds);
        return this;
    }

    public TimePickerBuilder setRangeDate(Calendar startDate, Calendar endDate) {
        g(startDate, endDate);
        return this;
    }

    public TimePickerBuilder setCyclic(boolean cyclic) {
        b(cyclic);
        return this;
    }

    public TimePickerBuilder setTimeSelectListener(final DateCallback listener) {
        h(new s4.d_2() {
            @Override
            public void a(Date date) {
                listener.accept(date);
            }
        });
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
