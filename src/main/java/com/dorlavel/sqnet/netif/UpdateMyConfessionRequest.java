/*
 * Request body for updateMyConfession carrying one string field, confession.
 */
package com.dorlavel.sqnet.netif;

public class UpdateMyConfessionRequest extends Request
{

    private String confession;


    public String getConfession()
    {
        return confession;
    }


    public void setConfession(String confession)
    {
        this.confession = confession;
    }

}
