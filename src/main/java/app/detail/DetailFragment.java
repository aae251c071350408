/*
 * Shows three chart views for one product and period, and pushes the product to them lazily.
 * Arguments packed by newInstance are read back in setArguments. The views first get the product
 * once the fragment is visible and its views exist, through initData or setUserVisibleHint, which
 * then clear needsRefresh. After that first push, setProduct updates the views at once, and
 * onResume reloads line data unless a setProduct call asked it to skip one resume.
 */
package app.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.resources.AppSettings;
import app.text2.StringHelper;
import app.ui.base.BaseFragment;

import bean.up.grass.imply.DataRecord;

import hyh.ph.bn.R;

import scheme.detailed.note.reduce.IndexView;
import scheme.sugar.calculate.container.RiseView;

import status.nor.cloud.negotiation.RatioView;

public class DetailFragment extends BaseFragment implements View.OnClickListener {

    public int productId;
    public int period;
    /**
     * Stays true until the views have been given the product once; while it is true, setProduct
     * only stores the ids and loadKLine does nothing.
     */
    public boolean needsRefresh = true;
    public boolean visible = false;
    /**
     * Set by setProduct so that the next onResume skips loadKLine once; onResume clears it again.
     */
    public boolean skipResume = false;

    public View contentView;

    public RatioView ratioView;

    public RiseView riseView;

    public IndexView indexView;

    public boolean nightMode;

    /**
     * Set in initViews, so it is null before the views are created.
     */
    public Context hostActivity3;

    /**
     * The id, period and flag stored here are read back by setArguments, so each key must match
     * the one read there; the flag ends up in needsRefresh.
     */
    public static synchronized DetailFragment newInstance(int id, int period, boolean p2) {
        DetailFragment fragment = new DetailFragment();
        Bundle bdl = new Bundle();
        bdl.putInt(StringHelper.combine("", ""), id);
        bdl.putInt(StringHelper.combine("", ""), period);
        bdl.putBoolean(
                StringHelper.combine("", ""),
                p2);
        fragment.setArguments(bdl);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.interactionobject;
    }

    @Override
    public void initViews() {
        hostActivity3 = getActivity();
        contentView = rootView
                .findViewById(R.id.content_layout);

        ratioView = (RatioView) rootView
                .findViewById(R.id.ratio_view);
        riseView = (RiseView) rootView
                .findViewById(R.id.rise_view);
        indexView = (IndexView) rootView
                .findViewById(R.id.index_view);
        // Reads the global setting only when the views are created; a later change has to go
        // through setNightMode.
        nightMode = AppSettings.nightMode;

        // Must come after contentView is found, because setNightMode uses it without a null check.
        setNightMode(nightMode);
    }

    @Override
    public void initData() {
        // Pushes only while visible; if the page is hidden, setUserVisibleHint pushes when it is
        // shown.
        if (visible) {
            if (ratioView != null) {
                ratioView.setProduct(productId, period);
            }
            if (indexView != null) {
                indexView.setProduct(productId, period);
            }
            if (riseView != null) {
                riseView.setProduct(productId, period);
            }
            // Cleared so that later visibility changes do not push again, and so that setProduct
            // and loadKLine start acting.
            needsRefresh = false;
        }

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // A preceding setProduct uses up one resume without reloading line data.
        if (skipResume) {
            skipResume = false;
        } else {
            loadKLine();
        }
    }

    public void setProduct(int id, int p2) {
        productId = id;
        period = p2;
        skipResume = true;
        // Before the first push, the new ids are only stored and are picked up by the first push.
        if (!needsRefresh) {
            if (ratioView != null) {
                ratioView.setProduct(productId, period);
            }
            if (indexView != null) {
                indexView.setProduct(productId, period);
            }
            if (riseView != null) {
                riseView.setProduct(productId, period);
            }
        }
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        productId = getArguments().getInt(StringHelper.combine("", ""));
        // Period defaults to 14 when the bundle lacks it; the id defaults to 0 and the flag to
        // false.
        period = getArguments().getInt(StringHelper.combine("", ""), 14);
        needsRefresh = getArguments().getBoolean(
                StringHelper.combine(
                        "", ""));
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        this.visible = visible;

        // A non-null indexView shows that initViews has run; if the hint arrives earlier, only the
        // visible flag is kept, for initData to use.
        if (visible && indexView != null) {
            if (needsRefresh) {
                if (ratioView != null) {
                    ratioView.setProduct(productId, period);
                }
                if (indexView != null) {
                    indexView.setProduct(productId, period);
                }
                if (riseView != null) {
                    riseView.setProduct(productId, period);
                }

                needsRefresh = false;
            }
        }
    }

    /**
     * Requires initViews to have run, since contentView is dereferenced here.
     */
    public void setNightMode(boolean night) {
        nightMode = night;
        if (night) {

            contentView.setBackgroundColor(getResources().getColor(R.color.dressinflation));

        } else {

            contentView.setBackgroundColor(getResources().getColor(R.color.framenut));

        }
    }

    public void loadKLine() {
        // Nothing is requested until the views have been given the product once.
        if (riseView != null && !needsRefresh) {
            riseView.getKLineData();
        }
    }

    public void updateDistribute(DataRecord delegate) {
        // Data that arrives while the fragment is not resumed is dropped rather than bound.
        if (delegate != null && riseView != null && isResumed()) {
            riseView.bindDistribution(delegate);
        }
    }
}
