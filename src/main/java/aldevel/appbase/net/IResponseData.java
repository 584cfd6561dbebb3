/*
 * Common contract for server response wrappers that hold an integer code, a message and a payload.
 * The default methods classify the code against the constants below. Each predicate tests one
 * constant, except check, which also needs a payload, and userEnterOrCloseRoomError, which accepts
 * any of four room codes.
 */
package aldevel.appbase.net;

import java.io.Serializable;

public interface IResponseData extends Serializable {

    /**
     * Codes are compared by exact equality. Only 0 counts as success, so any other value,
     * including the -1 default in the implementations, fails success().
     */
    int ERROR_CODE_SUCCESS = 0;
    int ERROR_CODE = -6; //数据异常，ID转换失败
    int ERROR_CODE_DATA = -1;   //数据异常
    int ERROR_CODE_NOT = -9;//网络异常
    int ERROR_CODE_BANK_REAL = 67891;//未实名认证
    int ERROR_CODE_BANK_PHONE = 67892;//未绑定手机
    int ERROR_CODE_DIAMOND_BALANCE = 18102;//充值成功，账户余额不足
    int ERROR_CODE_MATCH_TIME_OVER = 18206;//本次匹配时间已用完，请先去充值。
    int ERROR_CODE_NO_TIME_OVER = 18208;//剩余匹配时长不足，请去充值后再匹配。
    int ERROR_CODE_UPGRADE = -1001;   //APP需更新
    int ERROR_CODE_TOKEN = 40004;   //token更新
    int ERROR_AUTHENTICATION = 18402;   //无权限或权限失效
    int ERROR_CODE_HAS_CP = 20019;   //主播有和您的cp记录

    int ERROR_COMMENT_DELETION = 80002;     //评论已删除
    int ERROR_POST_DELETION = 80001;        //帖子已删除

    int ERROR_CLOSE_VIP_ROOM = 10493;   //vip关闭房间
    /**
     * Has no predicate of its own here, apart from being one of the codes grouped by
     * userEnterOrCloseRoomError.
     */
    int ERROR_CLOSE_JOIN_ROOM = 10495;
    int ERROR_CLOSE_CREATE_ROOM = 10496;   //免费直播关闭房时

    int ERROR_ENTER_EXIT_ROOM = 10494;     //用户切换房间
    int ERROR_EXIT_CREATE_ROOM = 10498;     //主播已退出
    int ERROR_CONNECTED = 18207;     //聊天异常，请刷新二次。

    int ERROR_ENTER_ROOM_LOCK = 10503;     //房间密码错误
    int ERROR_ENTER_ROOM_FULL = 10504;     //房间已满


    void setErrorCode(int code);
    int getErrorCode();
    /**
     * The parameter is the message text; both implementations store it in msg.
     */
    void setMsg(String code);
    /**
     * What counts as present is up to each implementation. ResponseList, for example, needs a
     * non-null, non-empty list.
     */
    boolean hasData();

    /**
     * Both must hold. Code 0 with an empty ResponseList gives false, and code 40004 with data
     * gives false.
     */
    default boolean check(){
        return success()&&hasData();
    }
    default boolean upgrade() {//需要更新
        return getErrorCode()==ERROR_CODE_UPGRADE;
    }
    default boolean success() {//成功
        return getErrorCode()==ERROR_CODE_SUCCESS;
    }
    default boolean noNetwork() {//无网络
        return getErrorCode()==ERROR_CODE_NOT;
    }
    default  boolean code(){//数据异常
        return getErrorCode()==ERROR_CODE;
    }
    default boolean tokenError() {  //token更新
        return getErrorCode() == ERROR_CODE_TOKEN;
    }
    default boolean bankRealError() {  //未实名认证
        return getErrorCode() == ERROR_CODE_BANK_REAL;
    }
    default boolean bankPhoneError() {  //未绑定手机
        return getErrorCode() == ERROR_CODE_BANK_PHONE;
    }

    default boolean diamondBalanceError() {  //充值成功，账户余额不足
        return getErrorCode() == ERROR_CODE_DIAMOND_BALANCE;
    }
    default boolean voiceMatchTimeOverError() {  //本次匹配时间已用完，请先去充值。
        return getErrorCode() == ERROR_CODE_MATCH_TIME_OVER;
    }

    default boolean voiceNoTimeOverError() {  //剩余匹配时长不足，请去充值后再匹配
        return getErrorCode() == ERROR_CODE_NO_TIME_OVER;
    }

    default boolean userHasCpError() {  //主播有和您的cp记录
        return getErrorCode() == ERROR_CODE_HAS_CP;
    }

    default boolean userCloseVipRoomError() {  //vip主播关闭房间
        return getErrorCode() == ERROR_CLOSE_VIP_ROOM;
    }
    default boolean userCloseJoinRoomError() {
        return getErrorCode() == ERROR_CLOSE_JOIN_ROOM;
    }
    default boolean userCloseCreateRoomError() {  //免费主播关闭房间
        return getErrorCode() == ERROR_CLOSE_CREATE_ROOM;
    }
    default boolean userEnterRoomLockError() {  //房间密码错误
        return getErrorCode() == ERROR_ENTER_ROOM_LOCK;
    }
    default boolean userEnterRoomFullError() {  //房间已满
        return getErrorCode() == ERROR_ENTER_ROOM_FULL;
    }
    default boolean userEnterExitRoomError() {  //用户切换房间
        return getErrorCode() == ERROR_ENTER_EXIT_ROOM;
    }
    default boolean postDeletion() {//帖子已删除
        return getErrorCode() == ERROR_POST_DELETION;
    }
    default boolean commentDeletion() {//评论已删除
        return getErrorCode() == ERROR_COMMENT_DELETION;
    }
    /**
     * Matches codes 10496, 10495, 10494 and 10493. It does not match 10498, which has its own
     * check below.
     */
    default boolean userEnterOrCloseRoomError() {  //用户切换房间 , 主播关闭房间
        return userCloseCreateRoomError()||userCloseJoinRoomError()||userEnterExitRoomError()||userCloseVipRoomError();
    }
    default boolean userExitCreateRoomError() {  //主播已退出
        return getErrorCode() == ERROR_EXIT_CREATE_ROOM;
    }

    default boolean authenticationError() {  //无权或无权限
        return getErrorCode() == ERROR_AUTHENTICATION;
    }

    default boolean connectedError() {  //聊天异常，请刷新二次。
        return getErrorCode() == ERROR_CONNECTED;
    }



}
