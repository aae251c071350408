package q4;

import android.content.Context;

import java.util.Calendar;

import dateevents.DateViewCallback;

/**
 * Builds the date picker {@link u4.b_2}: d the date shown first, f its own layout and the listener
 * that binds it, c whether a touch outside closes it, i which of year, month, day, hour, minute,
 * second it picks, e the wheels' labels, g the range of dates, b whether the wheels wrap, h the
 * listener told of each change, a() the picker.
 */
public class a_2 {

    public final Context context;
    public final DateViewCallback submitListener;
    public Calendar date;
    public int layoutRes;
    public s4.a_2 customListener;
    public boolean outSideCancelable = true;
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public String[] labels = new String[6];
    public Calendar startDate;
    public Calendar endDate;
    public boolean cyclic;
    public s4.d_2 changeListener;

    public a_2(Context context, DateViewCallback submitListener) {
        this.context = context;
        this.submitListener = submitListener;
    }

    public a_2 d(Calendar date) {
        this.date = date;
        return this;
    }

    public a_2 f(int layoutRes, s4.a_2 listener) {
        this.layoutRes = layoutRes;
        this.customListener = listener;
        return this;
    }

    public a_2 c(boolean cancelable) {
        this.outSideCancelable = cancelable;
        return this;
    }

    public a_2 i(boolean[] type) {
        this.type = type;
        return this;
    }

    public a_2 e(String year, String month, String day, String hours, String mins, String seconds) {
        this.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public a_2 g(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public a_2 b(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    public a_2 h(s4.d_2 listener) {
        this.changeListener = listener;
        return this;
    }

    public u4.b_2 a() {
        return new u4.b_2(this);
    }
}
