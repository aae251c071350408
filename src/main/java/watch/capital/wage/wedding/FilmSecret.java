package watch.capital.wage.wedding;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * 勾选开关（CheckBox）。
 */
public class FilmSecret extends AppCompatCheckBox {

    public FilmSecret(Context context) {
        super(context);
    }

    public FilmSecret(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilmSecret(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
