/*
 * Holds dictionary codes as String constants, grouped by category. In most groups a category
 * constant whose value equals its own name is followed by the allowed codes, named as the category
 * plus a suffix, with the suffix as the value. Every field of an interface is implicitly public,
 * static and final, and each one here is set from a literal, so each is a compile-time constant
 * that the compiler copies into every class reading it; a changed value reaches callers only after
 * they are recompiled. Short values such as "P", "A" or "OTHER" recur across groups, so a code
 * alone does not identify its category and must be read together with the category code.
 */
package tdh.ifm.platform.common;

/*
 * 字典表代码：
 * 命名规则, 字典表代码按照代码所在实体类中的字段来命名，
 * 如字段名为example_code,则字典代码为EXAMPLE_CODE，字典分类值为该字典代码中所有字母大写形式
 */
@SuppressWarnings("unused")
public interface DC {
    /**
     * 会员状态：
     */
    String    ACCOUNT_STATE             = "ACCOUNT_STATE";
    /**
     * The value is the constant name with the ACCOUNT_STATE_ prefix removed, the pattern most
     * groups below follow, so IN_USE and STOP_BY are what a stored state must equal exactly.
     */
    String    ACCOUNT_STATE_IN_USE      = "IN_USE";
    String    ACCOUNT_STATE_STOP_BY     = "STOP_BY";

    /**
     * 典型模块：
     */
    String    APP_WEBAPP                = "WEBAPP";
    /**
     * The APP_ values have no category constant beside them; APP itself is declared further down,
     * just before ASSET_SIZE.
     */
    String    APP_TEST                  = "TEST";
    String    APP_ADM                   = "ADM";

    /**
     * 会员类型:
     */
    String    ACCOUNT_TYPE              = "ACCOUNT_TYPE";
    /**
     * KH is also the value of SPTYPE_KH; the two are equal strings, so one switch cannot carry
     * case labels for both constants, because the compiler rejects duplicate case labels.
     */
    String    ACCOUNT_TYPE_KH           = "KH";
    String    ACCOUNT_TYPE_PUBLIC       = "PUBLIC";
    String    ACCOUNT_TYPE_PRIVATE      = "PRIVATE";

    /**
     * FAMILY and COMPANY are also the values of PHONE_TYPE_FAMILY and PHONE_TYPE_COMPANY, so only
     * the category code tells an address type from a phone type.
     */
    String    ADDR_TYPE                 = "ADDR_TYPE";
    String    ADDR_TYPE_FAMILY          = "FAMILY";
    String    ADDR_TYPE_COMPANY         = "COMPANY";

    /**
     * Category code for the APP_WEBAPP, APP_TEST and APP_ADM values declared near the top.
     */
    String    APP                       = "APP";
    /**
     * Values are words, not sizes: the declared order is BIG, SMALL, MIDDLE, while sorting the
     * strings gives BIG, MIDDLE, SMALL, so neither order ranks size.
     */
    String    ASSET_SIZE                = "ASSET_SIZE";
    String    ASSET_SIZE_BIG            = "BIG";
    String    ASSET_SIZE_SMALL          = "SMALL";
    String    ASSET_SIZE_MIDDLE         = "MIDDLE";

    /**
     * 审核字段
     */
    String    AUDIT_FIELD               = "AUDIT_FIELD";
    /**
     * The blank lines split AUDIT_FIELD into sub-blocks, but every constant with the AUDIT_FIELD_
     * prefix belongs to the one category; the sub-blocks have no category codes of their own.
     */
    String    AUDIT_FIELD_NAME          = "NAME";
    String    AUDIT_FIELD_IDNO          = "IDNO";
    String    AUDIT_FIELD_COM_NAME      = "COM_NAME";
    String    AUDIT_FIELD_COM_ADDR      = "COM_ADDR";
    String    AUDIT_FIELD_COM_TEL       = "COM_TEL";

    /**
     * These four values, like AVATAR and ISSUE_DATE below, belong to AUDIT_FIELD as well.
     */
    String    AUDIT_FIELD_PLATENO       = "PLATENO";
    String    AUDIT_FIELD_WEIGHT        = "WEIGHT";
    String    AUDIT_FIELD_TK_TYPE       = "TK_TYPE";
    String    AUDIT_FIELD_TK_LENGTH     = "TK_LENGTH";

    String    AUDIT_FIELD_AVATAR        = "AVATAR";

    String    AUDIT_FIELD_ISSUE_DATE    = "ISSUE_DATE";

    /**
     * AUTHSRC_TH has the same value as CPLSTATE_TH, so the value alone does not show which of the
     * two groups it comes from.
     */
    String    AUTHSRC                   = "AUTHSRC";
    String    AUTHSRC_EQPT              = "EQPT";
    String    AUTHSRC_TH                = "TH";
    String    AUTHSRC_MANU              = "MANU";

    /**
     * CP_P is declared before its category constant CP, and the same group goes on with CP_G and
     * CP_H further down; field order has no effect on the values.
     */
    String    CP_P                      = "P";
    String    CP                        = "CP";
    /**
     * FAC is also the value of MSGTYPE_FAC; PROD_Name further down uses the PROD prefix but its
     * value does not follow the category-plus-suffix pattern.
     */
    String    PROD_FAC                  = "FAC";
    String    PROD                      = "PROD";

    /**
     * T and M are also CUSTTYPE values, and T appears again in OMS_SOURCE_T and OMS_CARGO_PACK_T.
     */
    String    CARDTYPE                  = "CARDTYPE";
    String    CARDTYPE_T                = "T";
    String    CARDTYPE_M                = "M";

    String    CPLSTATE                  = "CPLSTATE";
    String    CPLSTATE_TH               = "TH";
    String    CPLSTATE_ZY               = "ZY";

    /**
     * TC is its own two-letter value, not T plus C; a test such as startsWith("T") is true for
     * both T and TC, so codes have to be matched whole with equals.
     */
    String    CUSTTYPE                  = "CUSTTYPE";
    String    CUSTTYPE_T                = "T";
    String    CUSTTYPE_C                = "C";
    String    CUSTTYPE_TC               = "TC";
    String    CUSTTYPE_M                = "M";

    /**
     * C and N are also INF_CHARGE_HANDLE values; that group adds S.
     */
    String    DEPOSIT_HANDLE            = "DEPOSIT_HANDLE";
    String    DEPOSIT_HANDLE_C          = "C";
    String    DEPOSIT_HANDLE_N          = "N";

    /**
     * The values come before their category constant FSSOURCE, which is declared last in the
     * group.
     */
    String    FSSOURCE_ST               = "ST";
    /**
     * An identifier may not start with a digit, so the value 3PL sits behind a prefix; the same
     * value appears in REGSRC, SPTYPE, USRTYPE and FS_SO_TYPE.
     */
    String    FSSOURCE_3PL              = "3PL";
    String    FSSOURCE_CDIM             = "CDIM";
    String    FSSOURCE_TF               = "TF";
    String    FSSOURCE_OMS              = "OMS";
    String    FSSOURCE                  = "FSSOURCE";

    /**
     * FSTYPE has 27 codes, and several are prefixes of others: Z of ZH, ZPH and ZX, M of MC, SB of
     * SBZ, LD of LDSP. Prefix matching would mix them up, so compare whole values.
     */
    String    FSTYPE                    = "FSTYPE";
    String    FSTYPE_SM                 = "SM";
    String    FSTYPE_FDM                = "FDM";
    String    FSTYPE_NF                 = "NF";
    String    FSTYPE_PAH                = "PAH";
    String    FSTYPE_PH                 = "PH";
    String    FSTYPE_YY                 = "YY";
    String    FSTYPE_ZH                 = "ZH";
    /**
     * HG, LD and SB also occur as TKTYPE values, WH as PARK_WH and MC as FSSTATE_MC.
     */
    String    FSTYPE_HG                 = "HG";
    String    FSTYPE_KS                 = "KS";
    String    FSTYPE_SG                 = "SG";
    String    FSTYPE_WH                 = "WH";
    String    FSTYPE_SP                 = "SP";
    /**
     * The one-letter Z is a prefix of ZH, ZPH and ZX; for example, "ZPH".startsWith(FSTYPE_Z) is
     * true even though the two are different codes.
     */
    String    FSTYPE_Z                  = "Z";
    String    FSTYPE_LS                 = "LS";
    String    FSTYPE_ZPH                = "ZPH";
    String    FSTYPE_MC                 = "MC";
    String    FSTYPE_PJ                 = "PJ";
    String    FSTYPE_ZX                 = "ZX";
    String    FSTYPE_LD                 = "LD";
    String    FSTYPE_SB                 = "SB";
    String    FSTYPE_SBZ                = "SBZ";
    String    FSTYPE_XC                 = "XC";
    String    FSTYPE_LDSP               = "LDSP";
    String    FSTYPE_SC                 = "SC";
    String    FSTYPE_M                  = "M";
    String    FSTYPE_JC                 = "JC";
    String    FSTYPE_JJ                 = "JJ";

    /**
     * EC is also TSSTATE_EC, and D, P and MC recur in other groups, so the FSSTATE category code
     * must go with any of these values.
     */
    String    FSSTATE                   = "FSSTATE";
    String    FSSTATE_P                 = "P";
    String    FSSTATE_D                 = "D";
    String    FSSTATE_EC                = "EC";
    String    FSSTATE_OC                = "OC";
    String    FSSTATE_MC                = "MC";
    String    FSSTATE_FD                = "FD";

    /**
     * Four states, each a single letter; D is also used by FSSTATE, RDMSTATE, SOSTATE and others.
     */
    String    INSSTATE                  = "INSSTATE";
    String    INSSTATE_I                = "I";                        // INITIAL
    String    INSSTATE_A                = "A";                        // ACTIVE
    String    INSSTATE_D                = "D";                        // DELETE
    String    INSSTATE_C                = "C";                        // Cancelled

    /**
     * Eighteen ITEMTYPE codes are declared here; ITEMTYPE_FQ and ITEMTYPE_FSP, declared later,
     * belong to the same category, so a full list of item types has 20 entries.
     */
    String    ITEMTYPE                  = "ITEMTYPE";
    String    ITEMTYPE_RCG              = "RCG";
    String    ITEMTYPE_TLV              = "TLV";
    String    ITEMTYPE_MCR              = "MCR";
    String    ITEMTYPE_DLV              = "DLV";
    String    ITEMTYPE_CMS              = "CMS";
    String    ITEMTYPE_INF              = "INF";
    String    ITEMTYPE_FC               = "FC";
    String    ITEMTYPE_FSC              = "FSC";
    String    ITEMTYPE_HOTEL            = "HOTEL";
    String    ITEMTYPE_IDV              = "IDV";
    String    ITEMTYPE_MCN              = "MCN";
    String    ITEMTYPE_MOV              = "MOV";
    String    ITEMTYPE_OBP              = "OBP";
    String    ITEMTYPE_PK               = "PK";
    String    ITEMTYPE_PLN              = "PLN";
    /**
     * The value SMS equals the SMS category code declared later, so SMS alone may be either a
     * category or an item type.
     */
    String    ITEMTYPE_SMS              = "SMS";
    String    ITEMTYPE_TCC              = "TCC";
    String    ITEMTYPE_YJ               = "YJ";

    /**
     * The values are the strings "0" and "1", not numbers; an Integer 0 or the char '0' never
     * equals QUALIFIED_0.
     */
    String    QUALIFIED                 = "QUALIFIED";
    String    QUALIFIED_0               = "0";
    String    QUALIFIED_1               = "1";

    /**
     * Three resource-type codes; FN is the only value shorter than three letters.
     */
    String    RESTYPE                   = "RESTYPE";
    String    RESTYPE_DOMAIN            = "DOMAIN";
    String    RESTYPE_FN                = "FN";
    String    RESTYPE_URI               = "URI";

    /**
     * VRFSTS and the IFH_STATE_ constants below use the same three values, I, F and S.
     */
    String    VRFSTS                    = "VRFSTS";
    String    VRFSTS_I                  = "I";
    String    VRFSTS_F                  = "F";
    String    VRFSTS_S                  = "S";

    /**
     * IFH_STATE has no category constant of its own; these three constants are defined with values
     * only.
     */
    String    IFH_STATE_I               = "I";
    String    IFH_STATE_F               = "F";
    String    IFH_STATE_S               = "S";

    /**
     * UP is a two-letter value, so ORDERSTATE values are not all single characters.
     */
    String    ORDERSTATE                = "ORDERSTATE";
    String    ORDERSTATE_P              = "P";
    String    ORDERSTATE_C              = "C";
    String    ORDERSTATE_UP             = "UP";

    /**
     * TKTYPE has 21 codes; DP is also TXTYPE_DP, and LOC is the only three-letter code apart from
     * GDB.
     */
    String    TKTYPE                    = "TKTYPE";
    String    TKTYPE_FB                 = "FB";
    String    TKTYPE_GDB                = "GDB";
    String    TKTYPE_BW                 = "BW";
    String    TKTYPE_HL                 = "HL";
    String    TKTYPE_GL                 = "GL";
    String    TKTYPE_PB                 = "PB";
    String    TKTYPE_XP                 = "XP";
    String    TKTYPE_LC                 = "LC";
    String    TKTYPE_DP                 = "DP";
    String    TKTYPE_LD                 = "LD";
    String    TKTYPE_QH                 = "QH";
    String    TKTYPE_DQ                 = "DQ";
    String    TKTYPE_CK                 = "CK";
    String    TKTYPE_SB                 = "SB";
    String    TKTYPE_TZ                 = "TZ";
    String    TKTYPE_XS                 = "XS";
    String    TKTYPE_ZG                 = "ZG";
    String    TKTYPE_DL                 = "DL";
    String    TKTYPE_LOC                = "LOC";
    String    TKTYPE_HG                 = "HG";
    String    TKTYPE_SQ                 = "SQ";

    /**
     * The values "1" to "9" are single-digit strings, so string order matches numeric order only
     * because each is one character; "10".compareTo("2") would be negative.
     */
    String    TRLTYPE                   = "TRLTYPE";
    String    TRLTYPE_1                 = "1";
    String    TRLTYPE_2                 = "2";
    String    TRLTYPE_3                 = "3";
    String    TRLTYPE_4                 = "4";
    String    TRLTYPE_5                 = "5";
    String    TRLTYPE_6                 = "6";
    String    TRLTYPE_7                 = "7";
    String    TRLTYPE_8                 = "8";
    String    TRLTYPE_9                 = "9";

    /**
     * 状态
     */
    String    STATE                     = "STATE";
    /**
     * Five general states; S and F here match the success and failure letters of VRFSTS and
     * IFH_STATE.
     */
    String    STATE_I                   = "I";                        // INITIAL
    String    STATE_P                   = "P";                        // PENDED
    String    STATE_A                   = "A";                        // ACTIVE
    String    STATE_F                   = "F";                        // FAILED
    String    STATE_S                   = "S";                        // SUCCESSFUL

    /**
     * REGSRC has nine values; IFM is also the value of MODULE_IFM, and 3PL recurs across several
     * groups.
     */
    String    REGSRC                    = "REGSRC";
    String    REGSRC_I                  = "I";
    String    REGSRC_A                  = "A";
    String    REGSRC_M                  = "M";
    String    REGSRC_P                  = "P";
    String    REGSRC_DH                 = "DH";                       // 三方前台注册
    String    REGSRC_PTKH               = "PTKH";                     // 平台前台注册
    String    REGSRC_3PL                = "3PL";                      // 三方平台注册
    String    REGSRC_SO                 = "SO";
    String    REGSRC_IFM                = "IFM";                      // 后台注册

    /**
     * Five states, each one letter; every letter also appears in at least one other state group.
     */
    String    RDMSTATE                  = "RDMSTATE";
    String    RDMSTATE_P                = "P";
    String    RDMSTATE_R                = "R";
    String    RDMSTATE_A                = "A";
    String    RDMSTATE_D                = "D";
    String    RDMSTATE_F                = "F";

    /**
     * PARK has ten codes; WH is a prefix of WHXQA, so only an exact comparison keeps the two
     * apart.
     */
    String    PARK                      = "PARK";
    String    PARK_YC                   = "YC";
    String    PARK_TJ                   = "TJ";
    String    PARK_XA                   = "XA";
    String    PARK_HQ                   = "HQ";
    String    PARK_BJ                   = "BJ";
    String    PARK_CZ                   = "CZ";
    String    PARK_WH                   = "WH";
    String    PARK_QZ                   = "QZ";
    String    PARK_SH                   = "SH";
    String    PARK_WHXQA                = "WHXQA";

    /**
     * 短信通知业务
     */
    String    SMSBIZ                    = "SMSBIZ";
    /**
     * SMSBIZ values are multi-letter words, some with underscores, so the value is the whole text
     * after the SMSBIZ_ prefix.
     */
    String    SMSBIZ_REG_VERCODE        = "REG_VERCODE";                 // 注册:验证码
    String    SMSBIZ_REG_CONFIRM        = "REG_CONFIRM";                 // 注册:确认
    String    SMSBIZ_PWD                = "PWD";                         // 密码:重置密码
    /**
     * PWD and MMCZ carry the same comment but different values, so a lookup by one never finds the
     * other.
     */
    String    SMSBIZ_MMCZ               = "MMCZ";                        // 密码:重置密码
    String    SMSBIZ_BXGM               = "BXGM";                        // 保险购买
    String    SMSBIZ_SN                 = "SN";
    String    SMSBIZ_FS                 = "FS";
    String    SMSBIZ_SO3PL              = "SO3PL";                       // 下单时通知第三方
    String    SMSBIZ_SOCFM              = "SOCFM";                       // 下单接单后发送乘客短信
    /**
     * SO_CONFIRM and SOCFM are distinct values despite their similar names.
     */
    String    SMSBIZ_SO_CONFIRM         = "SO_CONFIRM";                  // 下单后给客户的短信通知
    String    SMSBIZ_SMSS               = "SMSS";                        // 充值，提现，扣款的短信通知
    String    SMSBIZ_ASSIGN_CARRIER     = "ASSIGN_CARRIER";              // 委托三方运输

    /**
     * 合同类型
     */
    String    HCTYPE                    = "HCTYPE";
    /**
     * HCTYPE has seven codes; ZK is the ending of FSZK and SZK, so matching by suffix would group
     * codes that are distinct.
     */
    String    HCTYPE_PTMK               = "PTMK";
    String    HCTYPE_LDK                = "LDK";
    String    HCTYPE_FSZK               = "FSZK";
    String    HCTYPE_SZK                = "SZK";
    String    HCTYPE_GSK                = "GSK";
    String    HCTYPE_SQK                = "SQK";
    String    HCTYPE_ZK                 = "ZK";


    /**
     * 服务产品
     */
    String    CP_G                      = "G";                            // 货运经纪
    /**
     * CP_G and CP_H continue the CP group begun with CP_P; the category constant CP is declared
     * there, not here.
     */
    String    CP_H                      = "H";                            // 货主

    /**
     * Card states mix one- and two-letter values: A, LK, LS.
     */
    String    CARDSTATE                 = "CARDSTATE";
    String    CARDSTATE_A               = "A";
    String    CARDSTATE_LK              = "LK";
    String    CARDSTATE_LS              = "LS";

    /**
     * These two belong to the ITEMTYPE category despite being declared apart from it.
     */
    String    ITEMTYPE_FQ               = "FQ";
    String    ITEMTYPE_FSP              = "FSP";

    /**
     * 单据状态
     */
    String    SOSTATE                   = "SOSTATE";
    /**
     * Seven single-letter document states; R here differs from R in RDMSTATE or TXSTATE, so read
     * it with SOSTATE.
     */
    String    SOSTATE_I                 = "I";                            // 下单初始状态
    String    SOSTATE_P                 = "P";                            // 接单待确认状态
    String    SOSTATE_A                 = "A";                            // 运输中
    String    SOSTATE_S                 = "S";                            // 待评价
    String    SOSTATE_C                 = "C";                            // 完成
    String    SOSTATE_R                 = "R";                            // 取消
    String    SOSTATE_D                 = "D";                            // 异常

    /**
     * 委托类型
     */
    String    SPTYPE                    = "SPTYPE";
    /**
     * SPTYPE values repeat FS_SO_TYPE_3PL, FS_SO_TYPE_ST and ACCOUNT_TYPE_KH; AGENT appears only
     * here.
     */
    String    SPTYPE_3PL                = "3PL";
    String    SPTYPE_ST                 = "ST";
    String    SPTYPE_KH                 = "KH";
    String    SPTYPE_AGENT              = "AGENT";

    /**
     * 会员级别
     */
    String    MBR_LEVEL                 = "MBR_LEVEL";
    /**
     * The declared order A, S, R is neither alphabetical nor necessarily a rank; sorting the
     * strings gives A, R, S.
     */
    String    MBR_LEVEL_A               = "A";
    String    MBR_LEVEL_S               = "S";
    String    MBR_LEVEL_R               = "R";

    /**
     * 平台会员交易流水类型
     */
    String    TXTYPE                    = "TXTYPE";
    /**
     * DP is also TKTYPE_DP, so a transaction type must be read with TXTYPE.
     */
    String    TXTYPE_RC                 = "RC";                           // 充值
    String    TXTYPE_DP                 = "DP";                           // 押金
    String    TXTYPE_AS                 = "AS";                           // APS保险
    String    TXTYPE_RV                 = "RV";                           // 运费
    String    TXTYPE_RD                 = "RD";                           // 提现

    /**
     * 平台会员交易流水状态
     */
    String    TXSTATE                   = "TXSTATE";
    /**
     * R, D, P, V and C each occur in other groups with other meanings.
     */
    String    TXSTATE_R                 = "R";                            // 冻结
    String    TXSTATE_D                 = "D";                            // 解冻
    String    TXSTATE_P                 = "P";                            // 付款
    String    TXSTATE_V                 = "V";                            // 已转出
    String    TXSTATE_C                 = "C";                            // 已转入

    /**
     * Values such as MBR_S contain an underscore, so splitting a constant name at its first
     * underscore does not recover the value: STAT_TYPE_MBR_S splits into STAT and TYPE_MBR_S,
     * while the category is STAT_TYPE and the value MBR_S.
     */
    String    STAT_TYPE                 = "STAT_TYPE";
    String    STAT_TYPE_MBR_S           = "MBR_S";                        // 会员等级分
    String    STAT_TYPE_MBR_C           = "MBR_C";                        // 会员信用分
    String    STAT_TYPE_SO_T            = "SO_T";                         // 累计运输+货源
    String    STAT_TYPE_SO_TA           = "SO_TA";                        // 累计运输
    String    STAT_TYPE_FS_T            = "FS_T";                         // 总货源 包括指定货源

    /**
     * Only two truck statuses, E and F, are defined.
     */
    String    TKSTS                     = "TKSTS";
    String    TKSTS_E                   = "E";                            // 空闲
    String    TKSTS_F                   = "F";                            // 预装

    /**
     * Two transport types, M and PA.
     */
    String    TSTYPE                    = "TSTYPE";
    String    TSTYPE_M                  = "M";                            // 运输
    String    TSTYPE_PA                 = "PA";                           // 垫资运输

    /**
     * Two states are defined for this group; EC is also FSSTATE_EC.
     */
    String    TSSTATE                   = "TSSTATE";
    String    TSSTATE_P                 = "P";                            // 等待司机接单
    String    TSSTATE_EC                = "EC";                           // 已运输

    /**
     * The category name itself has underscores: FS_SO_TYPE_3PL is category FS_SO_TYPE plus value
     * 3PL.
     */
    String    FS_SO_TYPE                = "FS_SO_TYPE";
    String    FS_SO_TYPE_ST             = "ST";                           // 普通货源
    String    FS_SO_TYPE_3PL            = "3PL";                          // 指定货源
    String    FS_SO_TYPE_E             = "E";                             // 紧急货源

    /**
     * P, S and F follow the same pending, success and failure letters used by VRFSTS and STATE.
     */
    String    FS_AUDIT_STATE            = "FS_AUDIT_STATE";
    String    FS_AUDIT_STATE_P          = "P";                            // 待审核
    String    FS_AUDIT_STATE_S          = "S";                            // 审核通过
    String    FS_AUDIT_STATE_F          = "F";                            // 审核不通过

    /**
     * Six single-letter states; D is the only one without a comment.
     */
    String    OMS_STATE                 = "OMS_STATE";
    String    OMS_STATE_A               = "A";                            // 使用中
    String    OMS_STATE_P               = "P";                            // 待分配
    String    OMS_STATE_T               = "T";                           // 已分配
    String    OMS_STATE_C               = "C";                           // 关闭
    String    OMS_STATE_R               = "R";                          // 创建中
    String    OMS_STATE_D               = "D";

    String    OMS_SOURCE                = "OMS_SOURCE";
    String    OMS_SOURCE_S              = "S";                           // OMS
    String    OMS_SOURCE_I              = "I";                           // IFM
    String    OMS_SOURCE_T              = "T";

    /**
     * Three single-letter assignment codes.
     */
    String    OMS_ASSIGN                = "OMS_ASSIGN";
    String    OMS_ASSIGN_R              = "R";                           // 创建
    String    OMS_ASSIGN_I              = "I";                           // 运输
    String    OMS_ASSIGN_K              = "K";                           // 合单

    /**
     * Nine packing codes; B is a prefix of BM and K of KZ, so matching must be exact.
     */
    String    OMS_CARGO_PACK            = "OMS_CARGO_PACK";
    String    OMS_CARGO_PACK_BM         = "BM";
    String    OMS_CARGO_PACK_B          = "B";
    String    OMS_CARGO_PACK_Z          = "Z";
    String    OMS_CARGO_PACK_N          = "N";
    String    OMS_CARGO_PACK_T          = "T";
    String    OMS_CARGO_PACK_M          = "M";
    String    OMS_CARGO_PACK_KZ         = "KZ";
    String    OMS_CARGO_PACK_K          = "K";
    String    OMS_CARGO_PACK_P          = "P";

    /**
     * C and N match DEPOSIT_HANDLE values; S appears only in this group.
     */
    String    INF_CHARGE_HANDLE         = "INF_CHARGE_HANDLE";
    String    INF_CHARGE_HANDLE_C       = "C";
    String    INF_CHARGE_HANDLE_N       = "N";
    String    INF_CHARGE_HANDLE_S       = "S";

    /**
     * 押金状态
     */
    String    HANDLE_STATE              = "HANDLE_STATE";
    /**
     * Three single-letter deposit states.
     */
    String    HANDLE_STATE_C            = "C";                    // 充值
    String    HANDLE_STATE_D            = "D";                    // 索赔
    String    HANDLE_STATE_I            = "I";                    // 初次充值

    /**
     * 会员交易账户表状态
     */
    String    CDT_ADT_STATE             = "CDT_ADT_STATE";
    /**
     * CDT_ADT_STATE, FAC_ADT_STATE and CS_ADT_STATE share P, A, F and R; FAC adds D and RD, CS
     * adds D.
     */
    String    CDT_ADT_STATE_P           = "P";                    // 挂起
    String    CDT_ADT_STATE_A           = "A";                    // 活动
    String    CDT_ADT_STATE_F           = "F";                    // 失败
    String    CDT_ADT_STATE_R           = "R";                    // 冻结

    /**
     * 会员预账户表状态
     */
    String    FAC_ADT_STATE             = "FAC_ADT_STATE";
    /**
     * RD is the only two-letter value among the three account-state groups.
     */
    String    FAC_ADT_STATE_P           = "P";                    // 挂起
    String    FAC_ADT_STATE_A           = "A";                    // 活动
    String    FAC_ADT_STATE_F           = "F";                    // 失败
    String    FAC_ADT_STATE_R           = "R";                    // 冻结
    String    FAC_ADT_STATE_D           = "D";                    // 删除
    String    FAC_ADT_STATE_RD          = "RD";                   // 已退款

    /**
     * 会员流水状态
     */
    String    CS_ADT_STATE              = "CS_ADT_STATE";
    /**
     * Same letters as the two groups above, without RD.
     */
    String    CS_ADT_STATE_P            = "P";                    // 挂起
    String    CS_ADT_STATE_A            = "A";                    // 活动
    String    CS_ADT_STATE_F            = "F";                    // 失败
    String    CS_ADT_STATE_R            = "R";                    // 冻结
    String    CS_ADT_STATE_D            = "D";                    // 删除


    /**
     * 套餐购买
     */
    String    SMS                       = "SMS";
    /**
     * YES and NO are also the POLICY_FLAG values.
     */
    String    SMS_YES                   = "YES";
    String    SMS_NO                    = "NO";

    /**
     * PROD_Name holds AUTO_PAY, which is not derived from its name, so a search must use the
     * value.
     */
    String    PROD_Name                 = "AUTO_PAY";

    /**
     * Seven room states; ZR, ZF and ZY are separate values even though their comments read alike.
     */
    String    ROOMSTATE                 = "ROOMSTATE";
    String    ROOMSTATE_ZR              = "ZR";                   // 占用
    String    ROOMSTATE_ZF              = "ZF";                   // 占用
    String    ROOMSTATE_KF              = "KF";                   // 空房
    String    ROOMSTATE_WX              = "WX";                   // 维修
    String    ROOMSTATE_FF              = "FF";                   // 房异常
    String    ROOMSTATE_YD              = "YD";                   // 预定
    String    ROOMSTATE_ZY              = "ZY";                   // 占用

    /**
     * MODULE_IFM has the same value as REGSRC_IFM.
     */
    String    MODULE                    = "MODULE";
    String    MODULE_SYS                = "SYS";                  // 系统模块
    String    MODULE_IFM                = "IFM";                  // 应用管理模块
    String    MODULE_MBR                = "MBR";

    /**
     * 登录用户类型
     */
    String    USRTYPE                   = "USRTYPE";
    /**
     * Seven user types; C and D are distinct values though their comments read alike.
     */
    String    USRTYPE_E                 = "E";                    // 员工
    String    USRTYPE_C                 = "C";                    // 会员
    String    USRTYPE_D                 = "D";                    // 会员
    String    USRTYPE_SY                = "SY";                   // 系统调度
    String    USRTYPE_S                 = "S";                    // 系统
    String    USRTYPE_R                 = "R";                    // 角色
    String    USRTYPE_3PL               = "3PL";                  // 三方

    /**
     * 消息类型
     */
    String    MSGTYPE                   = "MSGTYPE";
    /**
     * MSGTYPE has 13 codes; SOC is the start of SOC_NEW, SOC_CANCEL and SOC_CONFIRM, so compare
     * whole values.
     */
    String    MSGTYPE_SOC               = "SOC";
    String    MSGTYPE_QT                = "QT";
    String    MSGTYPE_FAC               = "FAC";
    String    MSGTYPE_PUSH_FS           = "PUSH_FS";
    String    MSGTYPE_PUSH_TS           = "PUSH_TS";
    String    MSGTYPE_SOC_NEW           = "SOC_NEW";
    String    MSGTYPE_SOC_CANCEL        = "SOC_CANCEL";
    String    MSGTYPE_SOC_CONFIRM       = "SOC_CONFIRM";
    String    MSGTYPE_CUSTOM            = "CUSTOM";
    String    MSGTYPE_DEPART            = "DEPART";
    String    MSGTYPE_EVAL              = "EVAL";
    String    MSGTYPE_UAD               = "UAD";
    String    MSGTYPE_UFS               = "UFS";

    /**
     * The constant Name holds TRUCK_PARKING_TYPE, a value unrelated to its name.
     */
    String    Name                      = "TRUCK_PARKING_TYPE";

    /**
     * AI_STATE_CD holds IFHSTATECD, which has no underscores and does not match the constant name.
     */
    String    AI_STATE_CD               = "IFHSTATECD";

    /**
     * 委托阿里支付宝服务
     */
    String    AI_ALIPAY                 = "ALIPAY";

    /**
     * 支付方式
     */
    String    PAYMETHOD                 = "PAYMETHOD";
    /**
     * Five payment methods; CARD and CASH are words, the others two letters.
     */
    String    PAYMETHOD_AL              = "AL";                   // 阿里支付方式
    String    PAYMETHOD_WX              = "WX";                   // 微信支付方式
    String    PAYMETHOD_FA              = "FA";                   // 系统支付
    String    PAYMETHOD_CARD            = "CARD";                   // 行政卡扣款
    String    PAYMETHOD_CASH            = "CASH";                 // 现金

    /**
     * 操作原因
     */
    String    SOPREASON                 = "SOPREASON";

    /**
     * SOPTYPE and SOPREASON are category codes only; no values for them are declared here.
     */
    String    SOPTYPE                   = "SOPTYPE";

    /**
     * Ten sub-state codes; CE and CC, and RE and RC, are distinct values even though their
     * comments read alike.
     */
    String    SOSUBSTATE                = "SOSUBSTATE";
    String    SOSUBSTATE_CE             = "CE";                     // 承运人取消
    String    SOSUBSTATE_RE             = "RE";                     // 调度取消
    String    SOSUBSTATE_E              = "E";                      // 异常处理
    String    SOSUBSTATE_CM             = "CM";                     // 调度完成
    String    SOSUBSTATE_CC             = "CC";                     // 承运人取消
    String    SOSUBSTATE_RS             = "RS";                     // 调度停止
    String    SOSUBSTATE_CT             = "CT";                     // 货主投诉
    String    SOSUBSTATE_PC             = "PC";                     // 承运人投诉
    String    SOSUBSTATE_RC             = "RC";                     // 调度取消
    String    SOSUBSTATE_A              = "A";                      // 会员支付

    /**
     * OTHER here is one of seven groups using the value OTHER.
     */
    String    SITE_OWNERSHIP            = "SITE_OWNERSHIP";
    String    SITE_OWNERSHIP_OWN        = "OWN";                    // 自有
    String    SITE_OWNERSHIP_LEASE      = "LEASE";                  // 租用
    String    SITE_OWNERSHIP_OTHER      = "OTHER";                  // 其他

    /**
     * COMPANY_TYPE values use underscores, so the value is everything after the COMPANY_TYPE_
     * prefix.
     */
    String    COMPANY_TYPE              = "COMPANY_TYPE";
    String    COMPANY_TYPE_LTD          = "LTD";
    String    COMPANY_TYPE_UNLTD_COMPANY = "UNLTD_COMPANY";
    String    COMPANY_TYPE_PARTNERSHIP_ORG = "PARTNERSHIP_ORG";
    String    COMPANY_TYPE_LTD_VEN      = "LTD_VEN";                // 零供型
    String    COMPANY_TYPE_LTD_LISTED   = "LTD_LISTED";             //  上市型
    String    COMPANY_TYPE_LTD_NOT_LISTED  = "LTD_NOT_LISTED";      // 非上市型
    String    COMPANY_TYPE_WHOLLY_STATE_CO = "WHOLLY_STATE_CO";     // 国资委全资型
    String    COMPANY_TYPE_PARTY_ORG    = "PARTY_ORG";              // 党政机关型
    String    COMPANY_TYPE_OTHER        = "OTHER";                  // 其他

    /**
     * FAMILY and COMPANY repeat ADDR_TYPE values; FINANCE repeats CONTACT_TYPE_FINANCE.
     */
    String    PHONE_TYPE                = "PHONE_TYPE";
    String    PHONE_TYPE_FAMILY         = "FAMILY";
    String    PHONE_TYPE_COMPANY        = "COMPANY";
    String    PHONE_TYPE_MOBILE         = "MOBILE";
    String    PHONE_TYPE_OFFICE         = "OFFICE";                 // 办公室传真
    String    PHONE_TYPE_FINANCE        = "FINANCE";                // 财务电话


    /**
     * Nine contact types; FINANCE is shared with PHONE_TYPE.
     */
    String    CONTACT_TYPE              = "CONTACT_TYPE";
    String    CONTACT_TYPE_FINANCE      = "FINANCE";                // 财务联系人
    String    CONTACT_TYPE_BRANCH_MGR   = "BRANCH_MGR";             // 门店经理
    String    CONTACT_TYPE_SECRETARY    = "SECRETARY";              // 文秘
    String    CONTACT_TYPE_GENERAL_MGR  = "GENERAL_MGR";            // 总经理
    String    CONTACT_TYPE_HAIRMAN      = "HAIRMAN";                // 董事长
    String    CONTACT_TYPE_SALES        = "SALES";                  // 销售
    String    CONTACT_TYPE_OTHER        = "OTHER";                  // 其他
    String    CONTACT_TYPE_CHARGER      = "CHARGER";                // 车辆负责人
    String    CONTACT_TYPE_SALES_MANAGER = "SALES_MANAGER";         // 销售经理

    /**
     * YES and NO, the same values as SMS_YES and SMS_NO.
     */
    String    POLICY_FLAG               = "POLICY_FLAG";
    String    POLICY_FLAG_YES           = "YES";                    // 同意协议
    String    POLICY_FLAG_NO            = "NO";                     // 不同意

    /**
     * CO_REG_TYPE has 29 values split into blocks by blank lines; all share the one category, and
     * STATE_OWNED is also COWNER_TYPE_STATE_OWNED.
     */
    String    CO_REG_TYPE               = "CO_REG_TYPE";            // 企业注册类型
    String    CO_REG_TYPE_STATE_OWNED   = "STATE_OWNED";            // 国有
    String    CO_REG_TYPE_COOP_CO       = "COOP_CO";                // 集体
    String    CO_REG_TYPE_JOINT_EQUITY_CO = "JOINT_EQUITY_CO";     // 股份合作

    String    CO_REG_TYPE_CO_OWNED      = "CO_OWNED";               // 联营企业
    String    CO_REG_TYPE_HAM_CO        = "HAM_CO";                 // 国有联营
    String    CO_REG_TYPE_JOINT_STATE_COL = "JOINT_STATE_COL";      // 集体联营
    String    CO_REG_TYPE_CO_OWNED_JOINT = "CO_OWNED_JOINT";        // 国有联营
    String    CO_REG_TYPE_OTH_JOINT_OWNER = "OTH_JOINT_OWNER";      // 其他留营

    String    CO_REG_TYPE_SOLE_PROPRIETORSHIP = "SOLE_PROPRIETORSHIP"; // 个人独资
    String    CO_REG_TYPE_STATE_JOINT_OWNER = "STATE_JOINT_OWNER";  // 私有联营企业

    String    CO_REG_TYPE_LTD_CO        = "LTD_CO";                 // 有限责任制
    String    CO_REG_TYPE_HAM_LTD_CO    = "HAM_LTD_CO";             // 国有与集体
    String    CO_REG_TYPE_HAM_FUNDED_CO = "HAM_FUNDED_CO";
    String    CO_REG_TYPE_JOINT_VENTURE_CO = "JOINT_VENTURE_CO";    // 合资有限责任
    String    CO_REG_TYPE_FOREIGN_FUNDE_CO = "FOREIGN_FUNDE_CO";
    String    CO_REG_TYPE_PRIVATE_LTD_CO = "PRIVATE_LTD_CO";
    String    CO_REG_TYPE_OTH_LTD_CO    = "OTH_LTD_CO";
    String    CO_REG_TYPE_JOINT_VENTURE = "JOINT_VENTURE";
    String    CO_REG_TYPE_CHIN_JOINT_VENTURE = "CHIN_JOINT_VENTURE";

    /**
     * These belong to CO_REG_TYPE like the blocks above; blank lines carry no meaning.
     */
    String    CO_REG_TYPE_STOCK_LTD_CO = "STOCK_LTD_CO";           // 股票上市制
    String    CO_REG_TYPE_STATE_OWNED_CO = "STATE_OWNED_CO";        // 国有独资股份
    String    CO_REG_TYPE_PRIVATE_LTD_CO_SHARE = "PRIVATE_LTD_CO_SHARE";    // 私营制股份
    String    CO_REG_TYPE_CHIN_COOP_CO  = "CHIN_COOP_CO";           // 中外合作制

    String    CO_REG_TYPE_OTHER_CO      = "OTHER_CO";

    String    CO_REG_TYPE_DOMESTIC      = "DOMESTIC";               // 内资公司
    String    CO_REG_TYPE_PRIVATE_PARTNER = "PRIVATE_PARTNER";      // 私有合伙企业
    String    CO_REG_TYPE_PRIVATE_CO    = "PRIVATE_CO";            // 私营有限责任公司
    String    CO_REG_TYPE_OVERSEA_CO    = "OVERSEA_CO";            // 外国(地区)公司驻华代表机构
    String    CO_REG_TYPE_OVERSEA_LTD_CO = "OVERSEA_LTD_CO";       // 外国(地区)公司分公司

    /**
     * OFFICERS and OFFICERS_CARD are two distinct values despite their similar comments.
     */
    String    ID_TYPE                   = "ID_TYPE";
    String    ID_TYPE_ID_CARD           = "ID_CARD";               // 身份证
    String    ID_TYPE_PERMIT            = "PERMIT";                // 台湾居民往来大陆通行证
    String    ID_TYPE_BOOKLET           = "BOOKLET";               // 回乡证
    String    ID_TYPE_OFFICERS          = "OFFICERS";              //  军官证
    String    ID_TYPE_OFFICERS_CARD     = "OFFICERS_CARD";         // 军官证
    String    ID_TYPE_SOLDIERS          = "SOLDIERS";              // 士兵证
    String    ID_TYPE_GATE_PASS         = "GATE_PASS";             // 港澳通行证
    String    ID_TYPE_OTHER             = "OTHER";                 // 其他

    /**
     * Eight owner types; STATE_OWNED and OTHER recur in other groups.
     */
    String    COWNER_TYPE               = "COWNER_TYPE";
    String    COWNER_TYPE_INDIVIDUAL    = "INDIVIDUAL";            // 个体
    String    COWNER_TYPE_COLLECTIVITY  = "COLLECTIVITY";          // 集体
    String    COWNER_TYPE_PRIVATELY_OPERATED = "PRIVATELY_OPERATED"; // 私营
    String    COWNER_TYPE_COOPERATIVE   = "COOPERATIVE";           // 合作
    String    COWNER_TYPE_STATE_OWNED   = "STATE_OWNED";           // 国营
    String    COWNER_TYPE_OTHER         = "OTHER";                 // 其他
    String    COWNER_TYPE_SINO_FOREIGN_JOINT = "SINO_FOREIGN_JOINT";
    String    COWNER_TYPE_FOREIGN_INVESTMENT = "FOREIGN_INVESTMENT";

    /**
     * Five relation types ending in OTHER.
     */
    String    REL_TYPE                  = "REL_TYPE";               // 关系人类型
    String    REL_TYPE_SPOUSAL          = "SPOUSAL";                // 配偶
    String    REL_TYPE_LEADER           = "LEADER";                 // 领导
    String    REL_TYPE_TRANSACTION      = "TRANSACTION";            // 交易
    String    REL_TYPE_GUARANTEE        = "GUARANTEE";              // 担保
    String    REL_TYPE_OTHER            = "OTHER";                  // 其他

    /**
     * Values name size bands as words, not numbers, so they cannot be compared numerically.
     */
    String    STAFF_SIZE                = "STAFF_SIZE";
    String    STAFF_SIZE_BELOW_TWENTY   = "BELOW_TWENTY";           // 20以内
    String    STAFF_SIZE_OVER_TWENTY    = "OVER_TWENTY";            // 20~100
    String    STAFF_SIZE_OVER_HUNDRED   = "OVER_HUNDRED";           // 100~500人
    String    STAFF_SIZE_OVER_FIVE_HUNDRED = "OVER_FIVE_HUNDRED";  // 500~1000人
    String    STAFF_SIZE_OVER_ONE_THOUSAND = "OVER_ONE_THOUSAND";  // 1000~10000人
    String    STAFF_SIZE_OVER_TEN_THOUSAND = "OVER_TEN_THOUSAND";  // 10000人以上

    /**
     * Four fund destinations, each ending in ACCOUNT.
     */
    String    FUND_DEST                 = "FUND_DEST";
    String    FUND_DEST_MAIN_ACCOUNT    = "MAIN_ACCOUNT";           // 主账号
    String    FUND_DEST_SUB_ACCOUNT     = "SUB_ACCOUNT";            // 子账号
    String    FUND_DEST_SELLER_ACCOUNT  = "SELLER_ACCOUNT";         // 采购账号
    String    FUND_DEST_SELF_ACCOUNT    = "SELF_ACCOUNT";           // 自身账号

    /**
     * Two event types, the second being OTHER.
     */
    String    EVENT_TYPE                = "EVENT_TYPE";
    String    EVENT_TYPE_HOLDER_CHANGE  = "HOLDER_CHANGE";
    String    EVENT_TYPE_OTHER          = "OTHER";

    /**
     * 信用评级
     */
    String    CREDIT_RATING             = "CREDIT_RATING";
    /**
     * Sorting the values as strings gives A, AA, AAA, B, BB, BBB, C, CC, CCC, D, which is not the
     * declared order, so order must come from elsewhere.
     */
    String    CREDIT_RATING_AAA         = "AAA";
    String    CREDIT_RATING_AA          = "AA";
    String    CREDIT_RATING_A           = "A";
    String    CREDIT_RATING_BBB         = "BBB";
    String    CREDIT_RATING_BB          = "BB";
    String    CREDIT_RATING_B           = "B";
    String    CREDIT_RATING_CCC         = "CCC";
    String    CREDIT_RATING_CC          = "CC";
    String    CREDIT_RATING_C           = "C";
    String    CREDIT_RATING_D           = "D";

    /**
     * Four single-letter states, all of which recur in other groups.
     */
    String    COMPETE_STS               = "COMPETE_STS";
    String    COMPETE_STS_A             = "A";
    String    COMPETE_STS_P             = "P";
    String    COMPETE_STS_D             = "D";
    String    COMPETE_STS_I             = "I";

    /**
     * IFH_PROD_CD holds IFH, which is shorter than its name.
     */
    String    IFH_PROD_CD               = "IFH";

    /**
     * 贷款类型
     */
    String    LOAN_TYPE                 = "LOAN_TYPE";
    /**
     * Three loan types, each a single word.
     */
    String    LOAN_TYPE_CREDIT          = "CREDIT";

    String    LOAN_TYPE_GUARANTY        = "GUARANTY";

    String    LOAN_TYPE_PLEDGE          = "PLEDGE";

    /**
     * 利息状态
     */
    String    INTEREST_STS              = "INTEREST_STS";
    /**
     * Two interest states: OUTSTANDING and SETTLED.
     */
    String    INTEREST_STS_OUTSTANDING  = "OUTSTANDING";
    String    INTEREST_STS_SETTLED      = "SETTLED";

}
