package unnamed;

import java.util.List;

/** Reply to UserRelationStub.doQueryDorsariaBlacklist. */
public class QueryBlackListResponse extends BaseResponse {

    private List<BlackListItem> dorsariaBlackInfos;

    public List<BlackListItem> getDorsariaBlackInfos() {
        return dorsariaBlackInfos;
    }

    public void setDorsariaBlackInfos(List<BlackListItem> dorsariaBlackInfos) {
        this.dorsariaBlackInfos = dorsariaBlackInfos;
    }

}
