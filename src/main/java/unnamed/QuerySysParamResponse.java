package unnamed;

/** Reply to UserStub.doQuerySysParam. */
public class QuerySysParamResponse extends BaseResponse {

    private SysParamData sysParam;

    public SysParamData getSysParam() {
        return sysParam;
    }

    public void setSysParam(SysParamData sysParam) {
        this.sysParam = sysParam;
    }

}
