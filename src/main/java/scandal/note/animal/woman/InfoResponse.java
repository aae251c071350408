package scandal.note.animal.woman;

import model.ApiResponse;

/**
 * 功能开关查询的应答：是否开放及开放时的内容（地址）。
 */
public class InfoResponse extends ApiResponse<InfoResponse.Data> {

    public static class Data {
        private boolean enabled;
        private String content;

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isAvailable() {
            return enabled;
        }

        public String getContent() {
            return content;
        }

        public String getValue() {
            return content;
        }
    }
}
