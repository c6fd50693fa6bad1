package com.dorlavel.sqnet.datatype;

/**
 * Alipay parameters of GetAliPayParamResponse; the pay screen reads the order string from the
 * response itself, so nothing is read from here.
 */
public class AlipayInfo {

}
