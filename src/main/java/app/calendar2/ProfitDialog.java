/*
 * A result dialog built on LoadingDialog that shows a campaign's outcome and forwards each of its
 * four clickable views to a DialogClickListener. init picks the content layout and horizontal
 * padding. onContentInflated binds the views, hides the base action bar and close row, applies the
 * cancel flags and calls refreshContent. refreshContent reads a state key and a level from the
 * CampaignDistribute and sets texts, colors and visibilities for one of five states. The state it
 * stores is read again in onClick, which uses it to decide whether the first button closes the
 * dialog.
 */
package app.calendar2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.text2.StringHelper;
import app.text3.StringUtils;
import app.device2.DeviceHelper;
import app.theme.TrendTheme;
import app.widgets.DialogClickListener;
import dialog.NumberUtils;
import page.ClickGuard;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.GTConfig;

import dialogs.loading.LoadingDialog;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import image.assets.AssetBitmaps;

import move.incorporate.ceiling.lab.PerhapsPeak;

public class ProfitDialog extends LoadingDialog {

    public CampaignDistribute distribute;
    public ImageView iconView;
    public TextView titleText;
    public TextView contentText;
    public TextView subContentText;
    public TextView profitText;
    public TextView highlightText;
    public TextView profitHint;
    public TextView profitValue;
    public TextView button1;
    public TextView button2;
    public TextView button3;
    public ImageView closeIcon;
    /**
     * Both flags are read only once, in onContentInflated, so a change made after inflation has no
     * effect.
     */
    public boolean cancelable = false;
    public boolean canceledOnTouchOutside = false;
    /**
     * Set by refreshContent and compared in onClick; it must hold a non-null value, because both
     * places call equals on it.
     */
    public String state = StringHelper.combine("","");
    public boolean hasPendingAction = false;
    /**
     * Stays -1 until refreshContent reads it; only levels 1, 2 and 3 change the sub-content in the
     * fourth state.
     */
    public int level = -1;

    public ProfitDialog(Context context, CampaignDistribute info, DialogClickListener listener) {
        super(context);
        distribute = info;
        // clickListener is an inherited field, and every branch of onClick checks it for null
        // before calling it.
        clickListener = listener;
    }

    @Override
    public void onContentInflated(View contentView) {
        // Hides the base dialog's chrome, so the close icon and the three buttons below are the
        // only controls.
        actionBar.setVisibility(View.GONE);
        closeLayout.setVisibility(View.GONE);
        button1 = contentView.findViewById(R.id.tv_dialog_btn1);
        button2 = contentView.findViewById(R.id.tv_dialog_btn2);
        button3 = contentView.findViewById(R.id.tv_dialog_btn3);
        titleText = (TextView) contentView.findViewById(R.id.title_view);
        contentText = contentView.findViewById(R.id.tv_content);
        subContentText = contentView.findViewById(R.id.tv_content2);
        profitText = (TextView) contentView.findViewById(R.id.tv_profit);
        highlightText = (TextView) contentView.findViewById(R.id.tv_content_highlight);
        profitHint = (TextView) contentView.findViewById(R.id.tv_profit_hint);
        profitValue = (TextView) contentView.findViewById(R.id.tv_profit_value);
        closeIcon = (ImageView) contentView.findViewById(R.id.icon_view_close);
        iconView = (ImageView) contentView.findViewById(R.id.icon_view);

        // The dialog itself handles all four clicks, so they all arrive in onClick and are told
        // apart by view id.
        closeIcon.setOnClickListener(this);

        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);

        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);

        Bitmap successBitmap = AssetBitmaps.loadBitmap(activity, PerhapsPeak.icon_dialog_success);
        iconView.setImageBitmap(successBitmap);
        // This must run after the lookups above, because refreshContent writes to these views.
        refreshContent();
    }

    @Override
    public void init() {
        contentLayoutRes = R.layout.sportconstitute;
        // Fifteen density-independent pixels turned into pixels and truncated, for example density
        // 2.75 gives 41.25, which becomes 41 on each side.
        int hPadding = (int) (DeviceHelper.getInstance().getDensity(activity) * 15);
        padding = new android.graphics.Rect(hPadding, 0, hPadding, 0);
    }

    /**
     * 刷新内容
     */
    public final void refreshContent() {
        // Called before any getString or getInt, so each refresh reads values that prepare has
        // just updated.
        distribute.prepare();
        state = distribute.getString(StringHelper.combine("",""));
        level = distribute.getInt(StringHelper.combine("",""));
        // The branches form one chain of equals checks; a state that matches none of the five keys
        // leaves the layout's default texts in place.
        if (state.equals(StringHelper.combine("",""))) {
            titleText.setText(QuiteRepresent.getAppString(R.string.foreignmechanism, QuiteRepresent.getAppString(R.string.electjacket)));
            button1.setText(QuiteRepresent.getAppString(R.string.locksoil));
            button2.setText(QuiteRepresent.getAppString(R.string.fillzone));
            contentText.setText(QuiteRepresent.getAppString(R.string.attemptnormally, distribute.getInt(StringHelper.combine("","")) + ""));
        } else if (state.equals(StringHelper.combine("",""))) {
            titleText.setText(QuiteRepresent.getAppString(R.string.foreignmechanism, QuiteRepresent.getAppString(R.string.attributeoverlook)));
            button1.setText(QuiteRepresent.getAppString(R.string.soccerkiller));
            button2.setText(QuiteRepresent.getAppString(R.string.doubleteen));
            contentText.setText(QuiteRepresent.getAppString(R.string.connectincome, distribute.getInt(StringHelper.combine("","")) + ""));
        } else if (state.equals(StringHelper.combine("",""))) {
            // When showProfit is set or the mode is 2, the profit shows under the title; otherwise
            // the title and content are hidden and the highlight, hint and value views are used
            // instead.
            if (GTConfig.instance().showProfit || GTConfig.instance().getMode() == 2) {
                // 显示盈利
                double profit = NumberUtils.difference(Double.valueOf(distribute.getString(StringHelper.combine("",""))), Double.valueOf(distribute.getString(StringHelper.combine("",""))));
                // The profit comes from NumberUtils.difference on two campaign strings parsed with
                // Double.valueOf, which throws NumberFormatException if either string is not a
                // number. Only a sign of 1 counts as a profit.
                int signProfit = NumberUtils.signOf(profit);
                boolean isProfit = signProfit == 1;
                titleText.setText(QuiteRepresent.getAppString(R.string.foreignmechanism, QuiteRepresent.getAppString(R.string.peoplemouth)));
                button1.setText(QuiteRepresent.getAppString(R.string.connectcarry));
                button2.setText(QuiteRepresent.getAppString(R.string.shadowforce));
                // Only the first button stays visible in this view.
                button2.setVisibility(View.GONE);
                if (isProfit) {
                    profitText.setTextColor(TrendTheme.getInstance().profitColor);
                    profitText.setText(QuiteRepresent.getAppString(R.string.retainsteady) + StringUtils.prefixIf(NumberUtils.roundTo(profit, 2), signProfit));
                } else {
                    //  负数和零显示跌的颜色
                    profitText.setText(StringUtils.prefixIf(NumberUtils.roundTo(profit, 2), signProfit));
                    profitText.setTextColor(TrendTheme.getInstance().lossColor);
                }
                // Both views are made visible explicitly, because the view they start with depends
                // on the layout.
                contentText.setVisibility(View.VISIBLE);
                profitText.setVisibility(View.VISIBLE);
                contentText.setText(QuiteRepresent.getAppString(R.string.attemptnormally, distribute.getInt(StringHelper.combine("","")) + ""));
            } else {
                // Here the result is shown through the three highlight views, and each button's
                // text depends on the sign of the profit.
                titleText.setVisibility(View.GONE);
                contentText.setVisibility(View.GONE);
                highlightText.setVisibility(View.VISIBLE);
                profitHint.setVisibility(View.VISIBLE);
                profitValue.setVisibility(View.VISIBLE);
                double profit = NumberUtils.difference(Double.valueOf(distribute.getString(StringHelper.combine("",""))), Double.valueOf(distribute.getString(StringHelper.combine("",""))));
                int signProfit = NumberUtils.signOf(profit);
                boolean isProfit = signProfit == 1;
                // setTextSize with a float uses scaled pixels, so this is 18sp.
                highlightText.setTextSize(18f);
                // The value text is set before the branch, and the branch then chooses only its
                // color and the other texts.
                profitValue.setText(StringUtils.prefixIf(NumberUtils.roundTo(profit, 2), signProfit));
                if (isProfit) {
                    profitHint.setText(QuiteRepresent.getAppString(R.string.irontactic));
                    highlightText.setText(QuiteRepresent.getAppString(R.string.intovolume));
                    profitValue.setTextColor(TrendTheme.getInstance().profitColor);
                    button1.setText(QuiteRepresent.getAppString(R.string.theacid));
                    button2.setText(QuiteRepresent.getAppString(R.string.connectcarry));
                } else {
                    profitHint.setText(QuiteRepresent.getAppString(R.string.dryturn));
                    highlightText.setText(QuiteRepresent.getAppString(R.string.sexualprofile));
                    profitValue.setTextColor(TrendTheme.getInstance().lossColor);
                    button1.setText(QuiteRepresent.getAppString(R.string.determinehow));
                    button2.setText(QuiteRepresent.getAppString(R.string.connectcarry));
                }
            }
        } else if (state.equals(StringHelper.combine("",""))) {
            titleText.setText(QuiteRepresent.getAppString(R.string.foreignmechanism, QuiteRepresent.getAppString(R.string.attributeoverlook)));
            button1.setText(QuiteRepresent.getAppString(R.string.soccerkiller));
            button2.setText(QuiteRepresent.getAppString(R.string.doubleteen));
            contentText.setText(QuiteRepresent.getAppString(R.string.connectincome, distribute.getInt(StringHelper.combine("","")) + ""));
            // Only mode 1 shows the level-specific second button text and sub-content; any other
            // mode hides the second button.
            if (GTConfig.instance().getMode() == 1) {
                if (level == 1) {
                    button2.setText(QuiteRepresent.getAppString(R.string.starwound));
                    String message = QuiteRepresent.getAppString(R.string.plasticvictory);
                    SpannableString spannableString = new SpannableString(message);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(StringHelper.combine("","")));
                    // This colors the two characters from length-6 up to length-4, for example
                    // indices 14 and 15 in a 20-character message. The message needs at least 6
                    // characters, or setSpan throws.
                    spannableString.setSpan(colorSpan, message.length() - 6, message.length() - 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    subContentText.setText(spannableString);
                    subContentText.setVisibility(View.VISIBLE);
                } else if (level == 2) {
                    button2.setText(QuiteRepresent.getAppString(R.string.prisonerquote));
                    String message = QuiteRepresent.getAppString(R.string.versusmessage);
                    SpannableString spannableString = new SpannableString(message);
                    // Color.parseColor throws IllegalArgumentException if the string is not a
                    // color it can parse.
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(StringHelper.combine("","")));
                    // This colors five characters, from length-9 up to length-4, for example
                    // indices 11 to 15 in a 20-character message.
                    spannableString.setSpan(colorSpan, message.length() - 9, message.length() - 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    subContentText.setText(spannableString);
                    subContentText.setVisibility(View.VISIBLE);
                } else if (level == 3) {
                    button2.setText(QuiteRepresent.getAppString(R.string.prisonerquote));
                    subContentText.setText(QuiteRepresent.getAppString(R.string.matchlaugh));
                    subContentText.setVisibility(View.VISIBLE);
                }
            } else {
                button2.setVisibility(View.GONE);
            }
        } else if (state.equals(StringHelper.combine("",""))) {
            // Fifth state: this shows the title, the content count and a single button.
            titleText.setText(QuiteRepresent.getAppString(R.string.foreignmechanism, QuiteRepresent.getAppString(R.string.ableinfant)));
            contentText.setText(QuiteRepresent.getAppString(R.string.attemptnormally, distribute.getInt(StringHelper.combine("","")) + ""));
            button1.setText(QuiteRepresent.getAppString(R.string.professorargue));
            button2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped whenever ClickGuard.isFastClick reports true, so no listener call and
        // no dismiss happen.
        if (ClickGuard.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.icon_view_close) {
            if (clickListener != null) {
                clickListener.onDialogClick(v.getId());
            }
            dismiss();
        } else if (id == R.id.tv_dialog_btn1) {
            if (clickListener != null) {
                clickListener.onDialogClick(v.getId());
            }
            // In one state the first button only notifies the listener and leaves the dialog open;
            // in all other states it also closes it.
            if (!state.equals(StringHelper.combine("",""))) {
                dismiss();
            }
        } else if (id == R.id.tv_dialog_btn2) {
            if (clickListener != null) {
                clickListener.onDialogClick(v.getId());
            }
        } else if (id == R.id.tv_dialog_btn3) {
            if (clickListener != null) {
                clickListener.onDialogClick(v.getId());
            }
        }
    }
}
