/*
 * A compound view that inflates a layout holding a progress bar and a text label into itself, and
 * keeps the label in step with the bar. Callers set a value through setPbProgressbar, and the bar
 * reports changes back through the listener installed in initView. Every constructor ends in
 * initView, so the two view fields are filled before any other method runs.
 */
package scheme.scared.mixture.incentive;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import expand.market.abuse.owner.QuiteRepresent;

import app.text2.StringHelper;

import hyh.ph.bn.R;

import run.container.european.pay.UtilitySection;

public class AidsCommercial
    extends LinearLayout
{
    public String label = StringHelper.combine("", "");
    public Context context;
    public UtilitySection progressBar;
    public boolean pending = false;
    public TextView progressText;

    public AidsCommercial(Context context) {
        super(context);
        initView(context);
    }

    public final void initView(final Context context) {
        setHorizontalGravity(16);
        this.context = context;
        // Inflating with attachToRoot true puts the layout's children inside this view, which is
        // why the later findViewById on this finds the text view.
        this.progressBar = (UtilitySection)LayoutInflater.from(context).inflate(R.layout.tieterrible, this, true).findViewById(R.id.SpBar);
        this.progressText = ((TextView)findViewById(R.id.pbProgressbarText));
        this.progressBar.setOnProgressListener(new UtilitySection.OnProgressListener()
        {
            @Override
            public void onProgress(int progress) {
                // At either end of the range the label is made INVISIBLE rather than GONE, so it
                // keeps its space and the row does not shift.
                if ((progress == 0) || (progress == 100)) {
                    progressText.setVisibility(View.INVISIBLE);
                    return;
                }
                progressText.setVisibility(View.VISIBLE);
                // The shown number is read back from the bar with getProgress rather than taken
                // from the listener's argument.
                progressText.setText(QuiteRepresent.getAppString(R.string.heavennegotiate) + progressBar.getProgress() + StringHelper.combine("", ""));
            }
        });
    }

    public AidsCommercial(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public AidsCommercial(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context);
    }

    /**
     * This sets only the bar; the label changes only when the bar calls the listener.
     */
    public void setPbProgressbar(int progress) {
        this.progressBar.updateProgress(progress);
    }
}
