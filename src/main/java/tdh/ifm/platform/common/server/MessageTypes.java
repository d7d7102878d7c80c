/*
 * Integer message type codes held as interface constants. They are compile-time constants, so any
 * code that uses them inlines the values and must be recompiled when one changes. Related codes
 * share a numeric block and differ in their last digits. Nothing stops two codes from having the
 * same value, so a new code has to be checked by hand against the existing ones.
 */
package tdh.ifm.platform.common.server;

public interface MessageTypes {
    /**
     * The heartbeat and ACK take 0 and 1, and POISON is the only negative code.
     */
    public static final int MSG_SERVER_HEARTBEAT = 0;
    public static final int POISON = -100;
    public static final int ACK = 0x1; // 消息确认
    /**
     * The hex codes 0x12c, 0x12d and 0x12e are 300, 301 and 302, a consecutive trio.
     */
    public static final int SYS_PUSH = 0x12c; // 系统中心推送数据
    public static final int SYS_PUSH_RECEIPT = 0x12d; // 系统中心接收到推送数据，返回！
    public static final int SYS_PUSH_OFFLINE = 0x12e; // 系统中心检测到推送信息是离线消息，提醒手机下次重新登录后扫描服务器
    public static final int SYS_APP_LOGON = 100;//系统登陆公共入口
    public static final int USR_SESSION_INVALID = 102;//session过期
    public static final int SYS_TIME = 20; // 同步系统时间
    public static final int PARAM_SYS_SYNC = 900; // 同步系统级数据
    public static final int PARAM_USR_SYNC = 901; // 同步用户级数据
    public static final int PARAM_USR_SYNC_FIN = 902; // 用户级数据同步完毕
    /**
     * Eight-digit SMP codes start at 11000000, and the NEW, PERSONAL and UPDATE variants take the
     * low digits 1, 3 and 5.
     */
    public static final int SMP_LOGON = 11000000;

    public static final int SMP_LOGON_NEW = 11000001;
    public static final int SHIPPER_APP_LOGIN = 5000000;//货主多仓储/签名登录
    public static final int SMP_PERSONAL = 11000003;
    /**
     * SMP_FS codes use the 20000000 block, with list and detail at 20000200 and 20000300 and the
     * second create at 20000001.
     */
    public static final int SMP_FS_CREATE = 20000000;
    public static final int SMP_FS_MY_LIST = 20000200;
    public static final int SMP_FS_DETAIL = 20000300;

    public static final int SHIPPER_UPDATE_BASIC_INFO = 11000005;
    public static final int SMP_FS_CREATE2 = 20000001;

    /**
     * Wallet codes sit in the 800000 block. The hundreds digit selects the area (100 through 400),
     * and the last digit marks a variant, as CREATE_BANK_ACCOUNT at 800301 does next to
     * BANK_ACCOUNT.
     */
    public static final int FIN_ACCOUNT = 800000;
    public static final int FIN_ACCOUNT_BALANCE = 800200;            // 查询用户充值账户资金信息表

    public static final int BANK_ACCOUNT = 800300;            // 银行卡列表信息表

    public static final int TX_LIST = 800100;
    public static final int REDEEM = 800400;                        //提现

    public static final int CREATE_BANK_ACCOUNT = 800301;
    /**
     * User codes run from 110000 to 110005 and have six digits, unlike the seven-digit carrier
     * codes from 1100000, so the two ranges never overlap despite their similar digits.
     */
    public static final int USER_LOGON = 110000;
    public static final int USER_MPSD = 110001; //修改密码
    public static final int FORGET_PASSWORD = 110002; //忘记密码
    public static final int CREATE_LOGIN_PASSWORD = 110003; //创建|修改登录密码
    public static final int MEMBER_AUTHEN = 110004; //会员认证
    public static final int CHECK_MBR_REG = 110005;
    /**
     * 100000 differs from SYS_APP_LOGON (100) and USER_LOGON (110000) only in its zeros, so a
     * mistyped digit silently selects another message.
     */
    public static final int SHIPPER_SEAT_LOGON = 100000; //货主登陆
    public static final int SS_SHIPPER_INFO = 1001001; //货主信息
    public static final int SS_SHIPPER_FS = 2000001; //我的运单列表
    public static final int SHIPPER_INFO = 100100; //获取信息
    public static final int SHIPPER_UPDATE_INFO = 100101; //修改信息
    public static final int SHIPPER_REG = 100103;

    //卡车类型
    public static final int TK_MANAGE = 300000; // 卡车类型
    public static final int TK_TRACK = 300001; // 卡车跟踪
    //卡车承运商
    public static final int CARRIER_DETAILINFO = 100201; // 查询卡车承运人信息
    /**
     * The carrier codes 100200 to 100205 share the 1002xx block, and 100203 and 100204 are not
     * used in this interface.
     */
    public static final int CARRIER_INFO = 100200; // 获取卡车承运人信息
    public static final int CARRIER_CHECK = 100202; // 审核卡车承运人信息
    public static final int CARRIER_CERTIFICATE = 100205; // 查询卡车证书详细信息

    //运力端信息
    public static final int CARRIER_LOGON = 1100000; // 登录
    public static final int CARRIER_REG = 1100001; // 注册
    public static final int CARRIER_LOGON_NEW = 1100002; // 登录
    public static final int CARRIER_PERSONAL = 1100003; // 用户信息
    public static final int CARRIER_BASIC_INFO = 1100004; // 车辆信息
    /**
     * These two codes belong to the 1002000 block, not to the 1100000 block used just above.
     */
    public static final int CARRIER_BY_MOBILE = 1002004; // 根据手机号码查询卡车信息
    public static final int CARRIER_BASEINFO = 1002010; // 根据手机号码，获取车辆信息


    /**
     * Own-truck codes step by tens inside 2001xxx: list is 2001000, create is 2001010 and delete
     * is 2001020.
     */
    public static final int CTS_CREATE = 2001010;//新增自有车辆
    public static final int CTS_LIST = 2001000;//自有车辆列表
    public static final int CTS_DEL = 2001020;//删除自有车辆

    //查询发货单、自有列表 有最新的统计信息
    public static final int SELF_FS_LIST = 200013;
    //查询全部发货单
    public static final int ALL_FS_LIST = 200011;
    //查询周边发货单
    public static final int AROUND_FS_LIST = 200012;
    //发货单详情
    public static final int DETAIL_FS = 200014;
    //查询货主评价信息
    public static final int EVAL_DETAIL = 130000;
    //创建货主评价信息
    public static final int EVAL_CREATE = 130001;
    public static final int EVAL_LSIT_GIVE_ME = 130002;

    //根据认证获取认证列表
    public static final int DSL_VERIFICATION = 120001;
    //根据登录名查找某用户认证
    public static final int ID_VERIFICATION = 120000;
    public static final int DL_VERIFICATION = 120002;

    //好友
    public static final int FRIEND_ADD = 400000;
    public static final int FRIEND_DELETE = 400001;
    public static final int FRIEND_LIST = 400002;
    public static final int FRIEND_DETAIL = 400003;

    public static final int SALES_SHOW_ITEM_PRICE = 500001;

    //请求发送短信验证码
    public static final int SMS_REG_VERIFY_CODE = 910001;
    // 注册人验证发送短信码
    public static final int AUTH_REG_VERIFY_CODE = 910002;

    //短信认证接口
    public static final int SMS_SENT = 910000;
    //创建反馈信息
    public static final int CREATE_FEEDBACK = 920100;

    //客户消息接口
    public static final int MSG_LIST = 920000;
    //消息标注已读
    public static final int MSG_MARK_READ = 920001;
    //删除消息
    public static final int MSG_DELETE = 920002;
    //评价/心跳消息未读数
    public static final int MSG_EVALUATE_UNREAD_COUNT = 920003;
    //系统消息未读数目
    public static final int SYS_MESSAGE_UNREAD_COUNT = 920004;
    //承运商已办完成任务列表
    public static final int HIS_SO_LIST = 210006;
    //根据手机唯一识别码保存用户信息
    public static final int SAVE_IOS_DEVICE_INFO = 920201;
    /**
     * Route codes use the seven-digit range 6000101 to 6000103, apart from the six-digit 60000x
     * codes further down.
     */
    public static final int ADD_ROUTE = 6000101;   //新增线路
    public static final int DELETE_ROUTE = 6000102;   //删除线路
    public static final int ROUTE_LIST = 6000103;   //线路列表
    public static final int CFS_RATE = 2102010;//运价
    public static final int CMYFSRATES = 2102020;
    public static final int CFS_LIST = 2000020;
    public static final int CFS_DETAIL = 2000030;
    public static final int GPS_SAVE_LOCATION = 2101000;

    //同步发货单模板
    public static final int FSTEMPATE_CREATE = 200200; //同步发货模板
    public static final int FST_LIST = 200201;//同步发货模板列表
    public static final int FST_DETAIL = 200202; //同步发货模板详情
    public static final int FST_DELETE = 200203; //同步模板删除

    //同步发货单数据
    public static final int FS_CREATE = 200000; //同步发货数据
    public static final int FS_UPDATE = 200001; //同步发货数据
    public static final int FS_LIST = 200002; //同步发货数据列表
    public static final int FS_DETAIL = 200003; //同步发货数据详情
    public static final int FS_DELETE = 200004; //同步发货数据删除
    public static final int FS_BIDLIST = 200005; //同步竞价单列表
    public static final int FS_LIST_PARK = 200006; //同步发货数据列表(调配中心定制)
    public static final int FS_3PL_PARK = 200007; //同步发货数据详情(调配中心定制)
    public static final int FS_COMPETE_STS = 200008; //数据加入竞得单
    public static final int FS_NEW_3PL_PARK = 200009; //数据转为发单队列
    /**
     * FS_COUNT at 200204 sits in the template block next to 200200 to 200203, not beside the other
     * FS codes.
     */
    public static final int FS_COUNT = 200204; //抢单统计
    public static final int FS_SHOW_CONTACT = 200010; //查看联系人
    /**
     * Together with 200011 to 200014 declared earlier, every value from 200000 to 200018 is taken,
     * so a new FS code needs a free value outside that run.
     */
    public static final int FS_COUNT_DISTANCE = 200015; //平台发货单数量
    public static final int FS_LIST_DISTANCE = 200016; //平台发货单列表
    public static final int FS_LIST_TK_TYPE = 200018; //分类发货单列表
    /**
     * This pair is declared in reverse: the list is 200018 and the count is 200017.
     */
    public static final int FS_COUNT_TK_TYPE = 200017; //分类发货单数量

    //运单列表

    public static final int TS_SEARCH = 200100;
    public static final int TS_SHOW_DETAIL = 200101;
    public static final int ORDER_TS_LIST = 200102; //运单列表
    public static final int ORDER_TS_LIST_BY_DISTNCE = 200103; //根据距离排序

    public static final int TS_COUNT_DISTANCE = 200104;


    //运单相关
    public static final int SO_CARRIER_CONFIRM = 210013; //确认运单信息
    /**
     * The 2100xx waybill codes are spread out: 210000 to 210009 below, 210013 to 210015 here, and
     * 210301 for carrier assignment.
     */
    public static final int SO_CREATE_NEW = 210014; //创建运单信息
    public static final int SO_SHIPPER_QUERY = 210015; //运单查看


    public static final int TV_FS_LIST = 990000;
    public static final int TV_QUERY_AD = 990100;

    /**
     * The truck application codes 600001 to 600005 are declared in the order 4, 3, 5, 1, 2.
     */
    public static final int RR_FS_COUNT = 600004;
    public static final int EMPTY_TRUCK = 600003;  //空车申请
    public static final int FULL_TRUCK = 600005;  //重车申请
    public static final int ORDER_FS = 600001; //预定单创建
    public static final int CANCEL_ORDER_FS = 600002; //取消预定单创建
    //运单列表接口
    public static final int LIST_SO = 210007; //区域派单列表
    public static final int CARRIER_SO_LIST = 210008; //指令车查询

    public static final int SO_CREATE = 210000; //创建运单信息
    public static final int SO_LIST = 210001; //我的运单列表
    public static final int SO_DETAIL = 210002; //查询运单列表详细信息
    public static final int SO_STATE_UPDATE = 210003; //承运商运单状态更新
    public static final int SO_CONFIRM_USE_TRUCK = 210004; //确认卡车信息
    public static final int SO_CONFIRM_TRUCK_ARRIVED = 210005; //卡车到场
    public static final int ASSIGN_CARRIER = 210301; //指派承运商确认
    /**
     * Together with 210006 to 210008 declared above, 210009 completes the run from 210000 to
     * 210009.
     */
    public static final int SO_COMPLETE = 210009; //确认完货

}
