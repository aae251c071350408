package ui.widget.loading.anim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 加载中的转动图标：显示时转动，隐藏时停止。
 */
public class LoadingAnimView extends AppCompatImageView {

    public LoadingAnimView(Context context) {
        super(context);
    }

    public LoadingAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageSrc(int resId) {
        setImageResource(resId);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(1000);
            rotate.setRepeatCount(Animation.INFINITE);
            startAnimation(rotate);
        } else {
            clearAnimation();
        }
    }
}
