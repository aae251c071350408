package app.token;

import app.api2.ApiClient;

/**
 * 当前登录令牌（由 ApiClient 保存）。
 */
public final class TokenStore {

    private TokenStore() {
    }

    public static String getToken() {
        return ApiClient.getToken();
    }
}
