/*
 * Shows a news item handed over from the previous screen, with figures for its linked trading pair
 * and an up/down vote bar. initLayoutView takes the item from ActivityRegistry using a key from
 * the launching Intent and binds every view. initViewData then reads the status and campaign id
 * from the item, looks the pair up in OrderManager and calls bindNewsData, which fills the texts,
 * the image, the pair figures and the vote bar. RxBus pair updates with the same campaign id
 * refresh the pair figures. The vote buttons, when logged in, send a vote through ApiClient and
 * then redraw the bar from counts updated in place.
 */
package move.incorporate.head.originally;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.api2.ApiClient;
import image.assets.AssetBitmaps;
import app.search.BaseActivity;
import bus.RxBus;
import callback.ResultCallback;
import ui.dialog4.MessageDialog;
import app.order.OrderManager;
import registry.ActivityRegistry;
import text.StringDecoder;
import app.theme.TrendTheme;
import util.time.DateFormatHelper;
import app.widgets.DialogClickListener;
import bridge.NativeBridge;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;
import com.bumptech.glide.Glide;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import java.util.ArrayList;

import move.incorporate.approximately.ie.WoundPastActivity;
import move.incorporate.ceiling.lab.PerhapsPeak;

import ixdano.remainder.FamilyStop;

import scheme.sugar.hello.motivation.IrishBill;

import status.nor.official.consumption.PrayImmigrationActivity;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * Fields are bound in initLayoutView, and initViewData runs afterwards, so every view is non-null
 * by the time data arrives.
 */
public class IngredientSuccessfulActivity extends BaseActivity {

    public TextView        newsTitle;

    public TextView        newsName, newsTime, newsComment;

    public TextView        proValue1, proValue2, proValue3;

    public TextView        seekTitleLeft;

    public TextView        seekTitleRight;

    public TextView        seekBtnLeft;

    public TextView        seekBtnRight;

    public TextView        seekNumValue;

    public TextView        seekTitleQuestion, analyzeComment, suggestionComment;

    public SeekBar         seekView;

    public ImageView       iconImage;

    /**
     * Receives the pair's tick data in updateDistribute and opens the detail screen when clicked.
     */
    public IrishBill    priceBtnLayout;

    public ApiClient dataController;

    /**
     * The vote counts and the voted flag live on this object, and submitVote changes them in place
     * after a successful vote.
     */
    public CampaignDistribute     distribute;//新闻信息

    /**
     * Stays null when OrderManager has no pair for campaignId and no matching RxBus update has
     * arrived; openDetail then shows a toast instead.
     */
    public CampaignDistribute     currentDistribute = null;//交易对信息

    /**
     * Read from the news item and passed as the first int to sendIntPair when voting.
     */
    public int             status   = 0;

    /**
     * campaignId filters RxBus updates and selects the pair; campaignType stays 0 unless the pair
     * is found.
     */
    public int             campaignId, campaignType;

    @Override
    public int getLayoutView() {
        return R.layout.edgestress;
    }

    @Override
    public void initLayoutView() {
        // The Intent carries only a lookup key, and the object itself is fetched from
        // ActivityRegistry.
        distribute = (CampaignDistribute) ActivityRegistry.getObject(getIntent().getStringExtra(StringDecoder.decode("", "")));
        distribute.prepare();
        mTitleBar.setAppTitle(R.string.existlaugh);
        mTitleBar.setRightBitmap(AssetBitmaps.loadBitmap(this, PerhapsPeak.a_icon_kline), 0);
        // The left title button closes the screen, and the right one tries to open the pair
        // detail.
        mTitleBar.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onClick(int viewId) {
                if (viewId == R.id.title_left_btn) {
                    finish();
                } else if (viewId == R.id.title_right_btn) {
                    openDetail();
                }
            }
        });
        newsTitle = findViewById(R.id.tv_news_title);

        newsName = findViewById(R.id.tv_news_name);
        newsTime = findViewById(R.id.tv_news_time);
        newsComment = findViewById(R.id.tv_news_comment);

        proValue1 = findViewById(R.id.tv_pro_value1);
        proValue2 = findViewById(R.id.tv_pro_value2);
        proValue3 = findViewById(R.id.tv_pro_value3);

        seekTitleLeft = findViewById(R.id.seek_title_left);
        seekTitleRight = findViewById(R.id.seek_title_right);
        seekBtnLeft = findViewById(R.id.seek_btn_left);
        seekBtnRight = findViewById(R.id.seek_btn_right);
        seekNumValue = findViewById(R.id.seek_num_value);
        seekTitleQuestion = findViewById(R.id.seek_title_question);
        analyzeComment = findViewById(R.id.tv_analyze_comment);
        suggestionComment = findViewById(R.id.tv_suggestion_comment);

        seekView = findViewById(R.id.seek_view);

        iconImage = findViewById(R.id.img_icon);

        priceBtnLayout = findViewById(R.id.price_btn_layout);

        // The activity is the click listener for these four views, and onClick dispatches on the
        // view id.
        seekBtnLeft.setOnClickListener(this);
        seekBtnRight.setOnClickListener(this);

        seekTitleQuestion.setOnClickListener(this);
        iconImage.setOnClickListener(this);

        priceBtnLayout.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onClick(int viewId) {
                openDetail();
            }
        });
        priceBtnLayout.setVisibility(View.VISIBLE);
        // Dragging is disabled, so progress changes only through updateSeekBar.
        seekView.setEnabled(false);
    }

    @Override
    public void initViewData() {
        // Submits to NativeBridge the id list that OrderManager collects for campaignId at this
        // moment.
        onSendQuote();
        dataController = new ApiClient(this);
        if (distribute != null) {//获取上个页面传递过来的数据
            status = distribute.getInt(StringDecoder.decode("", ""));
            campaignId = distribute.getInt(StringDecoder.decode("", ""));
            // If the pair is missing, bindNewsData still runs, and updateDistribute returns early
            // on the null pair.
            currentDistribute = OrderManager.getInstance().getById(campaignId);
            if (currentDistribute != null) {
                campaignType = currentDistribute.getInt(StringDecoder.decode("", ""));
            }
            bindNewsData();
        }
    }

    /**
     * 刷新交易对数据
     */
    public final void updateDistribute(CampaignDistribute distribute) {
        // A null update leaves the current pair and the displayed figures unchanged.
        if (distribute == null) {
            return;
        }
        this.currentDistribute = distribute;
        // The default of 0 is kept unless the string starts with one of two prefixes: the first
        // gives -1 and the second gives 1, and only the first match counts. TrendTheme uses the
        // value to colour proValue3.
        int colorType = 0;
        if (currentDistribute.getString(StringDecoder.decode("", "")).startsWith(StringDecoder.decode("", ""))) {
            colorType = -1;
        } else if (currentDistribute.getString(StringDecoder.decode("", "")).startsWith(StringDecoder.decode("", ""))) {
            colorType = 1;
        }
        // The third figure is shown with a suffix appended.
        String str = currentDistribute.getString(StringDecoder.decode("", "")) + StringDecoder.decode("", "");
        proValue1.setText(currentDistribute.getString(StringDecoder.decode("", "")));
        proValue2.setText(currentDistribute.getString(StringDecoder.decode("", "")));
        proValue3.setText(str);
        TrendTheme.getInstance().setTrendTextColor(proValue3, colorType);
        if (priceBtnLayout != null) {
            priceBtnLayout.setTickData(currentDistribute, 0);
        }
    }

    public final void openDetail() {
        // Detail opens only when the pair exists and the checked int field is non-zero; otherwise
        // a toast explains why.
        if (currentDistribute != null && currentDistribute.getInt(StringDecoder.decode("", "")) != 0) {
            ActivityManager.openComedyUnderstandingNewTask(IngredientSuccessfulActivity.this,
                    campaignId, campaignType, 0, null);
        } else {
            showToastPopWindow(QuiteRepresent.getAppString(R.string.analysisaware));
        }
    }

    public final void bindNewsData() {
        if (distribute != null) {
            newsName.setText(distribute.getString(StringDecoder.decode("", "")));
            newsTitle.setText(distribute.getString(StringDecoder.decode("", "")));
            newsComment.setText(distribute.getString(StringDecoder.decode("", "")));
            // Integer division by 1000 turns a millisecond value into seconds for formatTime, so
            // 1500000 becomes 1500, with any remainder dropped.
            long time = distribute.getLong(StringDecoder.decode("", ""));
            newsTime.setText(DateFormatHelper.getInstance().formatTime(time / 1000));

            String img_url = distribute.getString(StringDecoder.decode("", "")); //图片
            // The same mipmap is shown while loading and when the load fails.
            Glide.with(mContext).load(img_url).placeholder(R.mipmap.belowshell).error(R.mipmap.belowshell)
                    .into(iconImage);

            analyzeComment.setText(distribute.getString(StringDecoder.decode("", "")));
            suggestionComment.setText(distribute.getString(StringDecoder.decode("", "")));

            // currentDistribute may still be null here, in which case only the vote bar is
            // refreshed.
            updateDistribute(currentDistribute);//更新交易对数据
            updateSeekBar();
        }
    }

    /***
     * 刷新投票数据
     */

    public final void updateSeekBar() {

        // The button backgrounds and progress drawable swap with day mode, while the text colours
        // always come from chartColorA and chartColorB. Progress is the up share as a truncated
        // percentage: 3 up out of 4 gives 75 on the left and 25 on the right, and 1 out of 3 gives
        // 33 and 67.
        if (distribute != null) {
            if (!TrendTheme.getInstance().dayMode) {
                seekBtnLeft.setBackgroundResource(R.drawable.creamventure);
                seekBtnRight.setBackgroundResource(R.drawable.boyfriendedge);
                seekView.setProgressDrawable(getResources().getDrawable(R.drawable.representationknee));
            } else {
                seekBtnLeft.setBackgroundResource(R.drawable.boyfriendedge);
                seekBtnRight.setBackgroundResource(R.drawable.creamventure);
                seekView.setProgressDrawable(getResources().getDrawable(R.drawable.nervesky));
            }
            seekBtnLeft.setTextColor(TrendTheme.getInstance().chartColorA);
            seekBtnRight.setTextColor(TrendTheme.getInstance().chartColorB);
            seekTitleLeft.setTextColor(TrendTheme.getInstance().chartColorA);
            seekTitleRight.setTextColor(TrendTheme.getInstance().chartColorB);

            int vote_num_up = distribute.getInt(StringDecoder.decode("", ""));       //涨数量
            int vote_num_down = distribute.getInt(StringDecoder.decode("", "")); //跌数量
            int to = distribute.getInt(StringDecoder.decode("", ""));                //投票总数
            // A zero total skips the division, clears the titles, removes the thumb and shows the
            // default bar drawable.
            if (to == 0) {
                seekView.setProgress(0);
                seekTitleLeft.setText(StringDecoder.decode("", ""));
                seekTitleRight.setText(StringDecoder.decode("", ""));
                seekView.setThumb(null);
                seekView.setProgressDrawable(getResources().getDrawable(R.drawable.concepttext));//默认变色的颜色条
            } else {
                // When every vote is on one side, the bar is set fully to 100 or 0 without a
                // thumb. The up side is checked first.
                if (vote_num_up == to) {
                    seekView.setProgress(100);
                    seekTitleLeft.setText(StringDecoder.decode("", ""));
                    seekTitleRight.setText(StringDecoder.decode("", ""));
                    seekView.setThumb(null);
                } else if (vote_num_down == to) {
                    seekView.setProgress(0);
                    seekTitleLeft.setText(StringDecoder.decode("", ""));
                    seekTitleRight.setText(StringDecoder.decode("", ""));
                    seekView.setThumb(null);
                } else {
                    int progress = vote_num_up * 100 / to;
                    seekView.setProgress(progress);
                    seekTitleLeft.setText(progress + StringDecoder.decode("", ""));
                    seekTitleRight.setText((100 - progress) + StringDecoder.decode("", ""));
                }
            }
            // The total is shown in every branch, including when it is zero.
            seekNumValue.setText(to + "");
        }
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Listens for pair updates on the RxBus under a decoded tag and hands them to a consumer
        // on Android's main thread, where views can be changed.
        bindSubscription(RxBus.getDefault().toObservable(StringDecoder.decode("", ""),
                CampaignDistribute.class).q(AndroidSchedulers.mainThread())
                .u(new Consumer<CampaignDistribute>() {

                    @Override
                    public void accept(CampaignDistribute dis) {

                        // Any exception while reading or applying an update only prints a stack
                        // trace, so a bad event does not reach the stream.
                        try {
                            int campaignId = dis.getInt(StringDecoder.decode("", ""));
                            // The local campaignId shadows the field, so the qualified name is
                            // needed to compare against this screen's campaign.
                            if (campaignId == IngredientSuccessfulActivity.this.campaignId) {
                                updateDistribute(dis);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    @Override
    public void onClick(View view) {
        // Tapping the image opens PrayImmigrationActivity with a one-item URL list and index 0,
        // packed in a Bundle stored as an Intent extra.
        if (view.getId() == R.id.img_icon) {

            ArrayList<String> urls = new ArrayList<>();
            urls.add(distribute.getString(StringDecoder.decode("", "")));
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList(StringDecoder.decode("", ""), urls);
            bundle.putInt(StringDecoder.decode("", ""), 0);
            intent.putExtra(StringDecoder.decode("", ""), bundle);
            intent.setClass(mContext, PrayImmigrationActivity.class);
            mContext.startActivity(intent);
        } else {
            // Login state 1 allows voting and asking a question. State 2 shows a dialog, and every
            // other state opens a screen through ActivityManager with arguments 317 and 2.
            if (GTConfig.instance().getLoginState() == 1) {

                if (view.getId() == R.id.seek_btn_left) {//点击看涨
                    submitVote(0);

                } else if (view.getId() == R.id.seek_btn_right) {//点击看跌
                    submitVote(1);

                } else if (view.getId() == R.id.seek_title_question) {
                    // Opened for a result; a result code of 200 or 316 from it closes this screen
                    // in onActivityResult.
                    ActivityManager.openTransportationPerfectForResult(mContext, 0,
                            distribute.getString(StringDecoder.decode("", "")));
                }
            } else if (GTConfig.instance().getLoginState() == 2) {
                MessageDialog.showDialog(mContext, QuiteRepresent.getAppString(R.string.cornerevening),
                        QuiteRepresent.getAppString(R.string.atresolution),
                        new DialogClickListener() {
                            @Override
                            public void onClick(int viewId) {
                                // The main activity is found by its simple class name plus
                                // FamilyStop.mainNum. If it is not registered, the confirm click
                                // does nothing and this screen stays open.
                                WoundPastActivity activity =
                                        (WoundPastActivity) ActivityRegistry.getActivity(
                                                WoundPastActivity.class.getSimpleName()
                                                        + FamilyStop.mainNum);
                                if (activity != null) {
                                    activity.switchTab(StringDecoder.decode("", ""), "");
                                    activity.refreshHomeFragment();
                                    finish();
                                }
                            }
                        });
            } else {
                ActivityManager.openPrayChristianTimed(mContext, 317, 2);
            }
        }
    }

    /**
     * 看涨，看跌的投票
     * voteType-0看涨
     * voteType-1看跌
     */
    public final void submitVote(final int voteType) {
        // The flag is set only in onSuccess, so a vote already accepted blocks another one with a
        // toast.
        if (distribute.getBoolean(StringDecoder.decode("", ""))) {
            showToastPopWindow(QuiteRepresent.getAppString(R.string.youjudge));
            return;
        }

        // The request carries status and voteType (0 for up, 1 for down), and the result object is
        // not read.
        dataController.sendIntPair(this, status, voteType, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                showToastPopWindow(QuiteRepresent.getAppString(R.string.teasalad));
                //投票成功后 页面数值要改变
                int vote_num_up = distribute.getInt(StringDecoder.decode("", ""));
                int vote_num_down = distribute.getInt(StringDecoder.decode("", ""));
                int total_num = distribute.getInt(StringDecoder.decode("", ""));
                distribute.put(StringDecoder.decode("", ""), Boolean.TRUE);// 投完票 本地存一个字段  标记投完票
                if (voteType == 1) {//点击看跌
                    distribute.putInt(StringDecoder.decode("", ""), vote_num_down + 1);

                } else {
                    distribute.putInt(StringDecoder.decode("", ""), vote_num_up + 1);
                }
                distribute.putInt(StringDecoder.decode("", ""), total_num + 1);
                updateSeekBar();
            }

            @Override
            public void onError(String code, String message) {
                // On failure the counts and the voted flag stay untouched, so the user can vote
                // again.
                showToastPopWindow(QuiteRepresent.getAppString(R.string.aimaggressive));
            }
        });
    }

    @Override
    public void onSendQuote() {
        // Also called from initViewData, before the fields are read from the news item.
        NativeBridge.getInstance().submitCampaigns(OrderManager.getInstance().collectIdsWith(campaignId));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 200 and 316 are passed on to the caller and close this screen; any other result
        // code leaves it open.
        if (resultCode == 200) {
            setResult(200);
            finish();
        } else if (resultCode == 316) {
            setResult(316);
            finish();
        }
    }
}
