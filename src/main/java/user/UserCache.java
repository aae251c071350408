package user;

/**
 * 当前登录用户的内存缓存。
 */
public class UserCache {

    private static UserCache instance;

    private Object user;

    public static synchronized UserCache getInstance() {
        if (instance == null) {
            instance = new UserCache();
        }
        return instance;
    }

    public synchronized void setUser(Object user) {
        this.user = user;
    }

    public synchronized Object getUser() {
        return user;
    }
}
