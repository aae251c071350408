package session;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.base.common.ActivityManager;
import com.libs.base.AppActivities;

import app.ui.messagedialog.MessageDialog;
import app.widgets.DialogClickListener;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/**
 * 会话空闲监视：应用退到后台后开始计时，超时则会话需重新校验；
 * 记录资料/账户是否就绪，未就绪时提示去登录。
 */
public class IdleMonitor {

    /** 退到后台多久后视为会话空闲超时 */
    public static final long IDLE_TIMEOUT = 5 * 60 * 1000L;
    /** 网络恢复后延迟多久检查并提示 */
    public static final long SHOW_DELAY = 1000L;

    private static IdleMonitor instance;

    /** 已开始后台计时 */
    public boolean started = false;
    public boolean enabled = true;
    public boolean hasProfile = false;
    public boolean hasAccount = false;
    /** 会话处于活动状态（未空闲超时） */
    public boolean active = true;
    public int level = 0;

    private boolean timedOut = false;
    private MessageDialog dialog;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable idleTask = new Runnable() {
        @Override
        public void run() {
            timedOut = true;
            active = false;
        }
    };

    private final Runnable showTask = new Runnable() {
        @Override
        public void run() {
            if (!enabled || (hasProfile && hasAccount)) {
                return;
            }
            showDialog(AppActivities.getSingleton().currentActivity());
        }
    };

    public static synchronized IdleMonitor getInstance() {
        if (instance == null) {
            instance = new IdleMonitor();
        }
        return instance;
    }

    public void scheduleCheck() {
        handler.removeCallbacks(idleTask);
        handler.postDelayed(idleTask, IDLE_TIMEOUT);
    }

    public void cancelCheck() {
        handler.removeCallbacks(idleTask);
    }

    /** 会话空闲超时后返回 true（调用方应暂停操作），并重新校验资料。 */
    public boolean checkAccount() {
        if (timedOut) {
            checkProfile();
            return true;
        }
        return false;
    }

    /** 回到前台或切换页面时重新校验：结束空闲状态，资料/账户未就绪则稍后提示。 */
    public void checkProfile() {
        reset();
        if (!hasProfile || !hasAccount) {
            scheduleShow();
        }
    }

    public void reset() {
        handler.removeCallbacks(idleTask);
        timedOut = false;
        active = true;
    }

    public void scheduleShow() {
        if (!enabled) {
            return;
        }
        handler.removeCallbacks(showTask);
        handler.postDelayed(showTask, SHOW_DELAY);
    }

    /** 取消待显示的提示；dismiss 为 true 时同时关闭已显示的提示框。 */
    public void onShowTimeout(boolean dismiss) {
        handler.removeCallbacks(showTask);
        if (dismiss && dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            onShowTimeout(true);
        }
    }

    public void setAccountReady(boolean ready) {
        hasAccount = ready;
        if (hasProfile && hasAccount) {
            onShowTimeout(true);
        }
    }

    public void setProfileReady(boolean ready) {
        hasProfile = ready;
        if (hasProfile && hasAccount) {
            onShowTimeout(true);
        }
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /** 提示资料/账户未就绪，确认后去登录。 */
    public void showDialog(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = MessageDialog.createWithListener(activity, QuiteRepresent.getAppString(R.string.idle_login_required),
                new DialogClickListener() {
                    @Override
                    public void onClick(int id) {
                        dialog = null;
                        if (id == R.id.action_btn_pos) {
                            ActivityManager.openPrayChristianTimed(activity, 203, 3);
                        }
                    }
                });
        dialog.show();
    }
}
