/*
 * Base RecyclerView adapter that inflates the single layout from getItemLayoutId and hands the
 * view to the subclass's createViewHolder. It then sends binding to bindItem or
 * bindItemWithPayloads. RecyclerView binds through the payload form of onBindViewHolder, so
 * partialUpdating is true while any bind runs. notifyIfNotPartial uses this flag to skip
 * notifyDataSetChanged during that window. The Context passed in must be a BaseActivity.
 */
package ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.search.BaseActivity;
import app.text2.StringHelper;
import content.ContentBuilder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 基础适配器
 * 提供视图创建、绑定和局部刷新等通用功能
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter {

    public BaseActivity host;
    public LayoutInflater inflater;
    public Resources resources;
    public ContentBuilder helper;
    public boolean partialUpdating = false; // 标记是否进行局部更新（payload触发）
    public DecimalFormat decimalFormat = new DecimalFormat(); // 数字格式化工具
    public boolean canBind = true;
    public RecyclerView recyclerView; // 关联的RecyclerView控件
    public boolean detached;
    public BindMonitor bindMonitor = new BindMonitor();

    public BaseRecyclerAdapter(Context context, RecyclerView recyclerView) {
        // Throws ClassCastException if the Context is not a BaseActivity.
        this.host = (BaseActivity) context;
        this.inflater = LayoutInflater.from(context);
        this.resources = context.getResources();
        this.helper = new ContentBuilder();
        this.partialUpdating = false;
        this.detached = false;
        this.recyclerView = recyclerView;

        decimalFormat.applyPattern(StringHelper.combine("", ""));
    }

    /**
     * 获取RecyclerView子项的布局资源ID
     */
    public abstract int getItemLayoutId();

    /**
     * 创建ViewHolder并封装控件引用
     */
    public abstract RecyclerView.ViewHolder createViewHolder(View itemView, int viewType);

    /**
     * 初始化适配器相关的数据和视图
     */
    public abstract void initData();

    /**
     * 绑定子项数据到视图
     */
    public abstract void bindItem(RecyclerView.ViewHolder holder, int position);

    /**
     * 处理带 payload 的局部刷新绑定
     */
    public abstract void bindItemWithPayloads(RecyclerView.ViewHolder holder, List payloads);

    /**
     * 如果不是局部刷新，则触发全量数据更新通知
     */
    public void notifyIfNotPartial() {
        // Does not notify while a bind is running, because RecyclerView throws
        // IllegalStateException when it is notified during layout.
        if (!partialUpdating) {
            notifyDataSetChanged();
        }
    }

    /**
     * 默认空实现，由子类按需重写
     */
    public void onItemSelected(int position) {
    }

    /**
     * 默认空实现，由子类按需重写
     */
    public void onSelectionChanged(ArrayList<Integer> activeIndices) {
    }

    /**
     * 默认空实现，由子类按需重写
     */
    public void onItemRemoved(int position) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can add the view itself; the parent is passed only
        // to resolve the item root's layout params.
        View itemView = inflater.inflate(getItemLayoutId(), parent, false);
        return createViewHolder(itemView, viewType);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so an item's id changes whenever items are inserted or
        // removed before it.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Set for both branches, so a full bind that comes through here also counts as partial for
        // notifyIfNotPartial.
        partialUpdating = true; // 启用局部刷新标记，防止全量刷新干扰

        if (payloads.isEmpty()) {
            // An empty payload list means a full rebind, which goes through the two-argument
            // override to bindItem.
            onBindViewHolder(holder, position); // payload 为空，执行全量绑定
        } else {
            bindItemWithPayloads(holder, payloads); // 执行局部绑定逻辑
        }

        partialUpdating = false; // 恢复局部刷新标记
    }
}
