/*
 * Displays an about screen: the layout comes from getLayoutView, and initLayoutView binds its
 * views, sets the title bar and styles four info lines. initViewData then fills three texts with
 * the app id and reveals the scroll view, but only when the shared app object holds a
 * system-settings config. initViewData writes to fields that initLayoutView binds, so it must run
 * after it.
 */
package run.tent.solve;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.base.common.BuildConfig_;

import expand.market.abuse.owner.QuiteRepresent;
import expand.market.again.mystery.ChinesePublication;

import app.search.BaseActivity;

import hyh.ph.bn.R;

public class ObservationOpponentActivity extends BaseActivity {

    public ChinesePublication titleBar;
    public TextView aboutTitle1;
    public TextView aboutTitle2;
    public TextView aboutTitle3;
    public TextView aboutTitle4;
    public TextView aboutText1;
    public TextView aboutText4;
    public ScrollView aboutScrollView;
    public TextView aboutView1;
    public TextView aboutView2;
    public TextView aboutView3;
    public TextView aboutView4;
    public TextView aboutView5;
    public TextView aboutView6;

    @Override
    public int getLayoutView() {
        // The view ids looked up in initLayoutView must exist in this layout.
        return R.layout.judgmentdo;
    }

    @Override
    public void initLayoutView() {
        // A lookup whose id is absent from the layout yields null, and the later setText call on
        // that field then throws a NullPointerException.
        titleBar = (ChinesePublication) findViewById(R.id.common_title_bar);
        aboutTitle1 = (TextView) findViewById(R.id.about_title_1);
        aboutTitle2 = (TextView) findViewById(R.id.about_title_2);
        aboutTitle3 = (TextView) findViewById(R.id.about_title_3);
        aboutText1 = (TextView) findViewById(R.id.about_text_1);
        aboutScrollView = (ScrollView) findViewById(R.id.about_sv);
        aboutView1 = (TextView) findViewById(R.id.about_view1);
        aboutView2 = (TextView) findViewById(R.id.about_view2);
        aboutView3 = (TextView) findViewById(R.id.about_view3);
        aboutView4 = (TextView) findViewById(R.id.about_view4);
        aboutView5 = (TextView) findViewById(R.id.about_view5);
        aboutView6 = (TextView) findViewById(R.id.about_view6);
        aboutTitle4 = (TextView) findViewById(R.id.about_title_4);
        aboutText4 = (TextView) findViewById(R.id.about_text_4);

        // The title comes from a string resource id, so it follows the device locale.
        titleBar.setAppTitle(R.string.actresssignificance);

        // Each text gets its first four characters enlarged and bold

        SpannableString spanString1 = new SpannableString(QuiteRepresent.getAppString(R.string.existingever));
        // The second argument marks the 16 as density-independent pixels, so the enlarged prefix
        // scales with screen density. The range 0 to 4 covers indices 0 through 3, and a string
        // shorter than four characters makes setSpan throw an IndexOutOfBoundsException.
        AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(16, true);
        spanString1.setSpan(span1, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Each string gets its own span objects because setting the same span instance again on a
        // Spannable moves it rather than copying it.
        StyleSpan span2 = new StyleSpan(Typeface.BOLD);
        spanString1.setSpan(span2, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        aboutView1.setText(spanString1);

        SpannableString spanString2 = new SpannableString(QuiteRepresent.getAppString(R.string.motherroot));
        AbsoluteSizeSpan span3 = new AbsoluteSizeSpan(16, true);
        spanString2.setSpan(span3, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        StyleSpan span4 = new StyleSpan(Typeface.BOLD);
        spanString2.setSpan(span4, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        aboutView2.setText(spanString2);


        SpannableString spanString3 = new SpannableString(QuiteRepresent.getAppString(R.string.solidmanufacturer));
        AbsoluteSizeSpan span5 = new AbsoluteSizeSpan(16, true);
        spanString3.setSpan(span5, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        StyleSpan span6 = new StyleSpan(Typeface.BOLD);
        spanString3.setSpan(span6, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        aboutView3.setText(spanString3);

        SpannableString spanString4 = new SpannableString(QuiteRepresent.getAppString(R.string.sameangry));
        AbsoluteSizeSpan span7 = new AbsoluteSizeSpan(16, true);
        spanString4.setSpan(span7, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        StyleSpan span8 = new StyleSpan(Typeface.BOLD);
        spanString4.setSpan(span8, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        aboutView4.setText(spanString4);

    }

    @Override
    public void initViewData() {
        // When the config is null the method does nothing, so the app-id texts and the scroll view
        // stay as the layout declares them.
        if (QuiteRepresent.getApp().mSystemSettingConfig != null) {
            // The app id is shown as is, with no formatting.
            aboutTitle1.setText(BuildConfig_.metaAppId);

            // The app id fills the format argument of each string resource, for example a "%s"
            // placeholder.
            aboutTitle3.setText(QuiteRepresent.getAppString(R.string.risesister, BuildConfig_.metaAppId));
            aboutText4.setText(QuiteRepresent.getAppString(R.string.shallelite, BuildConfig_.metaAppId));
            // This is the only place the scroll view is made visible.
            aboutScrollView.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Nothing is added beyond the superclass.
        super.onCreate(savedInstanceState);
    }
}
