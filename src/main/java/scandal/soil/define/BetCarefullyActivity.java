/*
 * Shows a content string passed in the launching intent and, as the screen opens, submits that
 * content with the intent's session id through ApiClient.submitWalletOrder using the NORMAL wallet
 * type. The request's success and failure callbacks are both empty. BaseActivity drives setup:
 * getLayoutView supplies the layout, initLayoutView binds the views and their click listeners, and
 * initViewData reads the extras and sends the request. Clicks arrive at onClick, which hands them
 * to onViewClick: the back button closes the screen and the other button opens
 * SettingsDispatcher.enterApp.
 */
package scandal.soil.define;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api2.ApiClient;
import app.search.BaseActivity;
import callback.ResultCallback;
import app.settings2.SettingsDispatcher;
import app.text2.StringHelper;

import hyh.ph.bn.R;

import status.call.shine.daily.EnhanceSeek;

public class BetCarefullyActivity extends BaseActivity {

    public ImageView backButton;     //返回按钮
    public TextView kf5Button;     //客服
    public TextView contentView;

    public String tag = BetCarefullyActivity.class.getSimpleName();
    public String content = "";
    public String sessionId = "";
    public ApiClient feedbackPresenter;

    @Override
    public int getLayoutView() {
        return R.layout.brainslave;
    }

    @Override
    public void initLayoutView() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        kf5Button = (TextView) findViewById(R.id.tv_kf5);
        contentView = (TextView) findViewById(R.id.tv_content);

        //监听事件
        backButton.setOnClickListener(this);
        // Both buttons use this activity as their listener, and onClick forwards every click to
        // onViewClick.
        kf5Button.setOnClickListener(this);
    }

    @Override
    public void initViewData() {
        // Both extras are read with keys built by StringHelper.combine, and a missing extra yields
        // null.
        content = getIntent().getStringExtra(StringHelper.combine("", ""));
        sessionId = getIntent().getStringExtra(StringHelper.combine("", ""));

        contentView.setText(content);
        feedbackPresenter = new ApiClient(this);
        // The request is sent each time initViewData runs, and its result is neither shown nor
        // retried.
        feedbackPresenter.submitWalletOrder(EnhanceSeek.WalletType.NORMAL, sessionId, "", 1, content, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });

    }

    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_kf5) {
            new SettingsDispatcher().enterApp(mContext);
        }
    }

    @Override
    public void onClick(View view) {
        onViewClick(view);
    }

}
