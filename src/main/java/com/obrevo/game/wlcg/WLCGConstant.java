/*
 * Shared string keys and integer codes for the SDK. The input encoders match these numbers
 * literally: 8210 counts as a press and 8194 to 8198 are the mouse button and wheel codes.
 */
package com.obrevo.game.wlcg;

public interface WLCGConstant {

    String SET_XML_NAME = "obrevo_config_xml";
    /**
     * MessageQueue广播接收消息的id
     */
    String ACTION_WLCG_QUEUEMESSAGE = "action_wlcg_queueMessage";
    /**
     * MessageQueue广播接收消息
     */
    String MESSAGEQUEUE_MESSAGE = "message_queue_code";
    /**
     * MessageQueue广播接收默认的消息code
     */
    String MESSAGEQUEUE_CODE = "message_queue_code";
    /**
     * Only CUSTOM_KEY_DOWN is treated as a press by InputEventEncoder; CUSTOM_KEY_UP and
     * CUSTOM_KEY_MOVE both fall into its release branch.
     */
    public static final int CUSTOM_KEY_DOWN = 8210;
    public static final int CUSTOM_KEY_UP = 8211;
    public static final int CUSTOM_KEY_MOVE = 8213;

    int AXIS_LXLY = 8199;
    int AXIS_RXRY = 8200;
    int AXIS_LT = 8201;
    int AXIS_RT = 8208;
    int AXIS_HAT = 8209;

    int MOUSE_MOVE = 8193;
    /**
     * buildMouseButtonEvent accepts 8194 to 8198; MOUSE_MOVE 8193 is not among its cases.
     */
    int MOUSE_LBUTTON = 8194;/*左键*/
    int MOUSE_RBUTTON = 8195;/*右键*/
    int MOUSE_MBUTTON = 8196;/*中键*/
    int MOUSE_MWHEELUP = 8197;/*滚轮向上*/
    int MOUSE_MWHEELDOWN = 8198;/*滚轮向下*/



}
