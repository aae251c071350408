/*
 * A two-line header view that inflates its layout into itself and holds a title line and a range
 * line. All three constructors call initViews, so both TextViews are found before any setter runs.
 * The setters then write text or colors into those two lines. The text setters check for null, so
 * a layout without one of the ids leaves that line untouched instead of failing.
 */
package run.would.sky;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import expand.market.abuse.owner.QuiteRepresent;

import app.theme.TrendTheme;

import hyh.ph.bn.R;

public class MemberSki extends LinearLayout {
    /**
     * 标题
     */
    private TextView titleView;

    /**
     * Second text line; both setRangeView overloads, setRangeViewNoBracket and setTitleViewHint
     * write into it.
     */
    private TextView rangeView;

    public MemberSki(Context context) {
        super(context);
        initViews(context);
    }

    public MemberSki(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MemberSki(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Inflating with this as root and attachToRoot true adds the layout's children under this
     * LinearLayout and returns this, so findViewById on the result searches those children.
     */
    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.heritagemind, this, true);
        titleView = view.findViewById(R.id.title_view);
        rangeView = view.findViewById(R.id.title_view_range);
    }

    /**
     * Both lines take the same color resource, read through Resources.getColor(int).
     */
    public void setDefaultColor() {
        titleView.setTextColor(getResources().getColor(R.color.collectdaily));
        rangeView.setTextColor(getResources().getColor(R.color.collectdaily));
    }

    /**
     * The color comes from the TrendTheme singleton's chartNeutralColor field at call time, so a
     * later theme change needs another call.
     */
    public void setErrorColor() {
        titleView.setTextColor(TrendTheme.getInstance().chartNeutralColor);
        rangeView.setTextColor(TrendTheme.getInstance().chartNeutralColor);
    }

    public void setRangeView(String range) {
        //设置描述文字
        if (rangeView != null) {
            rangeView.setText(range);
        }
    }

    /**
     * The title and range are format arguments to the partnershiptest string resource, so their
     * placement comes from that resource.
     */
    public void setRangeView(String title, String range) {
        //设置描述文字
        if (rangeView != null) {
            rangeView.setText(QuiteRepresent.getAppString(R.string.partnershiptest, title, range));
        }
    }

    /**
     * The title is concatenated in front of the formatted soilmostly string rather than passed
     * into it; only range and range2 are format arguments.
     */
    public void setRangeViewNoBracket(String title, String range, String range2) {
        //设置描述文字
        if (rangeView != null) {
            rangeView.setText(title + QuiteRepresent.getAppString(R.string.soilmostly, range, range2));
        }
    }

    public void setTitleView(int resId) {
        if (titleView != null) {
            titleView.setText(QuiteRepresent.getAppString(resId));
        }
    }

    public void setTitleView(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Writes into the range line, the same target as setRangeView(String).
     */
    public void setTitleViewHint(String title) {
        if (rangeView != null) {
            rangeView.setText(title);
        }
    }

    public void setTitleViewVisible(int visibility) {
        if (titleView != null) {
            titleView.setVisibility(visibility);
        }
    }
}
