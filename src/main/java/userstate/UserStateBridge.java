/*
 * Contract for registering a user-state change listener and forwarding activity results to the
 * implementer.
 */
package userstate;

import android.content.Intent;

import com.tencent.tbs.video.interfaces.IUserStateChangedListener;

public interface UserStateBridge {
    void registerListener(IUserStateChangedListener listener);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
