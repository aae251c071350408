package u4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * The date (and time) picker built by {@link q4.a_2}: its own layout (or a plain one) holding a
 * DatePicker, and a TimePicker where the type asks for hours or minutes; the selected date stays
 * within the range set, and each change is told to the select listener.
 */
public class b_2 extends a_2 {

    public final q4.a_2 options;
    public final Calendar selected = Calendar.getInstance();
    public DatePicker datePicker;
    public TimePicker timePicker;
    public View contentView;

    public b_2(q4.a_2 options) {
        super(options.context);
        this.options = options;
        this.outSideCancelable = options.outSideCancelable;
        if (options.date != null) {
            selected.setTimeInMillis(options.date.getTimeInMillis());
        }
        clampToRange();
    }

    @Override
    public View createContentView() {
        if (options.layoutRes != 0) {
            contentView = LayoutInflater.from(context).inflate(options.layoutRes, null);
        } else {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView submit = new TextView(context);
            submit.setText(android.R.string.ok);
            submit.setPadding(32, 24, 32, 24);
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (options.submitListener != null) {
                        options.submitListener.accept(getTime(), v);
                    }
                    f();
                }
            });
            layout.addView(submit);
            layout.addView(new DatePicker(context));
            contentView = layout;
        }
        datePicker = find(contentView, DatePicker.class);
        timePicker = find(contentView, TimePicker.class);
        if (options.customListener != null) {
            options.customListener.a(contentView);
        }
        bindPickers();
        return contentView;
    }

    public final void bindPickers() {
        boolean[] type = options.type;
        if (datePicker != null) {
            if (options.startDate != null) {
                datePicker.setMinDate(options.startDate.getTimeInMillis());
            }
            if (options.endDate != null) {
                datePicker.setMaxDate(options.endDate.getTimeInMillis());
            }
            datePicker.init(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH),
                    new DatePicker.OnDateChangedListener() {
                        @Override
                        public void onDateChanged(DatePicker view, int year, int month, int day) {
                            selected.set(year, month, day);
                            onChanged();
                        }
                    });
        }
        if (timePicker != null) {
            boolean showTime = type != null && type.length > 4 && (type[3] || type[4]);
            timePicker.setVisibility(showTime ? View.VISIBLE : View.GONE);
            timePicker.setIs24HourView(true);
            timePicker.setHour(selected.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(selected.get(Calendar.MINUTE));
            timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
                @Override
                public void onTimeChanged(TimePicker view, int hour, int minute) {
                    selected.set(Calendar.HOUR_OF_DAY, hour);
                    selected.set(Calendar.MINUTE, minute);
                    onChanged();
                }
            });
        }
    }

    public final void onChanged() {
        clampToRange();
        if (options.changeListener != null) {
            options.changeListener.a(getTime());
        }
    }

    public final void clampToRange() {
        if (options.startDate != null && selected.before(options.startDate)) {
            selected.setTimeInMillis(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null && selected.after(options.endDate)) {
            selected.setTimeInMillis(options.endDate.getTimeInMillis());
        }
    }

    public Date getTime() {
        return selected.getTime();
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
