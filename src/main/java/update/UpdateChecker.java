package update;

import android.app.Activity;

import expand.market.abuse.owner.QuiteRepresent;

/**
 * 登录后的配置更新检查：交给应用的配置更新流程（先探测可用地址，再查询更新）。
 */
public class UpdateChecker {

    public final Activity activity;

    public UpdateChecker(Activity activity) {
        this.activity = activity;
    }

    public void check(boolean force) {
        QuiteRepresent app = QuiteRepresent.getApp();
        if (app == null || activity == null || activity.isFinishing()) {
            return;
        }
        app.setConfigPresenter(activity, force, true, null);
    }
}
