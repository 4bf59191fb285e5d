package org.cocos2dx.javascript.pp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.util.UIUtils;

/**
 * Launcher gate. The first run needs explicit agreement to the terms before AppActivity opens.
 * Later runs show this screen for 2 seconds and then continue.
 */
public class AppProtocolActivity extends Activity {
    /**
     * These four fields are assigned only inside createView. Click listeners can be attached only
     * after createView has run.
     */
    private TextView cancelView, confirmView, yxView, ysView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen stays on while the consent dialog or the delay is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        checkFirstStart();
    }

    public void checkFirstStart() {
        // The "FIRST_START" key defaults to true. Only the confirm button writes false, so
        // cancelling shows the dialog again on the next launch.
        SharedPreferences preferences = getSharedPreferences("NB_FIRST_START", MODE_PRIVATE);
        boolean isFirstRun = preferences.getBoolean("FIRST_START", true);
        // 首次运行时弹出协议确认框，否则延迟后进入主界面
        if (isFirstRun) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
            // createView must run before the listeners below are set, because it creates
            // confirmView, cancelView, yxView and ysView. Without it those fields would be null.
            builder.setView(createView(this));
            // The dialog cannot be cancelled by tapping outside or pressing back. The user has to
            // choose agree or cancel.
            builder.setCancelable(false);
            builder.create();
            AlertDialog dialog = builder.show();
            // The window background is removed so only the rounded white drawable from createView
            // is visible.
            dialog.getWindow().getDecorView().setBackground(null);

            confirmView.setOnClickListener(v -> {
                preferences.edit().putBoolean("FIRST_START", false).apply();
                dialog.dismiss();
                // Agreement is saved before the game starts, so later launches skip the dialog.
                startActivity(new Intent(AppProtocolActivity.this, AppActivity.class));
                finish();
            });

            cancelView.setOnClickListener(v -> {
                dialog.dismiss();
                // Cancel closes this activity without opening the game and without saving
                // anything.
                finish();
            });

            // The terms and privacy pages open on top of this activity and leave the dialog in
            // place, so the user comes back to the same choice.
            yxView.setOnClickListener(v -> {
                Intent intent = new Intent(AppProtocolActivity.this, ProtocolActivity.class);
                startActivity(intent);
            });

            ysView.setOnClickListener(v -> {
                Intent intent = new Intent(AppProtocolActivity.this, PrivacyActivity.class);
                startActivity(intent);
            });
        } else {
            // This only writes the value that is already stored.
            preferences.edit().putBoolean("FIRST_START", false).apply();
            // The delayed start is tied to this activity. If the activity has already finished,
            // startActivity will still run after 2000 ms.
            new Handler().postDelayed(() -> {
                startActivity(new Intent(AppProtocolActivity.this, AppActivity.class));
                finish();
            }, 2000);
        }
    }

    /**
     * Builds the dialog body in code, from top to bottom: title, notice text, the two links with a
     * 30dp spacer between them, a 1dp divider, and then cancel and agree buttons of equal width.
     */
    public View createView(Context context) {

        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setGravity(Gravity.CENTER);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(UIUtils.dip2px(context, 10));
        drawable.setColor(Color.parseColor("#ffffff"));
        layout.setBackground(drawable);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(layoutParams);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(titleBar);

        TextView titleView = new TextView(context);
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, UIUtils.dip2px(context, 15), 0, 0);
        titleView.setTextColor(Color.parseColor("#FF008b8b"));
        titleView.setTextSize(18);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleView.setLayoutParams(titleLayoutParams);
        titleView.setText("温馨提示");
        titleBar.addView(titleView);

        TextView tips = new TextView(context);
        LinearLayout.LayoutParams tipsLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tipsLayoutParams.setMargins(UIUtils.dip2px(context, 15.0f), 0, UIUtils.dip2px(context, 15.0f), 0);
        tips.setPadding(0, UIUtils.dip2px(context, 10), 0, 5);
        tips.setTextColor(Color.parseColor("#5C5C5C"));
        tips.setTextSize(16);
        tips.setText("根据《个人信息安全规范》的要求，尊重并保护用户个人隐私安全，请您在使用前仔细阅读下方的《用户协议》和《隐私政策》条款，同意后开启我们的服务。");
        tips.setLayoutParams(tipsLayoutParams);
        layout.addView(tips);

        LinearLayout yhxy = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        yhxy.setPadding(0, 0, 0, UIUtils.dip2px(context, 5));
        yhxy.setLayoutParams(layoutParams3);
        yhxy.setGravity(Gravity.CENTER);
        yhxy.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(yhxy);

        yxView = new TextView(context);
        LinearLayout.LayoutParams tips2LayoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        yxView.setTextColor(Color.parseColor("#FF008b8b"));
        yxView.setTextSize(18);
        yxView.setText("用户协议");
        yxView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        yxView.getPaint().setAntiAlias(true);
        yxView.setLayoutParams(tips2LayoutParams3);
        yhxy.addView(yxView);

        View view = new View(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(UIUtils.dip2px(context, 30), LinearLayout.LayoutParams.MATCH_PARENT));
        yhxy.addView(view);

        ysView = new TextView(context);
        LinearLayout.LayoutParams ysLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ysView.setTextColor(Color.parseColor("#FF008b8b"));
        ysView.setTextSize(18);
        ysView.setText("隐私政策");
        ysView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ysView.getPaint().setAntiAlias(true);
        ysView.setLayoutParams(ysLayoutParams);
        yhxy.addView(ysView);

        LinearLayout tips2 = new LinearLayout(context);
        // A 1dp horizontal rule separates the text from the buttons.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.dip2px(context, 1));
        tips2.setBackgroundColor(Color.parseColor("#eeeeeeee"));
        tips2.setLayoutParams(layoutParams2);
        layout.addView(tips2);

        LinearLayout bottomView = new LinearLayout(context);
        LinearLayout.LayoutParams bLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomView.setOrientation(LinearLayout.HORIZONTAL);
        bottomView.setLayoutParams(bLayoutParams);
        layout.addView(bottomView);

        cancelView = new TextView(context);
        // Width 0 with weight 1 on both buttons splits the row evenly around the 1dp vertical
        // divider.
        LinearLayout.LayoutParams cLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        cLayoutParams.weight=1.0f;
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setPadding(0, UIUtils.dip2px(context, 15), 0, UIUtils.dip2px(context, 15));
        cancelView.setText("取消");
        cancelView.setTextColor(Color.parseColor("#99999999"));
        cancelView.setTextSize(16);
        cancelView.setLayoutParams(cLayoutParams);
        bottomView.addView(cancelView);

        LinearLayout view2 = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(UIUtils.dip2px(context,1), LinearLayout.LayoutParams.MATCH_PARENT);
        view2.setBackgroundColor(Color.parseColor("#eeeeeeee"));
        view2.setLayoutParams(layoutParams4);
        bottomView.addView(view2);

        confirmView = new TextView(context);
        LinearLayout.LayoutParams lParams2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        lParams2.weight=1.0f;
        confirmView.setGravity(Gravity.CENTER);
        confirmView.setPadding(0, UIUtils.dip2px(context, 15), 0, UIUtils.dip2px(context, 15));
        confirmView.setText("同意");
        confirmView.setTextColor(Color.parseColor("#FF008b8b"));
        confirmView.setTextSize(16);
        confirmView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        confirmView.setLayoutParams(lParams2);
        bottomView.addView(confirmView);
        return layout;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed for the whole activity, so the user cannot leave through the back key,
        // even during the 2-second delay.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
