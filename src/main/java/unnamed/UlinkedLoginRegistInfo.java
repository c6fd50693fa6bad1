package unnamed;

import com.dorlavel.sqnet.datatype.DorsariaLoginRegistInfo;

/**
 * The member a log-in or registration reply names (the older version's DorsariaLoginRegistInfo);
 * sendFlag 1: the phone texts the one-key code.
 */
public class UlinkedLoginRegistInfo extends DorsariaLoginRegistInfo {

    private int sendFlag;

    public int getSendFlag() {
        return sendFlag;
    }

    public void setSendFlag(int sendFlag) {
        this.sendFlag = sendFlag;
    }

}
