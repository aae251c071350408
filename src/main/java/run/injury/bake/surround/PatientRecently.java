/*
 * A horizontal strip of picked-image item views with a fixed add tile at its end. addItem takes a
 * view from the pool, inserts it just before the tile, records it in items, refreshes the tile's
 * text and icon, and fades the new item in while the tile slides. removeItem and
 * removeItemsByContent take views out of the strip and reset them into recycledItems for reuse.
 * While an add or remove animation runs, AnimatorStateListener keeps animating true, and addItem
 * and removeItem ignore calls during that time. Clicks on items, on their remove control and on
 * the add tile are passed to PickImageListener.
 */
package run.injury.bake.surround;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import expand.market.abuse.owner.QuiteRepresent;

import app.text2.StringHelper;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import status.call.controversy.indeed.InterpretGeneration;

/**
 * 已选图片列表, 末尾为添加按钮
 */
public class PatientRecently extends LinearLayout {

    //最多几张
    public int maxCount = 3;
    /**
     * Shown item views in display order; the index passed to onItemClick is a position in this
     * list.
     */
    public List<InterpretGeneration> items = new ArrayList<>();
    /**
     * Pool of reset views that obtainItemView hands out before it builds new ones.
     */
    public List<InterpretGeneration> recycledItems = new ArrayList<>();

    /**
     * The add tile. It stays the last child because createViews adds it during construction and
     * items are inserted at getChildCount() - 1.
     */
    public FrameLayout container;
    public ImageView imageView;
    public TextView tipText;

    //动画期间不能再次操作
    public boolean animating = false;

    public PatientRecently(Context context) {
        super(context);
        initView();
    }

    public PatientRecently(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PatientRecently(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Only stores the limit: it neither trims the items already shown nor refreshes the tile, so
     * set it before adding items.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public PickImageListener pickImageListener;

    public void setOnPickImageListener(PickImageListener pickImageListener) {
        this.pickImageListener = pickImageListener;
    }

    public void addItem(final String resource) {
        // Any call made during an add or remove animation is dropped, and so is a resource offered
        // once maxCount items are shown.
        if (animating) {
            return;
        }

        if (items.size() < maxCount) {
            InterpretGeneration itemView = obtainItemView();
            itemView.setResource( resource);
            bindItemListeners(itemView);

            // The tile sits at the last child index, so the new item goes in front of it. For
            // example, with two items plus the tile the child count is 3, and the item is inserted
            // at index 2.
            int index = getChildCount() - 1;
            if (index < 0) index = 0;

            this.addView(itemView, index);

            items.add(itemView);

            updateCountText();

            // Once the list is full, the tile fades out and stops taking clicks.
            if (items.size() >= maxCount) {
                hideAddButton(true);
            }

            animateAddedItem(itemView);
        }
    }

    /**
     * Not blocked by the animating flag, and runs without animation. It removes every item whose
     * resource appears in the list, and a null list does nothing.
     */
    public void removeItemsByContent(List<String> resources) {
        if (resources == null) {
            return;
        }
        ListIterator<InterpretGeneration> iterator = items.listIterator();
        while (iterator.hasNext())  {
            InterpretGeneration next = iterator.next();
            if (resources.contains(next.resource)) {
                // Removing through the iterator keeps the loop valid while items shrinks.
                iterator.remove();
                removeView(next);
                recycleItem(next);
            }
        }
        updateCountText();
        // Shows the tile at full alpha with no fade, even if no item matched.
        showAddButton(false);
    }

    public final void removeItem(InterpretGeneration item) {
        if (animating) {
            return;
        }

        if (item == null) {
            return;
        }

        // Views after the removed one shift left by one slot as soon as it is detached. They are
        // gathered here so animateRemoval can slide them. For example, removing index 0 of three
        // gathers indexes 1 and 2, while removing the last item gathers none.
        final List<InterpretGeneration> following = new ArrayList<>();
        int index = items.indexOf(item);
        //需要移动的View，后面的都需要移动
        if (index < items.size() - 1) {
            following.addAll(items.subList(index + 1, items.size()));
        }

        // Must come after the indexOf lookup above, since the item is no longer in items once it
        // is removed.
        removeView(item);
        items.remove(item);

        recycleItem(item);
        updateCountText();
        // Fades the tile from alpha 0 to 1 over 200 ms, whatever its alpha was before.
        showAddButton(true);  // 显示添加按钮动画

        animateRemoval(item, following);
    }

    public final void updateCountText() {
        int count = items.size();
        // Three states: empty shows the default tip and the editionlost icon, full formats
        // maxCount twice, and otherwise the format gets count and maxCount.
        if (count <= 0) {
            tipText.setText(QuiteRepresent.getAppString(R.string.pastcomputer));
            imageView.setImageResource(R.mipmap.editionlost);
        } else if (count >= maxCount){
            tipText.setText(String.format(Locale.getDefault(), StringHelper.decode("", ""),  maxCount, maxCount));
            imageView.setImageResource(R.mipmap.teensuccessful);
        } else
        {
            tipText.setText( String.format(Locale.getDefault(), StringHelper.decode("", ""), count, maxCount));
            imageView.setImageResource(R.mipmap.teensuccessful);
        }
    }

    /**
     * 显示添加按钮 带动画效果
     */
    public final void showAddButton(boolean animate) {
        // The tile becomes clickable at once, before the fade ends. This fade has no
        // AnimatorStateListener, so it does not block addItem or removeItem.
        container.setClickable(true);
        if (!animate) {
            container.setAlpha(1F);
        } else {
            ValueAnimator animator = ValueAnimator.ofFloat(0F, 1F);
            animator.setDuration(200L);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float value = (Float) animation.getAnimatedValue();
                    container.setAlpha(value);
                }
            });
            animator.start();
        }
    }

    /**
     * 隐藏添加按钮 带动画效果
     */
    public final void hideAddButton(boolean animate) {
        // Clicks are turned off at once so taps during the fade are ignored. Alpha runs 1 - value,
        // going from 1 down to 0.
        container.setClickable(false);
        if (!animate) {
            container.setAlpha(0F);
        } else {
            ValueAnimator animator = ValueAnimator.ofFloat(0F, 1F);
            animator.setDuration(200L);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float value = (Float) animation.getAnimatedValue();
                    container.setAlpha(1F - value);
                }
            });
            animator.start();
        }
    }


    public final void initView() {
        // Runs in every constructor, so container, imageView and tipText exist before any other
        // method touches them.
        createViews();
        final int minHeight = dpToPx(109);
        setMinimumHeight(minHeight);
    }

    /**
     * 绑定单个ItemView的点击事件
     */
    public final void bindItemListeners(final InterpretGeneration itemView) {
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pickImageListener != null) {
                    // The index is looked up at click time, not captured, because earlier removals
                    // shift positions.
                    int index = items.indexOf(itemView);
                    pickImageListener.onItemClick(PatientRecently.this, index);
                }
            }
        });

        itemView.setOnRemoveListener(new InterpretGeneration.OnRemoveListener() {
            @Override
            public void onRemove(InterpretGeneration itemView) {
                // The resource is read before removeItem, because removeItem resets the view
                // through recycleItem. The listener is then given the value as it was before the
                // reset.
                String resource = itemView.resource;
                removeItem(itemView);
                if (pickImageListener != null) {
                    pickImageListener.onItemRemoved(PatientRecently.this, itemView, resource);
                }
            }
        });
    }

    public final View createViews() {
        container = new FrameLayout(getContext());  // 使用FrameLayout使图片和文字重叠显示

        // 添加图片按钮
        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(R.mipmap.editionlost);
        FrameLayout.LayoutParams imgBtnParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        container.addView(imageView, imgBtnParams);  // 图片按钮

        // 构造文字显示

        tipText = new TextView(getContext());
        tipText.setTextColor(0xFFB5B5B5);
        tipText.setTextSize(12f);
        tipText.setText(QuiteRepresent.getAppString(R.string.pastcomputer));
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        textParams.bottomMargin = dpToPx(15);

        container.addView(tipText, textParams);


        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pickImageListener != null) {
                    pickImageListener.onAddClick(PatientRecently.this);
                }
            }
        });

        // The tile is an 80 dp square aligned to the bottom. Its image fills it and its text sits
        // centred 15 dp above the bottom edge.
        LayoutParams containerParams = new LayoutParams(dpToPx(80), dpToPx(80));
        containerParams.gravity = Gravity.BOTTOM;
        addView(container, containerParams);

        return container;
    }

    public final InterpretGeneration obtainItemView() {
        // A reused view keeps the layout params it got when it was first built. A new view is 85
        // dp square with a 5 dp right margin.
        if (!recycledItems.isEmpty()) {
            return recycledItems.remove(0);
        } else {
            InterpretGeneration itemView = new InterpretGeneration(getContext());
            itemView.setLayoutParams(new LayoutParams(
                    dpToPx(85), dpToPx(85)));

            ((LayoutParams) itemView.getLayoutParams()).rightMargin = dpToPx(5);
            return itemView;
        }
    }

    public final void recycleItem(InterpretGeneration itemView) {
        // Reset before pooling so a view handed out again starts empty.
        itemView.reset();
        recycledItems.add(itemView);
    }

    /**
     * Attached only to the add and remove animations, not to the tile fades. It turns the
     * animating flag on and back off at end or cancel.
     */
    public class AnimatorStateListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {
            animating = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            animating = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            animating = false;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    /**
     * item 被点击和删除的回调
     */
    public interface PickImageListener {
        void onItemClick(PatientRecently view, int index);

        void onAddClick(PatientRecently view);

        void onItemRemoved(PatientRecently view, InterpretGeneration tpi, String resource);
    }

    /**
     * item 被删除的动画
     * 所有items 由于的移动动画
     */
    public final void animateRemoval(final InterpretGeneration removedItem, final List<InterpretGeneration> followingItems) {
        // Width in pixels of the removed item, taken from its layout params. The following items
        // and the tile start shifted right by this amount and move to 0. For example, on a 255 px
        // item at value 0.5 the shift is 127.5 px.
        final int width = removedItem.getLayoutParams().width;
        ValueAnimator animator = ValueAnimator.ofFloat(0F, 1F);
        animator.setDuration(200L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                //添加按钮更新
                float movement = width * (1F - value);
                container.setTranslationX(movement);
                if (!followingItems.isEmpty()) {
                    for (InterpretGeneration tempItem : followingItems) {
                        tempItem.setTranslationX(movement);
                    }
                }
            }
        });
        animator.addListener(new AnimatorStateListener());
        animator.start();
    }

    /**
     * 添加item, 显示动画
     */
    public final void animateAddedItem(final InterpretGeneration itemView) {
        List<InterpretGeneration> temp = new ArrayList<>();
        temp.add(itemView);
        animateItemsIn(temp);
    }

    public final void animateItemsIn(final List<InterpretGeneration> items) {
        if (items == null || items.isEmpty()) {
            return;
        }

        // One item's width times the number of items animated in. The tile starts shifted that far
        // left, back where it was before the insertion pushed it, and slides to 0 while the items
        // fade in. For example, one 85 dp item at 320 dpi gives 170 px.
        final int width = items.get(0).getLayoutParams().width * items.size();

        ValueAnimator animator = ValueAnimator.ofFloat(0F, 1F);
        animator.setDuration(200L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                for (InterpretGeneration tempItem : items) {
                    tempItem.setAlpha(value);
                }
                container.setTranslationX((1 - value) * -width);
            }
        });
        animator.addListener(new AnimatorStateListener());
        animator.start();
    }

    public final int dpToPx(float dp) {
        float scaledDensity = getContext().getResources().getDisplayMetrics().densityDpi;
        // Scales by densityDpi / 160 and rounds by adding 0.5 before truncating. For example, 80
        // dp at 480 dpi gives 80 * 3 + 0.5, which is 240 px.
        return (int) (dp * (scaledDensity / 160f) + 0.5f);
    }


}
