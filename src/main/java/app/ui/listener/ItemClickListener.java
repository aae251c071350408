package app.ui.listener;

import bean.up.grass.imply.TickData;

/**
 * 列表项点击：位置与该项的数据。
 */
public interface ItemClickListener {

    void onItemClick(int position, TickData instance);
}
