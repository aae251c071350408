/*
 * Hosts one fragment chosen when the layout is set up, from an int intent extra: 1, which is also
 * the default when the extra is missing, shows the product list with one title, and any other
 * value shows the calendar reminder with another title.
 */
package accomplish.brain.flesh.poetry;

import android.os.Bundle;

import app.search.BaseActivity;

import app.text2.StringHelper;

import calendar.event.CalendarReminderFragment;

import hyh.ph.bn.R;

import productlist.ProductListFragment;

public class FragmentHostActivity extends BaseActivity {
    public int pageType = 1;
    @Override
    public int getLayoutView() {
        return R.layout.packdrawing;
    }

    @Override
    public void initLayoutView() {
        if (getIntent().getIntExtra(StringHelper.combine("", ""), 1) == 1) {
            showProductList();
            mTitleBar.setAppTitle(R.string.negativemovie);
        } else {
            showCalendarReminder();
            mTitleBar.setAppTitle(R.string.personalityopposition);
        }
    }

    @Override
    public void initViewData() {

    }

    /**
     * Set only by showCalendarReminder, so it stays null when the product-list branch ran.
     */
    public CalendarReminderFragment reminderFragment;
    public final void showCalendarReminder() {
        reminderFragment = CalendarReminderFragment.newInstance(false);
        showFragment(reminderFragment);
    }

    /**
     * Set only by showProductList, so it stays null when the reminder branch ran.
     */
    public ProductListFragment productFragment;
    public final void showProductList() {
        productFragment = ProductListFragment.newInstance("", false);
        showFragment(productFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
