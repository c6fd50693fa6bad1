package unnamed;

/** Message alerts the member turned off: sound, vibration, messages of non-members. */
public class PushSetData {

    private int closeMsgSoundFlag;
    private int closeMsgShakeFlag;
    private int closeMsgNotVipFlag;

    public int getCloseMsgSoundFlag() {
        return closeMsgSoundFlag;
    }

    public void setCloseMsgSoundFlag(int closeMsgSoundFlag) {
        this.closeMsgSoundFlag = closeMsgSoundFlag;
    }

    public int getCloseMsgShakeFlag() {
        return closeMsgShakeFlag;
    }

    public void setCloseMsgShakeFlag(int closeMsgShakeFlag) {
        this.closeMsgShakeFlag = closeMsgShakeFlag;
    }

    public int getCloseMsgNotVipFlag() {
        return closeMsgNotVipFlag;
    }

    public void setCloseMsgNotVipFlag(int closeMsgNotVipFlag) {
        this.closeMsgNotVipFlag = closeMsgNotVipFlag;
    }

}
