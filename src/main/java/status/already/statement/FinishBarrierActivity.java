/*
 * Hosts one of several record-list screens chosen by an integer page type from the launching
 * Intent, showing the matching fragment with a shared title bar, preset range tabs, a filter icon
 * and a custom date-range picker. initLayoutView reads the page type, sets the title, shows or
 * hides the total rows and loads the fragment, then posts construction of the picker so it exists
 * only after that setup returns. The tab clicks, the picker's confirm button and the filter icon
 * each run a switch on the same pageType and call whichever fragment field that page created. The
 * picker's start and end TextViews store the chosen Date in their tags, and checkTimeValidation
 * reads those tags before any range is forwarded. Each of those switches maps an unknown page type
 * to finish().
 */
package status.already.statement;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import app.search.BaseActivity;

import builder.TimePickerBuilder;

import com.base.common.GTConfig;

import dateevents.DateCallback;
import dateevents.OnPickerViewListener;

import dear.DearFragment;

import expand.market.abuse.owner.QuiteRepresent;
import expand.market.again.mystery.ChinesePublication;

import formula.FormulaFragment;

import app.ui.base.BaseFragment;

import history.HistoryFragment;

import app.history.HistoryListFragment;

import app.history3.HistoryRecordFragment;

import hyh.ph.bn.R;

import memory.MemoryTimeFragment;

import picker.TimePickerView;

import app.probe.ImageRequest;

import records.RecordsFragment;

import sales.SalesTimeFragment;

import app.text2.StringHelper;

import app.trade.page.TradeUtil;

import app.webutil.WebUtils;

import java.util.Calendar;
import java.util.Date;

public class FinishBarrierActivity extends BaseActivity {

    public String FIELD_KEY_TYPE = StringHelper.combine("", "");
    /**
     * Title bar; besides showing the page title, it is the anchor view passed to every fragment's
     * onFilterClick and the view whose post queue delays picker construction.
     */
    public ChinesePublication titleBar;
    //tabs for fragments 根据每个页面的功能进行tab页的展示
    public LinearLayout historyTimeLayout;
    public TextView todayTab, tenDayTab, monthTab, timeTab;
    public ImageView filterImage;
    public TextView nameText, priceText;
    public TextView nameText2, priceText2;
    /**
     * Only the fragment field matching pageType is ever assigned; the others stay null, so every
     * switch that dereferences them must use the same case numbers as initLayoutView.
     */
    public MemoryTimeFragment initiativeFragment;
    public SalesTimeFragment fleshSalesFragment;
    public HistoryFragment recommendFragment;
    public HistoryListFragment replaceFragment;
    public FormulaFragment formulaFragment;
    public RecordsFragment badStopFragment;
    public View totalLayout;
    public View totalLayout2;
    public DearFragment dearFragment;
    public HistoryRecordFragment hopeFragment;
    /**
     * Read from the Intent in initLayoutView; 1, 2, 3, 4, 5, 8, 9 and 10 select a fragment, and
     * any other value finishes the activity.
     */
    public int pageType = 0;


    /**
     * Captured once in initLayoutView and reused as the picker's initial date, the upper end of
     * its selectable range and the fallback end date in checkTimeValidation.
     */
    public Calendar currentCalendar;
    /**
     * Null until the posted initCustomTimePicker runs and again after onDestroy.
     */
    public TimePickerView pvTimeEnd;
    public TextView timeStartStr, timeEndStr;
    /**
     * Today's date formatted by TradeUtil.formatDate; used as both fields' initial picker text and
     * as the end of every tab-selected range.
     */
    public String currentDateText = "";

    /**
     * Last date delivered by the picker regardless of which field was active; only page 8 reads
     * it, on confirm.
     */
    public Date selectDateTemp = null;

    /**
     * 1 means the start field receives the next picked date, 2 means the end field; starting at 1
     * routes the first pick to the start field.
     */
    public int currentClickSelect = 1;

    @Override
    public int getLayoutView() {
        return R.layout.basicbeer;
    }


    @Override
    public void initViewData() {

    }

    @Override
    public void initLayoutView() {
        //初始化组件视图
        titleBar = (ChinesePublication) findViewById(R.id.common_title_bar);
        //记录展示时间的布局
        historyTimeLayout = (LinearLayout) findViewById(R.id.llhistoryTime);

        //记录tab页的文字显示视图
        todayTab = (TextView) findViewById(R.id.tvhistoryToday);
        tenDayTab = (TextView) findViewById(R.id.tvhistoryTowenday);
        monthTab = (TextView) findViewById(R.id.tvhistoryToMonth);
        timeTab = (TextView) findViewById(R.id.tvhistorytime);
        //筛选图标
        filterImage = (ImageView) findViewById(R.id.ivHostoryFilter);

        //合计对应的标题
        nameText = ((TextView) findViewById(R.id.tvhistoryName));
        nameText2 = ((TextView) findViewById(R.id.tvhistoryName2));
        //合计数量
        priceText = ((TextView) findViewById(R.id.tvhistoryPrice));
        priceText2 = ((TextView) findViewById(R.id.tvhistoryPrice2));
        //合计数量布局，用于控制展示、隐藏
        totalLayout = findViewById(R.id.total_layout);
        totalLayout2 = findViewById(R.id.total_layout2);


        //设置tab的点击事件
        todayTab.setOnClickListener(this);
        tenDayTab.setOnClickListener(this);
        monthTab.setOnClickListener(this);
        timeTab.setOnClickListener(this);
        //设置过滤图标的点击事件
        filterImage.setOnClickListener(this);
        currentCalendar = Calendar.getInstance();
        currentDateText = TradeUtil.formatDate(currentCalendar.getTime());
        //获取记录的list类型
        pageType = getIntent().getIntExtra(StringHelper.combine("", ""), 0);

        // Each case sets the title, decides which total rows and name labels are visible, then
        // creates its fragment and places it with showFragment.
        switch (pageType) {
            case 9:
                //设置标题
                titleBar.setAppTitleBold(QuiteRepresent.getAppString(R.string.formulapercentage));
                //设置合计数量显示与否
                totalLayout.setVisibility(View.GONE);
                totalLayout2.setVisibility(View.GONE);
                formulaFragment = FormulaFragment.newInstance();
                //加载fragment
                showFragment(formulaFragment);

                break;
            case 1:
                //设置标题
                titleBar.setAppTitleBold(QuiteRepresent.getAppString(R.string.initiativediscipline));
                //设置合计数量显示与否
                totalLayout.setVisibility(View.VISIBLE);
                nameText.setVisibility(View.VISIBLE);
                nameText2.setVisibility(View.VISIBLE);
                totalLayout2.setVisibility(View.GONE);

                initiativeFragment = MemoryTimeFragment.newInstance();
                //加载fragment
                showFragment(initiativeFragment);

                break;
            case 2:
                //设置标题
                titleBar.setAppTitleBold(QuiteRepresent.getAppString(R.string.fleshsales));
                //设置合计数量显示与否
                totalLayout.setVisibility(View.GONE);
                // Only totalLayout is hidden here; totalLayout2 and the name labels keep whatever
                // visibility the layout gives them.
                fleshSalesFragment = SalesTimeFragment.newInstance();
                //加载fragment
                showFragment(fleshSalesFragment);

                break;
            case 3:
                //设置标题
                titleBar.setAppTitleBold(QuiteRepresent.getAppString(R.string.recommendcollapse));
                //设置合计数量显示与否
                totalLayout.setVisibility(View.VISIBLE);
                nameText.setVisibility(View.VISIBLE);
                totalLayout2.setVisibility(View.VISIBLE);

                recommendFragment = HistoryFragment.newInstance();
                //加载fragment
                showFragment(recommendFragment);

                break;
            case 4:
                //设置标题
                titleBar.setAppTitleBold(QuiteRepresent.getAppString(R.string.replacelean));
                //设置合计数量显示与否
                totalLayout.setVisibility(View.VISIBLE);
                nameText.setVisibility(View.GONE);
                totalLayout2.setVisibility(View.VISIBLE);


                replaceFragment = HistoryListFragment.newInstance();
                //加载fragment
                showFragment(replaceFragment);

                break;
            case 10:
                //设置标题
                titleBar.setAppTitleBold(QuiteRepresent.getAppString(R.string.badstop));
                //设置合计数量显示与否
                totalLayout.setVisibility(View.GONE);
                nameText.setVisibility(View.GONE);
                totalLayout2.setVisibility(View.GONE);

                badStopFragment = RecordsFragment.newInstance();
                //加载fragment
                showFragment(badStopFragment);

                break;
            case 5:
                //设置标题
                titleBar.setAppTitleBold(QuiteRepresent.getAppString(R.string.dearfinger));
                //设置合计数量显示与否
                totalLayout.setVisibility(View.VISIBLE);
                nameText.setVisibility(View.GONE);
                totalLayout2.setVisibility(View.VISIBLE);

                dearFragment = DearFragment.newInstance();
                //加载fragment
                showFragment(dearFragment);

                break;
            case 8:
                // Page 8 hides the row of preset tabs, so selectDate, which has no case 8, cannot
                // be reached from this page; the filter icon stays active.
                historyTimeLayout.setVisibility(View.GONE);
                totalLayout.setVisibility(View.GONE);
                //设置标题
                titleBar.setAppTitleBold(QuiteRepresent.getAppString(R.string.attempthope));

                hopeFragment = HistoryRecordFragment.newInstance();
                //加载fragment
                showFragment(hopeFragment);

                break;
            default:
                // finish() does not stop this method, so the picker post and typeface code below
                // still run for an unknown page type.
                finish();
                break;
        }
        // ============================== 时间选择相关代码 ================================

        //加载时间选择弹框
        titleBar.post(new Runnable() {
            @Override
            public void run() {
                // Posted to titleBar so the picker is built after initLayoutView returns; until
                // then pvTimeEnd is null, which dismissTimePicker checks before showing it.
                initCustomTimePicker();
            }
        });

        // The shared custom typeface is applied to the four total labels only when the config
        // supplies one; otherwise the layout font stays.
        if (GTConfig.instance().customTypeface != null) {
            nameText.setTypeface(GTConfig.instance().customTypeface);
            nameText2.setTypeface(GTConfig.instance().customTypeface);
            priceText.setTypeface(GTConfig.instance().customTypeface);
            priceText2.setTypeface(GTConfig.instance().customTypeface);
        }
    }

    @Override
    public void initImmersionBar() {
        ImageRequest.with(this)
                .statusBarColor(R.color.resolutiondaily).statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    //记录tab的显示文字的颜色与样式
    public final void resetTabColorAndStyle() {
        // Resets only the three preset tabs to the unselected colour and regular weight; timeTab
        // is never restyled since it opens the picker instead of selecting a range.
        todayTab.setTextColor(getResources().getColor(R.color.gunevaluation));
        tenDayTab.setTextColor(getResources().getColor(R.color.gunevaluation));
        monthTab.setTextColor(getResources().getColor(R.color.gunevaluation));

        todayTab.setTypeface(Typeface.DEFAULT);
        tenDayTab.setTypeface(Typeface.DEFAULT);
        monthTab.setTypeface(Typeface.DEFAULT);
    }

    //销毁
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the reference on destroy lets the picker and its listeners, which capture this
        // activity, be released with it.
        if (pvTimeEnd != null) {
            pvTimeEnd = null;
        }
    }

    // 初始化自定义的时间选择框
    public final void initCustomTimePicker() {
        // Builds the picker once; its lower bound depends on pageType and its upper bound and
        // initial date are currentCalendar.
        Calendar selectStartCalendar = Calendar.getInstance();
        //开始时间默认为6天前
        if (pageType == 8) {
            // Page 8 may only go back six days from now, using calendar arithmetic rather than raw
            // milliseconds.
            selectStartCalendar.add(Calendar.DATE, -6);
        } else {
            //其他记录默认展示90天前
            long currentLong = selectStartCalendar.getTimeInMillis();
            // 90 * 24 * 60 * 60 is 7,776,000 as an int, and multiplying by 1000L widens to long,
            // giving 7,776,000,000 ms, a value that would overflow if all factors were int.
            long startLong = currentLong - 90 * 24 * 60 * 60 * 1000L;
            selectStartCalendar.setTimeInMillis(startLong);
        }
        // The setType flags turn on the fourth and fifth entries only for page 8; setLabel blanks
        // all six labels, and setOutSideCancelable is called twice with true then false.
        pvTimeEnd = new TimePickerBuilder(this, null)
                .setDate(currentCalendar)
                .setLayoutRes(R.layout.remarkablemerely, new OnPickerViewListener() {
                    @Override
                    public void onBindView(View v) {
                        // onBindView wires the custom layout: it chooses the header variant,
                        // attaches confirm and cancel handlers, and captures the two date fields
                        // into activity fields.
                        final View startTimeLine = v.findViewById(R.id.start_time_line);
                        final View endTimeLine = v.findViewById(R.id.end_time_line);

                        final View llHistoryTop1 = v.findViewById(R.id.ll_history_top_1);
                        final View llHistoryTop2 = v.findViewById(R.id.ll_history_top_2);

                        // Page 8 shows the second header block and the others show the first,
                        // matching the single-date use of this picker on page 8.
                        if (pageType == 8) {
                            llHistoryTop1.setVisibility(View.GONE);
                            llHistoryTop2.setVisibility(View.VISIBLE);
                        } else {
                            llHistoryTop1.setVisibility(View.VISIBLE);
                            llHistoryTop2.setVisibility(View.GONE);
                        }

                        TextView btnSure = v.findViewById(R.id.time_sure);
                        btnSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // On invalid input the method returns before dismiss, so the
                                // picker stays open for correction after the toast.
                                if (!checkTimeValidation()) {
                                    return;
                                }

                                // Forwards the two field texts as start and end strings; page 4's
                                // fragment takes them through setDateRange, the rest through
                                // onSelectTime.
                                switch (pageType) {
                                    case 9:
                                        formulaFragment.onSelectTime(timeStartStr.getText().toString(), timeEndStr.getText().toString());
                                        break;
                                    case 1:
                                        initiativeFragment.onSelectTime(timeStartStr.getText().toString(), timeEndStr.getText().toString());
                                        break;
                                    case 2:
                                        fleshSalesFragment.onSelectTime(timeStartStr.getText().toString(), timeEndStr.getText().toString());
                                        break;
                                    case 3:
                                        recommendFragment.onSelectTime(timeStartStr.getText().toString(),
                                                timeEndStr.getText().toString());
                                        break;
                                    case 4:
                                        replaceFragment.setDateRange(timeStartStr.getText().toString(), timeEndStr.getText().toString());
                                        break;
                                    case 10:
                                        badStopFragment.onSelectTime(timeStartStr.getText().toString(), timeEndStr.getText().toString());
                                        break;
                                    case 5:
                                        dearFragment.onSelectTime(timeStartStr.getText().toString(), timeEndStr.getText().toString());
                                        break;
                                    case 8:
                                        // onSelect已经返回过了
                                        if (selectDateTemp != null) {
                                            hopeFragment.onDateSelected(selectDateTemp);
                                        }
                                        break;
                                    default:
                                        // An unknown page finishes the activity, and the dismiss
                                        // after the switch still runs.
                                        finish();
                                        break;
                                }
                                pvTimeEnd.dismiss();
                            }
                        });
                        TextView btnCancel = v.findViewById(R.id.time_cancel);
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTimeEnd.dismiss();
                            }
                        });
                        // timeStartStr and timeEndStr exist only after this bind; accept and
                        // checkTimeValidation rely on them being set by then.
                        timeStartStr = v.findViewById(R.id.start_time);
                        timeStartStr.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Selecting the start field directs later picks to the start tag
                                // and highlights its text and underline while greying the end
                                // field.
                                currentClickSelect = 1;
                                timeStartStr.setTextColor(getResources().getColor(R.color.accompanymeaning));
                                startTimeLine.setBackgroundColor(getResources().getColor(R.color.accompanymeaning));

                                timeEndStr.setTextColor(getResources().getColor(R.color.gunevaluation));
                                startTimeLine.setBackgroundColor(getResources().getColor(R.color.accompanymeaning));
                                endTimeLine.setBackgroundColor(getResources().getColor(R.color.gunevaluation));
                            }
                        });
                        timeEndStr = v.findViewById(R.id.end_time);
                        timeEndStr.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Mirror of the start handler: picks now go to the end tag, and
                                // the end text and underline are highlighted while the start field
                                // is greyed.
                                currentClickSelect = 2;
                                timeEndStr.setTextColor(getResources().getColor(R.color.accompanymeaning));
                                endTimeLine.setBackgroundColor(getResources().getColor(R.color.accompanymeaning));

                                timeStartStr.setTextColor(getResources().getColor(R.color.gunevaluation));
                                startTimeLine.setBackgroundColor(getResources().getColor(R.color.accompanymeaning));
                                startTimeLine.setBackgroundColor(getResources().getColor(R.color.gunevaluation));
                            }
                        });

                        // Both fields initially show today's text but carry no tag, so
                        // checkTimeValidation treats the start as unset until a date is picked for
                        // it.
                        timeStartStr.setText("" + currentDateText);
                        timeEndStr.setText("" + currentDateText);
                    }
                })
                .setOutSideCancelable(true)
                .setType(new boolean[]{true, true, true,
                        pageType == 8,
                        pageType == 8,
                        false})
                .setLabel("", "", "", "", "", "")
                .setRangeDate(selectStartCalendar, currentCalendar)
                .setOutSideCancelable(false)
                .setCyclic(true)
                .setTimeSelectListener(new DateCallback() {
                    // Stores the picked Date as the active field's tag, the value validation
                    // compares, and shows its formatted text; switching fields does not clear the
                    // other field's tag.
                    @Override
                    public void accept(Date date) {
                        // 暂时不区分开始时间和结束时间
                        selectDateTemp = date;
                        if (currentClickSelect == 1) {
                            timeStartStr.setTag(date);
                            timeStartStr.setText(TradeUtil.formatDate(date));
                        } else {
                            timeEndStr.setTag(date);
                            timeEndStr.setText(TradeUtil.formatDate(date));
                        }
                    }
                }).build();
    }

    //如果选择的天数超过了90天，禁止用户点击确定

    public final boolean checkTimeValidation() {
        // With no end picked, the end defaults to currentCalendar, both as tag and as displayed
        // text, so the confirm handler forwards a concrete end string.
        if (timeEndStr.getTag() == null) {
            timeEndStr.setTag(currentCalendar.getTime());
            timeEndStr.setText(TradeUtil.formatDate(currentCalendar.getTime()));
        }

        // A start after the end is rejected; if the start tag is still null, both checks are
        // skipped and the range is accepted.
        if (timeStartStr.getTag() != null && timeEndStr.getTag() != null) {
            if (((Date) timeStartStr.getTag()).after((Date) timeEndStr.getTag())) {
                showToastPopWindow(QuiteRepresent.getAppString(R.string.airlinehair));
                return false;
            }
        }

        if (timeStartStr.getTag() != null && timeEndStr.getTag() != null) {
            Date dateStart = (Date) timeStartStr.getTag();
            Date dateEnd = (Date) timeEndStr.getTag();
            // Whole days are counted by truncating division: a gap of 90 days and 23 hours gives
            // 90 and passes, while 91 full days gives 91 and shows the second toast.
            long diff = dateEnd.getTime() - dateStart.getTime();
            long ms = 1000 * 60 * 60 * 24L;
            long days = diff / ms;

            if (days > 90) {
                showToastPopWindow(QuiteRepresent.getAppString(R.string.someonecreate));

                return false;
            }
        }

        return true;
    }

    //根据不同的页面从左边的按钮点击调用不同的查询或者其他弹框
    public final void selectDate(int days) {
        // The preset tabs pass 1, 2 or 3; TradeUtil.formatDateRange turns that code into the start
        // string and today's formatted date is the end, sent to the page's fragment the same way
        // as a picker confirm.
        switch (pageType) {
            case 9:
                formulaFragment.onSelectTime(TradeUtil.formatDateRange(days), currentDateText);
                break;
            case 1:
                initiativeFragment.onSelectTime(TradeUtil.formatDateRange(days), currentDateText);
                break;
            case 2:
                fleshSalesFragment.onSelectTime(TradeUtil.formatDateRange(days), currentDateText);
                break;
            case 3:
                recommendFragment.onSelectTime(TradeUtil.formatDateRange(days), currentDateText);

                break;
            case 4:
                replaceFragment.setDateRange(TradeUtil.formatDateRange(days), currentDateText);

                break;
            case 10:
                badStopFragment.onSelectTime(TradeUtil.formatDateRange(days), currentDateText);
                break;
            case 5:
                dearFragment.onSelectTime(TradeUtil.formatDateRange(days), currentDateText);
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The keyboard is hidden both when the screen stops and when it resumes, so it is not left
        // open across leaving and returning.
        WebUtils.hideKeyboard(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        WebUtils.hideKeyboard(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onClick(View v) {
        onViewClicked(v);
    }

    public void onViewClicked(View view) {
        // Clicks that TradeUtil.isRapidClick reports as too quick are dropped before any tab
        // styling or fragment call.
        if (TradeUtil.isRapidClick()) {
            return;
        }
        int id = view.getId();
        // Each preset tab first clears all three tab styles, then bolds and colours itself,
        // keeping exactly one preset highlighted before selectDate runs.
        if (id == R.id.tvhistoryToday) {
            resetTabColorAndStyle();
            todayTab.setTextColor(getResources().getColor(R.color.accompanymeaning));
            todayTab.setTypeface(Typeface.DEFAULT_BOLD);

            selectDate(1);
        } else if (id == R.id.tvhistoryTowenday) {
            resetTabColorAndStyle();
            tenDayTab.setTextColor(getResources().getColor(R.color.accompanymeaning));
            tenDayTab.setTypeface(Typeface.DEFAULT_BOLD);

            selectDate(2);
        } else if (id == R.id.tvhistoryToMonth) {
            resetTabColorAndStyle();
            monthTab.setTextColor(getResources().getColor(R.color.accompanymeaning));
            monthTab.setTypeface(Typeface.DEFAULT_BOLD);
            selectDate(3);
        } else if (id == R.id.tvhistorytime) {
            // The custom-time tab opens the picker through dismissTimePicker, which calls show;
            // tab styles are left unchanged.
            dismissTimePicker();
        } else if (id == R.id.ivHostoryFilter) {
            // The filter icon is routed to the current page's fragment with the title bar as
            // anchor; unlike selectDate, page 8 has a case here.
            switch (pageType) {
                case 9:
                    formulaFragment.onFilterClick(titleBar);
                    break;
                case 1:
                    initiativeFragment.onFilterClick(titleBar);
                    break;
                case 2:
                    fleshSalesFragment.onFilterClick(titleBar);
                    break;
                case 3:
                    recommendFragment.onFilterClick(titleBar);
                    break;
                case 4:
                    replaceFragment.onFilterClick(titleBar);
                    break;
                case 10:
                    badStopFragment.onFilterClick(titleBar);
                    break;
                case 5:
                    dearFragment.onFilterClick(titleBar);
                    break;
                case 8:
                    hopeFragment.onFilterClick(titleBar);
                    break;
                default:
                    finish();
                    break;
            }
        }
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity outright and consumes the event, so the fragment back-stack
        // entry added by showFragment is never popped by this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示fragment
     */
    @Override
    public void showFragment(BaseFragment baseFragment) {
        // Replaces whatever is in the content container and records the transaction on the back
        // stack under the inherited mCurrentTag.
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragmentManager.replace(R.id.contentFragment, baseFragment, mCurrentTag);
        fragmentManager.addToBackStack(mCurrentTag);
        fragmentManager.commit();

    }

    public void dismissTimePicker() {
        // Shows the picker only once it has been built; a tap before the posted construction runs
        // does nothing.
        if (null != pvTimeEnd) {
            pvTimeEnd.show();
        }
    }
}
