package expand.market.again.mystery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import afraid.most.around.spiritual.EncodedTextView;
import app.widgets.DialogClickListener;
import height.physician.know.dust.CareerAround;
import hyh.ph.bn.R;

/**
 * The screens' title bar: a left button (with a second icon), the title, an extra icon and two
 * right buttons, and a line below. A click on a button reaches the listener with the button's id.
 * Subclasses give another layout (getLayout) holding the same ids.
 */
public class ChinesePublication extends LinearLayout {

    public DialogClickListener listener;

    public View rootView;
    public CareerAround leftButton;
    public EncodedTextView leftTextView;
    public ImageView leftSecondaryIcon;
    public EncodedTextView titleView;
    public EncodedTextView title;           // the same view as titleView
    public EncodedTextView titleText;       // the same view as titleView
    public EncodedTextView titleTextView;   // the same view as titleView
    public EncodedTextView appTitleView;    // the same view as titleView
    public ImageView titleSideView;
    public CareerAround colorStyle;
    public CareerAround iconView;           // the same view as colorStyle
    public CareerAround colorView;          // the same view as colorStyle
    public EncodedTextView rightTextView;
    public CareerAround rightButton;
    public CareerAround careerAround;       // the same view as rightButton
    public View rightBtnView;               // the same view as rightButton
    public View anchorView;                 // the same view as rightButton
    public CareerAround rightButton2;
    public View lineView;
    public ButtonView leftView;             // leftButton and its text, as a unit
    public ButtonView rightView;            // rightButton and its text, as a unit
    public TabTitleBar.TabSwitch tabGroup;  // tabs that can stand in for the title (hidden until shown)

    public boolean nightMode = false;

    public ChinesePublication(Context context) {
        super(context);
        createView(context);
    }

    public ChinesePublication(Context context, AttributeSet attrs) {
        super(context, attrs);
        createView(context);
    }

    public ChinesePublication(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createView(context);
    }

    public int getLayout() {
        return R.layout.foundation_title_bar;
    }

    /** Inflates the layout into the bar and finds its views. */
    public View createView(Context context) {
        setOrientation(VERTICAL);
        View v = LayoutInflater.from(context).inflate(getLayout(), this, true);
        rootView = v;
        leftButton = v.findViewById(R.id.title_left_btn);
        leftTextView = v.findViewById(R.id.title_left_text);
        leftSecondaryIcon = v.findViewById(R.id.title_left_secondary_icon);
        titleView = v.findViewById(R.id.title_view);
        title = titleView;
        titleText = titleView;
        titleTextView = titleView;
        appTitleView = titleView;
        titleSideView = v.findViewById(R.id.title_side_view);
        colorStyle = v.findViewById(R.id.title_extra_view);
        iconView = colorStyle;
        colorView = colorStyle;
        rightTextView = v.findViewById(R.id.title_right_text);
        rightButton = v.findViewById(R.id.title_right_btn);
        careerAround = rightButton;
        rightBtnView = rightButton;
        anchorView = rightButton;
        rightButton2 = v.findViewById(R.id.title_right_btn2);
        lineView = v.findViewById(R.id.title_bar_line);
        leftView = new ButtonView(leftButton);
        rightView = new ButtonView(rightButton);
        tabGroup = new TabTitleBar.TabSwitch(context);
        tabGroup.setVisibility(View.GONE);
        ((ViewGroup) titleView.getParent()).addView(tabGroup, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int[] clickable = {R.id.title_left_btn, R.id.title_left_text, R.id.title_left_secondary_icon, R.id.title_view,
                R.id.title_side_view, R.id.title_extra_view, R.id.title_right_text, R.id.title_right_btn, R.id.title_right_btn2};
        for (final int id : clickable) {
            View button = v.findViewById(id);
            if (button != null) {
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onButtonClick(id);
                        }
                    }
                });
            }
        }
        return v;
    }

    public void setBtnClickListener(DialogClickListener listener) {
        this.listener = listener;
    }

    public void setAppTitle(String text) {
        titleView.setText(text);
    }

    public void setAppTitle(int textRes) {
        titleView.setText(textRes);
    }

    public void setAppTitleBold(String text) {
        titleView.setText(text);
        titleView.setTextBold(true);
    }

    // ---- left ----

    public void setLeftButtonVisible(boolean visible) {
        leftButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The left button's text (string id; callers pass R.string), 0 for none. */
    public void setLeftResource(int textRes) {
        setLeftResource(0, textRes);
    }

    /** The left button's icon and text (string id), 0 for none; hidden when both are 0. */
    public void setLeftResource(int iconRes, int textRes) {
        leftButton.setImageResource(iconRes);
        leftButton.setText(textRes != 0 ? getContext().getString(textRes) : "");
        leftButton.setVisibility(iconRes != 0 || textRes != 0 ? VISIBLE : GONE);
    }

    public void setLeftResource(String text) {
        leftTextView.setText(text);
        leftTextView.setVisibility(text != null && text.length() > 0 ? VISIBLE : GONE);
    }

    public void setLeftColorValue(int normalColor, int selectedColor) {
        leftButton.setColorValue(normalColor, selectedColor);
        leftButton.setTextColorValue(normalColor, selectedColor);
    }

    public void setLeftSendaryIcon(int iconRes) {
        leftSecondaryIcon.setImageResource(iconRes);
        leftSecondaryIcon.setVisibility(iconRes != 0 ? VISIBLE : GONE);
    }

    // ---- right ----

    public void setRightButton(boolean visible) {
        rightButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightButton2(boolean visible) {
        rightButton2.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The right button's text (string id) alone. */
    public void setRightResource(int textRes) {
        setRightResource(0, textRes);
    }

    /** The right button's icon and text (string id), 0 for none; hidden when both are 0. */
    public void setRightResource(int iconRes, int textRes) {
        setButton(rightButton, iconRes, textRes != 0 ? getContext().getString(textRes) : "");
    }

    public void setRightResource2(int iconRes, int textRes) {
        setButton(rightButton2, iconRes, textRes != 0 ? getContext().getString(textRes) : "");
    }

    public void setRightResource2(int iconRes, String text) {
        setButton(rightButton2, iconRes, text);
    }

    public void setRightBitmap(Bitmap bitmap, int textRes) {
        rightButton.setImageResource(bitmap);
        rightButton.setText(textRes != 0 ? getContext().getString(textRes) : "");
        rightButton.setVisibility(bitmap != null || textRes != 0 ? VISIBLE : GONE);
    }

    /** Puts the second right button after the first one, at the bar's end. */
    public void setRight2Rule() {
        if (rightButton2.getParent() instanceof ViewGroup) {
            ViewGroup row = (ViewGroup) rightButton2.getParent();
            row.removeView(rightButton2);
            row.addView(rightButton2);
        }
    }

    private static void setButton(CareerAround button, int iconRes, String text) {
        button.setImageResource(iconRes);
        button.setText(text == null ? "" : text);
        button.setVisibility(iconRes != 0 || (text != null && text.length() > 0) ? VISIBLE : GONE);
    }

    // ---- other ----

    public void setExtraVisibility(int visibility) {
        colorStyle.setVisibility(visibility);
    }

    public void setLineVisibility(int visibility) {
        lineView.setVisibility(visibility);
    }

    public void setDividerView(boolean visible) {
        setLineVisibility(visible ? VISIBLE : GONE);
    }

    /** Dark colours for the night theme, light ones for the day. */
    public void applyTheme(boolean night) {
        nightMode = night;
        int background = night ? Color.rgb(0x1E, 0x22, 0x2B) : Color.WHITE;
        int text = night ? Color.WHITE : Color.rgb(0x22, 0x22, 0x22);
        rootView.setBackgroundColor(background);
        titleView.setTextColor(text);
        leftButton.setTextColor(text);
        rightButton.setTextColor(text);
        rightButton2.setTextColor(text);
        rightTextView.setTextColor(text);
        lineView.setBackgroundColor(night ? Color.rgb(0x33, 0x38, 0x44) : Color.rgb(0xE5, 0xE5, 0xE5));
    }

    public void applyNightMode(boolean night) {
        applyTheme(night);
    }

    /** A bar button seen as a unit: the button view and its text view (the same CareerAround here). */
    public static class ButtonView {
        public final CareerAround button;

        public ButtonView(CareerAround button) {
            this.button = button;
        }

        public CareerAround getText() {
            return button;
        }

        public void setTextColorValue(int normalColor, int selectedColor) {
            button.setTextColorValue(normalColor, selectedColor);
        }

        public void setPadding(int left, int top, int right, int bottom) {
            button.setPadding(left, top, right, bottom);
        }

        public void setVisibility(int visibility) {
            button.setVisibility(visibility);
        }
    }

    // ---- asked for by later screens (expand-scandal-move-accomplish part) ----
    /** The second right button's icon (a bitmap) and text (string id). */
    public void setRightResource2(Bitmap bitmap, int textRes) {
        rightButton2.setImageResource(bitmap);
        rightButton2.setText(textRes != 0 ? getContext().getString(textRes) : "");
        rightButton2.setVisibility(bitmap != null || textRes != 0 ? VISIBLE : GONE);
    }
}
