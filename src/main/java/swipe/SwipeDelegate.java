package swipe;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import bean.up.standing.item.SwipeEdgeLayout;

/**
 * Gives an activity a swipe-back layout: made when the activity is created, put between its window
 * and its content once the content is set; dragging from the edge slides the screen off and closes it.
 */
public class SwipeDelegate {

    public final Activity activity;
    public SwipeEdgeLayout layout;

    public SwipeDelegate(Activity activity) {
        this.activity = activity;
    }

    public static SwipeDelegate attach(Activity activity) {
        return new SwipeDelegate(activity);
    }

    /** Lets the screen below show through while this one is dragged, and makes the layout. */
    public void onActivityCreate() {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        layout = new SwipeEdgeLayout(activity);
    }

    public void onPostCreate() {
        layout.attachToActivity(activity);
    }

    public View findViewById(int id) {
        return layout == null ? null : layout.findViewById(id);
    }

    public SwipeEdgeLayout getLayout() {
        return layout;
    }
}
