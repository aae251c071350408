/*
 * A ViewGroup that shows one TextView label per item of content and wraps the labels into rows.
 * onMeasure rebuilds the labels from content on every pass and computes the height, and onLayout
 * puts the labels back as children and positions them left to right. Clicking a label changes the
 * selection according to selectMode and notifies the listener. The spacing, padding, text and
 * background settings come from the CustomLableView attributes read in the constructor.
 */
package accomplish.increasingly.back.principal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.text2.StringHelper;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import java.util.ArrayList;

public class CatholicSignificance extends ViewGroup {
    public Context context;
    public static final String TAG = StringHelper.combine("", "");
    /**
     * Vertical gap between rows and above the first row, in pixels.
     */
    public int itemInterval = 10;
    /**
     * Horizontal gap between labels and the left margin of each row, in pixels.
     */
    public int itemWidthInterval = 16;
    /**
     * The four padding fields are applied inside each label, not to this view.
     */
    public int paddingLeft = 20;
    public int paddingRight = 20;
    public int paddingTop = 10;
    public int paddingBottom = 10;
    public Drawable background = null;
    public float textSize = 0;
    public ColorStateList textColor = ColorStateList.valueOf(Color.BLACK);
    /**
     * Labels built by the last onMeasure; cleared and rebuilt on every measure pass.
     */
    public ArrayList<TextView> labels;
    public FrustrationScholarship content;
    public int selectMode;

    public OnItemClickListener listener;


    public CatholicSignificance(Context context) {
        this(context, null);
    }

    public CatholicSignificance(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CatholicSignificance(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        labels = new ArrayList<TextView>();
        this.context = context;
        content = new FrustrationScholarship();
        // Attributes are read last, so values from XML replace the field defaults above.
        readAttributes(context, attrs);
    }

    /**
     * Builds one label from the current style fields. It returns null when no context is stored.
     * position and text are captured for the click callback.
     */
    public final TextView createLabel(final int position, final String text) {
        if (context != null) {
            TextView label = new TextView(context);
            label.setTextColor(textColor);
            label.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize);
            if (background != null) {
                // Each label gets its own copy of the background, so one label's selected state
                // does not change the others.
                label.setBackgroundDrawable(background.getConstantState().newDrawable());
            }
            label.setText(text);
            label.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            label.setIncludeFontPadding(false);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Mode 102 allows several selected labels, other modes keep one
                    if (CatholicSignificance.this.selectMode != 102) {
                        // Clears every label before selecting the clicked one, so only one stays
                        // selected.
                        for (int i = 0; i < labels.size(); i++) {
                            labels.get(i).setSelected(false);
                        }
                        view.setSelected(true);
                    } else {
                        view.setSelected(true);
                    }
                    if (null != listener) {
                        listener.onItemClick(view, position, text);
                    }
                }
            });
            return label;
        } else {
            return null;
        }
    }

    /**
     * Each dimension falls back to its current field value when the attribute is missing.
     * selectMode defaults to 101.
     */
    public final void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CustomLableView);
        background = typedArray.getDrawable(R.styleable.CustomLableView_customSonBackground);
        itemInterval = (int) typedArray.getDimension(R.styleable.CustomLableView_customInterval, itemInterval);
        itemWidthInterval = (int) typedArray.getDimension(R.styleable.CustomLableView_customWidthInterval, itemWidthInterval);
        paddingLeft = (int) typedArray.getDimension(R.styleable.CustomLableView_customSonPaddingLeft, paddingLeft);
        paddingRight = (int) typedArray.getDimension(R.styleable.CustomLableView_customSonPaddingRight, paddingRight);
        paddingTop = (int) typedArray.getDimension(R.styleable.CustomLableView_customSonPaddingTop, paddingTop);
        paddingBottom = (int) typedArray.getDimension(R.styleable.CustomLableView_customSonPaddingBottom, paddingBottom);
        textSize = (int) typedArray.getDimension(R.styleable.CustomLableView_customSonTextSize, 0);
        if (typedArray.hasValue(R.styleable.CustomLableView_customSonTextColor)) {
            textColor = typedArray.getColorStateList(R.styleable.CustomLableView_customSonTextColor);
        }
        selectMode = typedArray.getInt(R.styleable.CustomLableView_customSelectMode, 101);
        // A missing or zero text size becomes 14sp converted to pixels.
        if (textSize == 0) {
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14.F, getResources().getDisplayMetrics());
        }
        typedArray.recycle();
    }

    /**
     * Removes all children and adds the labels again on each layout. A label stays on the current
     * row when the remaining width is at least its width plus twice itemWidthInterval. For
     * example, with a width of 300, a gap of 16 and labels 100 wide, the first two labels go at 16
     * and 132. The third needs 132 but only 52 is left, so it wraps to a new row whose top moves
     * down by that label's height plus itemInterval.
     */
    @Override
    public void onLayout(boolean bl, int l, int t, int r, int b) {
        int selfWidth = getMeasuredWidth();
        int childTop = itemInterval;
        int childLeft = itemWidthInterval;
        removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            TextView child = (TextView) labels.get(i);
            addView(child);
            int height = child.getMeasuredHeight();
            int width = child.getMeasuredWidth();
            if ((selfWidth - childLeft) >= (width + itemWidthInterval * 2)) {
                child.layout(childLeft, childTop, childLeft + width, childTop + height);
                childLeft += width + itemWidthInterval;
            } else {
                childTop += height + itemInterval;
                childLeft = itemWidthInterval;
                child.layout(childLeft, childTop, childLeft + width, childTop + height);
                childLeft += width + itemWidthInterval;
            }
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int childLeft = itemWidthInterval;
        int childTop = 0;
        int row = 1;
        // Labels are recreated from content here, so new content appears only after a measure
        // pass.
        labels.clear();
        for (int i = 0; i < content.getItemCount(); i++) {
            TextView label = createLabel(i, content.getItem(i).getString(StringHelper.combine("", "")));
            // Measures the label with unspecified size, so it takes its natural width and height.
            label.measure(0, 0);
            int mWidth = label.getMeasuredWidth() + itemWidthInterval;
            childTop = label.getMeasuredHeight() + itemInterval;
            labels.add(label);
            // If any single label plus its gap is wider than the whole view, the labels are
            // discarded and the view measures 0 by 0.
            if (measureWidth < mWidth) {
                labels.clear();
                setMeasuredDimension(0, 0);
                return;
            }

            if ((measureWidth - childLeft) < mWidth) {
                childLeft = itemWidthInterval;
                row++;
            }
            childLeft += mWidth;

        }
        // The height uses the last label's height plus itemInterval for every row. With 3 rows of
        // labels 40 high and an interval of 10, the height is 10 + 50 * 3 = 160. With empty
        // content it is just itemInterval.
        setMeasuredDimension(measureWidth, itemInterval + childTop * row);


    }

    /**
     * Null is ignored and the old content is kept. Otherwise the content is replaced and
     * requestLayout triggers a measure that rebuilds the labels.
     */
    public void setSonContent(FrustrationScholarship grandMenu) {
        if (grandMenu != null) {
            content.reset();
            content.mergeFrom(grandMenu);
            requestLayout();
        }
    }

    public interface OnItemClickListener {

        /**
         * position is the item's index in content and menuItem is the label's text.
         */
        void onItemClick(View view, int position, String menuItem);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }
}
