/*
 * Holds the pan and zoom Matrix for a chart view and keeps its scale and translation within
 * limits. refreshMatrix copies a candidate matrix in, and constrainMatrix clamps it.
 * constrainMatrix records the clamped scaleX, scaleY, transX and transY fields and writes them
 * back, so those fields always describe the last constrained matrix. The content rectangle stores
 * its left and top edges plus right and bottom edges computed from width and height, and setSize
 * keeps its margins when the view size changes. Each limit setter re-runs constrainMatrix on the
 * current matrix straight away.
 */
package app.zoom;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import app.chart.ChartUtils;

// 手势缩放 · 视图矩阵管理器
public class ViewportMatrix {

    // 矩阵运算
    public final Matrix matrix = new Matrix();
    /**
     * A scratch buffer reused by every constrainMatrix call.
     */
    public final float[] matrixValues = new float[9];
    public RectF contentRect = new RectF();
    public float width = 0f, height = 0f;

    // 缩放限制
    public float minScaleY = 1f, maxScaleY = Float.MAX_VALUE;
    public float minScaleX = 1f, maxScaleX = Float.MAX_VALUE;

    // 当前状态
    public float scaleX = 1f, scaleY = 1f;
    /**
     * Only constrainMatrix writes these fields, so the canZoom checks compare against the last
     * clamped state.
     */
    public float transX = 0f, transY = 0f;

    // 动态边距
    public float offsetX = 0f, offsetY = 0f;

    // 【方法】设置 X 方向动态边距
    public void setOffsetX(float value) {
        // The value is stored after ChartUtils.dpToPx; constrainMatrix lets translation run this
        // far past the content edges.
        this.offsetX = ChartUtils.dpToPx(value);
    }

    // 【方法】设置 Y 方向动态边距
    public void setOffsetY(float value) {
        this.offsetY = ChartUtils.dpToPx(value);
    }

    // 【方法】设置最小缩放值
    public void setMinScaleX(float value) {
        if (value < 1f) value = 1f;  // 防止缩放过小
        minScaleX = value;
        // Re-clamping here applies the new limit to the current matrix at once.
        constrainMatrix(matrix, contentRect);  // 立即应用约束
    }

    // 【方法】设置最大缩放值
    public void setMaxScaleX(float value) {
        if (value == 0f) value = Float.MAX_VALUE;  // 零值表示不限制
        maxScaleX = value;
        constrainMatrix(matrix, contentRect);
    }

    // 【方法】同时设置最小/最大缩放值
    public void setScaleLimits(float min, float max) {
        // This applies the same rules as setMinScaleX and setMaxScaleX together, with a single
        // constrain at the end.
        if (max == 0f) max = Float.MAX_VALUE;
        minScaleX = (min < 1f) ? 1f : min;
        maxScaleX = max;
        constrainMatrix(matrix, contentRect);
    }

    // 【方法】设置最小 Y 轴缩放值
    public void setMinScaleY(float value) {
        if (value < 1f) value = 1f;
        minScaleY = value;
        constrainMatrix(matrix, contentRect);
    }

    // 【方法】检查 X 轴是否可以继续放大
    public boolean canZoomInX() {
        return scaleX < maxScaleX;
    }

    // 【方法】检查 Y 轴是否可以继续放大
    public boolean canZoomInY() {
        return scaleY < maxScaleY;
    }

    // 【方法】检查 X 轴是否可以继续缩小
    public boolean canZoomOutX() {
        return scaleX > minScaleX;
    }

    // 【方法】检查 Y 轴是否可以继续缩小
    public boolean canZoomOutY() {
        return scaleY > minScaleY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public Matrix getTouchMatrix() {
        // Returns the same object as getMatrix, so changes made through it are not clamped until
        // the next refreshMatrix.
        return matrix;
    }

    // 【方法】创建独立的 X 和 Y 轴缩放矩阵
    public Matrix createScaledMatrix(float scaleX, float scaleY, float touchX, float touchY) {
        Matrix result = new Matrix();
        // Works on a copy; the live matrix is unchanged until the result is passed to
        // refreshMatrix.
        result.set(matrix);
        result.postScale(scaleX, scaleY, touchX, touchY);
        return result;
    }

    // 【方法】平移操作
    public void pan(float[] translation, View view) {
        Matrix temp = new Matrix();
        temp.set(matrix);

        // This shifts the content so the given point lands on the content's top-left. For example,
        // a left edge of 20 and translation[0] of 120 give dx = 100, moving everything left by
        // 100.
        float dx = translation[0] - getScaleBoundLeft();
        float dy = translation[1] - getScaleBoundTop();
        temp.postTranslate(-dx, -dy);

        refreshMatrix(temp, view, true);
    }

    // 【方法】矩阵约束
    public void constrainMatrix(Matrix targetMatrix, RectF bounds) {

        targetMatrix.getValues(matrixValues);

        float tx = matrixValues[Matrix.MTRANS_X];
        float sx = matrixValues[Matrix.MSCALE_X];
        float ty = matrixValues[Matrix.MTRANS_Y];
        float sy = matrixValues[Matrix.MSCALE_Y];

        // Scale is clamped first, because the translation limits depend on it; for example, sx 0.5
        // with minScaleX 1 becomes 1.
        scaleX = Math.min(Math.max(minScaleX, sx), maxScaleX);
        scaleY = Math.min(Math.max(minScaleY, sy), maxScaleY);

        float viewWidth = 0f, viewHeight = 0f;
        // With null bounds, width and height stay 0, so translation is limited to the offsets
        // alone.
        if (bounds != null) {
            viewWidth = bounds.width();
            viewHeight = bounds.height();
        }
        // X轴约束：限制平移范围不超出边界
        tx = Math.min(Math.max(tx, -viewWidth * (scaleX - 1) - offsetX), offsetX);
        // Y轴约束
        transY = Math.max(
                Math.min(ty, viewHeight * (scaleY - 1) + offsetY),
                -offsetY);

        // The clamps above keep tx in [-width*(scaleX-1)-offsetX, offsetX]; width 400, scaleX 2
        // and offsetX 10 give [-410, 10]. They keep transY in [-offsetY,
        // height*(scaleY-1)+offsetY]; height 300, scaleY 1.5 and offsetY 0 give [0, 150].
        transX = tx;

        // 应用变换到矩阵
        matrixValues[Matrix.MTRANS_X] = transX;
        matrixValues[Matrix.MSCALE_X] = scaleX;
        matrixValues[Matrix.MTRANS_Y] = transY;
        matrixValues[Matrix.MSCALE_Y] = scaleY;
        // Only these four entries are overwritten; skew and perspective entries keep the values
        // read at the start.
        targetMatrix.setValues(matrixValues);
    }

    // 【方法】更新矩阵并刷新视图
    public Matrix refreshMatrix(Matrix newMatrix, View view, boolean shouldRedraw) {

        // The member matrix is set and constrained first, and then the clamped result is copied
        // back into newMatrix, so the caller sees the limits applied.
        matrix.set(newMatrix);
        constrainMatrix(matrix, contentRect);

        // view is only used when a redraw is requested.
        if (shouldRedraw)
            view.invalidate();
        newMatrix.set(matrix);
        return newMatrix;
    }

    // 【方法】设置视图尺寸，保留原有边距
    public void setSize(float width, float height) {

        // The margins are read before width and height change, because the right and bottom
        // margins are derived from them. For example, a width of 400 with right edge 380 is a
        // margin of 20, and a new width of 500 gives a right edge of 480.
        float left = getScaleBoundLeft();
        float top = getScaleBoundTop();
        float right = getScaleBoundRight();
        float bottom = getScaleBoundBottom();

        this.height = height;
        this.width = width;

        setContentRect(left, top, right, bottom);
    }

    // 【方法】设置内容区域
    public void setContentRect(float left, float top, float right, float bottom) {
        // right and bottom are margins from the view's edges, not coordinates.
        contentRect.set(
                left,
                top,
                width - right,
                height - bottom);
    }

    // 【方法】检查是否水平方向在边界内
    public boolean isHorizontallyInBounds(float computeOutOfBounds) {

        boolean bounds = isLeftReached(computeOutOfBounds);
        bounds = bounds && isRightReached(computeOutOfBounds);

        return bounds;
    }

    // 【方法】检查是否垂直方向在边界内（Y）
    public boolean isVerticallyInBounds(float computeOutOfBounds1) {

        boolean bounds = isTopReached(computeOutOfBounds1);
        bounds = bounds && isBottomReached(computeOutOfBounds1);

        return bounds;
    }

    // 【方法】检查是否完全在边界内
    public boolean isInBounds(float computeOutOfBounds, float computeOutOfBounds1) {
        return isHorizontallyInBounds(computeOutOfBounds) && isVerticallyInBounds(computeOutOfBounds1);

    }

    // 【方法】检查是否到达右边界
    public boolean isRightReached(float computeOutOfBounds) {
        // Truncates toward zero to two decimals before comparing; for example, 123.456 becomes
        // 123.45. The left check below compares the raw value.
        float rightFix = (int) (computeOutOfBounds * 100) / 100f;
        return contentRect.right >= rightFix;
    }

    // 【方法】检查是否到达左边界
    public boolean isLeftReached(float computeOutOfBounds) {
        return contentRect.left <= computeOutOfBounds;
    }

    // 【方法】检查是否到达下边界（Y）
    public boolean isBottomReached(float computeOutOfBounds1) {
        // Same two-decimal truncation as isRightReached; the top check compares the raw value.
        float bottomFix = (int) (computeOutOfBounds1 * 100) / 100f;
        return contentRect.bottom >= bottomFix;
    }

    // 【方法】检查是否到达上边界（Y）
    public boolean isTopReached(float computeOutOfBounds1) {
        return contentRect.top <= computeOutOfBounds1;
    }

    public float getHeight() {
        return height;
    }

    public float getScaleBoundLeft() {
        return contentRect.left;
    }

    public float getScaleBoundRight() {
        return width - contentRect.right;
    }

    public float getScaleBoundTop() {
        return contentRect.top;
    }

    public float getScaleBoundBottom() {
        return height - contentRect.bottom;
    }

    public float getContentRight() {
        return contentRect.right;
    }

    public float getContentLeft() {
        return contentRect.left;
    }

    public float getContentTop() {
        return contentRect.top;
    }

    public float getContentBottom() {
        return contentRect.bottom;
    }

    public float getContentWidth() {
        return contentRect.width();
    }

    public float getContentHeight() {
        return contentRect.height();
    }

    public PointF getCenter() {
        // A new PointF is created on every call.
        return new PointF(contentRect.centerX(), contentRect.centerY());
    }

    public float getWidth() {
        return width;
    }

    public RectF getContentRect() {
        return contentRect;
    }

    public boolean hasSize() {
        // True only when both dimensions are positive, so a zero or unset size reports false.
        return height > 0 && width > 0;
    }

    public boolean hasNoOffset() {
        // True only when neither offset is positive.
        return offsetX <= 0 && offsetY <= 0;
    }

    public boolean isScaleValid() {
        return isScaleXValid() && isScaleYValid();
    }

    public boolean isScaleXValid() {
        // True only when scaleX does not exceed minScaleX and minScaleX is not above 1. Since the
        // setters keep minScaleX at least 1 and constrainMatrix keeps scaleX at least minScaleX,
        // this means both are 1.
        return !(scaleX > minScaleX) && !(minScaleX > 1f);
    }

    public boolean isScaleYValid() {

        return !(scaleY > minScaleY) && !(minScaleY > 1f);
    }

    // Offsets of the content from the view's edges (as the renderers name them).
    public float getLeftOffset() {
        return contentRect.left;
    }

    public float getTopOffset() {
        return contentRect.top;
    }

    public float getRightSpace() {
        return width - contentRect.right;
    }

    public float getBottomSpace() {
        return height - contentRect.bottom;
    }

    // The content's edges and size, and whether it is zoomed out fully in x (as the renderers name them).
    public float contentLeft() {
        return contentRect.left;
    }

    public float contentTop() {
        return contentRect.top;
    }

    public float contentRight() {
        return contentRect.right;
    }

    public float contentBottom() {
        return contentRect.bottom;
    }

    public float contentWidth() {
        return contentRect.width();
    }

    public boolean isFullyZoomedOutX() {
        // Same test as isScaleXValid.
        return isScaleXValid();
    }
}
