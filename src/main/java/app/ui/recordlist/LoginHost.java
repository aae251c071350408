package app.ui.recordlist;

/**
 * 承载登录的页面：登录成功后清零消息数，切换账号时显示加载中。
 */
public interface LoginHost {

    void resetMessageCount();

    void showLoading();
}
