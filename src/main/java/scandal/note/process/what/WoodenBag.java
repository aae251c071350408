/*
 * A horizontal bar holding an icon, one line of scrolling text and a close icon. It stays hidden
 * until showTip gets non-empty text. Tapping the close icon forwards the click to whatever
 * listener setOnClickCloseCallBack stored.
 */
package scandal.note.process.what;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.device2.DeviceHelper;
import app.text2.StringHelper;

import hyh.ph.bn.R;

import scheme.scared.sky.devote.PrayRegard;

/**
 * 封装了icon 和text 的LinearLayout 显示顶部信息条
 * 默认隐藏(GONE)，有文字时显示(VISIBLE)
 */

public class WoodenBag extends LinearLayout {

	public PrayRegard textView;
	public final String label = StringHelper.combine("", "");
	public android.view.View.OnClickListener closeListener =null;
	public Context context = null;
	public ImageView closeIcon;
	/**
	 * Becomes true the first time showTip displays text, and nothing in this class sets it back to
	 * false.
	 */
	public boolean hasText = false;

	public WoodenBag(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}

	/**
	 * The bar is hidden first, so null or empty text leaves it GONE and keeps the old text in the
	 * view.
	 */
	public void showTip(String top) {
		this.setVisibility(View.GONE);
		if (textView != null) {

			if (top != null&&top.length()>0) {
				this.textView.setText(top);
				this.setVisibility(View.VISIBLE);
				hasText=true;
			}
		}
	}

	public WoodenBag(Context context) {
		super(context);
		this.context = context;
		initView(context);
	}

	/**
	 * Sizes are given in dp and converted to pixels for the screen: 8 dp side padding, 18 dp
	 * square icons, a 5 dp margin around the text and a 35 dp minimum height. Children are added
	 * in display order: icon, text, close icon.
	 */
	public final void initView(Context context) {
		int padding = DeviceHelper.getInstance().dpToPx(8.0F, getContext());
		int iconSize= DeviceHelper.getInstance().dpToPx(18.0F, getContext());

		int margin= DeviceHelper.getInstance().dpToPx(5.0F, getContext());
		this.setVisibility(View.GONE);
		this.setGravity(Gravity.CENTER);
		this.setPadding(padding, 0, padding, 0);
		this.setOrientation(HORIZONTAL);
		this.setMinimumHeight(DeviceHelper.getInstance().dpToPx(35.0F, getContext()));

		ImageView iconView = new ImageView(context);
		iconView.setScaleType(ImageView.ScaleType.CENTER);
		iconView.setImageResource(R.mipmap.treatysomewhat);

		closeIcon = new ImageView(context);
		closeIcon.setScaleType(ImageView.ScaleType.CENTER);
		closeIcon.setImageResource(R.mipmap.halfunited);
		closeIcon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no callback stored, a tap on the close icon does nothing.
				if (closeListener != null) {
					closeListener.onClick(v);
				}

			}
		});

		textView = new PrayRegard(context);
		// An opaque ARGB colour, so the text is fully visible on any background.
		textView.setTextColor(0xffde8c17);
		textView.setTextSize(12);
		textView.setSingleLine(true);
		textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// A limit of -1 makes the marquee repeat indefinitely instead of stopping after a set
		// number of passes.
		textView.setMarqueeRepeatLimit(-1);
		textView.setText(StringHelper.combine("", ""));
		this.addView(iconView, iconSize, iconSize);
		// Zero width with weight 1 makes the text take all the width the two fixed 18 dp icons
		// leave over.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		layoutParams.setMargins(margin, margin, margin, margin);
		this.addView(this.textView, layoutParams);
		this.addView(closeIcon, iconSize, iconSize);
	}

	public void setOnClickCloseCallBack(android.view.View.OnClickListener callBack) {
		this.closeListener = callBack;
	}

}
