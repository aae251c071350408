/*
 * Shows a list of image URLs in a swipeable pager and lets the user remove the image on screen,
 * then reports the removed URLs back through the activity result. The URL list and the start index
 * come in through intent extras, and the title shows the current page number and the total,
 * updated on every page change. A delete choice from the action sheet removes the current URL,
 * records it in removedUrls and installs a fresh adapter so the pager rebuilds from the shorter
 * list. The inner adapter reads imageUrls from the activity each time, and it reuses ImageViews
 * from a pool instead of creating one per page.
 */
package scheme.scared.attend.depending;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import app.ui.actionsheet.ActionSheetDialog;
import common.TitleBaseActivity;
import pager.BasePagerAdapter;
import app.text2.StringHelper;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Locale;

public class ImagePreviewActivity extends TitleBaseActivity {
    /**
     * Intent extra keys: the caller puts the URL list and the start index under these names.
     */
    public static final String imageListExtra = StringHelper.combine("", "");
    public static final String positionExtra = StringHelper.combine("", "");
    public ViewPager viewPager;
    public ArrayList<String> imageUrls;
    /**
     * Collects each removed URL in removal order; finish puts it into the result Intent, so it
     * must exist before any finish call.
     */
    public ArrayList<String> removedUrls = new ArrayList<>();

    @Override
    public int getLayoutView() {
        return R.layout.taxconsume;
    }

    @Override
    public void initLayoutView() {
        viewPager = findViewById(R.id.vp_images);

        findViewById(R.id.title_right_btn).setOnClickListener(this);
        // The right title button is the only view given this activity as its click listener, so
        // onClick always means delete.
        mTitleBar.setRightResource(R.mipmap.noneangle, 0);
    }

    @Override
    public void initViewData() {
        imageUrls = this.getIntent().getStringArrayListExtra(imageListExtra);
        // A null or empty list ends the activity before the pager is set up; finish still reports
        // an empty removedUrls.
        if (imageUrls == null || imageUrls.isEmpty()) {
            finish();
            return;
        }

        // Defaults to 0 when the extra is absent, and it is not checked against the list size
        // here.
        int pos = this.getIntent().getIntExtra(positionExtra, 0);

        // Arguments count from one: start index 0 with 3 URLs passes 1 and 3.
        mTitleBar.setAppTitle(String.format(Locale.getDefault(), StringHelper.combine("", ""), pos + 1, imageUrls.size()));
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mTitleBar.setAppTitle(String.format(Locale.getDefault(), StringHelper.combine("", ""), position + 1, imageUrls.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Set after the adapter is installed, so the pager has pages to select.
        viewPager.setCurrentItem(pos);
    }

    @Override
    public void onClick(View v) {
        delete(v);
    }

    public void delete(View v) {

        new ActionSheetDialog(this).setListener(new ActionSheetDialog.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(ActionSheetDialog dialog, View parent) {
                // The index is read when the option is chosen, not when the sheet opens, so it
                // matches the page on screen.
                int curr = viewPager.getCurrentItem();
                if (imageUrls != null && imageUrls.size() > curr) {
                    // Removing by index shifts later URLs down: with [a, b, c] and curr 1, b is
                    // removed and index 1 now shows c.
                    String urlRemoved = imageUrls.remove(curr);
                    removedUrls.add(urlRemoved);
                    if (imageUrls.isEmpty()) {
                        // Removing the last URL closes the screen, and finish returns everything
                        // removed.
                        finish();
                        return;
                    }
                }

                // A new adapter makes the pager throw away its pages and rebuild them from the
                // shortened list.
                viewPager.setAdapter(new ImagePagerAdapter());
                viewPager.setCurrentItem(curr);
                // Reads getCurrentItem rather than curr: after the final URL is removed, curr
                // equals the new size, and the title must show the page the pager actually
                // selected.
                mTitleBar.setAppTitle(String.format(Locale.getDefault(), StringHelper.combine("", ""), viewPager.getCurrentItem() + 1, imageUrls.size()));
            }
        }).showDialog();
    }

    @Override
    public void finish() {
        // Every call to finish returns RESULT_OK with removedUrls, including the early exit for an
        // empty list.
        Intent data = new Intent();
        data.putStringArrayListExtra(StringHelper.combine("", ""), removedUrls);
        setResult(RESULT_OK, data);
        super.finish();
    }

    public class ImagePagerAdapter extends BasePagerAdapter {
        /**
         * Pool of detached ImageViews; destroyItem adds to it and instantiateItem takes from it.
         */
        public LinkedList<ImageView> recycledViews = new LinkedList<>();

        public final String getUrl(int position) {
            // Returns null for an index past the end, which instantiateItem treats the same as an
            // empty URL.
            return imageUrls != null && imageUrls.size() > position ? imageUrls.get(position) : null;
        }

        public final ImageView obtainImageView() {
            // pollFirst returns null when the pool is empty, and a new ImageView is made in that
            // case.
            ImageView view = recycledViews.pollFirst();
            return view == null ? new ImageView(ImagePreviewActivity.this) : view;
        }

        public final void recycleImageView(ImageView view) {
            // Clears the old image before pooling, so a reused view never briefly shows the
            // previous picture.
            view.setImageResource(0);
            recycledViews.addLast(view);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView view = (ImageView) object;
            container.removeView(view);

            recycleImageView(view);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = obtainImageView();
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            String url = getUrl(position);
            // A null or empty URL leaves the view blank instead of starting a load.
            if (!TextUtils.isEmpty(url)) {
                Glide.with(ImagePreviewActivity.this)
                        .load(url)
                        .into(view);
            }

            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key returned by instantiateItem is the view itself, so a page matches only
            // its own view.
            return view == object;
        }

        @Override
        public int getCount() {
            return imageUrls != null ? imageUrls.size() : 0;
        }
    }
}
