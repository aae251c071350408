/*
 * Dialog that shows an order's deposit details: a title, a name line, column headings and a row of
 * values. The constructor inflates the layout and calls bindContent at once, which fills the
 * title, name and headings from string resources and the given texts through fillFields.
 * showDetails later picks unit values out of a FrustrationScholarship and a CampaignDistribute and
 * passes them to fillLines. The inflated view is only attached in onCreate, so all fields can be
 * filled before the dialog is first shown.
 */
package app.order.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.click.DebouncedClickListener;

import app.text2.StringHelper;

import bean.up.grass.imply.CampaignDistribute;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import numbers.NumberUtils;

public class OrderDepositDialog extends Dialog {
    public Context context;
    public View rootView;
    /**
     * Name shown in the dialog; secondaryText is added to it only when non-empty.
     */
    public String primaryText;
    public String secondaryText;

    /**
     * primaryText and secondaryText are assigned before bindContent reads them; a null primaryText
     * would be appended by StringBuilder as the text "null".
     */
    public OrderDepositDialog(Context context, String text, String primaryText, String secondaryText) {
        super(context, R.style.dialog_loading_bar_no_frame);
        rootView = LayoutInflater.from(context).inflate(R.layout.strategicsomething, null);
        this.context = context;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        bindContent(text);
    }

    /**
     * The close view dismisses the dialog, and fillFields attaches the same listener again. The
     * name is primaryText followed, when secondaryText is non-empty, by secondaryText between two
     * strings from StringHelper.combine. The title and the five headings come from string
     * resources.
     */
    public final void bindContent(String text) {
        View v;
        if ((v = rootView) != null) {
            TextView closeView = (TextView) v.findViewById(R.id.order_deposit_close);
            if (closeView != null) {
                closeView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        dismiss();
                    }
                });
            }
        }
        String title = QuiteRepresent.getAppString(R.string.nervousme);
        StringBuilder sb = new StringBuilder();
        sb.append(primaryText);
        sb.append(TextUtils.isEmpty(secondaryText) ? "" : (StringHelper.combine("", "") + secondaryText + StringHelper.combine("", "")));
        fillFields(title, sb.toString(),
                QuiteRepresent.getAppString(R.string.progressworker),
                QuiteRepresent.getAppString(R.string.classabsorb),
                QuiteRepresent.getAppString(R.string.guiltytoe),
                QuiteRepresent.getAppString(R.string.nowheredark),
                QuiteRepresent.getAppString(R.string.funddark));
    }

    /**
     * Copies each argument into its view, using an empty string for null or empty input and
     * skipping views the layout lacks. Argument order matters: s1 is the title, s2 the name, s3 to
     * s7 the five headings. s1 is reused as a scratch variable once the title is set.
     */
    public final void fillFields(String s1, String s2, String s3, String s4, String s5, String s6, String s7) {
        if (this.rootView != null) {
            TextView tv1 = (TextView)this.rootView.findViewById(R.id.order_deposit_title);
            TextView tv2 = (TextView)this.rootView.findViewById(R.id.order_deposit_close);
            TextView tv3 = (TextView)this.rootView.findViewById(R.id.order_deposit_name);
            TextView tv4 = (TextView)this.rootView.findViewById(R.id.order_deposit_line_title_order_unit);
            TextView tv5 = (TextView)this.rootView.findViewById(R.id.order_deposit_line_title_currency_unit);
            TextView tv6 = (TextView)this.rootView.findViewById(R.id.order_deposit_line_title_original_unit);
            TextView tv7 = (TextView)this.rootView.findViewById(R.id.order_deposit_line_title_profit_unit);
            TextView tv8 = (TextView)this.rootView.findViewById(R.id.order_deposit_line_title_order_lot);
            if (tv1 != null) {
                String str = "";
                s1 = TextUtils.isEmpty(s1) ? str : s1 + str;
                tv1.setText(s1);
            }
            if (tv3 != null) {
                String str = "";
                s1 = TextUtils.isEmpty(s2) ? str : s2 + str;
                tv3.setText(s1);
            }
            if (tv4 != null) {
                String str = "";
                s1 = TextUtils.isEmpty(s3) ? str : s3 + str;
                tv4.setText(s1);
            }
            if (tv5 != null) {
                String str = "";
                s1 = TextUtils.isEmpty(s4) ? str : s4 + str;
                tv5.setText(s1);
            }
            if (tv6 != null) {
                String str = "";
                s1 = TextUtils.isEmpty(s5) ? str : s5 + str;
                tv6.setText(s1);
            }
            if (tv7 != null) {
                String str = "";
                s1 = TextUtils.isEmpty(s6) ? str : s6 + str;
                tv7.setText(s1);
            }
            if (tv8 != null) {
                String str = "";
                s1 = TextUtils.isEmpty(s7) ? str : s7 + str;
                tv8.setText(s1);
            }
            tv2.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View view) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Fills the value row: s1 the line, s2 the currency unit, s3 the original unit, s4 the profit
     * unit, s5 the lot. Null or empty values become an empty string.
     */
    public final void fillLines(String s1, String s2, String s3, String s4, String s5) {
        if (this.rootView != null) {
            TextView tv1 = (TextView)this.rootView.findViewById(R.id.order_deposit_line1);
            LinearLayout ll1 = (LinearLayout)this.rootView.findViewById(R.id.order_deposit_line_currency_unit_parent);
            TextView tv2 = (TextView)this.rootView.findViewById(R.id.order_deposit_line_currency_unit);
            LinearLayout ll2 = (LinearLayout)this.rootView.findViewById(R.id.order_deposit_line_original_unit_parent);
            TextView tv3 = (TextView)this.rootView.findViewById(R.id.order_deposit_line_original_unit);
            LinearLayout ll3 = (LinearLayout)this.rootView.findViewById(R.id.order_deposit_line_profit_unit_parent);
            TextView tv4 = (TextView)this.rootView.findViewById(R.id.order_deposit_line_profit_unit);
            TextView tv5 = (TextView)this.rootView.findViewById(R.id.order_deposit_line_order_lot);
            // Show the single currency line only when neither original nor profit unit is given.
            if(!TextUtils.isEmpty(s3) || !TextUtils.isEmpty(s4)) {
                // 8 is View.GONE and 0 is View.VISIBLE. Example: s3 set and s4 null hides the
                // currency row and shows both the original and profit rows, with the profit text
                // left empty.
                ll1.setVisibility(8);
                ll2.setVisibility(0);
                ll3.setVisibility(0);
            } else {
                ll1.setVisibility(0);
                ll2.setVisibility(8);
                ll3.setVisibility(8);
            }
            String str = "";
            if (tv1 != null) {
                s1 = TextUtils.isEmpty(s1) ? str : s1 + str;
                tv1.setText(s1);
            }
            if (tv2 != null) {
                s1 = TextUtils.isEmpty(s2) ? str : s2 + str;
                tv2.setText(s1);
            }
            if (tv3 != null) {
                String s = TextUtils.isEmpty(s3) ? str : s3 + str;
                tv3.setText(s);
            }
            if (tv4 != null) {
                String s = TextUtils.isEmpty(s4) ? str : s4 + str;
                tv4.setText(s);
            }
            if (tv5 != null) {
                s1 = TextUtils.isEmpty(s5) ? str : s5 + str;
                tv5.setText(s1);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this.rootView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        if (isShowing())
            return;
        super.show();
    }

    /**
     * Does nothing for a null scholarship. Each item's value under a key from StringHelper.combine
     * is compared with four resource strings; the first match takes a value from the same item,
     * and continue skips the remaining checks. A later matching item overwrites an earlier one,
     * and a label never matched leaves its value null, which fillLines shows as empty.
     */
    public void showDetails(FrustrationScholarship scholarship, CampaignDistribute distribute) {
        if (scholarship != null) {
            String profitUnit = null;
            String originalUnit = null;
            String currencyUnit = null;
            String lineText = null;
            for (CampaignDistribute campaignDistribute : scholarship.getItems()) {
                if (campaignDistribute.getValue(StringHelper.combine("", ""))
                        .equals(QuiteRepresent.getAppString(R.string.everythingsearch))) {
                    lineText = campaignDistribute.getValue(StringHelper.combine("", ""));
                    continue;
                }
                if (campaignDistribute.getValue(StringHelper.combine("", ""))
                        .equals(QuiteRepresent.getAppString(R.string.classabsorb))) {
                    currencyUnit = campaignDistribute.getValue(StringHelper.combine("", ""));
                    continue;
                }
                if (campaignDistribute.getValue(StringHelper.combine("", ""))
                        .equals(QuiteRepresent.getAppString(R.string.guiltytoe))) {
                    originalUnit = campaignDistribute.getValue(StringHelper.combine("", ""));
                    continue;
                }
                if (campaignDistribute.getValue(StringHelper.combine("", ""))
                        .equals(QuiteRepresent.getAppString(R.string.nowheredark)))
                    profitUnit = campaignDistribute.getValue(StringHelper.combine("", ""));
            }
            // Lot text: two values of distribute, each formatted with NumberUtils.format, joined
            // by a separator from StringHelper.combine and ended by a resource suffix.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(NumberUtils.formatValue(distribute.getValue(StringHelper.combine("", "")), NumberUtils.format));
            stringBuilder.append(StringHelper.combine("", ""));

            stringBuilder.append(NumberUtils.formatValue(distribute.getValue(StringHelper.combine("", "")), NumberUtils.format));
            stringBuilder.append(QuiteRepresent.getAppString(R.string.fewersupport));
            fillLines(lineText, currencyUnit, originalUnit, profitUnit, stringBuilder.toString());
        }
    }

}
