/*
 * Provides an abstract draggable overlay window. The constructor stores the context, fetches a
 * WindowManager, builds layout parameters, inflates the subclass layout and then calls the
 * subclass view setup, in that order. show and hide add and remove the view through the
 * WindowManager and use attached to track whether it is on screen; release hides the window and
 * then drops the view, the params and the manager. A touch listener drags the window by rewriting
 * layoutParams.x and y and calling updateViewLayout.
 */
package app.floating.window;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import app.device2.DeviceHelper;
import app.text2.StringHelper;

import expand.market.abuse.owner.QuiteRepresent;

import move.incorporate.encounter.list.ScholarshipRecord;

/**
 * 浮动窗口基类
 *
 * 职责：
 * - 创建和管理浮动窗口的生命周期
 * - 处理触摸拖动逻辑
 * - 提供布局初始化的抽象方法供子类实现
 */
public abstract class FloatingWindow {

    public WindowManager.LayoutParams layoutParams;
    public Context context;
    public View view;
    public boolean attached;
    public WindowManager windowManager;
    /**
     * Optional touch-down coordinates supplied from outside; when set, a move event that arrives
     * without a preceding down event in this listener uses them as the drag start.
     */
    public ScholarshipRecord touchRecord;

    /**
     * 构造函数
     *
     * @param context Android 上下文
     */
    public FloatingWindow(Context context) {
        initialize(context);
    }

    /**
     * 初始化窗口组件
     *
     * @param context Android 上下文
     */
    private void initialize(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(StringHelper.combine("", ""));

        // getLayoutId and initViews are called from the superclass constructor, so they run before
        // any subclass field initializers; initViews comes after inflateView so that view is
        // already available to it.
        createLayoutParams();
        inflateView(getLayoutId());
        initViews();
    }

    /**
     * 释放窗口资源
     */
    public void release() {
        hide();
        if (view != null) {
            view = null;
            layoutParams = null;
            windowManager = null;
        }
    }

    /**
     * 隐藏浮动窗口
     */
    public void hide() {
        if (view == null || windowManager == null || !attached) {
            return;
        }
        windowManager.removeView(view);
        attached = false;
    }

    /**
     * 加载布局并绑定触摸监听器
     *
     * @param layoutId 布局资源 ID
     */
    public final void inflateView(int layoutId) {
        view = LayoutInflater.from(context).inflate(layoutId, null);
        attachTouchListener();
    }

    /**
     * 创建窗口布局参数
     */
    public final void createLayoutParams() {
        layoutParams = new WindowManager.LayoutParams();

        layoutParams.packageName = QuiteRepresent.getApp().getPackageName();
        // The window is 100dp wide with wrapped height. Because gravity is TOP|RIGHT, x is
        // measured leftward from the right edge, so it sits 16dp from the right and 100dp from the
        // top.
        layoutParams.width = DeviceHelper.getInstance().dpToPx(100.0F, context);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        layoutParams.x = DeviceHelper.getInstance().dpToPx(16.0F, context);
        layoutParams.y = DeviceHelper.getInstance().dpToPx(100.0F, context); // 离顶部距离，数字越大越靠下

        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT; // 锚点切到右上角

        // FLAG_NOT_FOCUSABLE keeps key input and focus with the windows behind the overlay.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        // 根据系统版本设置窗口类型
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        layoutParams.format = PixelFormat.RGBA_8888;
    }

    /**
     * 显示浮动窗口
     */
    public void show() {
        if (view == null || windowManager == null) {
            return;
        }
        // The attached check prevents adding the same view twice, which WindowManager rejects.
        if (layoutParams != null && !attached) {
            windowManager.addView(view, layoutParams);
            attached = true;
        }
    }

    /**
     * 获取布局资源 ID
     *
     * @return 布局资源 ID
     */
    public abstract int getLayoutId();

    /**
     * 初始化视图组件
     */
    public abstract void initViews();

    /**
     * 绑定触摸拖动监听器
     */
    public final void attachTouchListener() {
        view.setOnTouchListener(new View.OnTouchListener() {
            public int downX = 0;
            public int downY = 0;
            public int originX = 0;
            public int originY = 0;
            public boolean dragging = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = (int) event.getRawX();
                        downY = (int) event.getRawY();
                        originX = layoutParams == null ? 0 : layoutParams.x;
                        originY = layoutParams == null ? 0 : layoutParams.y;
                        dragging = true;
                        break;

                    case MotionEvent.ACTION_UP:
                        dragging = false;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // dragging is false here only if no ACTION_DOWN was seen, or if an
                        // ACTION_UP has already ended the gesture; the start point then comes from
                        // touchRecord.
                        if (touchRecord != null && layoutParams != null && !dragging) {
                            // 记录初始触摸位置
                            dragging = true;
                            downX = touchRecord.downX;
                            downY = touchRecord.downY;
                            originX = layoutParams.x;
                            originY = layoutParams.y;
                        }

                        int deltaX = (int) event.getRawX() - downX;
                        int deltaY = (int) event.getRawY() - downY;

                        if (windowManager != null && layoutParams != null) {
                            // x is subtracted because right gravity makes x grow leftward. For
                            // example, a window at x=48 whose finger moves 10px right ends at
                            // x=38, so it moves right with the finger; y is added directly.
                            layoutParams.x = originX - deltaX;
                            layoutParams.y = originY + deltaY;
                            windowManager.updateViewLayout(view, layoutParams);
                        }
                        break;
                }
                // Returning true consumes every event, so the view's own click handling does not
                // receive them.
                return true;
            }
        });
    }
}
