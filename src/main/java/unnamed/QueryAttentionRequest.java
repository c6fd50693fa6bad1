package unnamed;

/**
 * The member's fans (type FANS) or the members the member follows (type ATTENTION)
 * (UserRelationStub.doQueryAttention).
 */
public class QueryAttentionRequest extends BaseRequest {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
