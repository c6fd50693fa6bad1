package com.dorlavel.sqnet.netif;

/**
 * 获取自己照片墙告白
 */

public class GetMyConfessionRequest extends Request {
}
