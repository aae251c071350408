package app.callback4;

/**
 * 请求应答监听：成功时收到应答内容，失败时收到错误码与说明。
 */
public interface ResponseListener extends ResultCallback<Object> {

    @Override
    void onSuccess(Object response);

    @Override
    void onFailure(String code, String message);
}
