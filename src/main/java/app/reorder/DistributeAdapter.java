/*
 * Backs a grid RecyclerView with two editable lists of CampaignDistribute items, laid out as a top
 * hint row, the primary items, a second hint row, then the secondary items. In edit mode a tap
 * moves an item between the two lists, and a press that moves after more than 100 ms starts an
 * ItemTouchHelper drag, which reorders primary items through onRangeChanged. Every move changes
 * the backing lists first and then notifies the adapter. When the destination cell is on screen, a
 * bitmap snapshot of the tapped cell is slid there by animateDragView. The shared editMode flag
 * decides, in every click, touch and bind path, whether a tap moves an item or goes to the
 * ItemClickListener.
 */
package app.reorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.search.BaseActivity;
import app.text2.StringHelper;
import image.assets.AssetBitmaps;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import compat.MotionCompat;

import ui.callback.RangeListener;

import touch.SwipeAwareViewHolder;

import java.util.List;

import move.incorporate.ceiling.lab.PerhapsPeak;

public class DistributeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements RangeListener {

    private static final int TYPE_ONE = 0;
    private static final int TYPE_TWO = 1;
    private static final int TYPE_THREE = 2;
    private static final int TYPE_FOUR = 3;
    /**
     * Both lists are the caller's own instances, kept by reference and changed in place by every
     * move and by replaceData, so the caller always sees the current order.
     */
    public List<CampaignDistribute> primaryItems;
    public List<CampaignDistribute> secondaryItems;
    public Context context;
    public LayoutInflater inflater;
    public ItemTouchHelper itemTouchHelper;
    /**
     * Must be set through setListener before any tap outside edit mode, because both click paths
     * call it without a null check.
     */
    public ItemClickListener listener;
    /**
     * Bound to the looper of the thread that builds the adapter; it is used only to delay the
     * notification in animateSecondToPrimary.
     */
    public Handler handler = new Handler();
    public boolean editMode;

    /**
     * Time of the last ACTION_DOWN on a primary cell; a single field shared by all primary
     * holders, reset to 0 when a press ends.
     */
    public long lastTouchTime;

    /**
     * The touch helper is the one whose startDrag is called when a primary cell is pressed and
     * moved in edit mode.
     */
    public DistributeAdapter(Context context, ItemTouchHelper touchHelper,
                             List<CampaignDistribute> primaryItems, List<CampaignDistribute> secondaryItems) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemTouchHelper = touchHelper;
        this.primaryItems = primaryItems;
        this.secondaryItems = secondaryItems;
    }

    /**
     * Adapter positions are one ahead of primaryItems indexes because of the top hint row, so both
     * positions must lie in 1..primaryItems.size(), and nothing here checks them; dragging from
     * position 1 to 3 moves list index 0 to index 2.
     */
    @Override
    public void onRangeChanged(int fromPos, int toPos) {
        CampaignDistribute temp = primaryItems.get(fromPos - 1);
        primaryItems.remove(fromPos - 1);
        primaryItems.add(toPos - 1, temp);
        notifyItemMoved(fromPos, toPos);
    }

    /**
     * With P primary items, position 0 is the top hint, 1..P are primary, P+1 is the second hint
     * and everything after that is secondary; with P = 3, position 0 gives TYPE_ONE, 1 to 3
     * TYPE_TWO, 4 TYPE_THREE and 5 onward TYPE_FOUR.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            // hint.
            return TYPE_ONE;
        } else if (position == primaryItems.size() + 1) {
            // hint.
            return TYPE_THREE;
        } else {
            if (position > 0 && position < primaryItems.size() + 1) {
                // primary.
                return TYPE_TWO;
            } else {
                // secondary.
                return TYPE_FOUR;
            }
        }
    }

    /**
     * Listeners are attached once per holder and read getAdapterPosition when the event fires, so
     * they still find the right item after cells have moved.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_ONE:
                View viewOne = inflater.inflate(R.layout.fashiondad, parent, false);
                holder = new HintHolder(viewOne);
                break;
            case TYPE_TWO:
                View viewTwo = inflater.inflate(R.layout.suddenlycrowd, parent, false);
                final PrimaryHolder primaryHolder = new PrimaryHolder(viewTwo);
                primaryHolder.clickArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Outside edit mode, position - 1 turns the adapter position into the
                        // primaryItems index passed to the listener.
                        int position = primaryHolder.getAdapterPosition();
                        if (editMode) {
                            RecyclerView rcv = (RecyclerView) parent;
                            RecyclerView.LayoutManager manager = rcv.getLayoutManager();
                            // Position of the current last cell, P + S + 1; the moved item will
                            // land in the cell right after it.
                            int lastItemPosition = primaryItems.size() + 2 + secondaryItems.size() - 1;
                            View animView = manager.findViewByPosition(lastItemPosition);
                            View targetView = rcv.getLayoutManager().findViewByPosition(position);
                            if (rcv.indexOfChild(animView) < 0) {
                                // animView is not in the parent, means the item is invisible. Just move.
                                dispatchMoveToSecondary(DistributeAdapter.this, primaryHolder);
                            } else {
                                // The target cell follows the last cell: if S is a multiple of the
                                // span count, that row is full, so the item starts a new row at x
                                // 0, one cell height lower; otherwise it sits one cell width to
                                // the right. With 4 columns and S = 4, the target is column 0 of
                                // the next row.
                                int toX = animView.getLeft();
                                int toY = animView.getTop();
                                int span = ((GridLayoutManager) manager).getSpanCount();
                                if (secondaryItems.size() % span == 0) {
                                    toX = 0;
                                    toY += animView.getHeight();
                                } else {
                                    toX += animView.getWidth();
                                }
                                // When P - 1 is a multiple of the span count, the tapped item is
                                // alone in the last primary row, so removing it drops that row and
                                // every cell below rises by one cell height; with 4 columns and P
                                // = 5, the primary rows go from 2 to 1.
                                if ((primaryItems.size() - 1) % span == 0) {
                                    toY -= animView.getHeight();
                                }
                                // The lists change before the animation starts, but targetView
                                // still reports its old left and top until the next layout pass,
                                // and animateDragView starts the snapshot from there.
                                dispatchMoveToSecondary(DistributeAdapter.this, primaryHolder);
                                dispatchAnimateDrag(DistributeAdapter.this, rcv, targetView, toX, toY);
                            }
                        } else {
                            listener.onItemClicked(v, primaryItems.get(position - 1));
                        }
                    }
                });
                // Returning false leaves the event to the view, so the same press still reaches
                // the click listener set above.
                primaryHolder.clickArea.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (editMode) {
                            switch (MotionCompat.getActionMasked(event)) {
                                case MotionEvent.ACTION_DOWN:
                                    lastTouchTime = System.currentTimeMillis();
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    // Start dragging only once the press has lasted more than 100 ms.
                                    if (System.currentTimeMillis() - lastTouchTime > 100) {
                                        itemTouchHelper.startDrag(primaryHolder);
                                    }
                                    break;
                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL:
                                    lastTouchTime = 0;
                                    break;
                            }
                        }
                        return false;
                    }
                });
                holder = primaryHolder;
                break;
            case TYPE_THREE:
                View viewThree = inflater.inflate(R.layout.waterplay, parent, false);
                // The second hint row needs no binding, so an empty anonymous holder is enough;
                // onBindViewHolder matches none of its cases.
                holder = new RecyclerView.ViewHolder(viewThree) {
                };
                break;
            case TYPE_FOUR:
                View viewFour = inflater.inflate(R.layout.etcessay, parent, false);
                final SecondaryHolder secondaryHolder = new SecondaryHolder(viewFour);
                secondaryHolder.clickArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = secondaryHolder.getAdapterPosition();
                        if (!editMode) {
                            // position - P - 2 skips the top hint, the P primary cells and the
                            // second hint to reach the secondaryItems index.
                            listener.onItemClicked(v, secondaryItems.get(position - primaryItems.size() - 2));
                        } else {
                            // A tap can move an item up only while fewer than 7 items are primary;
                            // at 7 or more it just shows a message, and only when the context is a
                            // BaseActivity.
                            if (primaryItems.size() < 7) {
                                RecyclerView rcv = (RecyclerView) parent;
                                RecyclerView.LayoutManager manager = rcv.getLayoutManager();
                                View targetView = rcv.getLayoutManager().findViewByPosition(position);
                                // P - 1 + 1 is P, the position of the last primary cell, or the
                                // top hint when P is 0; the moved item lands one cell after it.
                                int lastPrimaryItemPosition = primaryItems.size() - 1 + 1;
                                View animView = manager.findViewByPosition(lastPrimaryItemPosition);
                                if (rcv.indexOfChild(animView) < 0) {
                                    // animView is not in the parent, means the item is invisible. Just move.
                                    dispatchRemoveFromSecondary(DistributeAdapter.this, secondaryHolder);
                                } else {
                                    int toX = animView.getLeft();
                                    int toY = animView.getTop();
                                    // Position of the hint that follows the primary items.
                                    int skipPosition = primaryItems.size() - 1 + 2;
                                    GridLayoutManager gridManager = (GridLayoutManager) manager;
                                    int columnCount = gridManager.getSpanCount();
                                    // skipPosition - 1 equals P, so column = P % span count is the
                                    // column the moved item will take; with 4 columns and P = 4 it
                                    // is 0, and the target becomes the cell where the second hint
                                    // row starts now.
                                    int column = (skipPosition - 1) % columnCount;
                                    if (column == 0) {
                                        // The primary rows are full, the item starts a new row.
                                        View insertedView = manager.findViewByPosition(skipPosition);
                                        toX = insertedView.getLeft();
                                        toY = insertedView.getTop();
                                    } else {
                                        // Otherwise the item goes one cell right of the last
                                        // primary cell, and its vertical target is corrected only
                                        // when the list shows its last position.
                                        toX += animView.getWidth();
                                        if (gridManager.findLastVisibleItemPosition() == getItemCount() - 1) {
                                            // The last item is visible.
                                            if ((getItemCount() - 1 - primaryItems.size() - 2) % columnCount == 0) {
                                                // The last secondary item starts a row.
                                                if (gridManager.findFirstVisibleItemPosition() == 0) {
                                                    if (gridManager.findFirstCompletelyVisibleItemPosition() == 0) {
                                                        // list is at top.
                                                    } else {
                                                        // The target is lowered by the part of the first
                                                        // child scrolled above the padding; a first child at
                                                        // top -40 with a padding of 8 lowers toY by 40 - 8 =
                                                        // 32.
                                                        View viewAtTop = rcv.getChildAt(0);
                                                        toY += -viewAtTop.getTop() - rcv.getPaddingTop();
                                                    }
                                                } else {
                                                    // When the top hint has scrolled out of view, the
                                                    // target is lowered by one full cell height instead.
                                                    toY += animView.getHeight();
                                                }
                                            }
                                        } else {
                                            // The last item is not visible.
                                            System.out.println(StringHelper.combine("", ""));
                                        }
                                    }
                                    // Last visible item outside the first column: notify the move after the animation.
                                    if (position == gridManager.findLastVisibleItemPosition()
                                            && !((position - primaryItems.size() - 2) % columnCount == 0)
                                            && !(column == 0)) {
                                        // The delayed variant changes the lists at once but sends
                                        // notifyItemMoved only after 360 ms, the length of the
                                        // slide animation.
                                        dispatchAnimateSecondToPrimary(DistributeAdapter.this, secondaryHolder);
                                    } else {
                                        dispatchRemoveFromSecondary(DistributeAdapter.this, secondaryHolder);
                                    }
                                    dispatchAnimateDrag(DistributeAdapter.this, rcv, targetView, toX, toY);
                                }
                            } else {
                                Context context = DistributeAdapter.this.context;
                                if (context instanceof BaseActivity) {
                                    BaseActivity activity = (BaseActivity) context;
                                    if (activity != null) {
                                        activity.showToastPopWindow(QuiteRepresent.getAppString(R.string.fifthkiss));
                                    }
                                }
                            }
                        }
                    }
                });
                holder = secondaryHolder;
                break;
            default:
                // No holder is made for any other type; getItemViewType returns only the four
                // constants.
                holder = null;
        }
        return holder;
    }

    /**
     * Static helpers forward to the instance methods; this one moves the primary item to the end
     * of secondaryItems.
     */
    public static void dispatchMoveToSecondary(DistributeAdapter adapter, PrimaryHolder holder) {
        adapter.moveToSecondary(holder);
    }

    /**
     * Primary and secondary cells are bound in the same way, apart from the index offset and the
     * edit icon: the node's identifier string selects a fixed title, asset icon and tip text, and
     * for other identifiers the title and icon name come from the node itself.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PrimaryHolder) {
            PrimaryHolder viewHolder = (PrimaryHolder) holder;
            viewHolder.editIcon.setImageResource(R.mipmap.sectionequal);
            List<CampaignDistribute> list = primaryItems;
            // Minus one for the top hint row; with P = 3, position 1 binds primaryItems index 0.
            int index = position - 1;
            CampaignDistribute node = list.get(index);
            // The identifier must be non-null, because equals is called on it in every branch
            // below.
            String identifier = node.getString(StringHelper.combine("", ""));
            if (identifier.equals(StringHelper.combine("", ""))) {
                // For this identifier the node's own fields are ignored: config mode 2, or else
                // the config flag read with default true, gives one of two titles with the same
                // icon and a hidden tip; only when both fail is the tip shown with a different
                // icon.
                if (GTConfig.instance().getMode() == 2) {
                    viewHolder.title.setText(QuiteRepresent.getAppString(R.string.chapterresponsibility));
                    Bitmap bitmap = AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.theme_home_more_real);
                    viewHolder.icon.setImageBitmap(bitmap);
                    viewHolder.newTips.setVisibility(View.INVISIBLE);
                } else if (GTConfig.instance().getBooleanWithSuffix(StringHelper.combine("", ""), true)) {
                    viewHolder.title.setText(QuiteRepresent.getAppString(R.string.mirrorbest));
                    Bitmap bitmap = AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.theme_home_more_real);
                    viewHolder.icon.setImageBitmap(bitmap);
                    viewHolder.newTips.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.title.setText(QuiteRepresent.getAppString(R.string.occasionallycommon));
                    Bitmap bitmap = AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.theme_home_more_demo);
                    viewHolder.icon.setImageBitmap(bitmap);
                    viewHolder.newTips.setText(QuiteRepresent.getAppString(R.string.leadershipmaybe));
                    viewHolder.newTips.setVisibility(View.VISIBLE);
                }
            } else {
                // For any other identifier, the tip text is chosen first and then the title and
                // icon; identifiers with no special case hide the tip.
                if (identifier.equals(StringHelper.combine("", ""))) {
                    if (GTConfig.instance().enabled) {
                        viewHolder.newTips.setText(StringHelper.combine("", ""));
                    } else {
                        viewHolder.newTips.setText(QuiteRepresent.getAppString(R.string.boomfinal));
                    }
                    viewHolder.newTips.setVisibility(View.VISIBLE);
                } else if (identifier.equals(StringHelper.combine("", ""))) {
                    viewHolder.newTips.setText(QuiteRepresent.getAppString(R.string.yourbarrier));
                    viewHolder.newTips.setVisibility(View.VISIBLE);
                } else if (identifier.equals(StringHelper.combine("", ""))) {
                    viewHolder.newTips.setText(QuiteRepresent.getAppString(R.string.deepengage));
                    viewHolder.newTips.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.newTips.setVisibility(View.INVISIBLE);
                }
                if (identifier.equals(StringHelper.combine("", ""))) {
                    // The config's enabled flag swaps in a fixed title and icon for this
                    // identifier; with the flag off, the node's own title and asset name are used,
                    // as in the default branch.
                    if (GTConfig.instance().enabled) {
                        viewHolder.title.setText(QuiteRepresent.getAppString(R.string.jailsleep));
                        Bitmap bitmap = AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.theme_home_integral2);
                        viewHolder.icon.setImageBitmap(bitmap);
                    } else {
                        viewHolder.title.setText(list.get(index).getString(StringHelper.combine("", "")));
                        String imgResId = list.get(index).getString(StringHelper.combine("", ""));
                        Bitmap bitmap = AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), imgResId);
                        viewHolder.icon.setImageBitmap(bitmap);
                    }
                } else {
                    viewHolder.title.setText(list.get(index).getString(StringHelper.combine("", "")));
                    String imgResId = list.get(index).getString(StringHelper.combine("", ""));
                    Bitmap bitmap = AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), imgResId);
                    viewHolder.icon.setImageBitmap(bitmap);
                }
            }
            // INVISIBLE rather than GONE keeps the cell's layout the same size in both modes.
            if (editMode) {
                viewHolder.editIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.editIcon.setVisibility(View.INVISIBLE);
            }
        } else if (holder instanceof SecondaryHolder) {
            SecondaryHolder viewHolder = (SecondaryHolder) holder;
            viewHolder.editIcon.setImageResource(R.mipmap.americanoffice);
            // Skips the P primary cells and both hint rows; with P = 3, position 5 binds
            // secondaryItems index 0.
            int index = position - primaryItems.size() - 2;
            CampaignDistribute node = secondaryItems.get(index);
            String identifier = node.getString(StringHelper.combine("", ""));
            // Same identifier cases and config checks as the primary branch, read from the
            // secondary node.
            if (identifier.equals(StringHelper.combine("", ""))) {
                if (GTConfig.instance().getMode() == 2) {
                    viewHolder.title.setText(QuiteRepresent.getAppString(R.string.chapterresponsibility));
                    Bitmap bitmap = AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.theme_home_more_real);
                    viewHolder.icon.setImageBitmap(bitmap);
                    viewHolder.newTips.setVisibility(View.INVISIBLE);
                } else if (GTConfig.instance().getBooleanWithSuffix(StringHelper.combine("", ""), true)) {
                    viewHolder.title.setText(QuiteRepresent.getAppString(R.string.mirrorbest));
                    Bitmap bitmap = AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.theme_home_more_real);
                    viewHolder.icon.setImageBitmap(bitmap);
                    viewHolder.newTips.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.title.setText(QuiteRepresent.getAppString(R.string.occasionallycommon));
                    Bitmap bitmap = AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.theme_home_more_demo);
                    viewHolder.icon.setImageBitmap(bitmap);
                    viewHolder.newTips.setText(QuiteRepresent.getAppString(R.string.leadershipmaybe));
                    viewHolder.newTips.setVisibility(View.VISIBLE);
                }
            } else {
                if (identifier.equals(StringHelper.combine("", ""))) {
                    viewHolder.newTips.setVisibility(View.VISIBLE);
                    if (GTConfig.instance().enabled) {
                        viewHolder.newTips.setText(StringHelper.combine("", ""));
                    } else {
                        viewHolder.newTips.setText(QuiteRepresent.getAppString(R.string.boomfinal));
                    }
                } else if (identifier.equals(StringHelper.combine("", ""))) {
                    viewHolder.newTips.setText(QuiteRepresent.getAppString(R.string.yourbarrier));
                    viewHolder.newTips.setVisibility(View.VISIBLE);
                } else if (identifier.equals(StringHelper.combine("", ""))) {
                    viewHolder.newTips.setText(QuiteRepresent.getAppString(R.string.deepengage));
                    viewHolder.newTips.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.newTips.setVisibility(View.INVISIBLE);
                }
                if (identifier.equals(StringHelper.combine("", ""))) {
                    if (GTConfig.instance().enabled) {
                        viewHolder.title.setText(QuiteRepresent.getAppString(R.string.jailsleep));
                        Bitmap bitmap = AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.theme_home_integral2);
                        viewHolder.icon.setImageBitmap(bitmap);
                    } else {
                        viewHolder.title.setText(secondaryItems.get(position - primaryItems.size() - 2).getString(StringHelper.combine("", "")));
                        String imgResId = secondaryItems.get(position - primaryItems.size() - 2).getString(StringHelper.combine("", ""));
                        Bitmap bitmap = AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), imgResId);
                        viewHolder.icon.setImageBitmap(bitmap);
                    }
                } else {
                    viewHolder.title.setText(secondaryItems.get(position - primaryItems.size() - 2).getString(StringHelper.combine("", "")));
                    String imgResId = secondaryItems.get(position - primaryItems.size() - 2).getString(StringHelper.combine("", ""));
                    Bitmap bitmap = AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), imgResId);
                    viewHolder.icon.setImageBitmap(bitmap);
                }
            }
            if (editMode) {
                viewHolder.editIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.editIcon.setVisibility(View.INVISIBLE);
            }
        } else if (holder instanceof HintHolder) {
            ((HintHolder) holder).hintText.setVisibility(editMode ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Two extra cells for the hint rows; 3 primary and 2 secondary items give 7 positions, 0
        // to 6.
        return primaryItems.size() + secondaryItems.size() + 2;
    }

    public void enterEditMode(RecyclerView recyclerView) {
        editMode = true;
        // A full rebind is used because the edit icons of all item cells and the top hint all
        // depend on editMode.
        notifyDataSetChanged();
    }

    public void exitEditMode(RecyclerView recyclerView) {
        editMode = false;
        notifyDataSetChanged();
    }

    /**
     * Destroying the old drawing cache first forces a fresh rendering, and the bitmap is created
     * from the cache before the cache is disabled. The shadow's left margin is the target's screen
     * x, and its top margin is the target's screen y minus the RecyclerView's, so a target at
     * screen y 600 in a list at 200 gets a top margin of 400. The root must accept
     * FrameLayout.LayoutParams.
     */
    public final ImageView createDragShadow(ViewGroup root, RecyclerView rcv, View targetView) {
        // 启用绘图缓存
        targetView.destroyDrawingCache();
        targetView.setDrawingCacheEnabled(true);
        // 创建快照
        ImageView dragView = new ImageView(rcv.getContext());
        Bitmap drawingCache = targetView.getDrawingCache();
        Bitmap b1 = Bitmap.createBitmap(drawingCache);
        dragView.setImageBitmap(b1);
        targetView.setDrawingCacheEnabled(false);
        int[] leftTopRoot = new int[2];
        targetView.getLocationOnScreen(leftTopRoot);
        int[] leftTopRcv = new int[2];
        rcv.getLocationOnScreen(leftTopRcv);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(b1.getWidth(), b1
                .getHeight());
        params.setMargins(leftTopRoot[0], leftTopRoot[1] - leftTopRcv[1], 0, 0);
        root.addView(dragView, params);
        return dragView;
    }

    /**
     * The shadow is added to the RecyclerView's parent, so it draws above the list while the real
     * cell stays hidden during the slide. The deltas are the target minus the cell's current left
     * and top, so a cell at left 0 going to toX 270 slides 270 px right. At the end the shadow is
     * removed, and the cell is shown again only if it is still invisible.
     */
    public final void animateDragView(RecyclerView recyclerView, final View targetView, float toX, float toY) {
        final ViewGroup parent = (ViewGroup) recyclerView.getParent();
        final ImageView dragView = createDragShadow(parent, recyclerView, targetView);
        // 动画
        Animation anim = createTranslateAnimation(toX - targetView.getLeft(), toY - targetView
                .getTop());
        targetView.setVisibility(View.INVISIBLE);
        dragView.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                parent.removeView(dragView);
                int currentVisibility = targetView.getVisibility();
                if (currentVisibility == View.INVISIBLE) {
                    targetView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public final TranslateAnimation createTranslateAnimation(float toX, float toY) {
        // Both axes start at 0 and end at absolute pixel offsets from the shadow's own position;
        // fillAfter keeps the shadow at the end point until onAnimationEnd removes it.
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.ABSOLUTE, toX,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.ABSOLUTE, toY);
        anim.setDuration(360);
        anim.setFillAfter(true);
        return anim;
    }

    /**
     * The target is computed after both lists have changed: with P = 3, S = 2 and a tap at
     * position 2, index 1 moves, which leaves P = 2 and S = 3, and the target is 2 + 2 + 3 - 1 =
     * 6, the last position.
     */
    public final void moveToSecondary(PrimaryHolder holder) {
        int position = holder.getAdapterPosition();
        int index = position - 1;// 顶部stub要占一个位置
        if (index > primaryItems.size() - 1) {
            // The position is stale, the item is no longer in primaryItems.
            return;
        }
        CampaignDistribute temp = primaryItems.get(index);
        primaryItems.remove(index);
        secondaryItems.add(secondaryItems.size(), temp);
        notifyItemMoved(position,
                primaryItems.size() + 2 + secondaryItems.size() - 1);
    }

    /**
     * Notifies at once, and the target P - 1 + 1 uses the new P, which is the last primary
     * position; with P = 3, S = 2 and a tap at position 5, the item becomes primary index 3 and
     * moves to position 4.
     */
    public final void moveSecondToPrimary(SecondaryHolder holder) {
        final int position = removeFromSecondary(holder);
        if (position == -1) {
            return;
        }
        notifyItemMoved(position,
                primaryItems.size() - 1 + 1);
    }

    /**
     * The target is computed when the delayed task runs, from the list size at that time; until
     * then the lists already hold the new order, while the shown positions still follow the old
     * one.
     */
    public final void animateSecondToPrimary(SecondaryHolder holder) {
        final int position = removeFromSecondary(holder);
        if (position == -1) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyItemMoved(position,
                        primaryItems.size() - 1 + 1);
            }
        }, 360);
    }

    /**
     * Shared step of both secondary-to-primary moves. It takes the item at position - P - 2,
     * appends it to primaryItems and returns the adapter position it had, or -1 for a stale
     * position. It sends no notification, so each caller must send one.
     */
    public final int removeFromSecondary(SecondaryHolder holder) {
        int position = holder.getAdapterPosition();
        int index = position - primaryItems.size() - 2;
        if (index > secondaryItems.size() - 1) {
            // The position is stale, the item is no longer in secondaryItems.
            return -1;
        }
        CampaignDistribute temp = secondaryItems.get(index);
        secondaryItems.remove(index);
        primaryItems.add(temp);
        return position;
    }

    /**
     * 刷新数据源
     */
    public void replaceData(List<CampaignDistribute> primaryItems, List<CampaignDistribute> secondaryItems) {
        // The new contents are copied into the existing lists, so outside references see them; a
        // null current list is left alone, and no notification is sent, so the caller has to
        // refresh the view.
        if (this.primaryItems != null) {
            this.primaryItems.clear();
            this.primaryItems.addAll(primaryItems);
        }
        if (this.secondaryItems != null) {
            this.secondaryItems.clear();
            this.secondaryItems.addAll(secondaryItems);
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the item behind a tapped cell, only outside edit mode.
     */
    public interface ItemClickListener {
        void onItemClicked(View view, CampaignDistribute model);
    }

    public static void dispatchAnimateSecondToPrimary(DistributeAdapter adapter, SecondaryHolder holder) {
        adapter.animateSecondToPrimary(holder);
    }

    /**
     * Forwards to moveSecondToPrimary, which moves the item and notifies without delay.
     */
    public static void dispatchRemoveFromSecondary(DistributeAdapter adapter, SecondaryHolder holder) {
        adapter.moveSecondToPrimary(holder);
    }

    public static void dispatchAnimateDrag(DistributeAdapter adapter, RecyclerView recyclerView, View targetView,
                                           float toX, float toY) {
        adapter.animateDragView(recyclerView, targetView, toX, toY);
    }

    public class HintHolder extends RecyclerView.ViewHolder {
        public TextView hintText;

        public HintHolder(View itemView) {
            super(itemView);
            hintText = itemView.findViewById(R.id.tv_hint);
        }
    }

    /**
     * Switches the title background between two drawables in onItemSelected and onItemClear.
     */
    public class PrimaryHolder extends RecyclerView.ViewHolder implements SwipeAwareViewHolder {
        public RelativeLayout clickArea;
        public TextView title;
        public ImageView icon;
        public ImageView editIcon;
        public TextView newTips;

        public PrimaryHolder(View itemView) {
            super(itemView);
            clickArea = itemView.findViewById(R.id.rl_click);
            title = itemView.findViewById(R.id.tv);
            icon = itemView.findViewById(R.id.iv_img);
            editIcon = itemView.findViewById(R.id.img_edit);
            newTips = itemView.findViewById(R.id.item_new_tips);
        }

        @Override
        public void onItemSelected() {
            title.setBackgroundResource(R.drawable.periodemphasize);
        }

        @Override
        public void onItemClear() {
            title.setBackgroundResource(R.drawable.adjustmenteverybody);
        }
    }

    /**
     * Looks up the same view ids as PrimaryHolder, so both cell layouts must contain rl_click, tv,
     * iv_img, img_edit and item_new_tips.
     */
    public class SecondaryHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public ImageView editIcon;
        public TextView title;
        public RelativeLayout clickArea;
        public TextView newTips;

        public SecondaryHolder(View itemView) {
            super(itemView);
            clickArea = (RelativeLayout) itemView.findViewById(R.id.rl_click);
            title = (TextView) itemView.findViewById(R.id.tv);
            icon = (ImageView) itemView.findViewById(R.id.iv_img);
            editIcon = (ImageView) itemView.findViewById(R.id.img_edit);
            newTips = itemView.findViewById(R.id.item_new_tips);
        }
    }
}
