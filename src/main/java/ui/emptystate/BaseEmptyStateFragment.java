/*
 * Base screen for a list page that shows one of three views: the recycler list, an empty-state
 * layout, or a loading animation. initViews binds the views, calls the subclass's initAdapter, and
 * starts with the empty layout hidden. refreshEmptyView picks the visible view from the
 * OrderManager flag for pageKey and the adapter's item count. applyState fills the empty layout's
 * title, subtitle and button for a numeric state code. The notify methods forward selection
 * changes to the adapter only while the page is resumed, not hidden, and the list is not scrolling
 * or being dragged.
 */
package ui.emptystate;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.order.OrderManager;
import app.device2.DeviceHelper;
import app.text2.StringHelper;
import app.theme.TrendTheme;
import app.ui.base.BaseFragment;
import app.ui.messagedialog.MessageDialog;
import app.webutil.WebUtils;
import bean.unlike.GrantThat;
import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import image.assets.AssetBitmaps;

import move.incorporate.approximately.ie.WoundPastActivity;
import move.incorporate.ceiling.lab.PerhapsPeak;

import guard.ClickGuard;

import network.NetworkUtil;

import session.IdleMonitor;

import scheme.sugar.hello.helpful.AssociateEffort;

import ui.adapter.BaseRecyclerAdapter;
import ui.news.ExtraNewsFragment;

import java.util.ArrayList;

/**
 * 缺省页
 *
 */
public abstract class BaseEmptyStateFragment extends BaseFragment {

    /**
     * Created by the subclass in initAdapter; while it is null, refreshEmptyView and the notify
     * methods do nothing.
     */
    public BaseRecyclerAdapter adapter;

    /**
     * Besides showing the list, its scrolling and dragging flags decide whether data reloads and
     * adapter updates happen.
     */
    public GrantThat recyclerView;
    public View emptyLayout;

    /**
     * Shown while the page key is not flagged and hidden once it is.
     */
    public AssociateEffort animationView;

    public TextView emptyButton;

    public TextView emptyTitleView;
    public TextView emptySubTitleView;

    /**
     * 刷新显示
     */
    public void refreshEmptyView() {
        // Returns quietly until initViews has bound the views and the adapter exists.
        if (adapter == null || emptyLayout == null || recyclerView == null) {
            return;
        }

        // Data is reloaded only when the list is idle, so a scroll or drag in progress is not
        // disturbed.
        if (!recyclerView.scrolling && !recyclerView.dragging) {
            adapter.initData();
        }

        // A flagged page shows content. With 0 items the recycler is hidden and the empty layout
        // shown; with 1 or more items the list is shown instead.
        if (OrderManager.getInstance().isFlagged(pageKey)) {
            if (adapter.getItemCount() < 1) {
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                // onDataChanged is called only when there is at least one item to show.
                onDataChanged();
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }
            if (animationView != null && animationView.getVisibility() == View.VISIBLE) {
                animationView.setVisibility(View.GONE);
            }
        } else {
            // An unflagged page shows only the animation, with both the list and the empty layout
            // hidden.
            if (animationView != null) {
                animationView.setVisibility(View.VISIBLE);
            }

            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            if (NetworkUtil.isConnected()) {
                boolean active = IdleMonitor.getInstance().active;
            }
        }
    }

    /**
     * The key whose flag in OrderManager decides whether refreshEmptyView shows content or the
     * animation.
     */
    public String pageKey;

    /**
     * 缺省页状态
     */
    public void applyState(int state) {
        // Pixel width of the drawable in states 1 and 2, equal to 175 times the screen density;
        // for example, density 2.0 gives 350 px.
        int drawableWidth;
        // Only codes 0 to 4 are handled; any other value leaves the empty layout as it was.
        switch (state) {
            case 1: {
                drawableWidth = (int) (DeviceHelper.getInstance().getDensity(QuiteRepresent.getApp()) * 175);
                emptyTitleView.setCompoundDrawablesWithIntrinsicBounds(null, AssetBitmaps.loadScaledDrawable(QuiteRepresent.getApp(), PerhapsPeak.dk_empty2_position, drawableWidth), null, null);

                emptyButton.setOnClickListener(this::onOpenClick);
                emptyButton.setText(QuiteRepresent.getAppString(R.string.involvestrongly));
                // The title text is cleared so that only its top drawable is shown.
                emptyTitleView.setText("");
                String gotoSettingsTxt = QuiteRepresent.getAppString(R.string.freezetrial);
                SpannableString strTxt = new SpannableString(gotoSettingsTxt);
                // The span covers the three characters just before the last one; for a
                // 20-character string that is indices 16 to 19. The string must have at least 4
                // characters, or setSpan throws.
                strTxt.setSpan(new ForegroundColorSpan(Color.parseColor(StringHelper.combine("", ""))), gotoSettingsTxt.length() - 4, gotoSettingsTxt.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // With the second argument true, the size is 15 dp rather than 15 pixels.
                strTxt.setSpan(new AbsoluteSizeSpan(15, true), gotoSettingsTxt.length() - 4, gotoSettingsTxt.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // The first three characters get the same color and size.
                strTxt.setSpan(new ForegroundColorSpan(Color.parseColor(StringHelper.combine("", ""))), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                strTxt.setSpan(new AbsoluteSizeSpan(15, true), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                emptySubTitleView.setText(strTxt);
                emptySubTitleView.setVisibility(View.VISIBLE);
                emptyButton.setVisibility(View.VISIBLE);
                break;
            }
            case 0: {
                // State 0 shows only the title, with a mipmap drawable above it; the subtitle and
                // button are hidden.
                emptyTitleView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.freshseed, 0, 0);
                emptyTitleView.setOnClickListener(null);

                emptySubTitleView.setVisibility(View.GONE);
                emptyButton.setVisibility(View.GONE);

                String noNetTxt = QuiteRepresent.getAppString(R.string.freechemical);
                SpannableString freshNetNetTxt = new SpannableString(noNetTxt);
                // Makes two characters clickable, from length minus 6 up to length minus 4; for a
                // 12-character string that is indices 6 to 8. They are drawn bold, in a resource
                // color, and without an underline.
                freshNetNetTxt.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setFakeBoldText(true);
                        ds.setColor(getResources().getColor(R.color.accompanymeaning));
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        ActivityManager.openPrayChristianTimed(hostActivity, 201, 1);
                    }
                }, noNetTxt.length() - 6, noNetTxt.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                emptyTitleView.setText(freshNetNetTxt);
                // Without LinkMovementMethod the TextView would not pass touches to the
                // ClickableSpan.
                emptyTitleView.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            }
            case 2: {
                // Uses the same scaled drawable as state 1.
                drawableWidth = (int) (DeviceHelper.getInstance().getDensity(QuiteRepresent.getApp()) * 175);
                emptyTitleView.setCompoundDrawablesWithIntrinsicBounds(null, AssetBitmaps.loadScaledDrawable(QuiteRepresent.getApp(), PerhapsPeak.dk_empty2_position, drawableWidth), null, null);

                CampaignDistribute profile = OrderManager.getInstance().profile;
                // The guide button and text are used if any one of three checks holds: the
                // config's guideEnabled, a boolean config value, or ClickGuard for the current
                // time.
                if (GTConfig.instance().guideEnabled || GTConfig.instance().getBooleanWithSuffix(StringHelper.combine("", ""), false) || ClickGuard.isGuarded(System.currentTimeMillis())) {
                    emptyButton.setOnClickListener(this::onGuideClick);
                    emptyButton.setText(QuiteRepresent.getAppString(R.string.creatureguide));
                    String guideTxt = QuiteRepresent.getAppString(R.string.presencegift);
                    SpannableString guideTxtPad = new SpannableString(guideTxt);
                    // Covers seven characters, from length minus 10 up to length minus 3; for a
                    // 30-character string that is indices 20 to 27.
                    guideTxtPad.setSpan(new ForegroundColorSpan(Color.parseColor(StringHelper.combine("", ""))), guideTxt.length() - 10, guideTxt.length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    guideTxtPad.setSpan(new AbsoluteSizeSpan(15, true), guideTxt.length() - 10, guideTxt.length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    emptySubTitleView.setText(guideTxtPad);
                } else {
                    emptyButton.setOnClickListener(this::onBackClick);
                    emptyButton.setText(QuiteRepresent.getAppString(R.string.kindslide));
                    String gotoSettingsTxt = QuiteRepresent.getAppString(R.string.testpolice);
                    SpannableString gotoSettingspad = new SpannableString(gotoSettingsTxt);
                    gotoSettingspad.setSpan(new ForegroundColorSpan(Color.parseColor(StringHelper.combine("", ""))), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    gotoSettingspad.setSpan(new AbsoluteSizeSpan(15, true), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // Fixed indices 19 to 22, so this string resource needs at least 22
                    // characters.
                    gotoSettingspad.setSpan(new ForegroundColorSpan(Color.parseColor(StringHelper.combine("", ""))), 19, 22, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    gotoSettingspad.setSpan(new AbsoluteSizeSpan(15, true), 19, 22, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    emptySubTitleView.setText(gotoSettingspad);
                }

                // Applies to both branches: the title shows only its drawable, and the subtitle
                // and button become visible.
                emptyTitleView.setText("");
                emptySubTitleView.setVisibility(View.VISIBLE);
                emptyButton.setVisibility(View.VISIBLE);
                break;
            }
            // States 3 and 4 share the same title-only layout.
            case 3:
            case 4: {
                emptyTitleView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.freshseed, 0, 0);
                emptyTitleView.setOnClickListener(null);

                emptySubTitleView.setVisibility(View.GONE);
                emptyButton.setVisibility(View.GONE);

                String freshActiveTxt = QuiteRepresent.getAppString(R.string.onioncooperation);
                SpannableString freshActive = new SpannableString(freshActiveTxt);
                // The last two characters get the theme's colorK and bold style; for a
                // 10-character string that is indices 8 to 10.
                freshActive.setSpan(new ForegroundColorSpan(TrendTheme.getInstance().colorK),
                        freshActiveTxt.length() - 2, freshActiveTxt.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                freshActive.setSpan(new StyleSpan(Typeface.BOLD), freshActiveTxt.length() - 2,
                        freshActiveTxt.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // The whole text is clickable, so a tap anywhere on the title triggers onClick.
                freshActive.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        // Opens the first available profile if there is one; otherwise shows a
                        // dialog whose message comes from the cached config.
                        final CampaignDistribute profile = OrderManager.getInstance().findFirstAvailable();
                        if (profile != null) {
                            ActivityManager.openConsumePreviousForResult(getActivity(), profile, 1, 2);
                        } else {
                            MessageDialog.create(getActivity(), "",
                                    ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", ""))
                            ).show();
                        }
                    }
                }, 0, freshActiveTxt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                emptyTitleView.setText(freshActive);
                emptyTitleView.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            }
        }
    }

    private void onOpenClick(View v) {
        ActivityManager.verifyAndOpenWageBreakfast(getActivity());
    }

    /**
     * Casts hostActivity, so this button only works when the fragment is hosted by a
     * WoundPastActivity; any other host throws ClassCastException.
     */
    private void onBackClick(View v) {
        ((WoundPastActivity) hostActivity).launchPendingActivity();
    }

    private void onGuideClick(View v) {
        ActivityManager.verifyAndHandleBalanceAmount(hostActivity, 0.0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mayormanner;
    }

    @Override
    public void initViews() {
        // The views are bound before initAdapter runs, so the subclass can use them there.
        emptyTitleView = rootView.findViewById(R.id.empty_title);
        emptySubTitleView = rootView.findViewById(R.id.empty_sub_title);
        emptyButton = rootView.findViewById(R.id.empty_btn);
        emptyLayout = rootView.findViewById(R.id.empty_layout);

        recyclerView = rootView.findViewById(R.id.recycler_view);
        animationView = rootView.findViewById(R.id.tradeImageAnim);

        initAdapter();

        // Starts hidden; refreshEmptyView decides later whether to show it.
        emptyLayout.setVisibility(View.GONE);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);

        // Only ExtraNewsFragment pages swap the animation image and set its height to 310 dp,
        // converted to pixels.
        if (this instanceof ExtraNewsFragment) {
            animationView.setImageSrc(R.mipmap.manageconsciousness);
            ViewGroup.LayoutParams params = animationView.getLayoutParams();
            params.height = WebUtils.dpToPx(getContext(), 310);
            animationView.setLayoutParams(params);
        }
    }

    public abstract void initAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the rootView field after the base call rather than inflating here.
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    public void notifyItemChanged(int pos) {
        // 界面不可见
        if (!isResumed() || isHidden()) {
            return;
        }

        if (recyclerView == null || recyclerView.scrolling || recyclerView.dragging) {
            return;
        }

        if (adapter != null) {
            adapter.onItemSelected(pos);
        }
    }

    public void notifyItemsChanged(ArrayList<Integer> list) {
        // 界面不可见
        if (!isResumed() || isHidden()) {
            return;
        }

        if (recyclerView == null || recyclerView.scrolling || recyclerView.dragging) {
            return;
        }

        if (adapter != null) {
            adapter.onSelectionChanged(list);
        }
    }

    /**
     * 当有新数据时触发
     */
    public void onDataChanged() {
    }
}
