/*
 * Joins the strings through String.join; a null list or separator throws.
 */
package com.netease.yunxin.artemis.Network.websocket.util;

import java.util.List;

public final class JoinUtils {
    public static String join(List<String> list, String separator) {
        return String.join(separator, list);
    }
}
