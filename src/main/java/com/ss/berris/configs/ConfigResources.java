/*
 * Collects resource IDs for configuration values into two nested holders, one for integer
 * resources and one for boolean resources. Each field is an ID, not the value itself. Callers
 * still resolve it through `Resources`, for example with `getInteger` or `getBoolean`, which lets
 * the value vary by resource qualifiers.
 */
package com.ss.berris.configs;

import com.ss.a2is.h2d.R;

/**
 * A container for static integer resources.
 */
public final class ConfigResources {
    /**
     * A block for integers.
     */
    public static final class ConfigIntegers {
        /**
         * Resolve these with `getResources().getInteger(id)`.
         */
        public static final int df_consoleStyle = R.integer.df_consoleStyle;
        public static final int abc_config_activityDefaultDur = R.integer.abc_config_activityDefaultDur;
        public static final int abc_config_activityShortDur = R.integer.abc_config_activityShortDur;
        public static final int cancel_button_image_alpha = R.integer.cancel_button_image_alpha;
        public static final int config_tooltipAnimTime = R.integer.config_tooltipAnimTime;
        public static final int status_bar_notification_info_maxnum = R.integer.status_bar_notification_info_maxnum;
    }

    /**
     * A block for Boolean values.
     */
    public static final class ConfigFlags {
        /**
         * These are `int` IDs of boolean resources. Resolve them with
         * `getResources().getBoolean(id)`.
         */
        public static final int abc_action_bar_embed_tabs = R.bool.abc_action_bar_embed_tabs;
        public static final int abc_allow_stacked_button_bar = R.bool.abc_allow_stacked_button_bar;
        public static final int abc_config_actionMenuItemAllCaps = R.bool.abc_config_actionMenuItemAllCaps;
        public static final int df_isDockEnabled = R.bool.df_isDockEnabled;
        public static final int df_isSideFolderEnabled = R.bool.df_isSideFolderEnabled;
        public static final int df_showPlugins = R.bool.df_showPlugins;
        public static final int isEarnPointsFragmentReady = R.bool.isEarnPointsFragmentReady;
        public static final int isTutorialCardReady = R.bool.isTutorialCardReady;
        public static final int isWidgetLocked = R.bool.isWidgetLocked;
        public static final int useTheme2 = R.bool.useTheme2;
    }
}
