// Stand-in for the Tencent X5 SDK (not served): the listener a video page registers to hear of
// user state changes; the app's code calls nothing on it.
package com.tencent.tbs.video.interfaces;

public interface IUserStateChangedListener {
}
