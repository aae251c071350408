/*
 * Shows a full-screen dialog with a tip bubble placed next to an anchor view. Construction
 * inflates the layout and wires the tip text, root layout and click layout so any tap, like the
 * back key, either sends 0 to the listener or dismisses. showWithMargin sets edgeMargin and calls
 * showAtPosition, which sets position and calls showAnchored; that one reads the anchor's window
 * location minus the status bar, passes it to the root layout and calls showTips. showTips sets
 * margins through updateLayout and a background through updateBackground. Displaying the window is
 * left to the caller.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hyh.ph.bn.R;

import app.device2.DeviceHelper;
import app.widgets.DialogClickListener;
import scandal.soil.define.HighlightRootLayout;

public class LoadingDialog extends Dialog {
    /**
     * 提示在触发view下方，与触发view左对齐
     */
    public static int POSITION_BOTTOM_LEFT = 1;
    /**
     * 提示在触发view下方，靠右
     */
    public static int POSITION_BOTTOM_RIGHT = 2;
    /**
     * Tip above the anchor, centred; updateLayout has no branch for this value, so only the
     * background changes for it.
     */
    public static int POSITION_TOP_CENTER = 3;
    /**
     * 提示在触发view上方，靠右
     */
    public static int POSITION_TOP_RIGHT = 4;
    /**
     * 提示在触发view下方，靠左
     */
    public static int POSITION_LEFT = 5;
    /**
     * 提示在触发view上方，靠右，背景与 POSITION_TOP_RIGHT 不同
     */
    public static int POSITION_TOP_RIGHT_ALT = 6;

    /**
     * Both coordinates are set by showAnchored: x as reported by getLocationInWindow, y with the
     * status bar height taken off.
     */
    public int anchorX = 0; // 触发view的位置
    public int anchorY = 0; // 触发view的位置
    /**
     * Starts as the DeviceHelper result for 16 in initDialog; showWithMargin overrides it for
     * right and left placements.
     */
    public int edgeMargin = 0; // layout的边距
    public int statusBarHeight = 0; // 状态栏高度
    /**
     * Chooses the branch in updateLayout and updateBackground; a value that is not a POSITION
     * constant leaves margins untouched and the default background.
     */
    public int position = POSITION_BOTTOM_LEFT; // 位置

    public View anchorView; // 创建dialog的触发view

    public HighlightRootLayout rootLayout; // 根布局
    public RelativeLayout tipsLayout; // 提示LAYOUT
    public TextView tipsView; // 提示语

    public View clickLayout; // 点击LAYOUT
    public DialogClickListener listener; // 点击监听

    /**
     * OnKeyListener receives both the down and up of a back press, so the first event acts and
     * sets this, and the second clears it; one press acts once.
     */
    public boolean dismissPending = false; // dismiss 需要处理

    /**
     * initDialog(false) turns off system cancelling by back or outside touch, so the key listener
     * and click listeners decide closing.
     */
    public LoadingDialog(Context context) {
        super(context, R.style.dialog_loading_bar_trans);
        initDialog(false);
    }

    public final void initDialog(boolean cancelable) {

        setTitle("");
        setCancelable(cancelable);// 点击外边界界面是否消失
        setCanceledOnTouchOutside(cancelable);
        setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key so the system does not also handle it.
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    if (!dismissPending) {
                        dismissPending = true;

                        if (listener != null) {
                            listener.onDialogClick(0);
                        } else {
                            dismiss();
                        }

                    } else {
                        dismissPending = false;
                    }

                    return true;
                }
                return false;
            }

        });

        // 加载布局
        LayoutInflater inflater = getLayoutInflater();
        // The do/while(false) lets a null inflater or view break out; the dialog then has no
        // content and the view fields stay null.
        do {
            if (inflater == null) {
                break;
            }
            
            View view = inflater.inflate(R.layout.calculatejacket, null, false);
            if (view == null) {
                break;
            }
            rootLayout = (HighlightRootLayout) view.findViewById(R.id.light_root_layout);
            tipsLayout = (RelativeLayout) view.findViewById(R.id.tips_view_layout);
            tipsView = (TextView) view.findViewById(R.id.tips_menu_view);
            clickLayout = view.findViewById(R.id.click_layout);

            // 点击关闭
            tipsView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) { // 点击

                    if (listener != null) {
                        listener.onDialogClick(0);
                    } else {
                        dismiss();
                    }

                }
            });

            rootLayout.setClickListener(new DialogClickListener() {

                @Override
                public void onDialogClick(int position) {

                    if (listener != null) {
                        listener.onDialogClick(0);
                    } else {
                        dismiss();
                    }

                }
            });


            clickLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        listener.onDialogClick(0);
                    } else {
                        dismiss();
                    }

                }
            });



            // The content view fills the dialog so tip margins can be measured from the window
            // top.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addContentView(view, params);
        } while (false);

        // Widening the window to fill the screen keeps those margins measured over the whole
        // display.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;// 高度
        dialogWindow.setAttributes(lp);

        // 边距
        edgeMargin = DeviceHelper.getInstance().dpToPx(16.0F, getContext());
    }

    /**
     * Requires anchorView set by showAnchored, since updateLayout reads its height.
     */
    public final void showTips(String tipsText) {
        updateLayout();
        tipsView.setText(tipsText);

        updateBackground();
    }

    public final void updateBackground() {
        // This default stays for any position outside the six constants.
        int drawableId = R.drawable.clearlyestablishment;
        if (position == POSITION_BOTTOM_LEFT) {
            drawableId = R.drawable.clearlyestablishment;

        } else if (position == POSITION_BOTTOM_RIGHT) {
            drawableId = R.drawable.distincttrack;

        } else if (position == POSITION_TOP_CENTER) {
            drawableId = R.drawable.staircharacteristic;

        } else if (position == POSITION_TOP_RIGHT) {
            drawableId = R.drawable.adultscholar;

        } else if (position == POSITION_LEFT) {
            drawableId = R.drawable.chamberdiversity;

        } else if (position == POSITION_TOP_RIGHT_ALT) {
            drawableId = R.drawable.incidentstrip;
        }
        tipsView.setBackgroundResource(drawableId);
    }

    public final void updateLayout() {
        // Top margin for tips below the anchor, e.g. anchorY 200 and height 48 give 248.
        int margin = anchorY + anchorView.getHeight();

        // 6 dp goes to the padding on the side facing the anchor, 12 dp to the left and right
        // padding.
        int plusH = DeviceHelper.getInstance().dpToPx(6.0F, getContext());
        int plusV = DeviceHelper.getInstance().dpToPx(12.0F, getContext());

        // The casts require tipsLayout to sit in a FrameLayout and tipsView in a RelativeLayout.
        FrameLayout.LayoutParams tlp = (FrameLayout.LayoutParams) tipsLayout.getLayoutParams();
        RelativeLayout.LayoutParams tvp = (RelativeLayout.LayoutParams) tipsView.getLayoutParams();

        if (position == POSITION_BOTTOM_LEFT) {
            tlp.topMargin = margin;
            tvp.leftMargin = anchorX;

            tipsView.setPadding(plusV, plusH, plusV, 0);

        } else if (position == POSITION_BOTTOM_RIGHT) {
            tlp.topMargin = margin;

            // addRule changes the shared LayoutParams and nothing here removes a rule, so it
            // remains for later calls.
            tvp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tvp.rightMargin = edgeMargin;

            tipsView.setPadding(plusV, plusH, plusV, 0);

        } else if (position == POSITION_TOP_RIGHT_ALT) {
            // Top placements put the tip 65 dp above the anchor's top, with padding on the bottom
            // side facing it.
            tlp.topMargin = anchorY - DeviceHelper.getInstance().dpToPx(65.0F, getContext());

            tvp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tvp.rightMargin = edgeMargin;

            tipsView.setPadding(plusV, 0, plusV, plusH);

        } else if (position == POSITION_LEFT) {
            tlp.topMargin = margin;

            tvp.leftMargin = edgeMargin;
            tvp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            tipsView.setPadding(plusV, plusH, plusV, 0);

        } else if (position == POSITION_TOP_RIGHT) {
            tlp.topMargin = anchorY - DeviceHelper.getInstance().dpToPx(65.0F, getContext());

            tvp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tvp.rightMargin = edgeMargin;

            tipsView.setPadding(plusV, 0, plusV, plusH);
        }
    }

    /**
     * 展示触发器附属Tips
     * 
     * @param anchorView 触发器
     * @param tipsText 需要显示的文字
     */
    public void showAnchored(View anchorView, String tipsText) { // 点击view的附近

        // The anchor is stored before the null check, so a null anchor clears it and returns
        // without showing tips.
        this.anchorView = anchorView;
        int[] location = new int[2];
        if (anchorView == null) {
            return;
        }
        anchorView.getLocationInWindow(location); // 获取在当前窗口内的绝对坐标
        anchorX = location[0];
        // The status bar height is subtracted so y matches content placed below the bar.
        statusBarHeight = DeviceHelper.getInstance().getStatusBarHeight(this.anchorView);
        anchorY = location[1] - statusBarHeight; // 减去状态栏大小
        if (rootLayout != null) {
            rootLayout.setView(anchorView, anchorX, anchorY);
        }
        showTips(tipsText);
    }

    /**
     * 展示触发器附属Tips
     * 
     * @param anchorView 触发器
     * @param tipsText 需要显示的文字
     * @param position 展示位置
     */
    public void showAtPosition(View anchorView, String tipsText, int position) {
        // The position stays set for later calls to showAnchored.
        this.position = position;
        showAnchored(anchorView, tipsText);
    }

    /**
     * 展示触发器附属Tips
     * 
     * @param anchorView 触发器
     * @param tipsText 需要显示的文字
     * @param position 展示位置
     * @param edgeMargin 离屏幕的边距
     */
    public void showWithMargin(View anchorView, String tipsText, int position, int edgeMargin) {
        // The margin persists for later shows.
        this.edgeMargin = edgeMargin;
        showAtPosition(anchorView, tipsText, position);
    }

    @Override
    public void dismiss() { // 关闭

        super.dismiss();
    }

    /**
     * Once set, taps and the back key call the listener with 0 instead of dismissing, so closing
     * becomes the listener's job.
     */
    public void setListener(DialogClickListener listener) {
        this.listener = listener;
    }

}
