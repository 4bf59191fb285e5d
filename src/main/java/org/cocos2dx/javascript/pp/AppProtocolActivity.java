/*
 * Gates entry to the game behind a one-time consent dialog. A boolean in private SharedPreferences
 * tracks the first launch, and on it a non-cancelable dialog built in code by createView appears.
 * Agreeing saves the flag and starts AppActivity; cancelling closes the screen without saving, so
 * the dialog returns on the next launch. Later launches wait 2000 ms and then start AppActivity.
 * The back key is consumed, so it cannot skip the wait, and the dialog ignores it as well.
 */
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
 * Launch screen that chooses between the consent dialog and a delayed jump to AppActivity. It
 * finishes itself when leaving for the game or on cancel, but stays underneath while a policy page
 * is open.
 */
public class AppProtocolActivity extends Activity {
    /**
     * Assigned only inside createView and read by checkFirstStart to attach the click handlers.
     */
    private TextView cancelView, confirmView, protocolView, privacyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while the dialog or the delay is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        checkFirstStart();
    }

    public void checkFirstStart() {
        // The default of true makes a fresh install, or one with cleared data, count as a first
        // run.
        SharedPreferences preferences = getSharedPreferences("NB_FIRST_START", MODE_PRIVATE);
        boolean isFirstRun = preferences.getBoolean("FIRST_START", true);
        // 首次运行时弹出协议确认框，否则延迟后进入主界面
        if (isFirstRun) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
            // createView must run before the listeners below are set, because it creates
            // confirmView, cancelView, protocolView and privacyView. Without it those fields would
            // be null.
            builder.setView(createView(this));
            builder.setCancelable(false);
            AlertDialog dialog = builder.show();
            // Removes the window's own background so only the layout's rounded white drawable
            // shows, with its corners visible.
            dialog.getWindow().getDecorView().setBackground(null);

            confirmView.setOnClickListener(v -> {
                // The flag is written only on agreement; apply saves it asynchronously while
                // AppActivity starts.
                preferences.edit().putBoolean("FIRST_START", false).apply();
                dialog.dismiss();
                startActivity(new Intent(AppProtocolActivity.this, AppActivity.class));
                // Finishing takes this screen off the back stack, so going back from the game does
                // not return to the dialog.
                finish();
            });

            cancelView.setOnClickListener(v -> {
                // Nothing is saved here, so the next launch shows the dialog again.
                dialog.dismiss();
                finish();
            });

            protocolView.setOnClickListener(v -> {
                // The policy pages open on top of this activity, leaving the dialog in place for
                // when the user comes back.
                Intent intent = new Intent(AppProtocolActivity.this, ProtocolActivity.class);
                startActivity(intent);
            });

            privacyView.setOnClickListener(v -> {
                Intent intent = new Intent(AppProtocolActivity.this, PrivacyActivity.class);
                startActivity(intent);
            });
        } else {
            // Writes the same false value again on each later launch; no code here sets the flag
            // back to true.
            preferences.edit().putBoolean("FIRST_START", false).apply();
            // Handler() binds to the looper of the calling thread, here the main thread from
            // onCreate, so the delayed start runs on the UI thread after 2000 ms.
            new Handler().postDelayed(() -> {
                startActivity(new Intent(AppProtocolActivity.this, AppActivity.class));
                finish();
            }, 2000);
        }
    }

    /**
     * Builds the dialog content in code and, as a side effect, assigns the four clickable fields.
     * From top to bottom it stacks the title, the notice text, the two policy links, a divider and
     * the cancel/agree row.
     */
    public View createView(Context context) {

        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setGravity(Gravity.CENTER);

        GradientDrawable drawable = new GradientDrawable();
        // Rounded white background; its corners are visible only because checkFirstStart clears
        // the dialog window's background.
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

        LinearLayout linkBar = new LinearLayout(context);
        LinearLayout.LayoutParams linkBarLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linkBar.setPadding(0, 0, 0, UIUtils.dip2px(context, 5));
        linkBar.setLayoutParams(linkBarLayoutParams);
        linkBar.setGravity(Gravity.CENTER);
        linkBar.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(linkBar);

        protocolView = new TextView(context);
        LinearLayout.LayoutParams protocolLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        protocolView.setTextColor(Color.parseColor("#FF008b8b"));
        protocolView.setTextSize(18);
        protocolView.setText("用户协议");
        protocolView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        protocolView.getPaint().setAntiAlias(true);
        protocolView.setLayoutParams(protocolLayoutParams);
        linkBar.addView(protocolView);

        View linkSpacer = new View(context);
        // Fixed-width spacer that keeps the two links apart.
        linkSpacer.setLayoutParams(new LinearLayout.LayoutParams(UIUtils.dip2px(context, 30), LinearLayout.LayoutParams.MATCH_PARENT));
        linkBar.addView(linkSpacer);

        privacyView = new TextView(context);
        LinearLayout.LayoutParams privacyLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        privacyView.setTextColor(Color.parseColor("#FF008b8b"));
        privacyView.setTextSize(18);
        privacyView.setText("隐私政策");
        // setFlags replaces all of the paint's flags with the underline flag, which is why
        // anti-aliasing has to be set again on the next line.
        privacyView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacyView.getPaint().setAntiAlias(true);
        privacyView.setLayoutParams(privacyLayoutParams);
        linkBar.addView(privacyView);

        LinearLayout divider = new LinearLayout(context);
        // A strip 1 dp high that separates the text from the buttons; the 8-digit color carries
        // its alpha in the first pair.
        LinearLayout.LayoutParams dividerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.dip2px(context, 1));
        divider.setBackgroundColor(Color.parseColor("#eeeeeeee"));
        divider.setLayoutParams(dividerLayoutParams);
        layout.addView(divider);

        LinearLayout bottomView = new LinearLayout(context);
        LinearLayout.LayoutParams bottomLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomView.setOrientation(LinearLayout.HORIZONTAL);
        bottomView.setLayoutParams(bottomLayoutParams);
        layout.addView(bottomView);

        cancelView = new TextView(context);
        // Width 0 with weight 1 on both cancel and confirm splits the row into equal halves on
        // either side of the 1 dp divider.
        LinearLayout.LayoutParams cancelLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        cancelLayoutParams.weight=1.0f;
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setPadding(0, UIUtils.dip2px(context, 15), 0, UIUtils.dip2px(context, 15));
        cancelView.setText("取消");
        cancelView.setTextColor(Color.parseColor("#99999999"));
        cancelView.setTextSize(16);
        cancelView.setLayoutParams(cancelLayoutParams);
        bottomView.addView(cancelView);

        LinearLayout buttonDivider = new LinearLayout(context);
        LinearLayout.LayoutParams buttonDividerLayoutParams = new LinearLayout.LayoutParams(UIUtils.dip2px(context,1), LinearLayout.LayoutParams.MATCH_PARENT);
        buttonDivider.setBackgroundColor(Color.parseColor("#eeeeeeee"));
        buttonDivider.setLayoutParams(buttonDividerLayoutParams);
        bottomView.addView(buttonDivider);

        confirmView = new TextView(context);
        LinearLayout.LayoutParams confirmLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        confirmLayoutParams.weight=1.0f;
        confirmView.setGravity(Gravity.CENTER);
        confirmView.setPadding(0, UIUtils.dip2px(context, 15), 0, UIUtils.dip2px(context, 15));
        confirmView.setText("同意");
        confirmView.setTextColor(Color.parseColor("#FF008b8b"));
        confirmView.setTextSize(16);
        confirmView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        confirmView.setLayoutParams(confirmLayoutParams);
        bottomView.addView(confirmView);
        return layout;
    }

    /**
     * Consumes the back key so it cannot close this screen during the delay; every other key goes
     * to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
