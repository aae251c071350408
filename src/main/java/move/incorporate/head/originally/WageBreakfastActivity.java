/*
 * Shows four verification states (info, card, back info, email) with a level bar, and sends taps
 * on each row to the matching follow-up screen. fetchData reuses the static ConsumeStatus fields
 * when they are marked loaded and countFlags() returns 4; otherwise it creates a ConsumeStatus
 * loader and repaints once its callback delivers data. refreshStatusViews reads those static
 * states to set each status label, each hint and the bar progress. On return from a child with
 * request code 10, the cache is cleared and reloaded, and result codes 10 or 11 are passed on to
 * this screen's caller before it closes.
 */
package move.incorporate.head.originally;

import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import base.BaseActivity;
import app.widgets.DialogClickListener;
import app.text2.StringHelper;
import callback2.ResultCallback;
import com.base.common.ActivityManager;
import com.base.common.GTConfig;
import consume.ConsumeStatus;
import image.assets.AssetBitmaps;
import click.ClickGuard;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import move.incorporate.ceiling.lab.PerhapsPeak;

public class WageBreakfastActivity extends BaseActivity {
    /**
     * Status labels, each painted by applyStatus from its matching static ConsumeStatus state.
     */
    public TextView levelText, infoStatusView, cardStatusView,backInfoStatusView,emailStatusView;
     /**
      * Hint labels whose text refreshStatusViews picks only by whether the matching state equals
      * 2.
      */
     public TextView infoStatusHint, cardStatusHint,backInfoStatusHint,emailStatusHint;

    /**
     * Progress moves in steps of 25, and initLayoutView disables it so it only displays.
     */
    public SeekBar levelSeek;
    /**
     * Assigned only on the reload path of fetchData.
     */
    public ConsumeStatus token;
    /**
     * Null until the first showResultPanel call inflates the ViewStub, which is how that method
     * tells a first call from later ones.
     */
    public View userInfoResultLayout;

    public String label =  StringHelper.combine("","" );

    public ImageView kycLevelImage1, kycLevelImage2, kycLevelImage3, kycLevelImage4;
 /**
  * Title inside the result panel, looked up once when the panel is inflated and reused on later
  * calls.
  */
 public TextView resultTitleText;

    @Override
    public int getLayoutView() {
        return R.layout.subjectrise;
    }

    @Override
    public void onLoaded() {
        fetchData();
    }

    /**
     * The fast path needs both the loaded flag and all four flags counted, so any partly completed
     * set is loaded again on every call. onItemAction is empty, so when the loader reports there,
     * the views keep whatever they showed before.
     */
    public void fetchData() {

        if(ConsumeStatus.loaded && ConsumeStatus.countFlags()== 4){
            refreshStatusViews();
        }else {
            // The project id from the shared GTConfig instance selects which record is loaded.
            token = new ConsumeStatus(this, GTConfig.instance().projectId);
            token.load(new ResultCallback() {
                @Override
                public void onItemData(Object object) {
                    refreshStatusViews();
                }

                @Override
                public void onItemAction(int action, String message) {

                }
            });
        }
    }

    @Override
    public void initLayoutView() {
        levelText = findViewById(R.id.level_view);
        levelSeek = findViewById(R.id.level_view_seek);
        infoStatusView = findViewById(R.id.info_status_view);
        cardStatusView = findViewById(R.id.card_status_view);
        backInfoStatusView = findViewById(R.id.backinfo_status_view);

        infoStatusHint = findViewById(R.id.info_status_view_hint);
        cardStatusHint = findViewById(R.id.card_status_hint);
        backInfoStatusHint = findViewById(R.id.backinfo_status_hint);

        emailStatusView = findViewById(R.id.email_status_view);
        emailStatusHint = findViewById(R.id.email_status_hint);


        // The activity itself is the listener, and onClick dispatches on these four layout ids.
        findViewById(R.id.info_status_layout).setOnClickListener(this);
        findViewById(R.id.card_status_layout).setOnClickListener(this);
        findViewById(R.id.backinfo_status_layout).setOnClickListener(this);
        findViewById(R.id.email_status_layout).setOnClickListener(this);

        // 进度条仅用于展示，不可拖动
        levelSeek.setEnabled(false);


        // KYC 等级图标
        kycLevelImage1 = findViewById(R.id.image_view1);
        kycLevelImage2 = findViewById(R.id.image_view2);
        kycLevelImage3 = findViewById(R.id.image_view3);
        kycLevelImage4 = findViewById(R.id.image_view4);
        // Level icons are decoded from app assets by name constant, using the application context
        // rather than this activity.
        kycLevelImage1.setImageBitmap(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.theme_kyc_level1));
        kycLevelImage2.setImageBitmap(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.theme_kyc_level2));
        kycLevelImage3.setImageBitmap(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.theme_kyc_level3));
        kycLevelImage4.setImageBitmap(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.theme_kyc_level4));
    }



    @Override
    public void initViewData() {
        mTitleBar.setDividerView(false);
        mTitleBar.setAppTitle(R.string.morewing);
        // Only the left title button is handled, and it closes the screen.
        mTitleBar.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onButtonClick(int buttonId) {
                if (buttonId == R.id.title_left_btn) {
                    finish();
                }
            }
        });
    }

    /**
     * The null checks make the method harmless if it runs before initLayoutView has bound the
     * views. State codes follow the applyStatus cases (0 to 3).
     */
    public final void refreshStatusViews(){

        if (infoStatusView != null) {
            applyStatus(ConsumeStatus.infoState, infoStatusView);
        }

        if (cardStatusView != null) {
            applyStatus(ConsumeStatus.cardState, cardStatusView);
        }

        if (backInfoStatusView != null) {
            applyStatus(ConsumeStatus.backInfoState, backInfoStatusView);
        }
        if (cardStatusView != null) {
            applyStatus(ConsumeStatus.emailState, emailStatusView);
        }
        // 实名认证
        if(ConsumeStatus.infoState == 2){
            if(infoStatusHint != null) {
                infoStatusHint.setText(QuiteRepresent.getAppString(R.string.regimemethod));
            }
        }else {
            if(infoStatusHint != null) {
                infoStatusHint.setText(QuiteRepresent.getAppString(R.string.platformconsist));
            }
        }
        //银行卡
        if(ConsumeStatus.cardState == 2){
            if(cardStatusHint != null) {
                cardStatusHint.setText(QuiteRepresent.getAppString(R.string.sweepjump));
            }
        }else {
            if(cardStatusHint != null) {
                cardStatusHint.setText(QuiteRepresent.getAppString(R.string.wholeretire));
            }
        }

        if(ConsumeStatus.emailState == 2){
            if(emailStatusHint != null) {
                emailStatusHint.setText(QuiteRepresent.getAppString(R.string.chartpair));
            }
        }else {
            if(emailStatusHint != null) {
                emailStatusHint.setText(QuiteRepresent.getAppString(R.string.breadbuy));
            }
        }
        if(ConsumeStatus.backInfoState == 2){
            if(backInfoStatusHint != null) {
                backInfoStatusHint.setText(QuiteRepresent.getAppString(R.string.longdevelopment));
            }
        }else {
            if(backInfoStatusHint != null) {
                backInfoStatusHint.setText(QuiteRepresent.getAppString(R.string.joymatter));
            }
        }

        // Progress is countFlags times 25, so 3 counted flags gives 75. A count outside 0 to 4
        // matches no case and leaves both views untouched.
        if(levelText != null && levelSeek != null){
            int levelProgress = 0;
            switch (ConsumeStatus.countFlags()){
                case 0:
                    levelText.setText(StringHelper.combine("",""));
                    levelProgress =0;
                    levelSeek.setProgress(levelProgress);
                    break;
                case 1:
                    levelText.setText(StringHelper.combine("",""));
                    levelProgress =25;
                    levelSeek.setProgress(levelProgress);
                    break;
                case 2:
                    levelText.setText(StringHelper.combine("",""));
                    levelProgress =50;
                    levelSeek.setProgress(levelProgress);
                    break;
                case 3:
                    levelText.setText(StringHelper.combine("",""));
                    levelProgress =75;
                    levelSeek.setProgress(levelProgress);
                    break;
                case 4:
                    levelText.setText(StringHelper.combine("",""));
                    levelProgress =100;
                    levelSeek.setProgress(levelProgress);
                    break;
            }

        }
    }

    /**
     * A shenhetype of 0 selects the title used from the card row, and any other value selects the
     * one used from the email row. The first call inflates the stub and wires its buttons, and
     * later calls only make the panel visible again.
     */
    public final void showResultPanel(int shenhetype) {
        try{
            if (userInfoResultLayout == null) {
                userInfoResultLayout = ((ViewStub) findViewById(R.id.user_info_result_layout)).inflate();
                // Back hides the panel instead of removing it, so the next call can show it
                // without inflating it again.
                userInfoResultLayout.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick (View v){
                        userInfoResultLayout.setVisibility(View.GONE);
                    }
                });
                // 拦截 click 事件
                userInfoResultLayout.findViewById(R.id.llClick).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick (View v){

                    }
                });

                resultTitleText = userInfoResultLayout.findViewById(R.id.shenhe_title);
            } else {
                userInfoResultLayout.setVisibility(View.VISIBLE);
            }

            // The title is set on every call, so a reused panel always matches the row that opened
            // it.
            if(shenhetype == 0){
                resultTitleText.setText(QuiteRepresent.getAppString(R.string.plotlevel));
            }else {
                resultTitleText.setText(QuiteRepresent.getAppString(R.string.displaynothing));
            }
        }catch (Exception e){

        }

    }

    /**
     * Maps a state code to text and colour on the given label. The email label is recognised by
     * identity comparison with emailStatusView and gets its own wording for states 1 and 2. Codes
     * other than 0 to 3 leave the label unchanged.
     */
    public final void applyStatus(int status, TextView button) {
        switch (status) {
            case 0://未认证
            {
                {
                    button.setText(QuiteRepresent.getAppString(R.string.mealjust));
                    button.setTextColor(QuiteRepresent.getApp().getResources().getColor(R.color.collectdaily));
                    break;
                }
            }

            case 1://处理中
            {
                if(button == emailStatusView){
                    button.setText(QuiteRepresent.getAppString(R.string.americangarden));
                }else {
                    button.setText(QuiteRepresent.getAppString(R.string.journaltwice));
                }
                button.setTextColor(QuiteRepresent.getApp().getResources().getColor(R.color.forwarddeputy));
                break;
            }
            case 2://已完成
            {
                if(button == emailStatusView){
                    button.setText(QuiteRepresent.getAppString(R.string.displaynothing));
                }else {
                    button.setText(QuiteRepresent.getAppString(R.string.foundsugar));
                }

                button.setTextColor(QuiteRepresent.getApp().getResources().getColor(R.color.accompanymeaning));
                break;
            }
            case 3://失败
            {
                if(button == emailStatusView){
                    button.setText(QuiteRepresent.getAppString(R.string.fightshower));
                }else {
                    button.setText(QuiteRepresent.getAppString(R.string.fightshower));
                }
                button.setTextColor(QuiteRepresent.getApp().getResources().getColor(R.color.swearappoint));
                break;
            }
        }
    }

    // 从子Activity返回时的回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 10 is the one passed by the editor, binding, back info and email launches
        // in onClick.
        if (requestCode == 10) {
            // 重新刷下数据
            ConsumeStatus.loaded= false;

            // Clearing loaded beforehand forces fetchData down its reload path even when all four
            // flags were already counted.
            fetchData();
            // Result 10 or 11 is forwarded unchanged to this screen's caller and the screen
            // closes. Any other result keeps it open with the refreshed data.
            if (resultCode == 10) {
                // finish并通知
                setResult(10);
                finish();
            } else if (resultCode == 11) {
                setResult(11);
                finish();
            }

        }
    }

    @Override
    public void onClick(View v) {
        //防止快速点击
        if (ClickGuard.isFastClick()) {
            return;
        }
        final int id = v.getId();
        // Info row: state 2 opens the details screen, state 1 opens the editor with first argument
        // 0, and any other state opens it with 1.
        if(id == R.id.info_status_layout){
            //先查询是否有实名认证资料，如果有，跳转到展示页面；如果没有，需要填写资料
            if(ConsumeStatus.infoState == 2){
                ActivityManager.openInfoDetail(this, 0);
            }else if(ConsumeStatus.infoState == 1){
                //处理中
                ActivityManager.openInfoEdit(this, 0,10);
            }else {
                ActivityManager.openInfoEdit(mContext,1, 10);
            }
        }else if(id == R.id.card_status_layout){
            // Card row: state 2 shows the result panel, 0 or 3 opens card binding, and 1 opens the
            // info editor. Any other code does nothing.
            if(ConsumeStatus.cardState == 2){
                showResultPanel(0);

            }else if(ConsumeStatus.cardState == 3 ||ConsumeStatus. cardState == 0){
                ActivityManager.openCardBinding(this, 10);
            }else if(ConsumeStatus.cardState == 1){
                //处理中
                ActivityManager.openInfoEdit(this, 0,10);
            }

        }else if(id == R.id.backinfo_status_layout){
            // The back info row opens its screen whatever its state.
            ActivityManager.openBackInfo(this,10);

        }else if(id == R.id.email_status_layout){
            // Email row: state 2 shows the result panel, state 0 opens verification with an empty
            // value, and other states pass the static ConsumeStatus.token.
            if(ConsumeStatus.emailState == 2){
                showResultPanel(1);
            }else if(ConsumeStatus.emailState == 0){
                ActivityManager.openEmailVerify(this, "", 10, StringHelper.combine("",""));
            }else {
                ActivityManager.openEmailVerify(this, ConsumeStatus.token, 10, StringHelper.combine("",""));
            }

        }

    }

}
