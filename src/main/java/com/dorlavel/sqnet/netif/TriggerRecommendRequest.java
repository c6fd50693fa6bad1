package com.dorlavel.sqnet.netif;

/**
 * Request body for triggerRecommend carrying one integer recommendType, 0 unless set.
 */
public class TriggerRecommendRequest extends Request
{

    private int recommendType;


    public int getRecommendType()
    {
        return recommendType;
    }


    public void setRecommendType(int recommendType)
    {
        this.recommendType = recommendType;
    }

}
