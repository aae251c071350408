/*
 * Shows a dialog with a header image and a three-page banner carousel, plus left and right arrows,
 * a close button and a confirm button that all report to this object's onClick. init picks the
 * content layout. onContentInflated hides the inherited action bar and close layout, looks up the
 * views, loads the header bitmap from assets and calls setupBanner. setupBanner builds the items,
 * registers a page listener that stores currentPage and toggles the arrows, and installs the
 * adapter. onClick reads currentPage to step the carousel.
 */
package app.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import app.log2.LogUtil;
import app.text2.StringHelper;

import app.bean.ItemData;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import dialogs.loading.LoadingDialog;

import app.core.AppContext;

import app.list.ItemList;

import hyh.ph.bn.R;

import image.assets.AssetBitmaps;

import app.assets.AssetNames;

import app.click.ClickGuard;

import ui.campaign.banner.CampaignBannerAdapter;

public class BannerDialog extends LoadingDialog {
    /**
     * Index of the selected banner page. Only onPageSelected writes it and the arrow clicks read
     * it, and it stays 0 until a page change is reported.
     */
    public int currentPage = 0;
    public View closeButton2;
    public View confirmButton;
    public ImageView iconView;
    public ItemList bannerItems;
    public View leftArrow, rightArrow;
    public Banner banner;

    public BannerDialog(Context activity) {
        super(activity);
    }

    @Override
    public void init() {
        contentLayoutRes = R.layout.superdirty;
        setPadding2(0, 0, 0, 0);
    }

    @Override
    public void onContentInflated(View contentView) {
        actionBar.setVisibility(View.GONE);
        closeLayout.setVisibility(View.GONE);
        iconView = (ImageView) contentView.findViewById(R.id.icon_view);
        confirmButton = contentView.findViewById(R.id.tv_dialog_btn1);
        closeButton2 = contentView.findViewById(R.id.icon_view_close);
        leftArrow = contentView.findViewById(R.id.icon_left_view);
        rightArrow = contentView.findViewById(R.id.icon_right_view);
        // Each of the four views uses this dialog as its listener, so every tap goes through
        // onClick, which tells them apart by view id.
        closeButton2.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);

        banner = (Banner) contentView.findViewById(R.id.task_banner);
        Bitmap bm1 = AssetBitmaps.loadBitmap(AppContext.getApp(), AssetNames.activity_img_info_banner);
        iconView.setImageBitmap(bm1);
        // setupBanner must run after banner and both arrow fields are assigned, because its
        // listener and adapter use them.
        setupBanner();
    }

    /**
     * Each of the three items pairs a string resource with an asset image name. The order they are
     * added is the page order, so page 2 is the last page, which the arrow logic here and in
     * onClick depends on.
     */
    public final void buildItems() {
        bannerItems = new ItemList();
        ItemData part1 = new ItemData();
        part1.put(StringHelper.combine("", ""), AppContext.getAppString(R.string.proudclean));
        part1.put(StringHelper.combine("", ""), AssetNames.activity_img_info_01);
        bannerItems.addItem(part1);

        ItemData part2 = new ItemData();
        part2.put(StringHelper.combine("", ""), AppContext.getAppString(R.string.somegenerally));
        part2.put(StringHelper.combine("", ""), AssetNames.activity_img_info_02);
        bannerItems.addItem(part2);

        ItemData part3 = new ItemData();
        part3.put(StringHelper.combine("", ""), AppContext.getAppString(R.string.seedappreciate));
        part3.put(StringHelper.combine("", ""), AssetNames.activity_img_info_03);
        bannerItems.addItem(part3);
    }

    public final void setupBanner() {
        buildItems();
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                LogUtil.error(StringHelper.combine("", "") + position);
                currentPage = position;
                // Page 0 hides the left arrow and page 2 hides the right one, so neither arrow
                // offers a step past the ends; any middle page shows both.
                if (position == 0) {
                    leftArrow.setVisibility(View.GONE);
                    rightArrow.setVisibility(View.VISIBLE);
                } else if (position == 2) {
                    leftArrow.setVisibility(View.VISIBLE);
                    rightArrow.setVisibility(View.GONE);
                } else {
                    leftArrow.setVisibility(View.VISIBLE);
                    rightArrow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrolled(int position, float value, int other) {
            }

            @Override
            public void onPageScrollStateChanged(int type) {
            }
        });

        banner.setAdapter(new CampaignBannerAdapter(bannerItems.getItems()) {
            @Override
            public void onBindView(Object holder, Object obj, int position, int n) {
                // The adapter hands back untyped objects, so the holder and item are cast before
                // bindItem fills the page, using the dialog's activity.
                CampaignBannerAdapter.CampaignHolder holder2 = (CampaignBannerAdapter.CampaignHolder) holder;
                bindItem(holder2, (ItemData) obj, position, BannerDialog.this.activity);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // When ClickGuard reports a fast click, the tap is dropped before any branch runs.
        if (ClickGuard.isFastClick()) {
            return;
        }
        // Close and confirm act the same way: the optional listener receives the clicked view id,
        // so it can tell them apart, and the dialog is dismissed in both cases.
        if (v.getId() == R.id.icon_view_close || v.getId() == R.id.tv_dialog_btn1) {
            if (clickListener != null) {
                clickListener.onButtonClick(v.getId());
            }
            dismiss();
        } else if (v.getId() == R.id.icon_left_view) {
            // Arrow steps stay within pages 0 to 2. On page 1, for example, the right arrow asks
            // for page 2, and currentPage changes only when onPageSelected reports the new page.
            if (currentPage > 0) {
                banner.setCurrentItem(currentPage - 1);
            }
        } else if (v.getId() == R.id.icon_right_view) {
            if (currentPage < 2) {
                banner.setCurrentItem(currentPage + 1);
            }
        }
    }
}
