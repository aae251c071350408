/*
 * Horizontal RecyclerView that turns each drag into a snap of about three items and reports the
 * resulting page number. Fling is switched off, so after a drag the only movement is the
 * smoothScrollToPosition chosen when scrolling goes idle. setProRecyclerScroll attaches a listener
 * that records the offset and visible range when a drag starts, compares offsets at idle, picks a
 * target position and converts it to a page index for the ComedySaving listener. The drag and idle
 * callbacks share all state through the public fields, and the owner must keep itemCount current.
 */
package expand.market.abuse.coal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import watch.capital.pay.competition.ComedySaving;

public class HiWhom extends RecyclerView
{
    public boolean scrolling                  = false;   //用户开始拖动时为true  滑动停止处理完后为false
    public int     scrollStartOffset          = 0;       //用户开始滑动时的x横向位移
    public int     scrollOffset               = 0;       //用户滑动结束时的位移值
    /**
     * Visible range captured at drag start; the idle branch may overwrite one of them when it
     * clamps at either end of the list.
     */
    public int     firstVisible               = 0;
    public int     lastVisible                = 0;
    /**
     * Item total used by the end-of-list clamps; nothing in this class assigns it, so it stays 0
     * unless the owner sets it.
     */
    public int     itemCount                  = 0;
    /**
     * Last page reported: the ceiling of targetPosition / 3.
     */
    public int     pageIndex                  = 0;
    /**
     * Visible items minus two, captured at drag start and used to shorten or lengthen the jump.
     */
    public int     visibleCount               = 0;
    /**
     * Position the current page is computed from; it is kept between drags, so an idle with no
     * drag reports the previous page again.
     */
    public int     targetPosition             = 0;
    public ComedySaving pageListener;

    public HiWhom(final Context context) { super(context); }

    public HiWhom(final Context context,final AttributeSet attrs) { super(context, attrs); }

    public HiWhom(final Context context, final AttributeSet attrs, final int defStyle) { super(context, attrs, defStyle); }

    /**
     * The view must already have a LinearLayoutManager; the cast runs here and the listener keeps
     * that instance, so a manager set later is not seen.
     */
    public void setProRecyclerScroll(final ComedySaving listener)
    {
        final LinearLayoutManager layoutManager = (LinearLayoutManager)getLayoutManager();
        pageListener=listener;
        addOnScrollListener(new OnScrollListener()
                               {
                                   @Override
                                   public void onScrollStateChanged(final RecyclerView recyclerView, final int newState)
                                   {
                                       super.onScrollStateChanged(recyclerView, newState);
                                       // State 1 is SCROLL_STATE_DRAGGING: take a snapshot before
                                       // the finger moves the list.
                                       if (newState == 1)
                                       {
                                           scrolling = true;
                                           scrollStartOffset = recyclerView.computeHorizontalScrollOffset();
                                           firstVisible = layoutManager.findFirstVisibleItemPosition();
                                           lastVisible = layoutManager.findLastVisibleItemPosition();
                                           // E.g. first 0, last 3 gives visibleCount 1.
                                           visibleCount = lastVisible - firstVisible - 2;
                                       }
                                       else if (newState == 2)
                                       {
                                       }
                                       else if (newState == 0)
                                       {
                                           // State 0 is SCROLL_STATE_IDLE: compare the end offset
                                           // with the start offset to pick a target.
                                           scrollOffset = recyclerView.computeHorizontalScrollOffset();
                                           if (scrolling)
                                           {
                                               // Offset 0 means the list is at its very start, so
                                               // snap to item 0 whatever the direction.
                                               if (scrollOffset == 0)
                                               {
                                                   recyclerView.smoothScrollToPosition(0);
                                                   targetPosition = 0;
                                               }
                                               else if (scrollOffset == scrollStartOffset)
                                               {
                                                   // No net movement: near the end, snap to the last
                                                   // item; otherwise stay on firstVisible without
                                                   // scrolling.
                                                   if (lastVisible + 3 - visibleCount > itemCount)
                                                   {
                                                       final int LAST_POSITION = (itemCount - 1);
                                                       recyclerView.smoothScrollToPosition(LAST_POSITION);
                                                       targetPosition = LAST_POSITION - 2;
                                                   }
                                                   else
                                                   {
                                                       targetPosition = firstVisible;
                                                   }
                                               }
                                               else if (scrollOffset > scrollStartOffset)
                                               {
                                                   // Forward drag, e.g. last 3 and visibleCount 1 gives
                                                   // target 5, and targetPosition 3 (page 1) if the
                                                   // drag passes the threshold.
                                                   int target       = lastVisible + 3 - visibleCount;
                                                   final int OFFSET = scrollOffset - scrollStartOffset;
                                                   if (target > itemCount)
                                                   {
                                                       target = itemCount - 1;
                                                       firstVisible = itemCount;
                                                   }
                                                   // Drags of 100 offset units or less return to
                                                   // firstVisible instead of advancing.
                                                   if (OFFSET > 100)
                                                   {
                                                       recyclerView.smoothScrollToPosition(target);
                                                       targetPosition = target - 2;
                                                   }
                                                   else
                                                   {
                                                       recyclerView.smoothScrollToPosition(firstVisible);
                                                       targetPosition = firstVisible;
                                                   }
                                               }
                                               else if (scrollOffset < scrollStartOffset)
                                               {
                                                   // Backward drag, e.g. first 6 and visibleCount 1
                                                   // gives target 4; values below 0 are clamped to the
                                                   // first item.
                                                   int target       = firstVisible - 3 + visibleCount;
                                                   final int OFFSET = scrollStartOffset - scrollOffset;
                                                   if (target < 0)
                                                   {
                                                       target = 0;
                                                       lastVisible = 0;
                                                   }
                                                   if (OFFSET > 100)
                                                   {
                                                       recyclerView.smoothScrollToPosition(target);
                                                       targetPosition = target;
                                                   }
                                                   else
                                                   {
                                                       // A short backward drag scrolls to lastVisible to
                                                       // restore the previous view; targetPosition is kept
                                                       // at 0 or more.
                                                       recyclerView.smoothScrollToPosition(lastVisible);
                                                       targetPosition = lastVisible - 2;
                                                       if (targetPosition < 0)
                                                       {
                                                           targetPosition = 0;
                                                       }
                                                   }
                                               }
                                           }
                                           // 每页3项，按目标位置换算页码
                                           if (targetPosition % 3 != 0)
                                           {
                                               // E.g. targetPosition 4 gives 4 / 3 + 1 = 2, 3 gives
                                               // 1, and 0 gives 0.
                                               pageIndex = (targetPosition / 3) + 1;
                                           }
                                           else
                                           {
                                               pageIndex = (targetPosition / 3);
                                           }
                                           // Called on every idle, including ones not started by a
                                           // drag; a null listener throws here.
                                           pageListener.onPageChanged(pageIndex);
                                           scrolling = false;
                                       }
                                   }

                                   @Override
                                   public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy)
                                   {
                                       super.onScrolled(recyclerView, dx, dy);
                                   }
                               }
        );
    }

    /**
     * Returning false without calling super means no fling momentum is ever started.
     */
    @Override
    public boolean fling(final int velocityX, final int velocityY) {
        return false;
    }
}
