package zhui.yue.xiaoshuo.entity;

/**
 * The server's answer to getPolicyInfo: the page of the policy under the server's m/ path.
 */
public class PolicyInfoModel {
    private int code;
    private PolicyInfo obj;

    public int getCode() {
        return code;
    }

    /**
     * obj and its pageUrl are kept exactly as the server sent them.
     */
    public PolicyInfo getObj() {
        return obj;
    }

    public static class PolicyInfo {
        private String pageUrl;

        public String getPageUrl() {
            return pageUrl;
        }
    }
}
