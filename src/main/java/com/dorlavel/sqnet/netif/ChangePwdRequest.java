package com.dorlavel.sqnet.netif;

/**
 * 修改密码
 */
public class ChangePwdRequest extends Request {

    private String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
