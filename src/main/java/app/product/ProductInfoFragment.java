/*
 * Shows a page of seven collapsible product-detail sections whose contents come from a
 * ProductDetailView built for the current page index and count. Page index, count and a
 * deferred-load flag arrive through the arguments bundle. The views are bound in initViews, and
 * initData applies the theme and fills the sections once the page is visible. The first time it
 * becomes visible, showContent runs once, and later page changes refresh it at once. If the config
 * mode is zero, the sections are hidden and a message with a tappable link is shown instead. An
 * RxBus subscription can also trigger a refresh.
 */
package app.product;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.base.BaseFragment;
import bus.RxBus;
import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import ui.detail.ProductDetailView;

import expand.market.abuse.owner.QuiteRepresent;

import functional.ThrowingConsumer;

import hyh.ph.bn.R;

import scheduler.SchedulerProvider;
import app.resources.AppSettings;
import app.text2.StringHelper;

public class ProductInfoFragment extends BaseFragment implements View.OnClickListener {

    public Context context;

    public TextView productInfoText1;

    public TextView productInfoText2;

    public TextView productInfoText3;

    public TextView productInfoText4;

    public TextView productInfoText5;

    public TextView productInfoText6;

    public TextView productInfoText7;

    public TextView productInfoText8;

    public LinearLayout productInfoSub1;

    public LinearLayout productInfoSub2;

    public LinearLayout productInfoSub3;

    public LinearLayout productInfoSub4;

    public LinearLayout productInfoSub5;

    public LinearLayout productInfoSub6;

    public LinearLayout productInfoSub7;

    /**
     * Replaced with a new instance on every showContent call; it stays null until content has been
     * shown once outside mode zero.
     */
    public ProductDetailView cardHelper;

    public int pageIndex;

    public int pageCount;

    /**
     * While true, filling is deferred until the page first becomes visible; setArguments
     * overwrites the default of true with the bundled flag.
     */
    public boolean pendingLoad = true;

    /**
     * Records the last visibility hint so initData can fill the page if it became visible before
     * its views existed.
     */
    public boolean isVisible = false;

    public View contentLayout;

    public boolean isDarkMode;

    public View rootLayout;

    public View emptyLayout;

    public TextView emptySubtitleView;

    public TextView emptyTitleView;


    /**
     * Packs the page index, item count and deferred-load flag into the arguments bundle; the
     * overridden setArguments reads them back into fields right away.
     */
    public synchronized static ProductInfoFragment newInstance(int page, int count, boolean pendingLoad) {
        final ProductInfoFragment fragment = new ProductInfoFragment();
        Bundle args = new Bundle();
        args.putInt(StringHelper.combine("", ""), page);
        args.putInt(StringHelper.combine("", ""), count);
        args.putBoolean(StringHelper.combine("", ""), pendingLoad);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before initData, applyTheme or showContent, because those methods dereference the
     * views found here without null checks.
     */
    @Override
    public void initViews() {
        context = getActivity();
        contentLayout = rootView.findViewById(R.id.content_layout);
        rootLayout = rootView.findViewById(R.id.root_layout);
        productInfoText1 = (TextView) rootView.findViewById(R.id.product_info1);
        productInfoText2 = (TextView) rootView.findViewById(R.id.product_info2);
        productInfoText3 = (TextView) rootView.findViewById(R.id.product_info3);
        productInfoText4 = (TextView) rootView.findViewById(R.id.product_info4);
        productInfoText5 = (TextView) rootView.findViewById(R.id.product_info5);
        productInfoText6 = (TextView) rootView.findViewById(R.id.product_info6);
        productInfoText7 = (TextView) rootView.findViewById(R.id.product_info7);
        productInfoText8 = (TextView) rootView.findViewById(R.id.product_info8);
        productInfoSub1 = (LinearLayout) rootView.findViewById(R.id.product_info_sub1);
        productInfoSub2 = (LinearLayout) rootView.findViewById(R.id.product_info_sub2);
        productInfoSub3 = (LinearLayout) rootView.findViewById(R.id.product_info_sub3);
        productInfoSub4 = (LinearLayout) rootView.findViewById(R.id.product_info_sub4);
        productInfoSub5 = (LinearLayout) rootView.findViewById(R.id.product_info_sub5);
        productInfoSub6 = (LinearLayout) rootView.findViewById(R.id.product_info_sub6);
        productInfoSub7 = (LinearLayout) rootView.findViewById(R.id.product_info_sub7);

        // productInfoText8 gets no click listener, so it is not a collapsible header and has no
        // matching section layout.
        productInfoText1.setOnClickListener(this);
        productInfoText2.setOnClickListener(this);
        productInfoText3.setOnClickListener(this);
        productInfoText4.setOnClickListener(this);
        productInfoText5.setOnClickListener(this);
        productInfoText6.setOnClickListener(this);
        productInfoText7.setOnClickListener(this);

        // Every header starts selected, so onClick treats the first tap on each one as a collapse:
        // it hides the section and sets the collapsed icon.
        productInfoText1.setSelected(true);
        productInfoText2.setSelected(true);
        productInfoText3.setSelected(true);
        productInfoText4.setSelected(true);
        productInfoText5.setSelected(true);
        productInfoText6.setSelected(true);
        productInfoText7.setSelected(true);

        emptyLayout = rootView.findViewById(R.id.empty_title_layout);
        emptyTitleView = (TextView)rootView.findViewById(R.id.empty_title);
        emptySubtitleView = (TextView)rootView.findViewById(R.id.empty_subtitle);

    }

    /**
     * The cached theme flag is used later by showContent and showEmptyMessage. Content is filled
     * here only if the visibility hint already arrived; pendingLoad is then cleared so
     * setUserVisibleHint will not fill the page a second time.
     */
    @Override
    public void initData() {
        isDarkMode = AppSettings.darkMode;
        applyTheme(isDarkMode);
        if (isVisible) {
            showContent();
            pendingLoad = false;
        }
    }

    /**
     * Subscribes to Bundle events on the RxBus and handles them on the main thread;
     * addSubscription keeps the subscription in BaseFragment.
     */
    @Override
    public void onRetry() {
        addSubscription(RxBus.getInstance().toObservable(StringHelper.combine("", ""), Bundle.class)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) {
                        // Null events are ignored, and the bundle's contents are never read: any
                        // non-null event just triggers a refresh.
                        if (bundle == null) {
                            return;
                        }

                        // Exceptions from filling the sections are printed and swallowed, so a
                        // failed refresh does not break the subscription.
                        try {
                            // The contentLayout check skips the refresh when an event arrives
                            // before initViews has bound the views.
                            if (contentLayout != null) {
                                showContent();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }));
    }

    /**
     * Each header toggles its own section: a selected header becomes unselected, shows the
     * anybodykick end icon and hides its section. An unselected header becomes selected, shows the
     * readermarried icon and shows its section again. For example, two taps on productInfoText3
     * hide productInfoSub3 and then show it.
     */
    @Override
    public void onClick(View v) {
        TextView textView;
        if (v.getId() == R.id.product_info1) {
            if (productInfoText1.isSelected()) {
                productInfoText1.setSelected(false);
                productInfoText1.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.mipmap.anybodykick, 0);
                productInfoSub1.setVisibility(View.GONE);
            } else {
                productInfoText1.setSelected(true);
                productInfoText1.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.mipmap.readermarried, 0);
                productInfoSub1.setVisibility(View.VISIBLE);
            }
            textView = productInfoText1;
        } else if (v.getId() == R.id.product_info2) {
            if (productInfoText2.isSelected()) {
                productInfoText2.setSelected(false);
                productInfoText2.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.mipmap.anybodykick, 0);
                productInfoSub2.setVisibility(View.GONE);
            } else {
                productInfoText2.setSelected(true);
                productInfoText2.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.mipmap.readermarried, 0);
                productInfoSub2.setVisibility(View.VISIBLE);
            }
            textView = productInfoText2;
        } else if (v.getId() == R.id.product_info3) {
            if (productInfoText3.isSelected()) {
                productInfoText3.setSelected(false);
                productInfoText3.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.mipmap.anybodykick, 0);
                productInfoSub3.setVisibility(View.GONE);
            } else {
                productInfoText3.setSelected(true);
                productInfoText3.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.mipmap.readermarried, 0);
                productInfoSub3.setVisibility(View.VISIBLE);
            }
            textView = productInfoText3;
        } else if (v.getId() == R.id.product_info4) {
            if (productInfoText4.isSelected()) {
                productInfoText4.setSelected(false);
                productInfoText4.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.mipmap.anybodykick, 0);
                productInfoSub4.setVisibility(View.GONE);
            } else {
                productInfoText4.setSelected(true);
                productInfoText4.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.mipmap.readermarried, 0);
                productInfoSub4.setVisibility(View.VISIBLE);
            }
            textView = productInfoText4;
        } else if (v.getId() == R.id.product_info5) {
            if (productInfoText5.isSelected()) {
                productInfoText5.setSelected(false);
                productInfoText5.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.mipmap.anybodykick, 0);
                productInfoSub5.setVisibility(View.GONE);
            } else {
                productInfoText5.setSelected(true);
                productInfoText5.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.mipmap.readermarried, 0);
                productInfoSub5.setVisibility(View.VISIBLE);
            }
            textView = productInfoText5;
        } else if (v.getId() == R.id.product_info6) {
            if (productInfoText6.isSelected()) {
                productInfoText6.setSelected(false);
                productInfoText6.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.mipmap.anybodykick, 0);
                productInfoSub6.setVisibility(View.GONE);
            } else {
                productInfoText6.setSelected(true);
                productInfoText6.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.mipmap.readermarried, 0);
                productInfoSub6.setVisibility(View.VISIBLE);
            }
            textView = productInfoText6;
        } else if (v.getId() == R.id.product_info7) {
            if (productInfoText7.isSelected()) {
                productInfoText7.setSelected(false);
                productInfoText7.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.mipmap.anybodykick, 0);
                productInfoSub7.setVisibility(View.GONE);
            } else {
                productInfoText7.setSelected(true);
                productInfoText7.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.mipmap.readermarried, 0);
                productInfoSub7.setVisibility(View.VISIBLE);
            }
            textView = productInfoText7;
        } else {
            textView = null;
        }

        textView.isSelected();
    }

    @Override
    public int getLayoutId() {
        return R.layout.awarenesssuddenly;
    }

    /**
     * Once the deferred first fill has happened (pendingLoad false), a new page range redraws at
     * once. Before that, the values are only stored for the first showContent.
     */
    public void setPageRange(int page, int count) {
        this.pageIndex = page;
        this.pageCount = count;
        if (!pendingLoad) {
            showContent();
        }
    }

    /**
     * Runs for every setArguments call, including the one in newInstance. If a key is missing, the
     * page index becomes 0, the count becomes 14 and pendingLoad becomes false.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        pageIndex = getArguments().getInt(StringHelper.combine("", ""), 0);
        pageCount = getArguments().getInt(StringHelper.combine("", ""), 14);
        pendingLoad = getArguments().getBoolean(StringHelper.combine("", ""));
    }

    /**
     * The hint can arrive before initViews, so productInfoText7 being non-null serves as the
     * views-bound check. Content is filled only on the first visible hint while pendingLoad is
     * true; later hints only update isVisible.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        isVisible = visible;
        if(visible && productInfoText7 != null && pendingLoad){
            showContent();
            pendingLoad = false;
        }
    }

    /**
     * Also stores the flag, so the next showContent or showEmptyMessage uses the same theme. It
     * requires initViews to have run, because every view is used without a null check.
     */
    public void applyTheme(boolean isDarkMode) {

        this.isDarkMode = isDarkMode;

        if (isDarkMode) {
            contentLayout.setBackgroundColor(getResources().getColor(R.color.dressinflation));
            rootLayout.setBackgroundColor(getResources().getColor(R.color.dressinflation));

            productInfoText1.setTextColor(getResources().getColor(R.color.framenut));
            productInfoText2.setTextColor(getResources().getColor(R.color.framenut));
            productInfoText3.setTextColor(getResources().getColor(R.color.framenut));
            productInfoText4.setTextColor(getResources().getColor(R.color.framenut));
            productInfoText5.setTextColor(getResources().getColor(R.color.framenut));
            productInfoText6.setTextColor(getResources().getColor(R.color.framenut));
            productInfoText7.setTextColor(getResources().getColor(R.color.framenut));
            // productInfoText8 uses its own colour in each theme, separate from the seven section
            // headers.
            productInfoText8.setTextColor(getResources().getColor(R.color.salarylake));

            // The empty title's theme is set only through its top drawable; its text colour is
            // left unchanged here.
            emptyTitleView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.thereforetravel, 0, 0);
            emptySubtitleView.setTextColor(getResources().getColor(R.color.framenut));
        } else {
            contentLayout.setBackgroundColor(getResources().getColor(R.color.framenut));
            rootLayout.setBackgroundColor(getResources().getColor(R.color.framenut));

            productInfoText1.setTextColor(getResources().getColor(R.color.forwarddeputy));
            productInfoText2.setTextColor(getResources().getColor(R.color.forwarddeputy));
            productInfoText3.setTextColor(getResources().getColor(R.color.forwarddeputy));
            productInfoText4.setTextColor(getResources().getColor(R.color.forwarddeputy));
            productInfoText5.setTextColor(getResources().getColor(R.color.forwarddeputy));
            productInfoText6.setTextColor(getResources().getColor(R.color.forwarddeputy));
            productInfoText7.setTextColor(getResources().getColor(R.color.forwarddeputy));
            productInfoText8.setTextColor(getResources().getColor(R.color.chiefgod));

            emptyTitleView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.easilyadvise, 0, 0);
            emptySubtitleView.setTextColor(getResources().getColor(R.color.forwarddeputy));
        }

    }

    /**
     * Fills the empty-state subtitle with a string resource and re-applies the theme text colour
     * first. The span covers indices 0 to 2, so the string must have at least two characters or
     * setSpan throws.
     */
    public final void showEmptyMessage() {
        String message = QuiteRepresent.getAppString(R.string.friendlydata);
                if (isDarkMode) {
                    emptySubtitleView.setTextColor(getResources().getColor(R.color.framenut));
                } else {
                    emptySubtitleView.setTextColor(getResources().getColor(R.color.forwarddeputy));
                }

                SpannableString spannableString = new SpannableString(message);
                // The first two characters act as a bold, non-underlined link
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View textView) {
                        // Assumes the fragment's context is an Activity; the cast fails if the
                        // fragment is hosted with a plain Context.
                        ActivityManager.openPrayChristianTimed((Activity) getContext(),
                                203, 3);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setFakeBoldText(true);
                        ds.setColor(getResources().getColor(R.color.accompanymeaning));
                        ds.setUnderlineText(false);
                    }
                };
                spannableString.setSpan(clickableSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                emptySubtitleView.setText(spannableString);
                // LinkMovementMethod is what passes taps on the ClickableSpan to its onClick;
                // without it the link text would not react.
                emptySubtitleView.setMovementMethod(LinkMovementMethod.getInstance());

                emptySubtitleView.setVisibility(View.VISIBLE);

                emptyLayout.setVisibility(View.VISIBLE);
    }


    /**
     * With config mode 0, the sections are hidden, the empty message is shown and nothing is
     * built. Any other mode shows the content layout and rebuilds all seven sections from a fresh
     * ProductDetailView.
     */
    public void showContent() {
        if (GTConfig.instance().getMode() == 0) {
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            showEmptyMessage();
            return;
        } else {

            contentLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);

        }

        // Built from the context and the page index and count as they are at this call, so the
        // page range must be set before this point to take effect.
        cardHelper = new ProductDetailView(context, pageIndex, pageCount);

        // The dark-theme flag is set before any fill call so each section is drawn in the current
        // theme.
        cardHelper.setDarkTheme(isDarkMode);

        // Each section layout gets its own fill method, in a fixed one-to-one pairing from
        // productInfoSub1 to productInfoSub7.
        cardHelper.fillSummary(productInfoSub1);

        cardHelper.fillDetails(productInfoSub2);

        cardHelper.fillRows(productInfoSub3);

        cardHelper.fillStatus(productInfoSub4);

        cardHelper.fillTimes(productInfoSub5);

        cardHelper.fillPercentages(productInfoSub6);

        cardHelper.fillTimeline(productInfoSub7);

    }


}
