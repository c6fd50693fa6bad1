package unnamed;

import com.dorlavel.sqnet.netif.NetIfStub;

/**
 * The oldest version's member calls. Each sends its request (fastjson) to the server's action
 * cn/<method> under the older version's root (ServerConfig.rootUrl) and returns the typed reply,
 * or null when the server could not be reached.
 */
public class UserStub {

    static String url(String action) {
        return ServerConfig.rootUrl + "cn/" + action;
    }

    public UlinkedLoginResponse doDorsariaLogin(UlinkedLoginRequest request) {
        return NetIfStub.doNetSend(request, url("doDorsariaLogin"), UlinkedLoginResponse.class);
    }

    public LogoutResponse doLogout(LogoutRequest request) {
        return NetIfStub.doNetSend(request, url("doLogout"), LogoutResponse.class);
    }

    public UploadIconResponse doAndroidUploadIcon(UploadIconRequest request) {
        return NetIfStub.doNetSend(request, url("doAndroidUploadIcon"), UploadIconResponse.class);
    }

    public OauthBindResponse doOauthBind(OauthBindRequest request) {
        return NetIfStub.doNetSend(request, url("doOauthBind"), OauthBindResponse.class);
    }

    public QuerySysParamResponse doQuerySysParam(QuerySysParamRequest request) {
        return NetIfStub.doNetSend(request, url("doQuerySysParam"), QuerySysParamResponse.class);
    }

    public QueryUserExciteResponse doQueryUserExcite(QueryUserExciteRequest request) {
        return NetIfStub.doNetSend(request, url("doQueryUserExcite"), QueryUserExciteResponse.class);
    }

    public UpdateUserExciteResponse doUpdateUserExcite(UpdateUserExciteRequest request) {
        return NetIfStub.doNetSend(request, url("doUpdateUserExcite"), UpdateUserExciteResponse.class);
    }

    public SpreadCensusReportResponse doSpreadCensusReport(SpreadCensusReportRequest request) {
        return NetIfStub.doNetSend(request, url("doSpreadCensusReport"), SpreadCensusReportResponse.class);
    }

    public QueryResponse doQueryMyUserinfo(BaseRequest request) {
        return NetIfStub.doNetSend(request, url("doQueryMyUserinfo"), QueryResponse.class);
    }

    public UpdateResponse doUpdate(UpdateRequest request) {
        return NetIfStub.doNetSend(request, url("doUpdate"), UpdateResponse.class);
    }

    public ActiveReportResponse doActiveReport(ActiveReportRequest request) {
        return NetIfStub.doNetSend(request, url("doActiveReport"), ActiveReportResponse.class);
    }

    public QueryRegisterCodeResponse doQueryRegistCode(QueryRegisterCodeRequest request) {
        return NetIfStub.doNetSend(request, url("doQueryRegistCode"), QueryRegisterCodeResponse.class);
    }

    public PhoneRegisterResponse doPhoneRegist(PhoneRegisterRequest request) {
        return NetIfStub.doNetSend(request, url("doPhoneRegist"), PhoneRegisterResponse.class);
    }

    public QueryUserSettingResponse doQueryUserSetting(QueryUserSettingRequest request) {
        return NetIfStub.doNetSend(request, url("doQueryUserSetting"), QueryUserSettingResponse.class);
    }

    public UpdateUserSettingResponse doUpdateUserSetting(UpdateUserSettingRequest request) {
        return NetIfStub.doNetSend(request, url("doUpdateUserSetting"), UpdateUserSettingResponse.class);
    }

    public SearchResponse doDorsariaSearch(SearchRequest request) {
        return NetIfStub.doNetSend(request, url("doDorsariaSearch"), SearchResponse.class);
    }
}
