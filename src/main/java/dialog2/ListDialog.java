/*
 * Bottom-sheet dialog that offers a two-row choice list and reports the tapped row to an
 * ItemClickListener. setupContent names the layout, and bindViews hands the view to setupViews.
 * setupViews rebuilds the rows from GTConfig, wires the RecyclerView through the inner ItemAdapter
 * and switches between the list and a login button. GTConfig's mode decides which single row
 * carries a check drawable. The last dialog opened by showDialog is kept in the static instance,
 * and every dismissal in the class goes through it.
 */
package dialog2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device2.DeviceHelper;
import app.text2.StringHelper;
import app.ui.bottomsheet.BottomAnimDialog;

import model.DataItem;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import resources.AppResources;

import data.DataList;

import hyh.ph.bn.R$id;
import hyh.ph.bn.R$layout;
import hyh.ph.bn.R$mipmap;
import hyh.ph.bn.R$string;

import listener.ItemClickListener;
import guard.ClickGuard;

/**
 * 列表选择弹窗
 */
public class ListDialog extends BottomAnimDialog {

    /**
     * Receives the tapped position and its DataItem; when null, taps on rows do nothing.
     */
    public ItemClickListener callback;

    public DataList items;
    public RecyclerView list;
    public RecyclerView.Adapter adapter;
    
    /**
     * Last dialog shown by showDialog; dismissDialog closes this one and clears it.
     */
    public static ListDialog instance;
    
    /**
     * 创建并显示弹窗
     */
    public static void showDialog(Activity activity, ItemClickListener callback) {
        instance = new ListDialog(activity, callback);
        instance.show();
    }
    
    public ListDialog(Activity activity, ItemClickListener callback) {
        super(activity);
        this.callback = callback;
    }
    
    @Override
    public void setupContent() {
        layoutRes = R$layout.editorpie;
    }

    @Override
    public void bindViews(View view) {
        setupViews(view);
    }

    /**
     * 设置视图和事件
     */
    public final void setupViews(View view) {
        // Rows must exist before the adapter is queried below, since its getItemCount reads items.
        loadItems();
        
        list = (RecyclerView) view.findViewById(R$id.pop_list);
        adapter = new ItemAdapter(host);
        LinearLayoutManager layoutManager = new LinearLayoutManager(host);
        list.setLayoutManager(layoutManager);

        // 取消按钮
        view.findViewById(R$id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        // 登录按钮
        TextView btnLogin = (TextView) view.findViewById(R$id.login_btn);
        TextView btnLogin2 = (TextView) view.findViewById(R$id.dialog_title);
        btnLogin2.setText(AppResources.getAppString(R$string.attractname));
        
        // 设置列表高度限制
        double visibleItem = 5;
        // With more than five rows the list is capped at 300 dp converted with the screen density,
        // for example 600 px at density 2.0; shorter lists keep the layout's height.
        if (adapter.getItemCount() > visibleItem) {
            ViewGroup.LayoutParams layoutParams = list.getLayoutParams();
            float density = DeviceHelper.getInstance().getDensity(host);
            layoutParams.height = (int) (300 * density);
        }

        // 根据数据情况显示不同UI
        if (items.getItemCount() < 1) {
            // 空状态：显示登录按钮
            btnLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                    // Storing mode 1 means the next loadItems marks the second row instead of the
                    // first.
                    GTConfig.instance().setMode(1);
                    ActivityManager.openPrayChristianDefault(host, false);
                }
            });
            btnLogin.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
        } else {
            // 有数据：显示列表
            list.setAdapter(adapter);
            btnLogin.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * 关闭弹窗
     */
    public final void dismissDialog() {
        // Acts on the static instance rather than on this object, and clears it afterwards so a
        // repeated call does nothing.
        if (instance != null) {
            instance.dismiss();
        }
        instance = null;
    }
    
    /**
     * 加载列表数据
     */
    public final void loadItems() {
        // Builds the rows afresh on each call. The first row's label depends on a boolean setting
        // read with getBooleanWithSuffix, defaulting to false, and its mark is true unless mode is
        // 1. The second row's mark is the opposite, so mode 1 checks row 1 and any other mode
        // checks row 0.
        items = new DataList();
        DataItem pp = new DataItem();
        if (GTConfig.instance().getBooleanWithSuffix(StringHelper.combine("", ""), false)) {
            pp.putString(StringHelper.combine("", ""), AppResources.getAppString(R$string.polepick));
        } else {
            pp.putString(StringHelper.combine("", ""), AppResources.getAppString(R$string.hundredinvestigator));
        }
        if (GTConfig.instance().getMode() == 1) {
            pp.putBoolean(StringHelper.combine("", ""), false);
        } else {
            pp.putBoolean(StringHelper.combine("", ""), true);
        }
        items.addItem(pp);
        
        pp = new DataItem();
        pp.putString(StringHelper.combine("", ""), AppResources.getAppString(R$string.thoughtadmission));
        if (GTConfig.instance().getMode() == 1) {
            pp.putBoolean(StringHelper.combine("", ""), true);
        } else {
            pp.putBoolean(StringHelper.combine("", ""), false);
        }
        items.addItem(pp);
    }

    public class ItemAdapter extends RecyclerView.Adapter {

        public LayoutInflater inflater;

        public ItemAdapter(Activity context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public DataItem getItem(int position) {
            // Returns null for a position outside 0 to count minus one instead of throwing.
            DataItem pp = null;
            if (position >= 0 && position < items.getItemCount()) {
                pp = items.getItem(position);
            }
            return pp;
        }

        @Override
        public int getItemCount() {
            // Counts zero until loadItems has run.
            return items != null ? items.getItemCount() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder convertView, int i) {
            ItemHolder holder = (ItemHolder) convertView;
            // A row layout without the title view is left unbound.
            if (holder.label == null) {
                return;
            }
            DataItem f = getItem(i);
            String title = f.getString(StringHelper.combine("", ""));
            holder.label.setText(title);
            // 根据标记设置右侧drawable
            if (f.getBoolean(StringHelper.combine("", ""))) {
                // A true mark puts the check image at the right edge of the label; false clears
                // all compound drawables, so a recycled row does not keep an old image.
                holder.label.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R$mipmap.discriminationrelief, 0);
            } else {
                holder.label.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, 0, 0);
            }
            // The bound position is kept in the tag so that onItemClick can read it.
            holder.label.setTag(i);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup arg0, int arg1) {
            View convertView = inflater.inflate(R$layout.markthen, arg0, false);
            ItemHolder holder = new ItemHolder(convertView);
            return holder;
        }


        public class ItemHolder extends RecyclerView.ViewHolder {
            public TextView label;

            public ItemHolder(View view) {
                super(view);
                label = (TextView) view.findViewById(R$id.item_title);
                
                // Taps are taken on the whole row container, not only on the label.
                view.findViewById(R$id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClick(view);
                    }
                });
            }
            
            /**
             * Item 点击处理
             */
            public void onItemClick(View view) {
                // Taps that ClickGuard reports as repeats are ignored.
                if (ClickGuard.isRepeatClick()) {
                    return;
                }
                if (callback != null) {
                    // The position comes from the tag set in onBindViewHolder, and the dialog is
                    // closed before the listener is called.
                    int pos = (Integer) label.getTag();
                    dismissDialog();
                    callback.onItemSelected(pos, getItem(pos));
                }
            }
        }
    }
}
