/*
 * Holds the app's server addresses and result codes as interface constants. Each URL joins a
 * Config root with a path: ROOT_PATH for the .ajax API, ROOT_PATH_WAP for a few mobile-site calls,
 * and ROOT_H5 for HTML pages. Some page URLs carry positional %n$s placeholders that callers fill
 * with String.format. ResultCode gives the codes that responses are compared against.
 */
package com.lorrotra.fund.http;

public interface HttpConstant {
    /**
     * Interface fields are implicitly public static final, and these joins of constants are
     * compile-time constants, so callers inline them and must be recompiled when a root changes.
     */
    interface API_Url {
        //------------------------------------------------登录注册---------------------------------
        String REGISTER_CHECK_PHONE = Config.ROOT_PATH + "/common/checkuser.ajax";
        String REGISTER_CHECK_LOGINNAME = Config.ROOT_PATH + "/common/checkloginname.ajax";
        String REGISTER_GET_PHONECODE = Config.ROOT_PATH + "/common/getauthcode.ajax";
        String REGISTER_CHECK_PHONECODE = Config.ROOT_PATH + "/common/checkauthcode.ajax";

        String USER_FORGET_PASSWORD = Config.ROOT_PATH + "/user/pwd/chgpwd.ajax";
        String USER_REGISTER = Config.ROOT_PATH + "/user/register.ajax";
        String userlimitForApp = Config.ROOT_PATH + "/user/app/userlimitForApp.ajax";
        String USER_LOGIN = Config.ROOT_PATH + "/user/dologin.ajax";
        String USER_INFO = Config.ROOT_PATH + "/user/app/querycustmoneyinfoForApp.ajax";
        String USER_LOGIN2 = Config.ROOT_PATH_WAP + "/doLogin.ajax";

        String USER_LOGIN_OUT = Config.ROOT_PATH + "/user/logout.ajax";

        //----------------------------------------------首页-----------------------------------------------
        String HOME_BANNER = Config.ROOT_PATH + "/common/banner.ajax";
        String HOME_NOTICE = Config.ROOT_PATH + "/information/notice.ajax";
        /**
         * The query string is already part of this address, so further parameters must be appended
         * with & rather than ?.
         */
        String HOME_HOTFUND = Config.ROOT_PATH + "/product/fund/fundSameList.ajax?pagesize=5";


        //--------------------------------------------我的-------------------------------------------------
        String mine_account = Config.ROOT_H5 + "/my/info.html";
        String mine_safe = Config.ROOT_H5 + "/my/account.html";
        String mine_card = Config.ROOT_H5 + "/my/bank/list.html";
        /**
         * PrivateFragment opens this page in WebBaseActivity when no trade account is stored.
         */
        String mine_binding_card = Config.ROOT_H5 + "/my/bank/bindcardoneForApp.html";
        String mine_taxInfo = Config.ROOT_H5 + "/my/taxInfoApp.html";
        String mine_trade = Config.ROOT_H5 + "/my/trade.html";//交易账户
        String mine_risk = Config.ROOT_H5 + "/my/risk.html";//投资风险测评
        String mine_risk_result = Config.ROOT_H5 + "/my/result.html";//风险测评结果
        String mine_tbank_success2 = Config.ROOT_H5 + "/my/bank/success2.html";
        String mine_warn = Config.ROOT_H5 + "/my/warning.html";//投资人权益
        String mine_help = Config.ROOT_H5 + "/help.html";//帮助
        String mine_about = Config.ROOT_H5 + "/about.html";//关于我们


        //资产相关-----------------------------------------------------
        String PROPERTY_INFO_DINGTOU = Config.ROOT_PATH + "/user/invest/alllistForApp.ajax";//定投
        String PROPERTY_INFO_CHICANG = Config.ROOT_PATH + "/user/position/querycustfoundinfoForApp.ajax";//持仓

        String mine_property_public = Config.ROOT_H5 + "/account/postionIndex.html";//资产公募
        String mine_property_i = Config.ROOT_H5 + "/account/cash.html";//资产I
        /**
         * String.format fills %1$s, %2$s and %3$s with the protocol id, token and customer id, in
         * that order.
         */
        String fund_dingtou_info = Config.ROOT_H5 + "/account/fundInfo/investDetail.html?scheduledProtocolId=%1$s&token=%2$s&custId=%3$s";//定投详情

        /**
         * Takes eight positional arguments: the first is the page name in the path, and the other
         * seven fill the query in order, from fundCode through custId.
         */
        String fund_i_info = Config.ROOT_H5 + "/account/fundInfo/%1$s.html?fundCode=%2$s&subscribestate=%3$s&declarestate=%4$s&fundName=%5$s&fundtype=%6$s&token=%7$s&custId=%8$s";

        //公募基金相关-----------------------------------------------
        String FUND_I = Config.ROOT_PATH + "/product/cash/querycashtreasure.ajax";//I固收类查询
        String FUND_SEARCH = Config.ROOT_PATH_WAP + "/product/fundlist.ajax";//公募基金查询
        String FUND_SEARCH02 = Config.ROOT_PATH + "/zy/fundlist.ajax";//公募基金查询
        /**
         * %1$s becomes the page name under /product/fund/.
         */
        String fund_info = Config.ROOT_H5 + "/product/fund/%1$s.html";//公募基金详情

        String fund_public = Config.ROOT_H5 + "/product/fund.html";//公募基金页面
        String fund_plan = Config.ROOT_H5 + "/product/invest.html";//定投页面
        String fund_i = Config.ROOT_H5 + "/product/cash.html";//I现金管理类


        //我的 -风险测评
        String MINE_RISK_GET_QUESTION = Config.ROOT_PATH + "/user/risk/public/paperinfoquery.ajax";
        String MINE_RISK_POST_QUESTION = Config.ROOT_PATH + "/user/risk/public/submitpaperinfo.ajax";
        /**
         * The type parameter is fixed at 1 inside the constant.
         */
        String register_agreement = Config.ROOT_H5 + "/agreement.ajax" + "?type=" + "1";


        //----------------------------私募基金-----------------------------------------
        String PRIVATE_LIST = Config.ROOT_PATH + "/apphigt/higtlist.ajax";
        /**
         * Sent as a GET with the userId; a success code makes PrivateFragment store the
         * confirmation flag on the device.
         */
        String PRIVATE_OBJECT_PUT = Config.ROOT_PATH + "/apphigt/setSO.ajax";
        String PRIVATE_OBJECT_QUERY = Config.ROOT_PATH + "/apphigt/searchSO.ajax";
        String PRIVATE_BUY = Config.ROOT_PATH + "/apphigt/insertAppointment.ajax";
        String PRIVATE_BUY_JUDGE = Config.ROOT_PATH + "/apphigt/productExpire.ajax";
        String PRIVATE_RISK = Config.ROOT_PATH + "/apphigt/highRisk.ajax";
        String PRIVATE_RISK_ADD = Config.ROOT_PATH + "/apphigt/highRiskAble.ajax";
        String PRIVATE_RISK_QUERY = Config.ROOT_PATH + "/apphigt/highRiskResult.ajax";


        //更新
        String UPDATA = Config.ROOT_PATH + "/app/update.ajax";


    }

    /**
     * PrivateFragment compares the int form SUCCESS_INT with ApiResponse.getCode().
     */
    public interface ResultCode {

        int SUCCESS_INT = 10000;
        /**
         * SUCCESS and SUCCESS_FAILED hold the same numbers as SUCCESS_INT and FAILED, in the other
         * type.
         */
        String SUCCESS = "10000";
        String FAILED = "20000";
        int SESSION_LOSE = 9999;
        int SUCCESS_FAILED = 20000;
    }

    /**
     * These are the roots shared by every URL above; changing one moves all the addresses built on
     * it.
     */
    public interface Config {
        String ROOT_PATH = "https://app.fundhub.example/wap/openapi";
        String ROOT_H5 = "https://app.fundhub.example";
        String ROOT_PATH_WAP = "https://m.fundhub.example";
        String END_PATH = ".ajax";
    }

}
