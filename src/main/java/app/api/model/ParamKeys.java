/*
 * Collects parameter names as string constants. The spellings mix camelCase, snake_case and a
 * leading underscore, so each key must be used exactly as written.
 */
package app.api.model;

public class ParamKeys {

    public static final String CAPABILITY = "capability";
    public static final String DEVICE_NAME = "deviceName";
    public static final String DEV_ID = "devId";
    public static final String MICLOUD_FIND = "micloudFind";
    public static final String MODEL = "model";
    public static final String MODEL_INFO = "model_info";
    public static final String OS_VERSION = "osVersion";
    public static final String PHONE_INFO = "_phoneInfo";
    /**
     * Marked deprecated, so the compiler warns wherever this key is used.
     */
    @Deprecated
    public static final String TRUST_DEVICE = "trust_device";
    public static final String STATUS_MICLOUD = "status_micloud";
    public static final String URL_PARAM = "urlParam";
}
