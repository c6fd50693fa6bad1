package com.dorlavel.sqnet.model.response;

import com.dorlavel.sqnet.base.ApiResponse;
import com.dorlavel.sqnet.model.dto.MerchantServiceItemDTO;

import java.util.List;

/**
 * The services a merchant offers, as the data of the reply.
 */
public class MerchantService_QueryResponse extends ApiResponse<List<MerchantServiceItemDTO>> {
}
