package unnamed;

/**
 * A reward task: type (HEADURL, CONFESSION, USERDATA, ALBUM, SAYHELLO, INIVET, SHARE, S360, S91),
 * title, U-coins, status (0 open, 1 done).
 */
public class UserExcite {

    private String type;
    private String title;
    private int ucoin;
    private int status;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUcoin() {
        return ucoin;
    }

    public void setUcoin(int ucoin) {
        this.ucoin = ucoin;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
