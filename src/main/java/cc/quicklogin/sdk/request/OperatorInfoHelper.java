/*
 * Parses the operator config saved in SdkPreferences on every call and returns its operator type,
 * app id or app key; each getter handles a missing config on its own.
 */
package cc.quicklogin.sdk.request;

import android.content.Context;

import cc.quicklogin.sdk.entity.OperatorConfig;
import cc.quicklogin.sdk.util.ConfigParser;
import cc.quicklogin.sdk.util.SdkPreferences;

public class OperatorInfoHelper {

    /**
     * 从本地存配置中取运营商信息
     */
    public static String getOperatorType(Context context) {
        // Gives "2" when no config parses or its type is "0" (unsupported); any other stored
        // value, null included, is returned unchanged.
        String operatorType = "2";//默认电信
        OperatorConfig config = ConfigParser.parseOperatorConfig(SdkPreferences.getInstance(context).getOperatorConfig());

        if (config != null) {
            String type = config.getOperatorType();//类型：1 cmcc 移动 ; 2 ctcc 电信 ; 3 cucc 联通;0 不支持
            if (!"0".equals(type)) {
                operatorType = type;
            }
        }
        return operatorType;
    }

    /**
     * 获取sdk返回的应用id
     */
    public static String getAppId(Context context) {
        // Returns null when ConfigParser yields no config; getAppKey below does the same.
        OperatorConfig config = ConfigParser.parseOperatorConfig(SdkPreferences.getInstance(context).getOperatorConfig());
        if (config != null) {
            return config.getAppId();
        }
        return null;
    }

    /**
     * 获取sdk返回的应用key
     */
    public static String getAppKey(Context context) {
        OperatorConfig config = ConfigParser.parseOperatorConfig(SdkPreferences.getInstance(context).getOperatorConfig());
        if (config != null) {
            return config.getAppKey();
        }
        return null;
    }

}
