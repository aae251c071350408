package scheme.detailed.note.mask;

import model.ApiResponse;

/**
 * 版本/配置更新查询的应答。
 */
public class UpdateResponse extends ApiResponse<UpdateResponse.Data> {

    public static class Data {
        /** 最新版本号 */
        private String version;
        /** 配置（或安装包）地址 */
        private String filePath;
        /** 更新说明 */
        private String description;
        /** 是否必须更新 */
        private boolean force;

        public String getVersion() {
            return version;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getDescription() {
            return description;
        }

        public boolean isForce() {
            return force;
        }
    }
}
