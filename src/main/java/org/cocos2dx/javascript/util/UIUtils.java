/*
 * Converts dp to pixels rounded to nearest: 15 dp at density 1.5 gives 23.
 */
package org.cocos2dx.javascript.util;

import android.content.Context;

public class UIUtils {

    // dp 转 px，按屏幕密度换算
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
