package org.cocos2dx.javascript;

public class AppUrlConfig {

    // 游戏为竖屏（广告按 1080 x 1920 请求）
    public static final boolean VERTICAL = true;
}
