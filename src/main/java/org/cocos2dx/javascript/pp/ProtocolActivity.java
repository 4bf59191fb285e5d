package org.cocos2dx.javascript.pp;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.cocos2dx.javascript.util.UIUtils;

/**
 * The user agreement, opened from the consent dialog's 用户协议 link. PrivacyActivity shows the
 * privacy policy through the same page by giving another title and text. Back returns to the
 * dialog.
 */
public class ProtocolActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createView(pageTitle(), pageText()));
    }

    protected String pageTitle() {
        return "用户协议";
    }

    protected String pageText() {
        return "欢迎使用本游戏。开始游戏前，请仔细阅读本协议。\n\n"
                + "一、本游戏供您个人娱乐使用。您点击“同意”即表示接受本协议和《隐私政策》；点击“取消”将退出，不会进入游戏。\n\n"
                + "二、您的选择只保存在本设备上，保存后不再询问；清除应用数据后会重新询问。\n\n"
                + "三、游戏中会展示小米广告 SDK 提供的激励视频广告和插屏广告。看完激励视频后，游戏会按规则发放奖励。广告内容由广告方提供，点击广告后的服务由广告方负责。\n\n"
                + "四、请勿利用本游戏从事违法活动，也不得破解、修改本游戏。\n\n"
                + "五、本协议如有更新，会在游戏内重新提示。";
    }

    /**
     * Builds the page in code, from top to bottom: the title, then the text in a scroll view that
     * fills the rest of the screen.
     */
    private LinearLayout createView(String title, String text) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.parseColor("#ffffff"));

        TextView titleView = new TextView(this);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, UIUtils.dip2px(this, 15), 0, UIUtils.dip2px(this, 15));
        titleView.setTextColor(Color.parseColor("#FF008b8b"));
        titleView.setTextSize(18);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleView.setText(title);
        layout.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        ScrollView scrollView = new ScrollView(this);
        layout.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));

        TextView textView = new TextView(this);
        textView.setPadding(UIUtils.dip2px(this, 15), 0, UIUtils.dip2px(this, 15), UIUtils.dip2px(this, 15));
        textView.setTextColor(Color.parseColor("#5C5C5C"));
        textView.setTextSize(16);
        textView.setText(text);
        scrollView.addView(textView);
        return layout;
    }
}
