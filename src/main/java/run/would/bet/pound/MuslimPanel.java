package run.would.bet.pound;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import app.text2.StringHelper;

/**
 * The type Muslim panel.
 */
public class MuslimPanel extends ViewPager
{
    /**
     * Instantiates a new Muslim panel.
     *
     * @param context the context
     */
    public MuslimPanel(Context context)
    {
        this(context, null);
    }

    public final int resolveHeight(int measureSpec, View view)
    {
        int height = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int specHeight = MeasureSpec.getSize(measureSpec);
        if (mode != MeasureSpec.EXACTLY)
        {
            height = view != null ? view.getMeasuredHeight() : 0;
            if (mode == MeasureSpec.AT_MOST)
            {
                height = Math.min(height, specHeight);
            }
        }
        else
        {
            height = specHeight;
        }
        return height;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // children are kept in the order they were added, not by adapter position: take the current item's
        View view = null;
        for (int i = 0; i < getChildCount() && view == null; i++)
        {
            if (positionOf(getChildAt(i)) == getCurrentItem())
            {
                view = getChildAt(i);
            }
        }
        if (view != null)
        {
            view.measure(widthMeasureSpec, heightMeasureSpec);
        }
        int mainHeight = resolveHeight(heightMeasureSpec, view);
        setMeasuredDimension(getMeasuredWidth(), mainHeight);
    }

    /**
     * The adapter position the pager noted for a page child, or -1 for a decor child.
     */
    private static int positionOf(View child)
    {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        if (lp.isDecor)
        {
            return -1;
        }
        try
        {
            Field field = LayoutParams.class.getDeclaredField("position");
            field.setAccessible(true);
            return field.getInt(lp);
        }
        catch (ReflectiveOperationException e)
        {
            return -1;
        }
    }
    public static final String encodedLabel;

    /**
     * Instantiates a new Muslim panel.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public MuslimPanel(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0)
            {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2)
            {

            }

            @Override
            public void onPageSelected(int arg0)
            {
                MuslimPanel.this.requestLayout();
            }
        });
    }
    static {
        encodedLabel = StringHelper.combine("","");
    }
 }
