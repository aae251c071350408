/*
 * Shows a single NewsFragment as this screen's content with the title bar hidden, and asks that
 * fragment to reload each time the activity resumes.
 */
package status.movie.concrete.successfully;

import android.view.View;

import app.search.BaseActivity;

import ui.news.NewsFragment;

import expand.market.again.mystery.ChinesePublication;

import hyh.ph.bn.R$id;
import hyh.ph.bn.R$layout;

public class EveningFindActivity extends BaseActivity {

    public NewsFragment mainFragment;

    @Override
    public void setActivityParam() {
    }

    @Override
    public int getLayoutView() {
        return R$layout.joytactic;
    }

    @Override
    public void initLayoutView() {
        mTitleBar = (ChinesePublication) findViewById(R$id.main_tab_title_bar);
        mTitleBar.setVisibility(View.GONE);
    }

    @Override
    public void initViewData() {
        mainFragment = new NewsFragment();
        showFragment(mainFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check skips the reload when initViewData has not created the fragment yet.
        if (mainFragment != null) {
            mainFragment.reload();
        }
    }
}
