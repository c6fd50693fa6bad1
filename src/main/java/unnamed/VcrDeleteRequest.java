package unnamed;

/** One of the member's videos deleted (AlbumService.doDeleteVcr). */
public class VcrDeleteRequest extends BaseRequest {

    private Long vcrid;

    public Long getVcrid() {
        return vcrid;
    }

    public void setVcrid(Long vcrid) {
        this.vcrid = vcrid;
    }
}
