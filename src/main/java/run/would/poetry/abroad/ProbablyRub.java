/*
 * LinearLayout showing a text that, when it has more than maxCollapsedLines lines, can be clipped
 * to that many lines or shown in full, with a toggle view to switch. setText marks the view for
 * re-measure. The next visible onMeasure then measures the text unclipped, records its full
 * height, and applies the clip and toggle only if the text overflows. onClick flips the expanded
 * flag, updates hint and icon, notifies the listener and animates the layout height with
 * ExpandAnimation, which also caps the text view's height each frame. While expanded is true the
 * text is clipped, and while it is false the text is shown in full.
 */
package run.would.poetry.abroad;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.text2.StringHelper;

import hyh.ph.bn.R;

public class ProbablyRub extends LinearLayout implements View.OnClickListener {
    public static final String TAG = StringHelper.combine("", "");

    public TextView contentView;
    public TextView toggleView;
    public int maxCollapsedLines;
    public int animDuration;
    public float animAlphaStart;
    public Drawable expandDrawable;
    public Drawable collapseDrawable;
    public String expandHint;
    public String collapseHint;

    /**
     * Starts true, which is the clipped state: onMeasure and setConvertText limit lines to
     * maxCollapsedLines while it is set.
     */
    public boolean expanded = true;
    /**
     * 折叠时最大高度
     */
    public int collapsedHeight;
    /**
     * Height of the layout outside the text view, sampled after layout. ExpandAnimation subtracts
     * it from each frame's height to cap the text view.
     */
    public int heightOffset;
    /**
     * 全文显示时文本内容的高度
     */
    public int fullHeightDelta;
    /**
     * Set by setText and cleared by the next onMeasure that runs while visible, so the two-pass
     * measure happens once per new text.
     */
    public boolean needsMeasure;
    /**
     * 0 makes the layout, the text and the toggle clickable, 1 leaves only the toggle clickable,
     * and other values attach no listener.
     */
    public int clickListenerType;
    public boolean showImage;

    /**
     * 状态改变监听器
     */
    public OnExpandChangedListener expandListener;

    /**
     * Skips initAttributes, so maxCollapsedLines, animDuration and clickListenerType keep the Java
     * default 0.
     */
    public ProbablyRub(Context context) {
        super(context);
    }

    public ProbablyRub(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    @TargetApi(11)
    public ProbablyRub(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    /**
     * Needs children with ids expandable_text and expandable_state_text. setText calls this
     * lazily, and for listener types 0 and 1 both views are used without a null check.
     */
    public final void initViews() {
        contentView = (TextView) findViewById(R.id.expandable_text);
        toggleView = (TextView) findViewById(R.id.expandable_state_text);

        if (toggleView != null && showImage) {
            Drawable drawable = getResources().getDrawable(R.mipmap.reviewbite);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            toggleView.setCompoundDrawables(null, null, drawable, null);
        }

        if (clickListenerType == 0) {
            this.setOnClickListener(this);
            contentView.setOnClickListener(this);
            toggleView.setOnClickListener(this);
        } else if (clickListenerType == 1) {
            contentView.setClickable(false);
            this.setClickable(false);
            toggleView.setOnClickListener(this);
        }
    }

    /**
     * 计算文本内容的高度（含上下内边距）
     */
    public final int calculateTextHeight(TextView tv) {
        // getLineTop(lineCount) is the bottom of the last line, so five 40 px lines with 10 px
        // padding top and bottom give 200 + 20 = 220. getLayout() must be non-null, which
        // onMeasure ensures by measuring first.
        int textHeight = tv.getLayout().getLineTop(tv.getLineCount());
        int paddingV = tv.getCompoundPaddingTop() + tv.getCompoundPaddingBottom();
        return textHeight + paddingV;
    }

    public final void initAttributes(AttributeSet attrs) {
        // Defaults are 3 lines, 200 ms, alpha 0.7 and listener type 0. recycle releases the
        // TypedArray after reading.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        maxCollapsedLines = a.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, 3);
        animDuration = a.getInt(R.styleable.ExpandableTextView_animDuration, 200);
        animAlphaStart = a.getFloat(R.styleable.ExpandableTextView_animAlphaStart, 0.7f);
        expandDrawable = a.getDrawable(R.styleable.ExpandableTextView_expandDrawable);
        collapseDrawable = a.getDrawable(R.styleable.ExpandableTextView_collapseDrawable);
        clickListenerType = a.getInt(R.styleable.ExpandableTextView_clickListenerType, 0);
        a.recycle();
    }

    public CharSequence getText() {
        if (contentView == null) {
            return "";
        }
        return contentView.getText();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.d(TAG, StringHelper.combine("", ""));
        // Skips the custom pass when no new text is pending or the view is GONE. Empty text hides
        // the view, so needsMeasure stays set.
        if (!needsMeasure || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        needsMeasure = false;
        // First pass: hide the toggle and lift the line limit so the line count reflects the whole
        // text.
        toggleView.setVisibility(GONE);
        contentView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Text that fits keeps the toggle GONE, shows in full and leaves fullHeightDelta
        // unchanged.
        if (contentView.getLineCount() <= maxCollapsedLines) {
            return;
        }
        fullHeightDelta = calculateTextHeight(contentView);
        Log.i(TAG, StringHelper.combine("", "") + fullHeightDelta);
        // The second pass measures with the clip and a visible toggle, so collapsedHeight is the
        // clipped layout's height.
        if (expanded) {
            contentView.setMaxLines(maxCollapsedLines);
        }
        toggleView.setVisibility(VISIBLE);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (expanded) {
            // Posted because final heights are known only after layout; heightOffset is layout
            // height minus text height.
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    heightOffset = getHeight() - contentView.getHeight();
                }
            });
            collapsedHeight = getMeasuredHeight();
        }
    }

    public void setOnExpandChangedListener(
            OnExpandChangedListener listener) {
        this.expandListener = listener;
    }

    public void setText(CharSequence text) {
        needsMeasure = true;
        if (contentView == null)
            initViews();
        contentView.setText(text);
        // Empty text hides the whole view. text must be non-null because length() is called on it.
        this.setVisibility(text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets the state without animation: updates hint and icon, applies the line limit, resets the
     * height to WRAP_CONTENT to drop any height fixed by an animation, then setText forces a fresh
     * measure. Layout params must already exist.
     */
    public void setConvertText(boolean toExpanded, CharSequence text) {
        this.clearAnimation();
        expanded = toExpanded;
        if (toggleView != null) {
            if (expanded) {
                toggleView.setText(expandHint);
                if (showImage) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.reviewbite);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    toggleView.setCompoundDrawables(null, null, drawable, null);
                }
            } else {
                toggleView.setText(collapseHint);
                if (showImage) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.populationrequirement);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    toggleView.setCompoundDrawables(null, null, drawable, null);
                }
            }
        }
        this.clearAnimation();
        if (expanded && contentView != null) {
            contentView.setMaxLines(maxCollapsedLines);
        } else if (contentView != null) {
            contentView.setMaxLines(Integer.MAX_VALUE);
        }
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setText(text);
        requestLayout();
    }

    public void setExpandCollapseHintText(String expandText, String collapseText) {
        this.expandHint = expandText;
        this.collapseHint = collapseText;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
        if (toggleView != null && this.showImage) {
            Drawable drawable = getResources().getDrawable(R.mipmap.reviewbite);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            toggleView.setCompoundDrawables(null, null, drawable, null);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks do nothing when the text fits, since onMeasure left the toggle hidden.
        if (toggleView.getVisibility() != View.VISIBLE) {
            return;
        }
        expanded = !expanded;
        if (expanded) {
            toggleView.setText(expandHint);
            if (showImage) {
                Drawable drawable = getResources().getDrawable(R.mipmap.reviewbite);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                toggleView.setCompoundDrawables(null, null, drawable, null);
            }
        } else {
            toggleView.setText(collapseHint);
            if (showImage) {
                Drawable drawable = getResources().getDrawable(R.mipmap.populationrequirement);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                toggleView.setCompoundDrawables(null, null, drawable, null);
            }
        }

        if (expandListener != null) {
            expandListener.onExpandChanged(expanded);
        }
        Animation animation;
        // Clipping animates back to collapsedHeight. Opening adds the hidden text height, so at
        // 300 px tall with a 200 px text view and fullHeightDelta 500 the target is 600.
        if (expanded) {
            animation = new ExpandAnimation(this, getHeight(),
                    collapsedHeight);
        } else {
            animation = new ExpandAnimation(this, getHeight(),
                    getHeight() + fullHeightDelta - contentView.getHeight());
        }
        // fillAfter keeps the last frame. The end listener clears the animation, while the final
        // height stays in the layout params set by the last frame.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        this.clearAnimation();
        this.startAnimation(animation);
    }

    public class ExpandAnimation extends Animation {
        public final int startHeight;
        public final int endHeight;
        public final View target;

        public ExpandAnimation(View target, int startHeight, int endHeight) {
            this.target = target;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            setDuration(animDuration);
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear interpolation: from 300 to 600 at time 0.5 gives 450, and with heightOffset
            // 100 the text view is capped at 350.
            int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);

            contentView.setMaxHeight(newHeight - heightOffset);

            target.getLayoutParams().height = newHeight;
            target.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        /**
         * True because each frame changes the target's layout height.
         */
        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }

    /**
     * 展开状态改变监听
     */
    public static interface OnExpandChangedListener {
        void onExpandChanged(boolean expand);
    }
}
