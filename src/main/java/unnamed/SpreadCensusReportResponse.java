package unnamed;

/** Reply to UserStub.doSpreadCensusReport. */
public class SpreadCensusReportResponse extends BaseResponse {
}
