/*
 * Carries the list of hot words back inside the ApiResponse envelope.
 */
package com.dorlavel.sqnet.model.response;

import com.dorlavel.sqnet.base.ApiResponse;
import com.dorlavel.sqnet.model.dto.HotWordDTO;

import java.util.List;

public class HomePage_QueryHotWordListResponse extends ApiResponse
{
    /**
     * Package-private rather than private, so classes in this package can read it without going
     * through the getter.
     */
    List<HotWordDTO> hotWordList;

    public List<HotWordDTO> getHotWordList() {
        return hotWordList;
    }

    public void setHotWordList(List<HotWordDTO> hotWordList) {
        this.hotWordList = hotWordList;
    }
}
