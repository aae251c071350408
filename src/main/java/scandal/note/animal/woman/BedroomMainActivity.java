/*
 * A settings screen that lists app names from two string arrays and, for the selected name, loads
 * a BlackAsian parameter set through NativeBridge and builds one row per parameter with a name, an
 * editable value, a seek bar and min/max labels. The seek bar listener and ParamTextWatcher keep
 * each row's text and bar in step, and the watcher writes each typed value straight into the
 * parameter's mDefaultVal. Saving checks every value against its range before handing the set to
 * NativeBridge, and resetting clears the set and redraws it. Tapping a name in the list swaps in
 * that app's set and rebuilds the rows. initViewData relies on the views found in initLayoutView.
 */
package scandal.note.animal.woman;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.search.BaseActivity;

import bridge.NativeBridge;

import app.callback4.ResultCallback;

import com.base.common.GTConfig;

import config.AppSettings;

import decoration.ListDividerDecoration;

import everybody.wage.adventure.buck.BlackAsian;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.testing.speaker.CalculateRegime;
import famous.etc.loose.SecretRow;

import guard.ClickGuard;

import hyh.ph.bn.R;

import java.util.ArrayList;

import joy.what.visible.hip.BroadSeason;

import app.log2.LogUtil;

import numbers.NumberUtils;

import app.settings.SettingsStore;

import app.network2.ApiService;

import app.text2.StringHelper;

/**
 * The fields paramSet, selectedName and selectedIndex are shared by this activity, its adapter's
 * click handler and each row's watcher, so every one of them reads the current selection from the
 * same place.
 */
public class BedroomMainActivity extends BaseActivity {


    public RecyclerView listView;
    public LinearLayout paramRightList, saveParamsView;
    public TextView emptyView, titleView, titleView2, titleView3, titleContent2, titleContent3;

    public static String TAG = BedroomMainActivity.class.getSimpleName();
    /**
     * Holds TAG placed between two fixed pieces, and is put in front of the method names logged by
     * buildParamViews and ParamTextWatcher.
     */
    public static String logPrefix = StringHelper.combine("", "") + TAG + StringHelper.combine("", "");

    /**
     * The parameter set of the selected app. It stays null until a name matches in loadAppNames or
     * a list row is tapped, and buildParamViews shows the empty view while it is null.
     */
    public BlackAsian paramSet;
    public ApiService adLoader;
    public ArrayList<String> appNames;
    public AppSettings adService;
    /**
     * Replaced by the intent extra in initViewData, then matched against appNames to choose
     * selectedIndex and against fixed names in updateTitles and buildParamViews.
     */
    public String selectedName = StringHelper.combine("", "");
    /**
     * Position of selectedName in appNames. It stays 0 when no name matches, so the adapter then
     * highlights the first row.
     */
    public int selectedIndex = 0;

    @Override
    public void initLayoutView() {
        listView = (RecyclerView) findViewById(R.id.list_view);
        paramRightList = (LinearLayout) findViewById(R.id.parmas_right_list_view);
        emptyView = (TextView) findViewById(R.id.parmas_empty);
        saveParamsView = (LinearLayout) findViewById(R.id.save_parameters_view);
        // Both buttons report to this activity's onClick, which sends them to saveParams or
        // resetDefaults.
        findViewById(R.id.btn_save_parameters).setOnClickListener(this);
        findViewById(R.id.btn_reset_default).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title_view);
        titleView2 = (TextView) findViewById(R.id.title_view2);
        titleView3 = (TextView) findViewById(R.id.title_view3);
        titleContent2 = (TextView) findViewById(R.id.title_content2);
        titleContent3 = (TextView) findViewById(R.id.title_content3);

        mTitleBar.setAppTitle(QuiteRepresent.getAppString(R.string.inmagazine));
        mTitleBar.setLeftResource(R.string.finerefuse);
        mTitleBar.setLeftButtonVisible(true);

        // A vertical list with a divider decoration holds the app names.
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.addItemDecoration(new ListDividerDecoration(this, 1));
    }

    @Override
    public int getLayoutView() {
        return R.layout.laughbasis;
    }

    @Override
    public void initViewData() {
        if (getIntent() != null) {
            selectedName = getIntent().getStringExtra(StringHelper.combine("", ""));
        }
        // loadAppNames must run before the adapter is made, because it fills appNames and
        // selectedIndex, which the adapter reads. buildParamViews comes last so that paramSet is
        // already loaded.
        adLoader = new ApiService();
        adService = AppSettings.getInstance();
        loadAppNames();
        ParamAdapter listAdapter = new ParamAdapter(selectedIndex, this);
        listView.setAdapter(listAdapter);
        buildParamViews();
    }

    /**
     * Empties the current parameter list, passes the named set to NativeBridge.reportWithAsian and
     * releases it, then removes the old rows before buildParamViews draws rows from whatever
     * paramSet then holds. If the list is still empty, the empty view is shown instead.
     */
    public void resetDefaults() {
        if (ClickGuard.isFastClick()) return;
        paramSet.mParamList.clear();
        NativeBridge.getInstance().reportWithAsian(paramSet.mName, paramSet, 0);
        paramSet.release();
        paramRightList.removeAllViews();
        buildParamViews();
        showAd();
    }

    /**
     * A static entry point that the adapter's row holder uses to redraw the rows of this activity.
     */
    public static void rebuildParams(BedroomMainActivity discovery) {
        discovery.buildParamViews();
    }

    /**
     * Joins the two arrays in order. For example, arrays of 3 and 2 names give 5 entries, and the
     * second array's names sit at indexes 3 and 4.
     */
    public final void loadAppNames() {
        appNames = new ArrayList<String>();
        String[] names1 = QuiteRepresent.getAppArrayString(R.array.niceput);
        String[] names2 = QuiteRepresent.getAppArrayString(R.array.politicallost);
        for (int j = 0; j < names1.length; j++) {
            appNames.add(names1[j]);
        }
        for (int j = 0; j < names2.length; j++) {
            appNames.add(names2[j]);
        }
        // Load the parameters of the app matching the selected name
        int len = appNames.size();
        // The first matching name wins, and break stops the search there, so a repeated name after
        // it is never selected. When nothing matches, paramSet keeps its earlier value, which is
        // null on the first call.
        for (int n = 0; n < len; n++) {
            if (selectedName.equals(appNames.get(n))) {
                selectedIndex = n;
                // A new set is created, filled for the selected name by trackWithAsian, then
                // released.
                paramSet = new BlackAsian();
                NativeBridge.getInstance().trackWithAsian(selectedName, paramSet, 0);
                paramSet.release();
                break;
            }
        }
    }

    /**
     * Checks every parameter before anything is sent. The first value outside its range shows a
     * warning and returns, so nothing is sent and no success toast appears.
     */
    public void saveParams() {
        if (ClickGuard.isFastClick()) return;
        if (paramSet != null && paramSet.mParamList != null && paramSet.mParamList.size() > 0) {
            for (BroadSeason param : paramSet.mParamList) {
                // Marks a value that is below mMin or above mMax. Both comparisons pass the same
                // extra argument, 2.
                boolean justMin = NumberUtils.isLess(param.mDefaultVal, param.mMin, 2);
                boolean justMax = NumberUtils.isGreater(param.mDefaultVal, param.mMax, 2);
                if (justMin || justMax) {
                    String warningMessage;
                    // This branch is used for one fixed app name and parameter name. It differs
                    // from the else branch only in passing 1 instead of 0 when formatting mMin for
                    // the warning.
                    if (StringHelper.combine("", "").equals(paramSet.mName) &&
                            StringHelper.combine("", "").equals(param.mName)) {
                        warningMessage = QuiteRepresent.getAppString(R.string.orientationweight,
                                NumberUtils.format(param.mMin, 1),
                                NumberUtils.format(param.mMax, 0));
                    } else {
                        warningMessage = QuiteRepresent.getAppString(R.string.orientationweight,
                                NumberUtils.format(param.mMin, 0),
                                NumberUtils.format(param.mMax, 0));
                    }
                    showToastPopWindow(warningMessage);
                    return;
                }
            }
        }
        // This is reached when every value is in range or the list is null or empty. The set is
        // sent, released, a success toast is shown, and then showAd runs.
        NativeBridge.getInstance().sendAsian(paramSet, 0);
        paramSet.release();
        showToastPopWindow(QuiteRepresent.getAppString(R.string.colonialafford));
        showAd();
    }

    /**
     * Picks the title and two content strings by comparing selectedName with a chain of fixed
     * names, and the first match wins. When none matches, all three views get empty text.
     * titleView2 and titleView3 are never changed here.
     */
    public final void updateTitles() {
        String title = "";
        String content2 = "";
        String content3 = "";
        if (selectedName.equals(StringHelper.combine("", ""))) {
            title = QuiteRepresent.getAppString(R.string.commonboot);
            content2 = QuiteRepresent.getAppString(R.string.everybodyspeed);
            content3 = QuiteRepresent.getAppString(R.string.comfortrock);
        } else if (selectedName.equals(StringHelper.combine("", ""))) {
            title = QuiteRepresent.getAppString(R.string.subfinancial);
            content2 = QuiteRepresent.getAppString(R.string.leastteaching);
            content3 = QuiteRepresent.getAppString(R.string.someonesector);
        } else if (selectedName.equals(StringHelper.combine("", ""))) {
            title = QuiteRepresent.getAppString(R.string.useadvertising);
            content2 = QuiteRepresent.getAppString(R.string.anywayaspect);
            content3 = QuiteRepresent.getAppString(R.string.totallyundergo);
        } else if (selectedName.equals(StringHelper.combine("", ""))) {
            title = QuiteRepresent.getAppString(R.string.routefollow);
            content2 = QuiteRepresent.getAppString(R.string.toylemon);
            content3 = QuiteRepresent.getAppString(R.string.slightlocal);
        } else if (selectedName.equals(StringHelper.combine("", ""))) {
            title = QuiteRepresent.getAppString(R.string.indeedmixture);
            content2 = QuiteRepresent.getAppString(R.string.aheadyield);
            content3 = QuiteRepresent.getAppString(R.string.farflavor);
        } else if (selectedName.equals(StringHelper.combine("", ""))) {
            title = QuiteRepresent.getAppString(R.string.carrytomorrow);
            content2 = QuiteRepresent.getAppString(R.string.literaryhand);
            content3 = QuiteRepresent.getAppString(R.string.yourselfhell);
        } else if (selectedName.equals(StringHelper.combine("", ""))) {
            title = QuiteRepresent.getAppString(R.string.edgewarning);
            content2 = QuiteRepresent.getAppString(R.string.distancepipe);
            content3 = QuiteRepresent.getAppString(R.string.atcontext);
        } else if (selectedName.equals(StringHelper.combine("", ""))) {
            title = QuiteRepresent.getAppString(R.string.breathesite);
            content2 = QuiteRepresent.getAppString(R.string.sorryput);
            content3 = QuiteRepresent.getAppString(R.string.betchemical);
        } else if (selectedName.equals(StringHelper.combine("", ""))) {
            title = QuiteRepresent.getAppString(R.string.characteristicthan);
            content2 = QuiteRepresent.getAppString(R.string.mallspeak);
            content3 = QuiteRepresent.getAppString(R.string.assaultterritory);
        } else if (selectedName.equals(StringHelper.combine("", ""))) {
            title = QuiteRepresent.getAppString(R.string.suggestioninstitution);
            content2 = QuiteRepresent.getAppString(R.string.sporttoe);
            content3 = QuiteRepresent.getAppString(R.string.certainlynot);
        } else if (selectedName.equals(StringHelper.combine("", ""))) {
            title = QuiteRepresent.getAppString(R.string.immigrantvoice);
            content2 = QuiteRepresent.getAppString(R.string.recovertogether);
            content3 = QuiteRepresent.getAppString(R.string.tremendousglad);
        } else if (selectedName.equals(StringHelper.combine("", ""))) {
            title = QuiteRepresent.getAppString(R.string.behaviorwarn);
            content2 = QuiteRepresent.getAppString(R.string.creationyesterday);
            content3 = QuiteRepresent.getAppString(R.string.abuseapplication);
        } else if (selectedName.equals(StringHelper.combine("", ""))) {
            title = QuiteRepresent.getAppString(R.string.ultimatelylock);
            content2 = QuiteRepresent.getAppString(R.string.mexicanvia);
            content3 = QuiteRepresent.getAppString(R.string.investigatorsquare);
        } else if (selectedName.equals(StringHelper.combine("", ""))) {
            title = QuiteRepresent.getAppString(R.string.devicepush);
            content2 = QuiteRepresent.getAppString(R.string.independentacknowledge);
            content3 = QuiteRepresent.getAppString(R.string.technologydrama);
        }
        titleView.setText(title);
        titleContent2.setText(content2);
        titleContent3.setText(content3);
    }

    public final void buildParamViews() {
        // Logs the calling method's name. Index 0 of the trace is getStackTrace and index 1 is
        // this method, so index 2 is normally its caller.
        LogUtil.infoTag(StringHelper.combine("", ""), logPrefix + Thread.currentThread().getStackTrace()[2].getMethodName());
        updateTitles();
        // With no set or an empty list, only the empty view is shown, and the save area is hidden
        // so that nothing can be saved.
        if (paramSet == null) {
            emptyView.setVisibility(View.VISIBLE);
            saveParamsView.setVisibility(View.GONE);
            return;
        }
        ArrayList<BroadSeason> paramList = paramSet.mParamList;
        if (paramList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            saveParamsView.setVisibility(View.GONE);
            return;
        }
        paramSet.printInfo();
        ParamViewHolder holder;
        // The loop runs to mParamNum, not to the list size, so mParamNum must not be larger than
        // paramList.size(), or get(n) throws.
        for (int n = 0; n < paramSet.mParamNum; n++) {
            BroadSeason param = paramList.get(n);
            // Each row is inflated without a parent and added to paramRightList at the end of the
            // loop. Rows are only ever added, so callers must first remove the old rows.
            LinearLayout paramView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.equallyhotel, null);
            holder = new ParamViewHolder();
            holder.nameView = (TextView) paramView.findViewById(R.id.index_param_name);
            holder.valueView = (SecretRow) paramView.findViewById(R.id.index_param_number);
            holder.valueView.setDigits(7, 4, 2);
            holder.seekBar = (SeekBar) paramView.findViewById(R.id.seek_bar);
            holder.minView = (TextView) paramView.findViewById(R.id.index_param_numbe_mins);
            holder.maxView = (TextView) paramView.findViewById(R.id.index_param_numbe_max);

            // The holder is kept as the bar's tag so that the listener can reach this row's value
            // and min views through the SeekBar it receives.
            holder.seekBar.setTag(holder);
            holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                // 防止EditText setText更新时再次更新
                public boolean isTracking = false;

                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    if (isTracking) {
                        ParamViewHolder callHolder = (ParamViewHolder) seekBar.getTag();
                        String parsetString = callHolder.minView.getText().toString();
                        if (parsetString.equals(StringHelper.combine("", ""))) {
                            if (i == 0) {
                                callHolder.valueView.setText(StringHelper.combine("", ""));
                            } else {
                                callHolder.valueView.setText("" + i);
                            }
                        } else {
                            int minValue = Integer.valueOf(callHolder.minView.getText().toString());
                            LogUtil.info(StringHelper.combine("", "") + i);
                            // A progress below min is shifted up. For example, with min 10,
                            // progress 4 shows "14", while progress 25 shows "25".
                            if (i < minValue) {
                                callHolder.valueView.setText("" + (minValue + i));
                            } else {
                                callHolder.valueView.setText("" + i);
                            }
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    isTracking = true;

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    isTracking = false;
                }
            });
            holder.nameView.setText(param.mName);
            holder.valueView.setText(NumberUtils.formatNumber(param.mDefaultVal));

            // The max is set before the progress, so a default above the SeekBar's current max is
            // not cut down. The ceiling rounds a fractional default up, so 2.3 becomes progress 3.
            holder.seekBar.setMax((int) param.mMax);
            holder.seekBar.setProgress((int) Math.ceil(param.mDefaultVal));
            // For one fixed app and parameter, the min label and mMin are replaced by fixed values
            // and the input minimum becomes 0.1.
            if (StringHelper.combine("", "").equals(selectedName) && StringHelper.combine("", "").equals(param.mName)) {
                holder.minView.setText(StringHelper.combine("", "")); // min重新设置
                param.mMin = NumberUtils.parseDouble(StringHelper.combine("", ""));
                holder.valueView.setMin(0.1f); // 输入框数值设置
            } else {
                // The label truncates, but mMin is rounded. For example, mMin 2.6 shows the label
                // "2" while mMin becomes 3.0. Math.round gives a long, and going through the text
                // turns it back into a whole-number double.
                holder.minView.setText("" + (int) param.mMin); // min重新设置
                double appMin = param.mMin = NumberUtils.parseDouble(String.valueOf(Math.round(param.mMin)));
                holder.valueView.setMin((float) appMin); // 输入框数值设置
            }
            // For one fixed app, the max label and mMax are replaced by fixed values and the bar
            // range is set to 300, which overrides the setMax above.
            if (StringHelper.combine("", "").equals(selectedName)) {
                holder.maxView.setText(StringHelper.combine("", ""));
                param.mMax = NumberUtils.parseDouble(StringHelper.combine("", ""));
                holder.seekBar.setMax(300);
            } else {
                // The same truncate-versus-round split applies here. For example, mMax 99.5 shows
                // "99" while mMax and the bar maximum become 100.
                holder.maxView.setText("" + (int) param.mMax);
                double appMax = param.mMax = NumberUtils.parseDouble(String.valueOf(Math.round(param.mMax)));
                holder.seekBar.setMax((int) appMax);
            }


            // Each row gets its own watcher, bound to its index, its parameter object and its seek
            // bar.
            ParamTextWatcher textWatcher = new ParamTextWatcher(n, param, holder.seekBar);
            holder.valueView.addTextChangedListener(textWatcher);
            paramRightList.addView(paramView);
            // These visibilities are set on every pass of the loop. This has the same effect as
            // setting them once after at least one row is built.
            emptyView.setVisibility(View.GONE);
            saveParamsView.setVisibility(View.VISIBLE);
        }
    }

    public final void showAd() {
        // Mode 0 skips the download completely. In any other mode, downloadAssetsDb runs with
        // empty callbacks, so its result is ignored.
        int env = GTConfig.instance().getMode();
        if (env == 0)
            return;
        adLoader.downloadAssetsDb(mContext, new ResultCallback() {
            @Override
            public void onSuccess(Object callback) {
            }

            @Override
            public void onFailure(String result, String asset) {
            }
        });

    }

    /**
     * Handles edits in one row's value field. It stores the number in the parameter and moves that
     * row's seek bar to match.
     */
    public class ParamTextWatcher implements TextWatcher {
        public BroadSeason param;
        public int num;
        public SeekBar call;

        public ParamTextWatcher(int number, BroadSeason param, SeekBar seekBar) {
            num = number;
            call = seekBar;
            this.param = param;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i1, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i1, int i2, int i3) {
            LogUtil.infoTag(StringHelper.combine("", ""), logPrefix + Thread.currentThread().getStackTrace()[2].getMethodName() + StringHelper.combine("", "") + i1 + StringHelper.combine("", "") + i2 + StringHelper.combine("", "") + i3);
            // Ignores a watcher whose index is no longer inside the current set's mParamNum.
            if (num < 0 || num >= paramSet.mParamNum)
                return;
            String inputString = charSequence.toString();
            // Empty input is replaced by a fixed text before parsing, so the text that gets parsed
            // is never empty.
            if ("".equals(inputString)) {
                inputString = StringHelper.combine("", "");
            }
            // mDefaultVal is updated on every change, which is why saveParams can check the values
            // the user typed without reading the views.
            param.mDefaultVal = NumberUtils.parseDouble(inputString);
            int paramVal = 0;
            if (inputString.length() > 0) {
                // Input containing the fixed marker is parsed as a double and rounded up, so 3.2
                // becomes 4. Any other text goes through Integer.valueOf, which throws if the text
                // is not an integer.
                if (inputString.contains(StringHelper.combine("", ""))) {
                    paramVal = (int) Math.ceil(Double.valueOf(inputString)); // 小数只取进1位的整数
                } else {
                    paramVal = Integer.valueOf(inputString);
                }
            }
            // The text form of mMin is compared with a fixed text. When they match, the bar
            // follows the typed value directly, and it is set to 0 when the input equals a fixed
            // text.
            if (String.valueOf(param.mMin).equals(StringHelper.combine("", ""))) {
                if (charSequence.toString().equals(StringHelper.combine("", "")))
                    call.setProgress(0);
                else
                    call.setProgress(paramVal);
            } else {
                int minValue = (int) param.mMin; // 最小值
                LogUtil.info(StringHelper.combine("", "") + paramVal);
                // A value at or below min gives a progress of zero or less. For example, with min
                // 10, typing 10 gives progress 0 and typing 8 gives -2, which SeekBar clamps to
                // its lower bound. Typing 12 gives progress 12.
                if (paramVal <= minValue) {
                    call.setProgress(paramVal - minValue);
                } else {
                    call.setProgress(paramVal);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    /**
     * Holds the views of one parameter row. It is attached to that row's seek bar as a tag.
     */
    public static class ParamViewHolder {
        public TextView nameView, minView, maxView;
        public SecretRow valueView;
        public SeekBar seekBar;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_save_parameters) {
            saveParams();
        } else if (view.getId() == R.id.btn_reset_default) {
            resetDefaults();
        }
    }

    /**
     * Shows appNames as a list and marks the row at selectedPos as selected.
     */
    public class ParamAdapter extends RecyclerView.Adapter<ParamAdapter.ParamHolder> {
        public LayoutInflater inflater;
        public int selectedPos = 0;

        public ParamAdapter(int selectedPos, Activity activity) {
            inflater = LayoutInflater.from(activity);
            this.selectedPos = selectedPos;
        }

        public String getNameAt(int pos) {
            // Returns null for a position outside appNames instead of throwing.
            if (pos < 0 || pos >= appNames.size())
                return null;
            return appNames.get(pos);
        }

        public void setSelectedPos(int pos) {
            selectedPos = pos;
            // Rebinds every row, so the previous row loses its selected state and the new one
            // gains it.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // A null appNames gives an empty list instead of an exception.
            return appNames != null ? appNames.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public ParamHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.cameraproud, parent, false);
            return new ParamHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ParamHolder holder, int position) {
            if (null != holder.titleView) {
                holder.titleView.setText(getNameAt(position));
                // The position is kept as a tag so that onItemClick can tell which name was
                // tapped.
                holder.titleView.setTag(position);
                if (selectedPos == position)
                    holder.titleView.setSelected(true);
                else
                    holder.titleView.setSelected(false);
            }
        }

        public class ParamHolder extends RecyclerView.ViewHolder {
            public CalculateRegime titleView;

            public ParamHolder(View itemView) {
                super(itemView);
                titleView = (CalculateRegime) itemView.findViewById(R.id.item_title);
                itemView.findViewById(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(v);
                    }
                });
            }

            /**
             * Order matters here. The old rows are removed before the new set is loaded and
             * rebuilt, because buildParamViews only appends rows. Fast repeat taps are ignored.
             */
            public void onItemClick(View view) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // selectedIndex and getOuter().selectedIndex are the same field of the enclosing
                // activity.
                selectedIndex = (Integer) titleView.getTag();
                setSelectedPos(getOuter().selectedIndex);
                paramRightList.removeAllViews();
                getOuter().selectedName = getNameAt(getOuter().selectedIndex);
                paramSet = new BlackAsian();
                NativeBridge.getInstance().trackWithAsian(selectedName, paramSet, 0);
                paramSet.release();
                BedroomMainActivity.rebuildParams(BedroomMainActivity.this);
            }

        }

        final BedroomMainActivity getOuter() {
            return BedroomMainActivity.this;
        }
    }

    @Override
    public void setScreenOrien() {
        // Orientation is left alone on API level 26 only. On every other level, kind 1 locks
        // portrait and any other value locks landscape.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            int screenType = SettingsStore.getInstance().kind;
            if (screenType == 1) {// app锁定竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {// app锁定横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

}
