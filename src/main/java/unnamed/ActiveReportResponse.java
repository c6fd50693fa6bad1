package unnamed;

/** Reply to UserStub.doActiveReport. */
public class ActiveReportResponse extends BaseResponse {
}
