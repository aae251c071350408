package run.teacher.heavy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * 分档选择条：0 到 count 档，拖动选档，选中的档位以文字回调并显示在右侧。
 */
public class MerelySort extends LinearLayout {

    /** 选中档位变化的回调 */
    public interface ValueChangedListener {
        void onValueChanged(String value);
    }

    /** The same callback under the name the order panel uses. */
    public interface OnValueChangedListener extends ValueChangedListener {
    }

    public final SeekBar seekBar;
    public final TextView valueView;
    public ValueChangedListener listener;

    public MerelySort(Context context) {
        this(context, null);
    }

    public MerelySort(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        seekBar = new SeekBar(context);
        valueView = new TextView(context);
        valueView.setMinEms(2);
        valueView.setGravity(Gravity.CENTER);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                valueView.setText(String.valueOf(progress));
                if (listener != null) {
                    listener.onValueChanged(String.valueOf(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        valueView.setText("0");
    }

    public void setOnValueChangedListener(ValueChangedListener listener) {
        this.listener = listener;
    }

    /** 选中给出的档位（不是数字时选 0 档）。 */
    public void setData(String value) {
        int level;
        try {
            level = Integer.parseInt(value == null ? "" : value.trim());
        } catch (NumberFormatException e) {
            level = 0;
        }
        seekBar.setProgress(Math.max(0, Math.min(level, seekBar.getMax())));
        valueView.setText(String.valueOf(seekBar.getProgress()));
    }

    /**
     * 设置档数；toMin 为 true 时回到 0 档，否则选中 value。
     */
    public void setDataValue(int count, boolean toMin, String value) {
        seekBar.setMax(Math.max(0, count));
        if (toMin) {
            setData("0");
        } else {
            setData(value);
        }
    }
}
