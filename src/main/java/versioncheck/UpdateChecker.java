package versioncheck;

import com.base.common.BuildConfig_;
import com.google.gson.Gson;

import java.util.HashMap;

import app.callback4.HttpService;
import app.callback4.RemoteConfig;
import app.callback4.ResultCallback;
import app.text2.StringHelper;
import expand.market.abuse.owner.QuiteRepresent;
import scheme.detailed.note.mask.UpdateResponse;

/**
 * 应用版本检查：向配置的服务器查询最新版本，与本机版本号比较后给出结论。
 */
public class UpdateChecker {

    /** 检查结论 */
    public enum Status {
        /** 已是最新或查询失败 */
        NONE,
        /** 有新版本，可选更新 */
        OPTIONAL,
        /** 有新版本，必须更新 */
        MANDATORY
    }

    public interface Listener {
        void onResult(Status status, String msg, String url);
    }

    public void check(final Listener listener) {
        String url = RemoteConfig.getInstance().environmentHost + StringHelper.combine("", "");
        HttpService.getInstance(QuiteRepresent.getApp()).getWithParams(url, new HashMap<String, String>(), "", new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                listener.onResult(decide(result == null ? null : result.toString(), BuildConfig_.getVersionNumber()), message, downloadUrl);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                listener.onResult(Status.NONE, message, "");
            }
        });
    }

    String message = "";
    String downloadUrl = "";

    /** 由应答内容和本机版本号得出结论，并记下说明和地址。 */
    public Status decide(String content, int currentVersion) {
        message = "";
        downloadUrl = "";
        try {
            UpdateResponse response = new Gson().fromJson(content, UpdateResponse.class);
            UpdateResponse.Data data = response == null ? null : response.getData();
            if (data == null || data.getVersion() == null) {
                return Status.NONE;
            }
            int latest = Integer.parseInt(data.getVersion().trim());
            if (latest <= currentVersion) {
                return Status.NONE;
            }
            message = data.getDescription() == null ? "" : data.getDescription();
            downloadUrl = data.getFilePath() == null ? "" : data.getFilePath();
            return data.isForce() ? Status.MANDATORY : Status.OPTIONAL;
        } catch (RuntimeException e) {
            return Status.NONE;
        }
    }
}
