/*
 * Agreement screen whose sign-in button is clickable only while a checkbox is ticked. The checkbox
 * text is an agreement string whose last eight characters form a link that calls
 * ActivityManager.showPrivacyActivity. Its starting state comes from a boolean Intent extra.
 * Tapping sign-in opens the next screen and finishes this one.
 */
package expand.fast.concrete;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.search.BaseActivity;
import app.text2.StringHelper;

import com.base.common.ActivityManager;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

public class CornOilActivity extends BaseActivity {
    public TextView signInButton;
    public CheckBox checkBox;
    public boolean agreed  = false;

    @Override
    public int getLayoutView() {
        return R.layout.seedless;
    }

    @Override
    public void initLayoutView() {
        // checkBox and signInButton are looked up here and used in initViewData, so this method
        // must run first.
        agreed = getIntent().getBooleanExtra(StringHelper.combine("", ""), false);
        checkBox = findViewById(R.id.checkbox);
        signInButton = findViewById(R.id.sign_in_button);
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.openArchitectTrouble(CornOilActivity.this);
                finish();
            }
        });
    }

    @Override
    public void initViewData() {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Setting the same state again does not re-fire this listener, because
                // CompoundButton ignores unchanged values. The effective step is
                // updateButtonState.
                checkBox.setChecked(b);
                updateButtonState();
            }
        });

        String agreement  = QuiteRepresent.getAppString(R.string.motivationcollection);
        SpannableString spannableString = new SpannableString(agreement);
        ClickableSpan clickableSpan  = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                //重写此方法可以自定义文本的效果，例如更改显示的颜色或是否显示下划线
                ds.setColor(mContext.getResources().getColor(R.color.accompanymeaning));
                ds.setUnderlineText(false);
            }
            @Override
            public void onClick(View widget) {
                ActivityManager.showPrivacyActivity(mContext,"", QuiteRepresent.getAppString(R.string.centralclean),1);
            }
        };
        //可用于同时为文本段落添加多个 ClickableSpan，也可以仅添加一个
        spannableString.setSpan(clickableSpan,agreement.length()-8, agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The span set just above covers the last 8 characters, for example indexes 12 to 19 of a
        // 20-character string. The string needs at least 8 characters, or the start index goes
        // negative and setSpan throws.
        checkBox.setText(spannableString);
        // LinkMovementMethod lets taps on the span reach its onClick.
        checkBox.setMovementMethod(LinkMovementMethod.getInstance());

        // If this changes the state, the listener updates the button. The direct call below covers
        // the case where the state stays the same.
        checkBox.setChecked(agreed);
        updateButtonState();
    }

    public final void updateButtonState() {
        // Both clickability and background follow the checkbox, so the button looks inactive
        // whenever it ignores taps.
        if (checkBox.isChecked()) {
            signInButton.setClickable(true);
            signInButton.setBackgroundResource(R.drawable.shallgiant);
        } else {
            signInButton.setClickable(false);
            signInButton.setBackgroundResource(R.drawable.reservationsevere);
        }
    }

}
