/*
 * Wraps another drawable and erases the area inside a path from it. draw renders the content into
 * an offscreen layer, paints the path over it in CLEAR mode, then composites the layer back, which
 * leaves a transparent hole. The path starts as a square from 100 to 200 on both axes, and
 * setMaskPath replaces it; alpha and the color filter go to the content.
 */
package app.mask;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

// 抠图 drawable：在内容上清除遮罩路径所围区域
public class MaskedDrawable extends Drawable {

    public Path maskPath = new Path();
    public Drawable content;
    public Paint maskPaint;

    public MaskedDrawable(Drawable content) {
        this.content = content;

        maskPath.addRect(100, 100, 200, 200, Path.Direction.CW);

        // 遮罩画笔
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(0xFFFFFFFF); // 白色
    }

    @Override
    public void draw(Canvas canvas) {
        content.setBounds(getBounds());
        // With no path, or an empty one, the content is drawn directly and no layer is allocated.
        if (maskPath == null || maskPath.isEmpty()) {
            content.draw(canvas);
            return;
        }

        // 开启离屏绘制
        int saveCount = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(),
                maskPaint, Canvas.ALL_SAVE_FLAG);
        // 绘制内容
        content.draw(canvas);

        // 以清除模式绘制遮罩路径，抠掉该区域
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPath(maskPath, maskPaint);
        // The mode is cleared here because the same paint is passed to saveLayer on the next draw.
        maskPaint.setXfermode(null);

        // 调用渲染离屏缓冲
        canvas.restoreToCount(saveCount);
    }

    public void setMaskPath(Path maskPath) {
        this.maskPath = maskPath;
    }

    @Override
    public int getOpacity() {
        return content.getOpacity();
    }

    @Override
    public void setAlpha(int alpha) {
        content.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        content.setColorFilter(colorFilter);
    }
}
