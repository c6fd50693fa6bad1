package unnamed;

import com.dorlavel.sqnet.datatype.SearchInfo;
import java.util.List;

/** Reply to UserStub.doDorsariaSearch. */
public class SearchResponse extends BaseResponse {

    private List<SearchInfo> dorsariaSearchInfos;

    public List<SearchInfo> getDorsariaSearchInfos() {
        return dorsariaSearchInfos;
    }

    public void setDorsariaSearchInfos(List<SearchInfo> dorsariaSearchInfos) {
        this.dorsariaSearchInfos = dorsariaSearchInfos;
    }

}
