/*
 * Mutable map of channel settings filled by BaseChannel.initApplication; the getter hands out the
 * live map.
 */
package com.xh.xaisdk.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 渠道配置，取自应用清单的 meta-data
 */
public class XaiSDKConfigInfo {
    private final Map<String, Object> sdkConfigMap = new HashMap<String, Object>();

    public Map<String, Object> getSdkConfigMap() {
        return sdkConfigMap;
    }
}
