/*
 * Holds the server endpoint URLs and one generic call, doNetSend, that posts a request object as
 * JSON and parses the reply into a chosen class. Each URL is built once, when the class
 * initialises, by appending a path to ServerConfig.rootUrl, so the root must be set before this
 * class is first used; later changes to the root do not reach the stored strings. doNetSend
 * serialises with fastjson, posts through HttpAgent.GetJsonForPost, parses the raw text, then
 * hands the URL and the raw text to JsonCache, which keeps only the GetHotest reply.
 */
package com.dorlavel.sqnet.netif;

import com.alibaba.fastjson.JSON;

import unnamed.PayStatistics;
import unnamed.ServerConfig;

public class NetIfStub
{

    private static String GetRootUrl()
    {
        return ServerConfig.rootUrl;
    }

    /**
     * T is chosen by the caller's assignment and the cast is unchecked, so a clz that does not
     * match T fails with ClassCastException at the caller's assignment, not inside this method;
     * for example assigning the result of a call with LogoutResponse.class to a LogoutResponse
     * works.
     */
    public static <T> T doNetSend(Object object, String url, Class<?> clz)
    {
        String responeString = HttpAgent.GetJsonForPost(url, JSON.toJSONString(object));
        // Parsing comes before caching, so a reply that fastjson cannot parse throws here and is
        // never passed to JsonCache.
        Object response = JSON.parseObject(responeString, clz);
        JsonCache(url, responeString);
        return (T) response;
    }

    /**
     * These initialisers run in textual order at class load, each calling GetRootUrl; the path is
     * appended with no separator, so any slash must already end rootUrl, e.g. a root ending in a
     * slash plus "login".
     */
    public static String GetUpgradeInfo = GetRootUrl() + "getUpgradeInfo";
    public static String Login = GetRootUrl() + "login";

    public static String Logout = GetRootUrl() + "logout";
    public static String PhoneLogin = GetRootUrl() + "phoneLogin";


    public static String OnekeyRegist = GetRootUrl() + "onekeyRegist";
    public static String UpdateOnekeyRegist = GetRootUrl() + "updateOnekeyRegist";
    public static String ChangePwd = GetRootUrl() + "changePwd";

    /**
     * JsonCache matches against this field with equals, so reassigning this public field changes
     * which reply gets cached.
     */
    public static String GetHotest = GetRootUrl() + "User/hotest";
    public static String GetNewest = GetRootUrl() + "User/newest";
    public static String GetNearest = GetRootUrl() + "User/nearest";
    public static String GetPersonalDetail = GetRootUrl() + "User/getPersonalDetail";
    public static String GetPersonalDetailBasic = GetRootUrl() + "User/queryUserCoreInfo";

    public static String GetPersonalDetailExtend = GetRootUrl() + "User/getPersonalDetailExtend";
    public static String SendInvite = GetRootUrl() + "User/sendInvite";
    public static String GetInviteList = GetRootUrl() + "User/getInviteList";
    public static String GetInviteDetail = GetRootUrl() + "User/getInviteDetail";
    public static String UpdateInviteStatus = GetRootUrl() + "User/updateInviteStatus";
    public static String GetMyBasicInfo = GetRootUrl() + "User/getMyBasicInfo";
    public static String UpdateMyBasicInfo = GetRootUrl() + "User/updateMyBasicInfo";

    public static String GetAlbum = GetRootUrl() + "User/getAlbum";
    public static String UploadAlbum = GetRootUrl() + "LoadPic/uploadAlbum";
    public static String DeleteAlbum = GetRootUrl() + "LoadPic/deleteAlbum";
    public static String SetAlbumRule = GetRootUrl() + "LoadPic/SetAlbumRule";

    public static String GetMyCondition = GetRootUrl() + "User/getMyCondition";
    public static String UpdateMyCondition = GetRootUrl() + "User/updateMyCondition";

    public static String GetMyConfession = GetRootUrl() + "User/getMyConfession";
    public static String UpdateMyConfession = GetRootUrl() + "User/updateMyConfession";

    public static String UploadHead = GetRootUrl() + "LoadPic/uploadHead";

    public static String GetPayUMoneyList = GetRootUrl() + "Pay/getPayUMoneyList";
    public static String GetTransNo = GetRootUrl() + "Pay/getTransNo";
    public static String GetAliPayParam = GetRootUrl() + "Pay/getAliPayParam";
    public static String GetWxPayParam = GetRootUrl() + "Pay/getWxPayParam";

    public static String GetMyAccount = GetRootUrl() + "Pay/getMyAccount";

    public static String GetActionMoney = GetRootUrl() + "Pay/getActionMoney";

    public static String GetTel = GetRootUrl() + "Pay/getTel";
    public static String GetLookMeAuth = GetRootUrl() + "Pay/getLookMeAuth";

    public static String GetServerList = GetRootUrl() + "Pay/getServerList";
    public static String GetPayHotInfo = GetRootUrl() + "Pay/getPayHotInfo";

    public static String SendMsg = GetRootUrl() + "User/sendMsg";
    public static String BindTel = GetRootUrl() + "User/bindTel";
    public static String GetSearchList = GetRootUrl() + "User/GetSearchList";
    public static String SayHello = GetRootUrl() + "User/SayHello";

    public static String GetRollMsg = GetRootUrl() + "User/GetRollMsg";
    public static String GetMsgList = GetRootUrl() + "User/GetMsgList";

    public static String GetInviteRcmdList = GetRootUrl() + "User/GetInviteRcmdList";
    public static String SendInviteRcmdList = GetRootUrl() + "User/SendInviteRcmdList";

    public static String GetRecommend = GetRootUrl() + "User/GetRecommendRcmdList";
    public static String SendRecommendMsg = GetRootUrl() + "User/SendRecommendMsg";
    public static String TriggerRecommend = GetRootUrl() + "User/triggerRecommend";

    public static String GetMyWalletInfo = GetRootUrl() + "Pay/GetMyWalletInfo";

    public static String GetPayRoseList = GetRootUrl() + "Pay/GetPayRoseList";
    public static String GetDrawInfo = GetRootUrl() + "Pay/GetDrawInfo";
    public static String SubmitDraw = GetRootUrl() + "Pay/SubmitDraw";
    public static String GetPayAuthParam = GetRootUrl() + "Pay/GetPayAuthParam";
    public static String GiveRose = GetRootUrl() + "Pay/GiveRose";


    public static String Impeach = GetRootUrl() + "User/Impeach";


    // Caches the raw response of the "hotest" list
    private static void JsonCache(String url, String responeString)
    {
        // Uses String equality, so a URL built separately with the same text also matches, while
        // every other URL is ignored; a null url throws NullPointerException here.
        if (url.equals(NetIfStub.GetHotest))
        {
            PayStatistics.SetNetDataCache(responeString);
        }

    }

}
