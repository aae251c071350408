package app.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import bean.up.standing.item.EmotionPorch;

/**
 * Base of the side-panel screens that close by a swipe: the screen's content sits in a
 * swipe-back layout ({@link EmotionPorch}); dragging it off, or {@link #closePage()}, slides the
 * panel away and finishes the screen.
 */
public abstract class BaseFragment extends FragmentActivity {

    public EmotionPorch swipeBackLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackLayout = new EmotionPorch(this);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackLayout.attachToActivity(this);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        T view = super.findViewById(id);
        if (view == null && swipeBackLayout != null) {
            view = swipeBackLayout.findViewById(id);
        }
        return view;
    }

    public EmotionPorch getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public EmotionPorch getDrawer() {
        return swipeBackLayout;
    }

    /** Slides the panel away and finishes the screen. */
    public void injectAndStart() {
        swipeBackLayout.scrollToFinish();
    }

    public void closePage() {
        injectAndStart();
    }
}
