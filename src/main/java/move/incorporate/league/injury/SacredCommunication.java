/*
 * A ListView that reports its full content height instead of scrolling, for use inside another
 * scrolling container. onMeasure always measures with an AT_MOST limit far larger than any screen,
 * so every row is counted. setListViewHeightBasedOnChildren sets the layout height directly from
 * measured rows plus dividers.
 */
package move.incorporate.league.injury;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SacredCommunication extends ListView {
	public SacredCommunication(Context context) {
		super(context);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps the mode in the top two bits, so the size is shifted right by two to
		// fit the remaining 30 bits without corrupting the mode.
		int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, 
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightSpec);
	}

	public void setListViewHeightBasedOnChildren() {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = this.getAdapter();
		// With no adapter the current layout height is left unchanged.
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, this);
			// A spec of 0 is UNSPECIFIED with size 0, so each row reports its natural height.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		// The view must already have layout params, such as from being inflated or added to a
		// parent.
		ViewGroup.LayoutParams params = this.getLayoutParams();
		// Example: three rows of 40 px with a 2 px divider give 120 + 2 × 2 = 124; Math.max keeps
		// an empty adapter at 0 rather than a negative divider count.
		params.height = totalHeight
				+ ( getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
		this.setLayoutParams(params);
	}

	public SacredCommunication(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SacredCommunication(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
