/*
 * An activity base class that relies on a SwipeDelegate created in onCreate. onPostCreate is
 * forwarded to the delegate, and left-edge tracking on the delegate's SwipeEdgeLayout is enabled
 * on each resume. View lookups fall back to the delegate. The delegate is null before onCreate, so
 * getPorch and the resume hook need onCreate to have run.
 */
package base;

import android.os.Bundle;
import android.view.View;

import androidx.customview.widget.ViewDragHelper;
import androidx.fragment.app.FragmentActivity;

import bean.up.standing.item.SwipeEdgeLayout;

import swipe.SwipeDelegate;

import activity.transition.ActivityTransition;

public abstract class BaseFragment extends FragmentActivity {
    public SwipeDelegate delegate;


    /**
     * The transition is applied before the layout scrolls to finish.
     */
    public void injectAndStart() {
        ActivityTransition.applyTransition(this);

        getPorch().scrollToFinish();
    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // Views not found in the activity's own hierarchy are looked up through the delegate, if
        // one exists.
        if (v == null) {
            if (delegate != null) {
                v = delegate.findViewById(id);
            }
        }
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate = SwipeDelegate.attach(this);
        delegate.onActivityCreate();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        delegate.onPostCreate();
    }

    @Override
    public void onResume() {
        super.onResume();
        SwipeEdgeLayout porch = getPorch();
        // Set again on each resume, so left-edge tracking is turned back on.
        porch.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public SwipeEdgeLayout getPorch() {
        return delegate.getLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
