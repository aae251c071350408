/*
 * A text view based on OppositionRock that draws struck-through text, but only when built through
 * the two-argument constructor used by layout inflation.
 */
package scheme.detailed.organize.democracy;

import afraid.most.around.spiritual.OppositionRock;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

public class TellShift extends OppositionRock {
  public TellShift(Context context) {
    super(context);
  }

  public TellShift(Context context, AttributeSet attrs) {
    super(context, attrs);

    TextPaint paint = getPaint();
    // setFlags replaces the paint's whole flag set, so any earlier flags are cleared.
    paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
  }

  public TellShift(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
