package unnamed;

/** A picture of the member's album, as BasicApplication keeps the album: its address (resource), name, time and counts. */
public class AlbumItem {

    private Long id;
    private String resource;
    private String picName;
    private String createtime;
    private Integer likeCnt;
    private Integer remarkCnt;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public Integer getLikeCnt() {
        return likeCnt;
    }

    public void setLikeCnt(Integer likeCnt) {
        this.likeCnt = likeCnt;
    }

    public Integer getRemarkCnt() {
        return remarkCnt;
    }

    public void setRemarkCnt(Integer remarkCnt) {
        this.remarkCnt = remarkCnt;
    }

}
