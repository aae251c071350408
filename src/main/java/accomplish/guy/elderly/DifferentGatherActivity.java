/*
 * Runs an options screen in a window docked to the left edge, with a swipe-back gesture, two
 * four-column grids of text options and a two-way switch. onCreate sets the content view,
 * configures the swipe layout and status-bar styling, and then calls initViews, which loads both
 * option arrays from AppSettings and binds them through OptionAdapter. Tapping an option stores it
 * in SettingsStore and redraws its grid so that only the stored item appears selected. A secondary
 * tap also records its index in selectedIndex, which the swipe listener posts on RxBus. Back
 * presses and unconsumed touch releases call closePage.
 */
package accomplish.guy.elderly;

import accomplish.increasingly.back.WeighDream;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bean.up.standing.item.EmotionPorch;

import com.base.common.GTConfig;

import app.probe.ImageRequest;

import app.base.BaseFragment;

import resources.AppSettings;

import app.settings.SettingsStore;

import app.theme.TrendTheme;

import app.device2.DeviceHelper;

import app.text2.StringHelper;

import app.widgets.DialogClickListener;

import bus.RxBus;

import guard.ClickGuard;

import decoration.SpacingDecoration;

import hyh.ph.bn.R;

public class DifferentGatherActivity extends BaseFragment {
    public String[] primaryOptions;
    public String[] secondaryOptions;

    public RecyclerView primaryList;
    public RecyclerView secondaryList;

    public View bottomView;
    public View dialogLayout;

    public RecyclerView.Adapter primaryAdapter;
    public RecyclerView.Adapter secondaryAdapter;

    /**
     * Column count shared by both option grids.
     */
    public int spanCount = 4;

    public WeighDream secondSwitch;

    public EmotionPorch swipeLayout;

    /**
     * Index of the last tapped secondary option. It stays -1 until one is tapped, and that is the
     * value posted if the swipe finishes first.
     */
    public int selectedIndex = -1;

    public void initViews() {
        bottomView = findViewById(R.id.bottom_view);

        dialogLayout = findViewById(R.id.dialog_layout);
        dialogLayout.setBackgroundColor(TrendTheme.getInstance().colorA);

        bottomView.setVisibility(View.VISIBLE);

        primaryOptions = AppSettings.getInstance().getPrimaryOptions();
        secondaryOptions = AppSettings.getInstance().getSecondaryOptions();

        // 初始化主选项菜单
        primaryList = (RecyclerView) findViewById(R.id.pop_list);
        primaryAdapter = new OptionAdapter(this, true, primaryOptions);
        primaryList.setAdapter(primaryAdapter);
        // Both grids get 10dp of item spacing, converted to pixels for this activity's density.
        primaryList.addItemDecoration(new SpacingDecoration(DeviceHelper.getInstance().dp2px(10, this)));
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        primaryList.setLayoutManager(layoutManager);

        // 初始化次选项菜单
        secondaryList = (RecyclerView) findViewById(R.id.pop_second_list);
        secondaryAdapter = new OptionAdapter(this, false, secondaryOptions);
        secondaryList.setAdapter(secondaryAdapter);
        secondaryList.addItemDecoration(new SpacingDecoration(DeviceHelper.getInstance().dp2px(10, this)));
        GridLayoutManager layoutManager2 = new GridLayoutManager(this, spanCount);
        secondaryList.setLayoutManager(layoutManager2);

        // 初始化开关
        secondSwitch = (WeighDream) findViewById(R.id.second_switch);
        secondSwitch.setLeftResource(R.string.buildingmatter);
        secondSwitch.setRightResource(R.string.stayabuse);
        // Shows the stored flag, so the switch reflects the last saved choice when the screen
        // opens.
        secondSwitch.setChecked(SettingsStore.getInstance().isSecondSwitchChecked());
        // The left button stores false and any other button position stores true, so the stored
        // flag follows the last button pressed.
        secondSwitch.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onButtonClick(int pos) {
                if (pos == R.id.btn_left) {
                    SettingsStore.getInstance().setSecondSwitchChecked(false);
                } else {
                    SettingsStore.getInstance().setSecondSwitchChecked(true);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutView());

        swipeLayout = getSwipeBackLayout();
        swipeLayout.setEnableGesture(true);
        // The swipe edge is 100dp scaled to pixels; at density 2.0 that is 200px.
        swipeLayout.setEdgeSize((int) (100 * DeviceHelper.getInstance().getDensity(this)));
        swipeLayout.setShadow(R.drawable.charitygallery, 2);

        swipeLayout.setSwipeListener(new EmotionPorch.SwipeListener() {
            @Override
            public void onScrollStateChange(int state, float scrollPercent) {
                // When the listener reports state 2, the current selectedIndex is posted on RxBus
                // alongside the string built by StringHelper.combine.
                if (state == 2) {
                    RxBus.getInstance().post(StringHelper.combine("", ""), selectedIndex);
                }
            }

            @Override
            public void onScrollOverThreshold() {
            }

            @Override
            public void onEdgeTouch(int edgeFlag) {
            }
        });

        // initViews looks views up by id, so it must come after setContentView.
        initImmersionBar();
        initViews();
    }

    public int getLayoutView() {
        return R.layout.analystneck;
    }

    public void initImmersionBar() {
        ImageRequest.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the with(this)...init() chain in initImmersionBar.
        ImageRequest.with(this).destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        swipeLayout.setEdgeTrackingEnabled(2);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window width takes DeviceHelper's screen-height value, the height fills the parent,
        // and the gravity pins the window to the left.
        int width = DeviceHelper.getInstance().getScreenHeight(this);
        getWindow().setLayout(width, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.LEFT);
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.fulloil));
        // Window animations are set on every API level except exactly 26 (Oreo).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            getWindow().setWindowAnimations(R.style.LeftAnimation);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                closePage();
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        closePage();
    }

    /**
     * Binds one string array to a grid. The primary flag decides whether selection state and taps
     * use the primary or the secondary stored selection.
     */
    public class OptionAdapter extends RecyclerView.Adapter {
        public String[] items;
        public boolean primary;
        public LayoutInflater inflater;

        public OptionAdapter(Activity context, boolean isPrimary, String[] dataList) {
            this.inflater = LayoutInflater.from(context);
            primary = isPrimary;
            items = dataList;
        }

        public String getItem(int i) {
            // Returns null for any index outside the array instead of throwing.
            return (i >= 0 && i < items.length) ? items[i] : null;
        }

        @Override
        public int getItemCount() {
            // A null array yields an empty grid.
            return items != null ? items.length : 0;
        }

        @Override
        public long getItemId(int i) {
            // Item ids are simply the positions.
            return i;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            View view = inflater.inflate(R.layout.acidmiracle, parent, false);
            return new OptionHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            OptionHolder holder = (OptionHolder) viewHolder;
            if (holder.titleView != null) {
                holder.titleView.setText(getItem(position));
                holder.titleView.setTag(position);
                if (primary) {
                    if (SettingsStore.getInstance().getPrimarySelection().equals(getItem(position))) {
                        holder.titleView.setSelected(true);
                    } else {
                        holder.titleView.setSelected(false);
                    }
                } else {
                    if (SettingsStore.getInstance().getSecondarySelection().equals(getItem(position))) {
                        holder.titleView.setSelected(true);
                    } else {
                        holder.titleView.setSelected(false);
                    }
                }
            }
        }

        public class OptionHolder extends RecyclerView.ViewHolder {
            public TextView titleView;

            public OptionHolder(View view) {
                super(view);
                titleView = (TextView) view.findViewById(R.id.item_title);
                // A custom typeface is applied only when GTConfig provides one; otherwise the
                // layout's font stays.
                if (GTConfig.instance().customTypeface != null) {
                    titleView.setTypeface(GTConfig.instance().customTypeface);
                }
                titleView.setOnClickListener(view1 -> onItemClick(view1));
            }

            private void onItemClick(View view) {
                // ClickGuard drops rapid repeat taps before any state changes.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                int index = (int) titleView.getTag();
                if (primary) {
                    // The stored value is fetched from AppSettings by index, not from this
                    // adapter's items array, so both must list the options in the same order.
                    SettingsStore.getInstance().setPrimarySelection(AppSettings.getInstance().getPrimaryOption(index));
                    SettingsStore.getInstance().commitPrimarySelection();
                } else {
                    SettingsStore.getInstance().setSecondarySelection(AppSettings.getInstance().getSecondaryOption(index));
                    SettingsStore.getInstance().commitSecondarySelection();
                    selectedIndex = index;
                }
                // Rebinding the whole grid clears the previous highlight and marks the newly
                // stored item.
                OptionAdapter.this.notifyDataSetChanged();
            }
        }
    }
}
