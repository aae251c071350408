/*
 * Title bar built on ChinesePublication that uses its own layout. It wires the menu icon, title
 * text and a third right button so each click reports its view id to the inherited listener.
 * setTitle checks for views not yet found. applyTheme and both setRightBtn3 overloads need
 * createView to have run first.
 */
package scandal.negotiation.at;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import expand.market.again.mystery.ChinesePublication;

import app.text2.StringHelper;

import height.physician.know.dust.CareerAround;

import hyh.ph.bn.R;

public class SpiritIts extends ChinesePublication {
    public ImageView menuIcon;
    public TextView titleText;
    public CareerAround rightButton3;
    public View titleLine;
    public int barState;
    public int barFlags;
    public int mode = 0;
    public String defaultText = StringHelper.combine("","");

    public SpiritIts(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SpiritIts(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpiritIts(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.victorytourist;
    }

    @Override
    public View createView(Context context) {
        // Each id below must exist in the returned view, or the setOnClickListener calls that
        // follow throw on null.
        View v = super.createView(context);
        titleText = v.findViewById(R.id.warp_title_bar_txt);
        menuIcon = v.findViewById(R.id.warp_title_bar_menu);
        rightButton3 = v.findViewById(R.id.title_right_btn3);
        titleLine = v.findViewById(R.id.warp_title_bar_line);
        menuIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is read at click time, so a listener set after createView still gets
                // clicks. With none set, the tap is ignored.
                if (listener != null) {
                    listener.onViewClick(R.id.warp_title_bar_menu);
                }
            }
        });

        titleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onViewClick(R.id.warp_title_bar_txt);
                }
            }
        });
        rightButton3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onViewClick(R.id.title_right_btn3);
                }
            }
        });

        return v;
    }

    public void setTitle(String titleName) {
        if (titleText != null) {
            titleText.setText(titleName);
        }
    }

    @Override
    public void applyTheme(boolean theme) {
        super.applyTheme(theme);
        // True sets the title color, line color and menu icon. False applies only what
        // super.applyTheme does.
        if (theme) {
            titleText.setTextColor(getResources().getColor(R.color.earlypour));
            titleLine.setBackgroundColor(getResources().getColor(R.color.policyscientist));
            menuIcon.setImageResource(R.mipmap.tootwenty);
        }
    }

    public void setRightBtn3(int resId) {
        // Id 0 hides the button and leaves its image unchanged.
        if (resId != 0) {
            rightButton3.setImageResource(resId);
            rightButton3.setVisibility(VISIBLE);
        } else {
            rightButton3.setVisibility(GONE);
        }
    }

    public void setRightBtn3(Bitmap bitmap) {
        // A null bitmap hides the button, the same way id 0 does in the other overload.
        if (bitmap != null) {
            rightButton3.setImageResource(bitmap);
            rightButton3.setVisibility(VISIBLE);
        } else {
            rightButton3.setVisibility(GONE);
        }
    }
}
