package org.cocos2dx.javascript.pp;

/**
 * The privacy policy, opened from the consent dialog's 隐私政策 link. It is ProtocolActivity's page
 * with this title and text.
 */
public class PrivacyActivity extends ProtocolActivity {

    @Override
    protected String pageTitle() {
        return "隐私政策";
    }

    @Override
    protected String pageText() {
        return "我们重视您的个人信息和隐私。本政策说明本游戏如何处理您的信息。\n\n"
                + "一、本游戏自身不要求注册或登录，也不收集您的姓名、手机号等个人信息。\n\n"
                + "二、您对《用户协议》和本政策的同意结果只保存在本设备上，用于下次启动时不再询问，不会上传。\n\n"
                + "三、游戏通过小米广告 SDK 展示广告。为请求和展示广告，该 SDK 会使用网络，并可能按其自身的隐私政策收集设备信息、网络状态等，用于广告投放和统计。\n\n"
                + "四、您可以在系统设置中清除本应用的数据，撤回同意；下次启动时会重新询问。\n\n"
                + "五、本政策如有更新，会在游戏内重新提示。";
    }
}
