package work;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 任务执行的前提条件。
 */
public final class TaskConstraints {

    public static final TaskConstraints NONE = new Builder().build();

    private final NetworkRequirement requiredNetwork;

    TaskConstraints(Builder builder) {
        this.requiredNetwork = builder.requiredNetwork;
    }

    public NetworkRequirement getRequiredNetwork() {
        return requiredNetwork;
    }

    /** 当前条件是否满足。 */
    public boolean isMet(Context context) {
        if (requiredNetwork == NetworkRequirement.CONNECTED) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
        return true;
    }

    public static final class Builder {
        NetworkRequirement requiredNetwork = NetworkRequirement.NOT_REQUIRED;

        public Builder setRequiredNetwork(NetworkRequirement requirement) {
            this.requiredNetwork = requirement;
            return this;
        }

        public TaskConstraints build() {
            return new TaskConstraints(this);
        }
    }
}
