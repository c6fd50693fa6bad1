/*
 * Reply for updateOnekeyRegist holding only the DorsariaLoginRegistInfo part; unlike
 * OnekeyRegistResponse it has no push or upload address fields, so those keys are dropped if the
 * server sends them.
 */
package com.dorlavel.sqnet.netif;

import com.dorlavel.sqnet.datatype.DorsariaLoginRegistInfo;

public class UpdateOnekeyRegistResponse extends Response
{
    private DorsariaLoginRegistInfo dorsariaLoginRegistInfo;


    public DorsariaLoginRegistInfo getDorsariaLoginRegistInfo()
    {
        return dorsariaLoginRegistInfo;
    }


    public void setDorsariaLoginRegistInfo(DorsariaLoginRegistInfo dorsariaLoginRegistInfo)
    {
        this.dorsariaLoginRegistInfo = dorsariaLoginRegistInfo;
    }
}
