/*
 * Network-error row that inflates its own layout into itself on construction and listens for taps
 * on the retry button. A tap is ignored when ClickGuard reports a fast repeat click or NetworkUtil
 * reports no network. Otherwise it asks the NativeBridge singleton to handleLaunch(2).
 */
package scandal.negotiation.management.slightly;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bridge.NativeBridge;

import hyh.ph.bn.R;

import click.ClickGuard;

import network.NetworkUtil;

public class DominateContest extends LinearLayout implements View.OnClickListener {
    public Context context;
    public TextView netErrorBtn;

    public DominateContest(Context context) {
        super(context);
        initView(context);
    }

    public DominateContest(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DominateContest(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public final void initView(Context context) {
        this.setOrientation(HORIZONTAL);
        this.context = context;
        // attachToRoot is true, so the returned view is this layout and the button lookup searches
        // its children.
        View view = LayoutInflater.from(context).inflate(R.layout.vegetableill, this, true);
        netErrorBtn = view.findViewById(R.id.net_error_btn);
        netErrorBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        // With no network the tap does nothing and gives no feedback.
        if (view.getId() == R.id.net_error_btn && NetworkUtil.isNetworkAvailable()) {
            NativeBridge.getInstance().handleLaunch(2);
        }
    }

}
