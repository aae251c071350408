/*
 * Error-state view that inflates its layout into itself and exposes a retry button, a title and a
 * tips line. Every constructor runs initViews, so the child views are bound however the view is
 * created. A retry click is forwarded to the listener given through setClickListener, and a tips
 * click opens a screen through ActivityManager. Both clicks are dropped when
 * ClickGuard.isFastClick reports a fast click.
 */
package run.feeling.analyst;

import afraid.most.around.spiritual.OppositionRock;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.text3.StringUtils;

import com.base.common.ActivityManager;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import no.ClickGuard;

public class WonderfulSake extends LinearLayout {

    public Context context;
    /**
     * 刷新事件监听器
     */
    public OnClickListener clickListener;
    public TextView retryButton;
    public OppositionRock titleView;
    public TextView tipsView;

    public void setClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    public WonderfulSake(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public WonderfulSake(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public WonderfulSake(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * 初始化UI
     */
    public void initViews(final Context context) {
        // With attachToRoot true the layout's children are added under this LinearLayout, and the
        // returned view is this layout itself, so the lookups below find them.
        View view = LayoutInflater.from(context).inflate(R.layout.beachgood, this, true);
        this.context = context;
        retryButton = (TextView) view.findViewById(R.id.net_error_btn);
        tipsView = (TextView) view.findViewById(R.id.errorTips2);
        titleView = (OppositionRock) view.findViewById(R.id.net_error_title);
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // If no listener has been set, a retry click does nothing.
                if (null != clickListener) {
                    clickListener.onClick(arg0);
                }
            }
        });
        this.tipsView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Requires the constructor's context to be an Activity; any other Context makes
                // this cast throw ClassCastException.
                ActivityManager.openLongIndustrial((Activity) context);
            }
        });
    }

    public void setTextValue(String resData) {
        if (null != titleView) {
            titleView.setText(resData);
        }
    }

    /**
     * Shows the R.string.coverroll text on the first line and resData, after passing it through
     * StringUtils.extractHost, on the second line.
     */
    public void setTextValue2(String resData) {
        if (null != titleView) {
            String cc = StringUtils.extractHost(resData);
            titleView.setText(QuiteRepresent.getAppString(R.string.coverroll) + "\n" + cc);
        }
    }
}
