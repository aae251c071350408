package ui.widget.refresh.list;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hyh.ph.bn.R;

/**
 * 可下拉刷新、滑到底自动加载更多的列表。
 * 列表头是刷新提示（下拉时展开），列表尾是加载更多/没有更多的提示。
 */
public class RefreshRecyclerView extends RecyclerView {

    /** 刷新与加载更多的回调 */
    public interface LoadListener {
        void onRefresh();

        void onLoadMore();
    }

    /** 刷新提示的状态变化 */
    public interface HeaderStateListener {
        void onState(int state);
    }

    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;

    static final int TYPE_HEADER = -10001;
    static final int TYPE_FOOTER = -10002;

    public LoadListener loadListener;
    public boolean pullRefreshEnabled = true;
    public boolean loadingMoreEnabled = true;
    public boolean footerVisible = true;
    public boolean isLoadingData = false;
    public boolean isNoMore = false;
    public boolean refreshing = false;
    public int headerState = STATE_NORMAL;

    public final FrameLayout headerContainer;
    public View headerView;
    public HeaderStateListener headerStateListener;
    public final TextView footerView;
    public final int refreshHeight;

    private float lastY = -1;
    private WrapAdapter wrapAdapter;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeight = dp(56);
        headerContainer = new FrameLayout(context);
        headerContainer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        TextView defaultHeader = new TextView(context);
        defaultHeader.setGravity(Gravity.CENTER);
        setHeader(defaultHeader, new HeaderStateListener() {
            @Override
            public void onState(int state) {
                ((TextView) headerView).setText(headerText(state));
            }
        });
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(0, dp(12), 0, dp(12));
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updateFooter();
    }

    /** 换用自己的刷新提示视图，状态变化时告知 listener。 */
    public void setHeader(View header, HeaderStateListener listener) {
        headerContainer.removeAllViews();
        headerView = header;
        headerStateListener = listener;
        headerContainer.addView(header, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, refreshHeight, Gravity.BOTTOM));
        setHeaderState(headerState);
    }

    public void setLoadingListener(LoadListener listener) {
        this.loadListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return wrapAdapter != null && wrapAdapter.isHeaderOrFooter(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        if (!enabled) {
            setHeaderHeight(0);
        }
        refreshView();
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            isLoadingData = false;
        }
        refreshView();
    }

    public void setFootViewVisibility(boolean visible) {
        footerVisible = visible;
        updateFooter();
    }

    public void setLoadingMore(boolean loading) {
        isLoadingData = loading;
        updateFooter();
    }

    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        updateFooter();
    }

    /** 开始刷新：展开刷新提示并回调 onRefresh。 */
    public void setRefreshing(boolean refresh) {
        if (refresh && pullRefreshEnabled && loadListener != null && !refreshing) {
            refreshing = true;
            setHeaderHeight(refreshHeight);
            setHeaderState(STATE_REFRESHING);
            loadListener.onRefresh();
        } else if (!refresh) {
            refreshComplete();
        }
    }

    public void refresh() {
        setRefreshing(true);
    }

    public void refreshComplete() {
        refreshing = false;
        setHeaderState(STATE_DONE);
        setHeaderHeight(0);
        setHeaderState(STATE_NORMAL);
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        updateFooter();
    }

    public void reset() {
        isNoMore = false;
        loadMoreComplete();
        refreshComplete();
    }

    public void refreshView() {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void onHostResume() {
        refreshView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (pullRefreshEnabled && !refreshing && loadListener != null && isOnTop()
                        && (deltaY > 0 || headerContainer.getHeight() > 0)) {
                    int height = Math.max(0, (int) (headerContainer.getHeight() + deltaY / 2));
                    setHeaderHeight(height);
                    setHeaderState(height > refreshHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
                    if (height > 0) {
                        return false;
                    }
                }
                break;
            default:
                lastY = -1;
                if (pullRefreshEnabled && !refreshing && isOnTop() && headerContainer.getHeight() > 0) {
                    if (headerContainer.getHeight() > refreshHeight && loadListener != null) {
                        setRefreshing(true);
                    } else {
                        setHeaderHeight(0);
                        setHeaderState(STATE_NORMAL);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadListener == null || isLoadingData || !loadingMoreEnabled
                || isNoMore || refreshing || wrapAdapter == null) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            if (layoutManager.getChildCount() > 0 && last >= wrapAdapter.getItemCount() - 1
                    && wrapAdapter.getItemCount() > layoutManager.getChildCount()) {
                isLoadingData = true;
                updateFooter();
                loadListener.onLoadMore();
            }
        }
    }

    final boolean isOnTop() {
        return headerContainer.getParent() != null;
    }

    final void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
        lp.height = height;
        headerContainer.setLayoutParams(lp);
    }

    final void setHeaderState(int state) {
        headerState = state;
        if (headerStateListener != null) {
            headerStateListener.onState(state);
        }
    }

    final String headerText(int state) {
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                return getResources().getString(R.string.refresh_release);
            case STATE_REFRESHING:
                return getResources().getString(R.string.refresh_refreshing);
            case STATE_DONE:
                return getResources().getString(R.string.refresh_done);
            default:
                return getResources().getString(R.string.refresh_pull_down);
        }
    }

    final void updateFooter() {
        footerView.setVisibility(footerVisible && loadingMoreEnabled ? VISIBLE : GONE);
        footerView.setText(isNoMore ? R.string.refresh_no_more : isLoadingData ? R.string.refresh_loading_more : R.string.refresh_load_more);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** 在调用方的适配器外加上列表头和列表尾 */
    final class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + headerCount(), itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + headerCount(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + headerCount(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        int headerCount() {
            return pullRefreshEnabled ? 1 : 0;
        }

        int footerCount() {
            return loadingMoreEnabled ? 1 : 0;
        }

        boolean isHeaderOrFooter(int position) {
            return getItemViewType(position) == TYPE_HEADER || getItemViewType(position) == TYPE_FOOTER;
        }

        @Override
        public int getItemCount() {
            return headerCount() + inner.getItemCount() + footerCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerCount()) {
                return TYPE_HEADER;
            }
            int inner = position - headerCount();
            if (inner >= this.inner.getItemCount()) {
                return TYPE_FOOTER;
            }
            return this.inner.getItemViewType(inner);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                detach(headerContainer);
                return new ViewHolder(headerContainer) {
                };
            }
            if (viewType == TYPE_FOOTER) {
                detach(footerView);
                return new ViewHolder(footerView) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type == TYPE_HEADER || type == TYPE_FOOTER) {
                return;
            }
            inner.onBindViewHolder(holder, position - headerCount());
        }

        private void detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }
}
