package identity;

import com.base.common.GTConfig;

/** The signed-in user's id, as the login stored it. */
public final class UserIdStore {

    private UserIdStore() {
    }

    public static String get() {
        return GTConfig.instance().userIdentifier;
    }
}
