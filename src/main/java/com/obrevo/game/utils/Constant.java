/*
 * Groups shared constants: request path segments, parameter and preference key strings, result
 * codes and numeric thresholds. Because they sit in an interface, every field is implicitly public
 * static final. Some values are built from others by concatenation or multiplication, so changing
 * a base value shifts the values derived from it.
 */
package com.obrevo.game.utils;

/**
 * 常量
 *
 */
public interface Constant {
    String URL = "http://api.zennorio.example/";
    /**
     * URLB_CLIENT is URL with "sdk/" appended. As a compile-time constant, its value is copied
     * into any class compiled against it, so changing it needs those classes rebuilt too.
     */
    String URLB_CLIENT = URL + "sdk/";
    String TEST_USER = "test-user/";

    String LAST_SAVE = "last_save/";

    String SAVE_DEL = "save_del/";
    //接口版本名
    String APICLIENT = "sdk/";
    String CLIENT = "client/";
    //自动 版本名
    String GET_NEW_VERSION = "get_new_version/";
    //用户id
    String USERID = "userId";
    //获取游戏 代码
    String GET_CONFIG = "get_config";

    String CUSTOMSESSIONID = "customSessionId";
    //app appid
    String APPID = "appId";
    //sdk渠道版本号
    String CUSTOMVER = "customVer";
    //sdk渠道
    String CHANNEL = "channel";

    //验证
    String VERIFY = "verify";
    String AUTH = "auth";

    //实例id
    String INSTANCEID = "instanceId";
    //游戏ids
    String GAMEIDS = "gameids";

    String ONKEYSENDTIMEVIEW = "SENDCODETIME";

    //游戏id   新 gameids
    String GAMEID = "gameId";
    /**
     * The two non-HTTP values, 0 and -1, separate response errors from request errors. The three
     * below use the HTTP status numbers for success, unauthorized and server error.
     */
    int RESPONSE_ERROR_CODE = 0;
    int REQUEST_ERROR_CODE = -1;
    int RESULT_CODE_SUCCUSS = 200;
    int RESULT_CODE_TOKEN_ERROR = 401;
    int RESULT_CODE_ERROR = 500;
    String AUTOSELECTNODEID = "auto_select_nodeid";
    String AUTOSELECTLINEID = "auto_select_lineid";
    String OPENAUTOSELECT = "open_auto_select";
    String GAMEMODE = "gameMode";
    String OPENVIBRATION = "OpenVibration";
    String MOUSEMOVESPEED = "mouse_move_speed";
    String PORT = "gsm_port";
    String OPERATORS = "operators";
    String OPERATORS_JS = "operators_js";
    String IS_UDP = "is_udp";
    String VBUF = "vbuf";
    String INPUT_PROTOBUF = "input_protobuf";
    String GSMDISPATCH = "gsmDispatch";
    String GSM = "gsm";
    String GSMBAK = "gsm_bak";
    /**
     * The constant's name and its text differ; the key actually used is "requestTime".
     */
    String RTIME = "requestTime";
    String ACTIVATION = "activation";//激活,注册用户
    String LOGIN = "login";//登录
    //游戏配置
    String VIDEO_CODEC = "video_codec";//编码格式选择
    String SAVE_DATA = "save_data";//存档
    String START_GAME_PARAM = "start_game_param";//游戏启动参数
    String GSM_ID = "gsm_id";//动态厂库
    String BIND_USER = "bind_user";//绑定当前用户
    String BINDUSER = "bindUser";
    String BINDUSERID = "bind_user_id";
    String START_GAME_CMD = "start_game_cmd";//游戏启动命令行（apk文件名）
    String START_GAME_AGREEMENT = "start_game_Agreement";//游戏启动协议
    String TENANTID = "tenantId";
    //获取初始化接口
    String INITIALIZE = "appinitialize";
    //    /授权接口
    String TENANTKEY = "tenantKey";
    String TENANTSECRET = "tenantSecret";
    String TENANTSECRETKEY = "tenantSecretKey";
    String SECRET = "secret";
    String SECRETKEY = "secretKey";

    String TOKEN = "token";
    String REFRESHTOKEN = "refreshToken";
    String MSGLEVEL = "msg_level";//日志级别
    String REGIONID = "regionId";//获取排队等信息的手机所在区域
    String NODEID = "nodeId";
    String SDK_SOURCE = "PARTNER_SDK";
    String SDK_VERSION = "V3.10.0-210901-11.3.2-bate-best";
    String RECORDID = "recordId";
    String SERIAL_ID = "serialId";
    String DEVICEID = "deviceId";
    String SAVEID = "saveId";

    String NETWORK = "network";
    String NETTYPE = "nettype";
    //上传app log
    String EXCHANGE = "exchange";//上传日志命令

    String MODEL = "model";
    String OS = "os";
    String PACKNAME = "packName";
    String PID = "pid";
    String TYPE = "type";
    String UUID = "uuid";
    String VER = "ver";
    String VERSION = "versions";
    String VERSIONCODE = "version_code";
    String EXP = "exp";
    String NEXT_EXP = "ext";

    String RECEIVEDATETIME = "ReceiveDateTime";
    String ONKEYDOWNTIMEVIEW = "ONKEYDOWNTIME";
    String CODECSTARTTIMEVIEW = "CODECSTARTTIME";
    String CODECENDTIMEVIEW = "CODECENDTIME";
    String SNID = "sn_id";
    /**
     * MSGLEVEL_2 is 10000 × 3 = 30000, and MSGLEVEL_4 is 30000 × 2 = 60000, so changing MSGLEVEL_1
     * rescales both.
     */
    int MSGLEVEL_1 = 10000;
    int MSGLEVEL_2 = MSGLEVEL_1 * 3;
    int MSGLEVEL_4 = MSGLEVEL_2 * 2;
    /**
     * CODECERROR has the same value as MSGLEVEL_1 but is written out separately, so it does not
     * follow changes to MSGLEVEL_1.
     */
    int CODECERROR = 10000;
    String CODECERRORTIME = "codec_error_time";
    String PING_DELAY = "ping_delay";
    /**
     * These thresholds ascend from 800 to 6500. BETTORS_4000 shares the value 4000 with
     * RESULT_CODE_QUEUE, so both cannot appear as case labels in the same switch.
     */
    int BETTORS_800 = 800;
    int BETTORS_1500 = 1500;
    int BETTORS_2500 = 2500;
    int BETTORS_4000 = 4000;
    int BETTORS_6500 = 6500;
    /**
     * These are the queue outcome codes: 4000 for a queue success, 5101 for a timeout and 5102 for
     * any other queue failure.
     */
    int RESULT_CODE_QUEUE = 4000;//游戏排队成功code
    int RESULT_CODE_QUEUE_TIMEROUT = 5101;//游戏排队失败code-排队超时
    int RESULT_CODE_QUEUE_ERROR = 5102;//游戏排队失败code-其他错误

    String USE_SO_DEVICE = "use_so_device";

    String SERVERREGIONID = "server_regionid";
    int ARCADE_GAME = 2;
    //游戏名字详情
    String PAGE_BY_TENANT_ID = "page_by_tenant_id";

    String REGISTER_KEY = "register_key";
    //线路位置错误
    String RE_SELECT_SERVER = "select_server";
    String START_GAME = "start_game";

    String  SET_XML_NAME = "gamemsdk_set_xml";

    String GET_CODE_RATE = "get_code_rate";
    /**
     * VIDEO_BITRATE_POSTION and PERF_KEY_VIDEO_BITRATE are distinct key strings, so a value stored
     * under one is not found under the other.
     */
    String VIDEO_BITRATE_POSTION = "VideoBitrate";

    String PERF_KEY_VIDEO_BITRATE = "perf_key_video_bitrate";

}
