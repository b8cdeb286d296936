package app.error;

/**
 * The login SDK's error codes, one shared {@link ApiException} each.
 */
public class ApiErrors {
    public static final ApiException SUCCESS = new ApiException(0, "success");
    public static final ApiException REQUEST_FAILED = new ApiException(1001, "request failed");
    public static final ApiException UNKNOWN_HOST = new ApiException(1002, "unknown host");
    public static final ApiException NETWORK_SWITCH_FAILED = new ApiException(1003, "switch to mobile network failed");
    public static final ApiException CONFIG_MISSING = new ApiException(2001, "config missing");
    public static final ApiException CONFIG_ERROR = new ApiException(2002, "config error");
    public static final ApiException SIGN_FAILED = new ApiException(2003, "sign failed");
    public static final ApiException CLASS_NOT_FOUND = new ApiException(2004, "operator class not found");
    public static final ApiException GET_PHONE_FAILED = new ApiException(3001, "get phone failed");
    public static final ApiException CM_SDK_FAILED = new ApiException(3002, "cm sdk failed");
    public static final ApiException TELECOM_PREFETCH_FAILED = new ApiException(3003, "telecom prefetch failed");
}
