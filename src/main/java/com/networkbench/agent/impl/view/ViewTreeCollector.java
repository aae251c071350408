/*
 * Walks the view hierarchies rooted at a list of views and flattens them into their leaf views,
 * depth first in child order. A ViewGroup is never returned itself; only its non-group descendants
 * are. Each leaf triggers onViewCollected as it is found, so a subclass can act on each leaf
 * during the walk.
 */
package com.networkbench.agent.impl.view;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.text2.StringHelper;

import com.networkbench.agent.impl.util.AgentLog;

import java.util.ArrayList;
import java.util.List;

public class ViewTreeCollector {
    private List<View> views;
    private List<WindowManager.LayoutParams> layoutParams;

    private static final String TAG = StringHelper.combine("", "");

    public ViewTreeCollector(List<View> views, List<WindowManager.LayoutParams> layoutParams) {
        this.views = views;
        this.layoutParams = layoutParams;
    }

    /**
     * 获取可见的 View
     * @return List<View>
     */
    private List<View> getVisibleViews(){
        // Filters the flattened leaves by each leaf's own visibility flag, so a VISIBLE leaf
        // inside a GONE parent still passes.
        List<View> resultList = new ArrayList<View>();
        List<View> viewList = getAllViews();
        for(View view : viewList){
            if(view != null && view.getVisibility() == View.VISIBLE){
                resultList.add(view);
            }
        }
        return resultList;
    }

    public List<View> getAllViews() {
        List<View> resultList = new ArrayList<View>();
        // Roots are walked in list order. Each call collects afresh and fires onViewCollected
        // again for every leaf.
        for (View view : views) {
            resultList.addAll(collectViews(view));
        }
        return resultList;
    }


    private Bitmap createBitmap(int width,int height){
        // ARGB_8888 takes four bytes per pixel, so 100 by 200 needs 80,000 bytes; a zero or
        // negative size makes createBitmap throw.
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        return b;
    }


    private List<View> collectViews(View view) {
        List<View> resultList = new ArrayList<View>();
        if (view == null){
            AgentLog.log(TAG,StringHelper.combine("","") );
            // A null root or child is logged and contributes an empty list, so the walk continues
            // past it.
            return resultList;
        }
        // An empty ViewGroup contributes nothing, since groups themselves are never added.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = viewGroup.getChildAt(i);
                // Recursion depth equals the hierarchy depth; each child's leaves are appended in
                // order before the next child is visited.
                resultList.addAll(collectViews(child));
            }
        } else {
            resultList.add(view);
            // The hook fires as soon as the leaf is found, before its list is returned to the
            // parent call.
            onViewCollected(view);
        }
        return resultList;
    }

    /**
     * 每收集到一个叶子 View 时回调
     * @param view
     */
    public void onViewCollected(View view) {
    }

}
