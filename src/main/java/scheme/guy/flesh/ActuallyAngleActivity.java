/*
 * Choice screen that starts with two option layouts and an underlined link hidden and a loading
 * animation shown, then fetches a list through ApiClient. A non-null result hides the animation
 * and error view. A non-empty list then reveals the options, while an empty one opens the first
 * option's screen directly and finishes. A failure swaps the animation for the error view, which
 * retries on click, and shows a toast for any non-empty message. Both option screens are opened
 * for a result, and result code 215 or 213 closes this screen too.
 */
package scheme.guy.flesh;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api2.ApiClient;
import image.assets.AssetBitmaps;
import app.search.BaseActivity;
import com.base.common.ActivityManager;
import hyh.ph.bn.R;
import move.incorporate.ceiling.lab.PerhapsPeak;
import org.json.JSONArray;
import app.callback4.RemoteConfig;
import remote.ResultCallback;
import run.feeling.analyst.WonderfulSake;
import scheme.sugar.hello.helpful.AssociateEffort;
import status.call.shine.daily.EnhanceSeek;
import app.text2.StringHelper;

public class ActuallyAngleActivity extends BaseActivity {
    public TextView titleView3;
    public ApiClient presenter;
    public View typeLayout1;
    public View typeLayout2;
    public ImageView image1;
    public ImageView image2;

    public String sourceTag = StringHelper.combine("", "");


    public AssociateEffort animView;
    public WonderfulSake netErrorLayout;



    @Override
    public void initLayoutView() {
        mTitleBar.setAppTitle(R.string.sonbowl);
        animView = (AssociateEffort) findViewById(R.id.anim_view);
        typeLayout1 = findViewById(R.id.type_layout1);
        typeLayout2 = findViewById(R.id.type_layout2);
        image1 = (ImageView) findViewById(R.id.image_view1);
        image2 = (ImageView) findViewById(R.id.image_view2);
        titleView3 = (TextView) findViewById(R.id.title_view3);
        titleView3.setPaintFlags(
            titleView3.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);  //下划线
        Bitmap bitmap1 = AssetBitmaps.loadBitmap(this, PerhapsPeak.depo_draw_type1);
        Bitmap bitmap2 = AssetBitmaps.loadBitmap(this, PerhapsPeak.depo_draw_type2);
        image1.setImageBitmap(bitmap1);
        image2.setImageBitmap(bitmap2);
        typeLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // presenter is only created in initViewData, hence the null check; the click
                // reports 18 (17 for the second option) and opens its screen whether or not
                // reporting ran.
                if (null != presenter) {
                    presenter.reportDeviceInfo(18);
                }
                ActivityManager.openOngoingPitchForResult(ActuallyAngleActivity.this, "");
            }
        });
        typeLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != presenter) {
                    presenter.reportDeviceInfo(17);
                }
                ActivityManager.openRelativeEmailForResult(ActuallyAngleActivity.this, "");
            }
        });

        netErrorLayout = (WonderfulSake) findViewById(R.id.net_error_layout);
        netErrorLayout.setClickListener(new View.OnClickListener() {//重新请求数据
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        titleView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.openCampaignAdaptForResult(mContext, EnhanceSeek.WalletType.UT);
            }
        });

        // Hidden until onDataLoaded receives a non-empty list.
        typeLayout1.setVisibility(View.GONE);
        typeLayout2.setVisibility(View.GONE);
        titleView3.setVisibility(View.GONE);

        animView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViewData() {
        // The client must exist before loadData, which calls it without a null check.
        presenter = new ApiClient(this);
        loadData();
    }

    public final void loadData() {
        presenter.fetchList(mContext, new ResultCallback() {

            @Override
            public void onSuccess(Object object) {
                onDataLoaded(object);
            }

            @Override
            public void onFailure(String code, String methodWords) {
                onLoadFailed(methodWords);
            }
        });
    }

    public final void onDataLoaded(Object result) {
        // A null result changes nothing, so the animation stays visible; a non-null one must be a
        // JSONArray or the cast throws ClassCastException.
        if (result != null) {
            JSONArray jsonArray = (JSONArray) result;
            if (netErrorLayout != null) {
                netErrorLayout.setVisibility(View.GONE);
            }
            if (animView != null) {
                animView.setVisibility(View.GONE);
            }
            if (jsonArray.length() > 0) {
                typeLayout1.setVisibility(View.VISIBLE);
                typeLayout2.setVisibility(View.VISIBLE);
                titleView3.setVisibility(View.VISIBLE);
            } else {
                // An empty list skips the choice and goes straight to the first option's screen,
                // the same call typeLayout1 makes.
                ActivityManager.openOngoingPitchForResult(this, "");
                finish();
            }
        }
    }

    public final void onLoadFailed(String methodWords) {
        if (animView != null) {
            animView.setVisibility(View.GONE);
        }
        if (netErrorLayout != null) {
            // The tip text comes from RemoteConfig; retrying through this layout calls loadData
            // again but does not bring the animation back.
            netErrorLayout.setTextValue2(RemoteConfig.getInstance().networkErrorTip);
            netErrorLayout.setVisibility(View.VISIBLE);
        }
        if (!"".equals(methodWords)) {
            showToastPopWindow(methodWords);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results 215 and 213 both close this screen; any other code leaves it open.
        if (resultCode == 215) {
            ActuallyAngleActivity.this.finish();
        } else if (resultCode == 213) {
            finish();
        }
    }


    @Override
    public int getLayoutView() {
        return R.layout.familyfeel;
    }
}
