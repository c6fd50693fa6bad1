package unnamed;

/** The chat line a paid action (a gift) left between two members. */
public class FeeMessage {

    private String sourceUsername;
    private String targetUsername;
    private String targetNickname;
    private String targetHeadurl;
    private String context;
    private String createtime;

    public String getSourceUsername() {
        return sourceUsername;
    }

    public void setSourceUsername(String sourceUsername) {
        this.sourceUsername = sourceUsername;
    }

    public String getTargetUsername() {
        return targetUsername;
    }

    public void setTargetUsername(String targetUsername) {
        this.targetUsername = targetUsername;
    }

    public String getTargetNickname() {
        return targetNickname;
    }

    public void setTargetNickname(String targetNickname) {
        this.targetNickname = targetNickname;
    }

    public String getTargetHeadurl() {
        return targetHeadurl;
    }

    public void setTargetHeadurl(String targetHeadurl) {
        this.targetHeadurl = targetHeadurl;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

}
