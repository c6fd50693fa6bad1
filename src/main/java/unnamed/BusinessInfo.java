package unnamed;

/**
 * A place to meet (a merchant): its name, address and how far it is (m) from the member asked about.
 */
public class BusinessInfo {

    private String name;
    private String address;
    private Integer distance;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

}
