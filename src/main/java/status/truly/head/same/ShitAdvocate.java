/*
 * Draws a tip bubble next to an anchor view, laid over a HireDirty layer that receives the
 * anchor's window position. Callers use one of the setView overloads. The longer ones store
 * marginRight and then position before falling through to the two-argument form, which reads the
 * anchor's window coordinates and calls showText. showText moves the bubble with updateLayout,
 * sets the text, and then picks a background drawable for the chosen position. A tap on the text
 * or on the HireDirty layer is passed to the click listener with id 0, or hides the bubble when no
 * listener is set.
 */
package status.truly.head.same;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.widgets.DialogClickListener;

import app.device2.DeviceHelper;

import hyh.ph.bn.R;

import scandal.soil.define.HireDirty;

public class ShitAdvocate extends LinearLayout {
    public RelativeLayout tipsLayout;
    public View anchorView;//绑定的view
    public TextView tipsView;
    public HireDirty lightRoot;

    /**
     * Window coordinates of the anchor's top-left corner, captured by setView.
     */
    public int anchorX = 0;
    public int anchorY = 0;
    public int marginRight = 0;//当绑定方式为右侧时，设置右边距
    public int offsetY = 0; //相对于锚点view,y轴偏移量

    public static int POSITION_TOP_LEFT = 1;//左上角
    public static int POSITION_TOP_RIGHT = 2; //右上角
    public static int POSITION_THREE = 3;
    public static int POSITION_FOUR = 4;
    public static int POSITION_FIVE = 5;
    public static int POSITION_BOTTOM = 6;//右下角
    /**
     * Positions 3, 4 and 5 only change the background, while updateLayout moves the bubble for
     * top-left, top-right and bottom.
     */
    public int position = POSITION_TOP_LEFT;

    public DialogClickListener listener;

    public boolean showing = false;

    public ShitAdvocate(Context context) {
        this(context, null);
    }

    public ShitAdvocate(Context context, AttributeSet attrs) {
        // Passes -1 as the style attribute to the three-argument constructor.
        this(context, attrs, -1);
    }

    public ShitAdvocate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.calculatejacket, this, true);
        if (view != null) {
            lightRoot = (HireDirty) view.findViewById(R.id.light_root_layout);
            tipsLayout =(RelativeLayout) view.findViewById(R.id.tips_view_layout);
            tipsView = (TextView) view.findViewById(R.id.tips_menu_view);
            // With a listener set, the bubble stays visible and the listener decides what to do;
            // otherwise a tap hides it.
            tipsView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(0);
                    } else {
                        hide();
                    }
                }
            });
            lightRoot.setClickListener(new DialogClickListener() {
                @Override
                public void onClick(int id) {
                    if (listener != null) {
                        listener.onClick(0);
                    } else {
                        hide();
                    }
                }
            });
        }
    }

    /**
     * 显示气泡
     *
     * @param anchorView 目标视图
     * @param tips 提示文本
     */
    public void setView(View anchorView, String tips) {
        this.anchorView = anchorView;
        int[] location = new int[2];
        // The location is read when setView is called, so the anchor must already be laid out for
        // it to be meaningful.
        anchorView.getLocationInWindow(location);
        anchorX = location[0];
        // offsetY is reset to zero here, so anchorY always equals the anchor's window y.
        offsetY = 0;
        anchorY = location[1] - offsetY;
        if (lightRoot != null) {
            // Skipped when the layout has no HireDirty layer; the text is still shown.
            lightRoot.setView(anchorView, anchorX, anchorY);
        }
        showText(tips);
    }

    /**
     * 显示提示气泡
     *
     * @param anchorView 目标视图
     * @param tips 提示文本
     * @param position 气泡位置
     */
    public void setView(View anchorView, String tips, int position) {
        // Position must be stored before the two-argument form runs, because showText reads it for
        // both layout and background.
        this.position = position;
        setView(anchorView, tips);
    }

    /**
     * 显示提示气泡
     *
     * @param anchorView 目标视图
     * @param tips 提示文本
     * @param position 气泡位置
     * @param marginRight 气泡右边距
     */
    public void setView(View anchorView, String tips, int position, int marginRight) {
        this.marginRight = marginRight;
        setView(anchorView, tips, position);
    }

    /**
     * 隐藏气泡
     */
    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * 设置点击监听
     */
    public void setClickListener(DialogClickListener listener) {
        this.listener = listener;
    }

    public final void showText(String text) {
        updateLayout();

        tipsView.setText(text);

        updateBackground();
    }

    // 更新TextView背景
    public final void updateBackground() {
        // Any position value outside 1 to 6 keeps this first drawable.
        int res = R.drawable.clearlyestablishment;

        if (position == POSITION_TOP_LEFT) {
            res = R.drawable.clearlyestablishment;
        } else if (position == POSITION_TOP_RIGHT) {
            res = R.drawable.distincttrack;
        } else if (position == POSITION_THREE) {
            res = R.drawable.staircharacteristic;
        } else if (position == POSITION_FOUR) {
            res = R.drawable.adultscholar;
        } else if (position == POSITION_FIVE) {
            res = R.drawable.chamberdiversity;
        } else if (position == POSITION_BOTTOM) {
            res = R.drawable.incidentstrip;
        }
        tipsView.setBackgroundResource(res);
    }

    // 更新布局
    public final void updateLayout() {
        // Places the bubble just below the anchor: an anchor at y 300 with height 48 gives a top
        // margin of 348.
        int topY = anchorY + anchorView.getHeight();

        int smallPadding = DeviceHelper.getInstance().dpToPx(6f, getContext());
        int bigPadding = DeviceHelper.getInstance().dpToPx(12f, getContext());

        // The casts require tipsLayout to sit in a FrameLayout and tipsView in a RelativeLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tipsLayout.getLayoutParams();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tipsView.getLayoutParams();

        if (position == POSITION_TOP_LEFT) {
            layoutParams.topMargin = topY;
            lp.leftMargin = anchorX;
            tipsView.setPadding(bigPadding, smallPadding, bigPadding, 0);
        } else if (position == POSITION_TOP_RIGHT) {
            layoutParams.topMargin = topY;
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.rightMargin = marginRight;
            tipsView.setPadding(bigPadding, smallPadding, bigPadding, 0);
        } else if (position == POSITION_BOTTOM) {
            // Places the bubble 65 dp above the anchor's top, and this variant moves the padding
            // to the bottom edge.
            layoutParams.topMargin = anchorY - DeviceHelper.getInstance().dpToPx(65f, getContext());

            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.rightMargin = marginRight;
            tipsView.setPadding(bigPadding, 0, bigPadding, smallPadding);
        }
    }
}
