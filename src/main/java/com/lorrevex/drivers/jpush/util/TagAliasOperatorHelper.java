package com.lorrevex.drivers.jpush.util;

import android.content.Context;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets the push alias or tags of this device.
 */
public class TagAliasOperatorHelper {

    /** Replaces the alias or the tags. */
    public static final int ACTION_SET = 2;

    /** Sequence number of the next request; each request takes the next one. */
    public static int sequence = 1;

    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    private TagAliasOperatorHelper() {
    }

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        if (context == null || bean == null) {
            return;
        }
        TagAliasOperatorHelper.sequence++;
        if (bean.action == ACTION_SET) {
            if (bean.isAliasAction) {
                JPushInterface.setAlias(context, sequence, bean.alias);
            } else {
                JPushInterface.setTags(context, sequence, bean.tags);
            }
        }
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public Set<String> tags;
        public boolean isAliasAction;
    }
}
