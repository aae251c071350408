/*
 * Extends a text view so its text and background colors switch between a normal and a select pair,
 * set from the TintView styled attributes or setColorValue. clickType picks the trigger: presses
 * drive the colors unless it is 1 and selection drives them unless it is 0, so any other value
 * reacts to both. A color of 0 counts as unset and is never applied. An optional drawable is
 * painted to the right of the text, offset from the text's measured width.
 */
package famous.coverage.testing.speaker;

import afraid.most.around.spiritual.BaseTextView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import hyh.ph.bn.R;

import app.text2.StringHelper;

public class TintTextView extends BaseTextView {

	public int	textNormalColor;
	public int	bgNormalColor;
	public int	textSelectColor;
	public int	bgSelectColor;
	public int	clickType	= 0;
	public Drawable drawableRight;
	public Context context;

	public TintTextView(Context context) {
		super(context);
		this.context = context;
	}

	public TintTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initAttributes(context, attrs);
	}

	public TintTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initAttributes(context, attrs);
	}

	public final void initAttributes(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.TintView);
		// 0 reacts only to setPressed, 1 only to setSelected
		clickType = typedArray.getInt(R.styleable.TintView_click_type, 0);
		bgNormalColor = typedArray
				.getColor(R.styleable.TintView_bg_normal_color, 0);
		bgSelectColor = typedArray
				.getColor(R.styleable.TintView_bg_select_color, 0);
		textNormalColor = typedArray.getColor(
				R.styleable.TintView_text_normal_color, 0);
		textSelectColor = typedArray.getColor(
				R.styleable.TintView_text_select_color, 0);

		// Only the normal pair is applied at start; a zero attribute leaves whatever color the
		// base view already set.
		if (textNormalColor != 0) {
			setTextColor(textNormalColor);
		}
		if (bgNormalColor != 0) {
			setBackgroundColor(bgNormalColor);
		}
		typedArray.recycle();
	}

	// Draws drawableRight next to the text.
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (drawableRight != null) {
			Paint p = getPaint();
			// The x offset is half of text width plus drawable width plus padding, plus the width
			// of the first character of a string from StringHelper.combine, plus a third of the
			// drawable width (integer division); that character width is also the y offset. With
			// text 100, drawable 24, padding 8 and character 10: 66 + 10 + 8 gives x 84, y 10.
			float oldCount = p.measureText(getText().toString());
			String first = StringHelper.combine("","");
			float firstCount = p.measureText(first.subSequence(0, 1).toString());
			int r = getCompoundDrawablePadding();
			int width = drawableRight.getIntrinsicWidth();

			canvas.translate((oldCount + width + r) / 2 + firstCount + width
					/ 3, firstCount);
			drawableRight.draw(canvas);
		}
	}

	public void setColorValue(int textNormalColor, int textSelectColor) {
		this.textNormalColor = textNormalColor;
		this.textSelectColor = textSelectColor;
		// Only the text color is applied now; the select color waits for a press or selection.
		setTextColor(textNormalColor);
	}

	public void setClickType(int type) {
		clickType = type;
	}

	public void setDrawableRight(Drawable drawableRight) {
		this.drawableRight = drawableRight;
		if (this.drawableRight != null) {
			// Bounds are set to the intrinsic size here because onDraw only translates and draws,
			// and would otherwise use whatever bounds the drawable already had.
			this.drawableRight.setBounds(0, 0,
					this.drawableRight.getIntrinsicWidth(),
					this.drawableRight.getIntrinsicHeight());
		}
	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		if (clickType != 1) {
			if (pressed) {
				if (textSelectColor != 0) {
					setTextColor(textSelectColor);
				}
				if (bgSelectColor != 0) {
					setBackgroundColor(bgSelectColor);
				}
			} else {
				// Releasing a press keeps the select colors while the view is selected, so a
				// selected view stays highlighted after the touch ends.
				if (!isSelected()) {
					if (textNormalColor != 0) {
						setTextColor(textNormalColor);
					}
					if (bgNormalColor != 0) {
						setBackgroundColor(bgNormalColor);
					}
				}
			}
		}
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		if (clickType != 0) {
			if (selected) {
				if (textSelectColor != 0) {
					setTextColor(textSelectColor);
				}
				if (bgSelectColor != 0) {
					setBackgroundColor(bgSelectColor);
				}
			} else {
				// Unlike setPressed, deselecting restores the normal colors without checking
				// whether the view is pressed.
				if (textNormalColor != 0) {
					setTextColor(textNormalColor);
				}
				if (bgNormalColor != 0) {
					setBackgroundColor(bgNormalColor);
				}
			}
		}
	}

}
