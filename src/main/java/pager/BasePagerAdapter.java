package pager;

import androidx.viewpager.widget.PagerAdapter;

/**
 * The pages' adapter base ({@link PagerAdapter}) under the name these screens use.
 */
public abstract class BasePagerAdapter extends PagerAdapter {
}
