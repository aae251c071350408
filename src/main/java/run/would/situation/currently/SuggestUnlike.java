/*
 * Builds in code a horizontal bar that starts hidden and holds a warning icon, a single-line
 * scrolling title and a close icon. Taps on the close icon go to the listener set with
 * setOnClickCloseCallBack. Showing the bar and setting its text are left to whoever holds the
 * public titleView.
 */
package run.would.situation.currently;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.device2.DeviceHelper;

import hyh.ph.bn.R;

import scheme.scared.sky.devote.PrayRegard;

import app.text2.StringHelper;

public class SuggestUnlike extends LinearLayout {

  public View.OnClickListener closeClickListener;

  public ImageView closeButton;

  public final String tag = StringHelper.combine("", "");

  public PrayRegard titleView;

  public Context context;

  public boolean enabled = false;

  public SuggestUnlike(Context context) {
    super(context);
    initViews(context);
  }

  public final void initViews(Context context) {
    this.context = context;
    // Sizes are given in dp and converted to pixels: 8 for the side padding, 18 for both icons and
    // 5 for the title margins.
    int padding10 = DeviceHelper.getInstance().dpToPx(8, getContext());
    int padding18 = DeviceHelper.getInstance().dpToPx(18, getContext());
    int padding5 = DeviceHelper.getInstance().dpToPx(5, getContext());
    // init view
    setVisibility(GONE);
    setGravity(Gravity.CENTER);
    setPadding(padding10, 0, padding10, 0);
    setOrientation(HORIZONTAL);
    setMinimumHeight(DeviceHelper.getInstance().dpToPx(40, getContext()));

    ImageView warnIV = new ImageView(context);
    warnIV.setImageResource(R.mipmap.bosspainter);

    closeButton = new ImageView(context);
    closeButton.setImageResource(R.mipmap.thinkingsanction);

    closeButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // With no registered listener, a tap on the close icon is ignored.
        if (closeClickListener != null) {
          closeClickListener.onClick(v);
        }
      }
    });

    titleView = new PrayRegard(context);
    titleView.setTextColor(0xFF666666);
    titleView.setTextSize(14);
    titleView.setSingleLine(true);
    titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    // A limit of -1 keeps the marquee repeating without end when the title is too long to fit.
    titleView.setMarqueeRepeatLimit(-1);
    titleView.setText("");
    addView(warnIV, padding18, padding18);

    // Width 0 with weight 1 gives the title all the space left between the two 18dp icons, so long
    // text scrolls instead of pushing the close icon off the bar.
    LayoutParams ll = new LinearLayout.LayoutParams(
        0, LayoutParams.WRAP_CONTENT, 1);
    ll.setMargins(padding5, padding5, padding5, padding5);
    addView(titleView, ll);

    addView(closeButton, padding18, padding18);
  }

  public SuggestUnlike(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  public void setOnClickCloseCallBack(View.OnClickListener listener) {
    closeClickListener = listener;
  }
}
