package com.dorlavel.sqnet.datatype;

/**
 * One search result row (the same user fields as a home list entry).
 */
public class SearchInfo extends HomeItemInfo {
}
