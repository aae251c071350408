/*
 * Shows the details of one trade record, passed as a Parcelable intent extra, along with a
 * forced-close section. initLayoutView finds the views, and initViewData reads the extra and hands
 * it to bindTradeData, which fills in texts and colours. For forced types 64 and 160, initViewData
 * also sets a reason text and calls loadWebPage, which sets up the EmbraceBrick web view and loads
 * a page built from a RemoteConfig base URL plus a fixed suffix. Binding writes into the fields
 * found in initLayoutView, so those must be set first. Every failure while reading or binding is
 * swallowed.
 */
package move.difference.bury;

import afraid.most.resolution.how.EmbraceBrick;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.search.BaseActivity;

import app.callback4.RemoteConfig;

import com.base.common.GTConfig;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import content.ContentBuilder;

import app.filter.dates.DateUtils;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import status.truly.supposed.russian.BoyfriendEra;

import app.text2.StringHelper;

public class FiveAcknowledgeActivity extends BaseActivity {

    public TextView tradeIdText;
    public TextView tradeLotText;
    public TextView tradePriceText;
    public TextView handlingFeeText;
    public TextView productText;
    public TextView tradeTypeText;
    public TextView directionText;
    public TextView tradeTimeText;
    public TextView openPositionIdText;

    public TextView forcedReasonText;
    public RelativeLayout forcedAccountLayout;
    public TextView forcedAccountText;
    public RelativeLayout forcedTotalLayout;
    public TextView forcedTotalText;
    public EmbraceBrick supplementWebView;

    public ContentBuilder pageHelper = new ContentBuilder();

    /**
     * With null input it returns at once and the views keep their layout defaults. A null
     * direction or trade type throws here, which initViewData catches.
     */
    public final void bindTradeData(BoyfriendEra.DataBeanX.DataBean tradeData) {
        if (tradeData == null) {
            return;
        }
        // The two direction branches mirror each other: the colour scheme check swaps which of the
        // two colours each direction gets, while the direction label depends only on the
        // direction.
        if (tradeData.getDirection().equals(StringHelper.combine("", ""))) {
            if (GTConfig.instance().getColorScheme().equals(StringHelper.combine("", ""))) {
                tradeTypeText.setTextColor(mContext.getResources().getColor(R.color.farmbeing));
                directionText.setTextColor(mContext.getResources().getColor(R.color.farmbeing));
            } else {
                tradeTypeText.setTextColor(mContext.getResources().getColor(R.color.excitingentire));
                directionText.setTextColor(mContext.getResources().getColor(R.color.excitingentire));
            }
            // tradeTypeText takes its colour from the direction, but its text from the trade type
            // below.
            directionText.setText(QuiteRepresent.getAppString(R.string.fairsleep));
        } else {
            if (GTConfig.instance().getColorScheme().equals(StringHelper.combine("", ""))) {
                tradeTypeText.setTextColor(mContext.getResources().getColor(R.color.excitingentire));
                directionText.setTextColor(mContext.getResources().getColor(R.color.excitingentire));
            } else {
                tradeTypeText.setTextColor(mContext.getResources().getColor(R.color.farmbeing));
                directionText.setTextColor(mContext.getResources().getColor(R.color.farmbeing));
            }
            directionText.setText(QuiteRepresent.getAppString(R.string.sovietseize));
        }

        productText.setText(tradeData.getProduct());
        // Any trade type other than the one compared here, unknown values included, gets the
        // second label.
        if (tradeData.getTradeType().equals(StringHelper.combine("", ""))) {
            tradeTypeText.setText(QuiteRepresent.getAppString(R.string.inviteappend));
        } else {
            tradeTypeText.setText(QuiteRepresent.getAppString(R.string.peoplemouth));
        }
        // The timestamp is turned into a string by concatenation before DateUtils formats it, with
        // null as the second argument.
        tradeTimeText.setText(DateUtils.formatTimestampString(tradeData.getTradeTime() + "", null));

        // Price, lot and fee are shown using Java's default string conversion, with no rounding or
        // grouping applied here.
        tradePriceText.setText("" + tradeData.getTradePrice());
        tradeLotText.setText("" + tradeData.getTradeLot());
        handlingFeeText.setText("" + tradeData.getHandlingFee());
        // Both ids get a fixed prefix from StringHelper.combine.
        openPositionIdText.setText(StringHelper.combine("", "") + tradeData.getOpenPositionId());
        tradeIdText.setText(StringHelper.combine("", "") + tradeData.getTradeId());
    }

    @Override
    public void initLayoutView() {
        mTitleBar.setAppTitle(QuiteRepresent.getAppString(R.string.volumeconference));
        directionText = (TextView) findViewById(R.id.tvItemDirection);
        productText = (TextView) findViewById(R.id.tvItemProduct);
        tradeTypeText = (TextView) findViewById(R.id.tvItemTradeType);
        tradeTimeText = (TextView) findViewById(R.id.tvItemTradeTime);
        tradePriceText = (TextView) findViewById(R.id.tvItemTradePrice);
        tradeLotText = (TextView) findViewById(R.id.tvItemTradeLot);
        handlingFeeText = (TextView) findViewById(R.id.tvItemHandlingFee);
        openPositionIdText = (TextView) findViewById(R.id.tvItemOpenPositionId);
        tradeIdText = (TextView) findViewById(R.id.tvItemTradeId);


        // The forced-close section is always made visible, but its account and total rows keep
        // their layout visibility unless the forced type is 64.
        findViewById(R.id.trade_forced).setVisibility(View.VISIBLE);
        // 字体样式
        if (GTConfig.instance().numberTypeface != null) {
            tradePriceText.setTypeface(GTConfig.instance().numberTypeface);
            tradeLotText.setTypeface(GTConfig.instance().numberTypeface);
            tradeIdText.setTypeface(GTConfig.instance().numberTypeface);
            handlingFeeText.setTypeface(GTConfig.instance().numberTypeface);
            openPositionIdText.setTypeface(GTConfig.instance().numberTypeface);
        }

        forcedReasonText = (TextView) findViewById(R.id.tv_trade_forced_reason);
        forcedAccountLayout = (RelativeLayout) findViewById(R.id.rl_trade_forced_account);
        forcedAccountText = (TextView) findViewById(R.id.tv_trade_forced_account);
        forcedTotalLayout = (RelativeLayout) findViewById(R.id.rl_trade_forced_total);
        forcedTotalText = (TextView) findViewById(R.id.tv_trade_forced_total);
        supplementWebView = (EmbraceBrick) findViewById(R.id.wv_trade_forced_supplement);
    }

    public final void loadWebPage(String url) {
        // The static EmbraceBrick switch is set before initWebView, so it is already in effect
        // when the view is set up.
        EmbraceBrick.setSmallWebViewEnabled(true);
        supplementWebView.initWebView(supplementWebView);
        WebSettings settings = supplementWebView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setSavePassword(false);
        // Long.MAX_VALUE sets no practical upper limit on the app cache size.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        supplementWebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        supplementWebView.loadUrl(url);

        // When a page finishes, the view's layout params are replaced so that its height wraps the
        // loaded content at full width.
        supplementWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);
                FiveAcknowledgeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //适配
                        view.setLayoutParams(new LinearLayout.LayoutParams(
                                                     LinearLayout.LayoutParams.MATCH_PARENT,
                                                     LinearLayout.LayoutParams.WRAP_CONTENT));
                    }
                });
            }
        });
    }

    @Override
    public int getLayoutView() {
        return R.layout.neverthelesschest;
    }

    @Override
    public void initViewData() {
        try {
            // getParcelableExtra gives null when the extra is missing. bindTradeData then returns,
            // and the getForcedType call below throws into the catch, leaving the screen unfilled.
            BoyfriendEra.DataBeanX.DataBean tradeData = getIntent().getParcelableExtra(StringHelper.combine("", ""));
            bindTradeData(tradeData);
            // 按强平类型显示对应原因与说明页
            if (tradeData.getForcedType() == 64) {
                forcedReasonText.setText(QuiteRepresent.getAppString(R.string.nextdriver));
                forcedAccountLayout.setVisibility(View.VISIBLE);
                forcedAccountText.setText(tradeData.getForcedAccount());
                forcedTotalLayout.setVisibility(View.VISIBLE);
                forcedTotalText.setText(tradeData.getForcedTotal());
                loadWebPage(RemoteConfig.getInstance().getCurrentIconUrl() + StringHelper.combine("", ""));
            } else if (tradeData.getForcedType() == 160) {
                forcedReasonText.setText(QuiteRepresent.getAppString(R.string.morningsqueeze));
                loadWebPage(RemoteConfig.getInstance().getCurrentIconUrl() + StringHelper.combine("", ""));
            }
        } catch (Exception e) {
            // 数据异常时忽略
        }
    }
}
