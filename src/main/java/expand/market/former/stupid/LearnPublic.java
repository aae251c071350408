/*
 * Stacks one TextView per notice inside a FrameLayout and rotates through them, showing one at a
 * time. setNoticeList or setNoticeList2 stops any rotation and rebuilds the children through one
 * of the create*View factories. It then shows the first child and starts the timer when there are
 * at least two entries. startFlipping posts a FlipRunnable on a main-looper Handler; each run
 * hides the current view, shows the next with the exit and enter animation sets, and reposts
 * itself after noticeDuration. currentIndex is shared between that runnable and onClick, which
 * reports the visible view, and onMeasure sizes the height to one text line when it is not fixed.
 */
package expand.market.former.stupid;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.text2.StringHelper;
import content.ContentBuilder;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

public class LearnPublic extends FrameLayout implements View.OnClickListener {

    /**
     * Index into views of the visible notice; FlipRunnable advances and wraps it, and onClick
     * reads it.
     */
    public int                 currentIndex;
    public final long          animDuration      = 500;
    public AnimationSet enterAnimation;
    public AnimationSet exitAnimation;


    public final long          defaultDuration   = 5000L;
    public Handler             handler;
    /**
     * Delay in ms between flips; setNoticeDuration ignores values that are not positive.
     */
    public long                noticeDuration    = defaultDuration;
    public List<TextView>      views;
    public FlipRunnable        flipTask;
    /**
     * True while flipTask is posted; it keeps startFlipping from posting twice and makes
     * stopFlipping a no-op otherwise.
     */
    public boolean             flipping;

    public OnItemClickListener itemClickListener;

    public final int           defaultColor      = Color.BLACK;

    // 字体颜色
    public int                 textColor         = Color.BLACK;
    // 字体大小
    public float               textSize;

    public TextPaint           textPaint;

    /**
     * Created lazily by the first factory call and then shared by every child: WRAP_CONTENT in
     * both directions, centered vertically.
     */
    public LayoutParams layoutParams;

    public LearnPublic(Context context) {
        // With null attrs the styled attributes yield their defaults, so text is black and
        // textSize stays 0, meaning the TextView default size.
        this(context, null);

    }

    /**
     * 进入动画
     */
    public final void buildEnterAnimation() {
        // The translation starts one parent height below and ends at the view's own position while
        // alpha goes from 0 to 1, so the new notice slides up into place; setDuration on the set
        // applies the 500 ms to both children.
        enterAnimation = new AnimationSet(false);
        TranslateAnimation inAnim = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_SELF, 0);
        AlphaAnimation alphaIn = new AlphaAnimation(0, 1f);

        enterAnimation.addAnimation(inAnim);
        enterAnimation.addAnimation(alphaIn);
        enterAnimation.setDuration(animDuration);
    }

    /**
     * 退出动画
     */
    public final void buildExitAnimation() {
        exitAnimation = new AnimationSet(false);
        // Mirror of the enter set: moves from the view's own position to one parent height above
        // while fading out.
        TranslateAnimation outAnim = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_PARENT, -1.0f);
        AlphaAnimation alphaOut = new AlphaAnimation(1.0f, 0);

        exitAnimation.addAnimation(outAnim);
        exitAnimation.addAnimation(alphaOut);
        exitAnimation.setDuration(animDuration);
    }

    /**
     * 设置公告
     *
     * @param index 非高亮模式下的最大行数
     */
    public void setNoticeList(List<String> notices, int color, float size, int index, boolean isSpanTextView) {
        // A null or empty list returns before anything changes, so the current notices and
        // rotation keep running.
        if (notices == null || notices.size() == 0) {
            return;
        }

        textColor = color;
        textSize = size;

        // Rotation stops before children are removed so a pending FlipRunnable never indexes the
        // list while it is rebuilt.
        stopFlipping();
        removeAllViews();

        if (views == null) {
            views = new ArrayList<>();
        }

        views.clear();
        TextView tv;
        for (int i = 0; i < notices.size(); i++) {
            if (isSpanTextView) {
                tv = createSpanTextView(notices.get(i));
            } else {
                // The index argument is used as the maximum line count of each view.
                tv = createMultiLineView(notices.get(i), index);
            }
            views.add(tv);
            this.addView(tv);
        }

        // Reset because the new list may be shorter than the old one; every child is created GONE,
        // so only the first becomes visible.
        currentIndex = 0;

        // 显示第一个view
        views.get(0).setVisibility(View.VISIBLE);

        if (notices.size() > 1) {
            startFlipping();
        }
    }

    /**
     * 带高亮显示公告
     */
    public void setNoticeList2(List<ContentBuilder> notices, int color, float size) {
        if (notices == null || notices.size() == 0)
            return;

        textColor = color;
        textSize = size;

        stopFlipping();
        removeAllViews();

        if (views == null) {
            views = new ArrayList<>();
        }

        views.clear();
        TextView tv;
        for (int i = 0; i < notices.size(); i++) {
            tv = createItemView(notices.get(i));
            // Links in the ContentBuilder text become tappable through LinkMovementMethod, and the
            // transparent highlight keeps a tapped link from being painted.
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setHighlightColor(getResources().getColor(android.R.color.transparent));
            views.add(tv);
            this.addView(tv);
        }

        currentIndex = 0;
        // 显示第一个view
        views.get(0).setVisibility(View.VISIBLE);

        if (notices.size() > 1) {
            startFlipping();
        }
    }

    /**
     * 停止轮播
     */
    public void stopFlipping() {
        if (!flipping) {
            return;
        }

        if (flipTask != null) {
            handler.removeCallbacks(flipTask);
        }

        flipping = false;
    }

    /**
     * 开始轮播
     */
    public void startFlipping() {
        // Needs at least two views, since flipping a single view would only replace it with
        // itself.
        if (flipping || views.size() <= 1) {
            return;
        }

        // One runnable is reused; removeCallbacks drops any stale post so only one is ever queued.
        if (flipTask == null) {
            flipTask = new FlipRunnable();
        } else {
            handler.removeCallbacks(flipTask);
        }

        // The first flip happens one full noticeDuration after start, not immediately.
        handler.postDelayed(flipTask, noticeDuration);
        flipping = true;
    }

    /**
     * 设置轮播间隔
     */
    public void setNoticeDuration(long duration) {
        if (duration > 0) {
            noticeDuration = duration;
        }
    }

    /**
     * 设置轮播动画时长
     */
    public void setAnimationDuration(long duration) {
        // Changes only the sets currently held; a set passed later to setEnterAnimation or
        // setExitAnimation keeps its own duration.
        if (duration > 0) {
            if (enterAnimation != null) {
                enterAnimation.setDuration(duration);
            }
            if (exitAnimation != null) {
                exitAnimation.setDuration(duration);
            }
        }
    }

    /**
     * 设置轮播进入动画
     */
    public void setEnterAnimation(AnimationSet animation) {
        enterAnimation = animation;
    }

    /**
     * 设置轮播退出动画
     */
    public void setExitAnimation(AnimationSet animation) {
        exitAnimation = animation;
    }

    /**
     * 设置指定位置公告的标题
     *
     * @param index index 下标，从0开始
     */
    public void setTextViewTitle(int index, ContentBuilder title) {
        // An index outside the list is ignored; title is dereferenced and must be non-null.
        if (index >= 0 && index < views.size()) {
            TextView textView = views.get(index);
            if (textView != null) {
                textView.setText(title.build());
            }
        }
    }

    public class FlipRunnable implements Runnable {

        @Override
        public void run() {
            // Example with three views and currentIndex 2: view 2 is hidden, the index becomes 3,
            // wraps to 0, and view 0 is shown.
            TextView tv = views.get(currentIndex);
            tv.setVisibility(View.GONE);
            if (exitAnimation != null) {
                tv.startAnimation(exitAnimation);
            }

            if (++currentIndex >= views.size()) {
                currentIndex = 0;
            }

            tv = views.get(currentIndex);
            tv.setVisibility(View.VISIBLE);
            if (enterAnimation != null) {
                tv.startAnimation(enterAnimation);
            }

            // Reposting itself keeps the rotation going until stopFlipping removes the callback.
            handler.postDelayed(this, noticeDuration);
        }
    }

    public final TextView createSpanTextView(String text) {
        if (layoutParams == null) {
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
        }
        // The text color comes from a color resource, not from textColor.
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(layoutParams);
        tv.setSingleLine();
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextColor(getResources().getColor(R.color.gunevaluation));
        tv.setVisibility(View.GONE);

        SpannableString spannableString = new SpannableString(text);
        int icon2End;
        // The end of the first segment is the position of one decoded marker if it occurs,
        // otherwise of another.
        if (text.contains(StringHelper.decode("", ""))) {
            icon2End = text.indexOf(StringHelper.decode("", ""));
        } else {
            icon2End = text.indexOf(StringHelper.decode("", ""));
        }
        // 第一段：着色并加粗
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(StringHelper.decode("", ""))),
                text.indexOf(StringHelper.decode("", "")) + 1, icon2End, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                text.indexOf(StringHelper.decode("", "")) + 1, icon2End, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // 第二段：着色并加粗
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(StringHelper.decode("", ""))), icon2End + 3,
                text.indexOf(StringHelper.decode("", "")), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), icon2End + 3,
                text.indexOf(StringHelper.decode("", "")), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tv.setText(spannableString);
        // Only a positive size is applied, so a size of 0 leaves the platform default.
        if (0 < textSize) {
            tv.setTextSize(textSize);
        }

        return tv;
    }

    /**
     * 带高亮显示的
     *
     * @param maxLine 动态设置最大行数
     */
    public final TextView createMultiLineView(String text, int maxLine) {
        if (layoutParams == null) {
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
        }
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(layoutParams);
        tv.setMaxLines(maxLine);
        // textSize is also added as extra spacing between lines, on top of a 1.02 multiplier.
        tv.setLineSpacing(textSize, 1.02f);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextColor(textColor);
        tv.setVisibility(View.GONE);

        // cardNoEnd stays 0 when the marker is absent, and is also 0 when the marker starts the
        // text; both cases skip the coloring below.
        int cardNoEnd = 0;
        if (text.contains(StringHelper.decode("", ""))) {
            cardNoEnd = text.indexOf(StringHelper.decode("", ""));
        }

        // Every marker occurrence is stripped first, so the index of the first marker now points
        // at the character that followed it; with the marker at 5, coloring runs from 5 to the end
        // of the stripped text.
        SpannableString spannableString = new SpannableString(text.replace(StringHelper.decode("", ""), ""));
        if (cardNoEnd != 0) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(StringHelper.decode("", ""))),
                    cardNoEnd, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        tv.setText(spannableString);
        if (0 < textSize) {
            tv.setTextSize(textSize);
        }

        return tv;
    }

    public final TextView createItemView(ContentBuilder text) {
        if (layoutParams == null) {
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
        }

        TextView tv = new TextView(getContext());
        tv.setLayoutParams(layoutParams);
        // Unlike the other factories, the text is bold and always limited to one ellipsized line.
        tv.setLineSpacing(textSize, 1.02f);
        tv.setLines(1);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextColor(textColor);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        tv.setVisibility(View.GONE);
        tv.setText(text.build());
        if (0 < textSize) {
            tv.setTextSize(textSize);
        }

        return tv;
    }

    public interface OnItemClickListener {
        void onItemClick(TextView textView, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Clicks anywhere on this layout go through onClick rather than through the individual
        // notices.
        setOnClickListener(this);
        itemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener == null || views == null || views.size() <= 0)
            return;
        // Reports the notice visible at click time together with its position.
        itemClickListener.onItemClick(views.get(currentIndex), currentIndex);
    }

    public LearnPublic(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Bound to the main looper so flips touch views on the UI thread whichever thread starts
        // them.
        handler = new Handler(Looper.getMainLooper());

        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.TextNoticeView);
        textColor = ta.getColor(R.styleable.TextNoticeView_noticeTextColor, defaultColor);
        // The default is the field's current value, 0, which later means no explicit size.
        textSize = ta.getDimension(R.styleable.TextNoticeView_noticeTextSize, textSize);
        ta.recycle();

        // Both sets exist before any list is set, so the first flip is animated.
        buildExitAnimation();
        buildEnterAnimation();

        textPaint = new TextPaint();
        // Created here so startFlipping and setTextViewTitle do not hit a null list before any
        // notices are set.
        views = new ArrayList<>();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int maxH = 0;
        // 计算尺寸
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && textSize > 0) {
            textPaint.setTextSize(textSize);

            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

            maxH = (int) (fontMetrics.bottom - fontMetrics.top);
        }

        // resolveSize gives the spec size for EXACTLY, maxH capped by the limit for AT_MOST, and
        // maxH for UNSPECIFIED.
        setMeasuredDimension(resolveSize(widthMeasureSpec, widthMeasureSpec),
                resolveSize(maxH, heightMeasureSpec));
    }

}
