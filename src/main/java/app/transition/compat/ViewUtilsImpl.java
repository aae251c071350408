package app.transition.compat;

import android.graphics.Matrix;
import android.view.View;

/** The view operations a transition needs, done as far as the running Android version allows. */
public interface ViewUtilsImpl {

    void transformMatrixToGlobal(View view, Matrix matrix);

    void transformMatrixToLocal(View view, Matrix matrix);

    void setAnimationMatrix(View view, Matrix matrix);

    void setLeftTopRightBottom(View view, int left, int top, int right, int bottom);

    void setTransitionVisibility(View view, int visibility);

    void saveNonTransitionAlpha(View view);

    void clearNonTransitionAlpha(View view);

    void setTransitionAlpha(View view, float alpha);

    float getTransitionAlpha(View view);
}
