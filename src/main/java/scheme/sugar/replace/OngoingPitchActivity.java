/*
 * Hosts two screens in one activity, switching between a list fragment and a detail fragment
 * through BaseActivity's fragment manager. showPitchList and showDetailFragment each set
 * mCurrentTag and look up a fragment under that tag, reusing it or building a new one. Each then
 * adjusts the title bar and the list entry view before calling showFragment. Picking an item in
 * the list fragment reaches showDetailFragment through its listener. The title's left button and
 * the back key both compare mCurrentTag to choose between finishing and going back to the list.
 * drawListView is assigned in initLayoutView and used by both show methods, so they depend on that
 * setup having run.
 */
package scheme.sugar.replace;

import afraid.most.around.spiritual.OppositionRock;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import app.api2.ApiClient;
import app.search.BaseActivity;
import bean.up.grass.imply.CampaignDistribute;
import app.callback4.LoginResultListener;
import exchange.ExchangeFragment;
import app.text2.StringHelper;
import app.theme.TrendTheme;
import app.widgets.DialogClickListener;
import app.withdraw.WithdrawFragment;

import com.base.common.ActivityManager;

import hyh.ph.bn.R;

public class OngoingPitchActivity extends BaseActivity {

    public String defaultTag = StringHelper.decode("", "");

    /**
     * Reused from the fragment manager when one is already registered under the current tag, so
     * its listener is attached only when it is first created.
     */
    public ExchangeFragment pitchFragment;

    // detail fragment
    public WithdrawFragment detailFragment;

    public OppositionRock drawListView;

    public ApiClient reporter;

    // init view
    @Override
    public int getLayoutView() {
        return R.layout.teaairline;
    }

    @Override
    public void initLayoutView() {
        // title
        mTitleBar.setAppTitle(R.string.sonbowl);
        mTitleBar.titleText.setColorValue(TrendTheme.getInstance().titleColor,
                TrendTheme.getInstance().titleColor);
        mTitleBar.setRightResource(0, R.string.thereintense);
        mTitleBar
                .setBtnClickListener(new DialogClickListener() {

                    @Override
                    public void onClick(int res) {
                        // Mirrors the back-key handling in onKeyDown: finish when the current tag
                        // matches the decoded value, otherwise return to the list.
                        if (res == R.id.title_left_btn) {
                            // 返回按钮
                            if (mCurrentTag.equals(StringHelper.decode("", ""))) {
                                finish();
                            } else {
                                showPitchList();
                            }
                        } else if (res == R.id.title_right_btn) {
                            // Builds a CampaignDistribute from decoded keys and values and hands
                            // it to ActivityManager to open another screen.
                            String identity = StringHelper.decode("", "");
                            CampaignDistribute distribute = new CampaignDistribute();
                            distribute.put(StringHelper.decode("", ""), identity);
                            distribute.put(StringHelper.decode("", ""),
                                    StringHelper.decode("", ""));
                            // 跳转
                            ActivityManager.openCognitiveSlideDefault(
                                    OngoingPitchActivity.this, distribute);
                        }
                    }
                });

        // 提现列表入口
        drawListView = (OppositionRock) findViewById(R.id.tv_draw_list);
        drawListView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityManager.openTraditionalPromise(
                        OngoingPitchActivity.this, "");
            }
        });
        // Visible on the list; showDetailFragment hides it and showPitchList shows it again.
        drawListView.setVisibility(View.VISIBLE);
    }

    // init data
    @Override
    public void initViewData() {
        // Created before showPitchList so the list listener can report through it; that listener
        // still checks for null.
        reporter = new ApiClient(this);
        // 设置滑动事件控制
        setDealTouchEvent(false);
        showPitchList();
    }

    // show listview
    public final void showPitchList() {
        // Set first, because the lookup below and the back handling both read mCurrentTag.
        mCurrentTag = StringHelper.decode("", "");
        // 判断fragment是否存在
        pitchFragment = (ExchangeFragment) mFragmentManager
                .findFragmentByTag(mCurrentTag);
        if (pitchFragment == null) {
            pitchFragment = new ExchangeFragment();
            Bundle args = new Bundle();
            args.putString(StringHelper.decode("", ""), "");
            pitchFragment.setArguments(args);
            pitchFragment.setListener(new LoginResultListener() {

                @Override
                public void onResult(Object result) {
                    if (null != reporter) {
                        reporter.reportDeviceInfo(15);
                    }
                    // The cast expects the list fragment to deliver a CampaignDistribute; any
                    // other type throws ClassCastException.
                    CampaignDistribute distribute = (CampaignDistribute) result;
                    // 跳转至详情页面
                    showDetailFragment(distribute);
                }
            });
        }
        // The right title button appears only on the list and is hidden again in
        // showDetailFragment.
        mTitleBar.setRightButton(true);
        // 布局显示
        drawListView.setVisibility(View.VISIBLE);
        // 显示fragment
        showFragment(pitchFragment);
    }

    // show detail fragment
    public final void showDetailFragment(CampaignDistribute distribute) {
        mCurrentTag = StringHelper.decode("", "");
        detailFragment = (WithdrawFragment) mFragmentManager
                .findFragmentByTag(mCurrentTag);
        // The first detail is created with the chosen item; later selections rebind the existing
        // fragment instead of creating another.
        if (detailFragment == null) {
            detailFragment = WithdrawFragment.newInstance(distribute);
            detailFragment.setResultListener(new LoginResultListener() {

                @Override
                public void onResult(Object result) {

                }
            });
        } else {// 存在则更新数据
            detailFragment.bindDistribute(distribute);
        }
        // 显示相关view
        mTitleBar.setRightButton(false);
        drawListView.setVisibility(View.GONE);
        showFragment(detailFragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child activity returning 215 closes this one too and passes the same code to its own
        // caller.
        if (resultCode == 215) {
            setResult(215);
            finish();
        }
    }

    // 重写返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mCurrentTag.equals(StringHelper.decode("", "")))
                finish();
            else
                showPitchList();
            // Returning true consumes the back key so the default handling does not also close the
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static helpers let code holding the activity switch between the two screens.
     */
    public static void returnToList(OngoingPitchActivity mActivity) {
        mActivity.showPitchList();
    }

    public static void showDetail(OngoingPitchActivity mActivity,
                                  CampaignDistribute distribute) {
        mActivity.showDetailFragment(distribute);
    }
}
