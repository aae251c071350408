/*
 * Detail screen for a CampaignDistribute passed as a Parcelable extra in the launching Intent.
 * initLayoutView reads that extra, picks the title from one of its string values, and finds the
 * text views. initViewData then formats a time, colours part of a rate line, and fills either all
 * three content rows or only the first under a fixed title. initViewData depends on the campaign
 * field set in initLayoutView, so the two must run in that order.
 */
package expand.market.ensure.race;

import app.search.BaseActivity;
import app.text2.StringHelper;
import app.theme.TrendTheme;
import app.trade.page.TradeUtil;

import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import bean.up.grass.imply.CampaignDistribute;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import util.time.DateFormatHelper;

public class BrownPickActivity extends BaseActivity {
    public TextView contentText1;
    public TextView contentText2;
    public TextView contentText3;

    public TextView titleText1;
    public TextView titleText2;
    public TextView titleText3;

    public TextView timeText;
    public TextView timeContentText;
    public TextView rateText;

    public CampaignDistribute campaign;

    @Override
    public void initLayoutView() {
        campaign = getIntent().getParcelableExtra(StringHelper.combine("", ""));
        // The campaign's string value selects one of two title resources. The same comparison
        // decides the content layout later in initViewData.
        if (campaign.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
            mTitleBar.setAppTitle(QuiteRepresent.getAppString(R.string.expandresponsible));
        } else {
            mTitleBar.setAppTitle(QuiteRepresent.getAppString(R.string.reformstructure));

        }
        contentText1 = (TextView) findViewById(R.id.tv_content1);
        contentText2 = (TextView) findViewById(R.id.tv_content2);
        contentText3 = (TextView) findViewById(R.id.tv_content3);
        titleText1 = (TextView) findViewById(R.id.tv_title1);
        titleText2 = (TextView) findViewById(R.id.tv_title2);
        titleText3 = (TextView) findViewById(R.id.tv_title3);
        timeText = (TextView) findViewById(R.id.tv_time);
        timeContentText = (TextView) findViewById(R.id.tv_time_content);
        rateText = (TextView) findViewById(R.id.tv_title4_rate);


    }

    @Override
    public int getLayoutView() {
        return R.layout.admitcitizen;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViewData() {
        if (campaign != null) {
            // The stored long is divided by 1000 before formatting, using integer division. For
            // example, 1500000000123 is passed as 1500000000.
            long time = campaign.getLong(StringHelper.combine("", ""));
            timeContentText.setText(DateFormatHelper.getInstance().formatYearMonth(time / 1000));
            int index = campaign.getInt(StringHelper.combine("", ""));
            String text = StringHelper.combine("", "");
            SpannableString spannableString = new SpannableString(text);
            // 高亮前 index 项
            spannableString.setSpan(new ForegroundColorSpan(TrendTheme.getInstance().colorK), 0, index * 2 - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            rateText.setText(spannableString);
            // Matching value: all three content rows are filled from the campaign, and the
            // layout's titles are kept.
            if (campaign.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
                contentText1.setText(campaign.getString(StringHelper.combine("", "")));
                contentText2.setText(campaign.getString(StringHelper.combine("", "")));
                contentText3.setText(campaign.getString(StringHelper.combine("", "")));

            } else {
                // Otherwise only the first row remains, under a fixed title string. Rows two and
                // three, with their titles, are hidden.
                contentText1.setText(campaign.getString(StringHelper.combine("", "")));
                titleText1.setText(QuiteRepresent.getAppString(R.string.unlesswell));
                titleText1.setVisibility(View.VISIBLE);
                titleText2.setVisibility(View.GONE);
                titleText3.setVisibility(View.GONE);
                contentText2.setVisibility(View.GONE);
                contentText3.setVisibility(View.GONE);

            }
        }
    }

    @Override
    public void onClick(View v) {
        // The only action on any click is the TradeUtil.isRapidClick call.
        TradeUtil.isRapidClick();
    }
}
