/*
 * Runs a screen as a bottom sheet that slides over the lower part of the window, and closes the
 * activity once the sheet is hidden. onCreate looks up the optional views and wires the close
 * control to toggle the sheet between expanded and collapsed. It also locks portrait orientation
 * except on Android 8.0, then sets up the status bar, the sheet and a keyboard watcher. The
 * sheet's callback keeps the close icon in step with its state and finishes the activity when the
 * sheet reaches the hidden state. onStart pins the window to the bottom edge and applies its
 * background and slide animation.
 */
package status.truly.attend.late;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.probe.ImageRequest;

import app.device2.DeviceHelper;

import hyh.ph.bn.R;

import app.tradelist.SoftKeyboardWatcher;

import scheme.sugar.soup.whisper.MajorityKissActivity;

public class SignificantlyNakedActivity extends MajorityKissActivity {
    public RelativeLayout contentLayout;
    public ImageView closeImage;
    public View closeLayout;
    public ImageView demoImage;
    public View demoView;
    public BottomSheetBehavior bottomSheet;
    public String className = this.getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentLayout = findViewById(R.id.content_layout);
        closeImage = findViewById(R.id.close_image);
        closeLayout = findViewById(R.id.close_layout);
        demoImage = findViewById(R.id.demo_image_view);
        demoView = findViewById(R.id.view_id);
        demoView.setOnClickListener(this::onDemoClicked);
        hasOrderDialog = false;
        // Either view may be absent from the layout, so the toggle is wired only when both exist.
        if (closeLayout != null && closeImage != null) {
            closeImage.setImageResource(R.mipmap.twelveup);
            closeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (bottomSheet != null) {
                            // Any state other than expanded, such as collapsed, is answered by
                            // expanding. The icon is swapped here as well as in the sheet
                            // callback.
                            if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                                bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                closeImage.setImageResource(R.mipmap.practiceinstruction);
                            } else {
                                bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                                closeImage.setImageResource(R.mipmap.twelveup);
                            }
                        }
                    } catch (Exception ex) {
                    }
                }
            });
        }
        // 在 Android 8.0 上不锁定方向
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        initImmersionBar();
        initBottomSheet();

        // Bottom padding equal to the navigation bar height keeps the content above the bar.
        int navigationBarHeight = DeviceHelper.getInstance().getNavigationBarHeight(this);
        if (contentLayout != null) {
            contentLayout.setPadding(0, 0, 0, navigationBarHeight);
        }
        initKeyboardListener();
    }

    /**
     * Hiding the sheet triggers the hidden-state callback, which finishes the activity. The finish
     * delayed by 200 ms also closes the screen when no sheet was found.
     */
    public void onDismiss(View v) {
        if (bottomSheet != null) {
            bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 200);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window gravity and background are set on every start, after the content view exists.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.fulloil));
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            getWindow().setWindowAnimations(R.style.BottomAnimation);
        }
    }

    public final void initBottomSheet() {
        NestedScrollView bottomSheetLayout = findViewById(R.id.bottom_sheet);
        if (bottomSheetLayout == null) return;
        bottomSheet = BottomSheetBehavior.from(bottomSheetLayout);
        // The peek height is half the screen, so a 1920-pixel screen gives 960. Integer division
        // drops any odd pixel.
        int height = (DeviceHelper.getInstance().getScreenHeight(this)) / 2 * 1;
        bottomSheet.setPeekHeight(height);
        // The sheet starts fully expanded, which matches the expanded close icon set in onCreate.
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Finishing on the hidden state covers both a drag off the screen and onDismiss.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    finish();
                    // The override is applied right after finish so that the bottom in and out
                    // animations replace the default exit.
                    overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out);
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    if (closeImage != null) {
                        closeImage.setImageResource(R.mipmap.twelveup);
                    }
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    if (closeImage != null) {
                        closeImage.setImageResource(R.mipmap.practiceinstruction);
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    private void onDemoClicked(View v) {
        onDismiss(v);
    }

    @Override
    public void initViewData() {
    }

    @Override
    public int getLayoutView() {
        return R.layout.retirebetween;
    }

    /**
     * Any title button closes the screen, whatever its id.
     */
    @Override
    public void onTitleButtonClick(int id) {
        finish();
    }

    @Override
    public void initImmersionBar() {
        ImageRequest.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    public final void initKeyboardListener() {
        SoftKeyboardWatcher.attach(this, new SoftKeyboardWatcher.KeyboardCallback() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                if (contentLayout != null) {
                }
            }

            @Override
            public void onKeyboardHidden(int lastKeyboardHeight) {
            }
        });
    }
}
