package unnamed;

/** A gift: its picture, price in U-coins and the charm it gives. */
public class Gift {

    private Long id;
    private String name;
    private String url;
    private Integer ucoin;
    private Integer charm;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getUcoin() {
        return ucoin;
    }

    public void setUcoin(Integer ucoin) {
        this.ucoin = ucoin;
    }

    public Integer getCharm() {
        return charm;
    }

    public void setCharm(Integer charm) {
        this.charm = charm;
    }

}
