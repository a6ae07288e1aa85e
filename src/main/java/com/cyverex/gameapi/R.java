package com.cyverex.gameapi;

/** Automatically generated file. DO NOT MODIFY
 * 
 */
public final class R {
    public static final class drawable {
        public static final int com_ray_close=0x7f020033;
        public static final int ic_launcher=0x7f020035;
    }
    public static final class string {
        public static final int app_name=0x7f07001d;
    }
    public static final class style {
        /**

        Base application theme, dependent on API level. This theme is replaced
        by AppBaseTheme from res/values-vXX/styles.xml on newer devices.
    
         Theme customizations available in newer API levels can go in
        res/values-vXX/styles.xml, while customizations related to
        backward-compatibility can go here.
        
            Base application theme for API 11+. This theme completely replaces
            AppBaseTheme from res/values/styles.xml on API 11+ devices.
    */
        public static final int AppBaseTheme=0x7f080003;
        /** Application theme.
            All customizations that are NOT specific to a particular API-level can go here.
        */
        public static final int AppTheme=0x7f080004;
    }
}
