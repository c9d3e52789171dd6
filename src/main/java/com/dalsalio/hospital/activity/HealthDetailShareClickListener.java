/*
 * Share-button listener for a health article. It records a click event, then builds plain text
 * when title and content are both present and at least one share target exists. The text is the
 * title, a line break, and the content stripped of whitespace, script and style blocks and all
 * other tags, and it opens the share chooser dialog. With no targets it shows a toast; with a
 * missing title or content it does nothing more.
 */
package com.dalsalio.hospital.activity;

import android.content.pm.ResolveInfo;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.zsyybz.util.ShareUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 点击事件监听器：分享
 * 
 */
final class HealthDetailShareClickListener implements View.OnClickListener {
    final HealthDetailActivity activity;
    
    HealthDetailShareClickListener(HealthDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {

        // 健康详情点击事件统计
        MobclickAgent.onEvent(activity, "healthDetailClickEvent");

        // The click event is logged even when this check fails and nothing is shared.
        if (!TextUtils.isEmpty(activity.bulletinTitle)
                && !TextUtils.isEmpty(activity.content)) {

            // 获取可分享的应用
            ArrayList<ResolveInfo> shareApps = ShareUtils.getShareTargets(activity);

            if (shareApps.size() > 0) {
                StringBuilder sb = new StringBuilder();
                sb.append(activity.bulletinTitle).append("\n");

                String str = activity.content;
                Pattern p;
                Matcher m;

                // 去除所有空白字符
                String regEx_0 = "\\s*";

                // Whitespace is removed first, so the later patterns run over one unbroken line of
                // text.
                p = Pattern.compile(regEx_0, Pattern.CASE_INSENSITIVE);
                m = p.matcher(str);
                String body = m.replaceAll("");

                // 去除script标签及其内容
                String regEx_1 = "<script[^>]*?>[\\s\\S]*?<\\/script>";

                p = Pattern.compile(regEx_1, Pattern.CASE_INSENSITIVE);
                m = p.matcher(body);
                body = m.replaceAll("");

                // 去除style标签及其内容
                String regEx_2 = "<style[^>]*?>[\\s\\S]*?<\\/style>";

                p = Pattern.compile(regEx_2, Pattern.CASE_INSENSITIVE);
                m = p.matcher(body);
                body = m.replaceAll("");

                // 去除其余HTML标签
                String regEx_HTML = "<[^>]+>";

                p = Pattern.compile(regEx_HTML, Pattern.CASE_INSENSITIVE);
                m = p.matcher(body);
                // After this last tag pass, fromHtml below decodes entities such as &amp; into
                // their characters.
                body = m.replaceAll("");

                // 转换HTML实体
                sb.append(Html.fromHtml(body));

                // 分享
                HealthDetailActivity.showShareDialog(activity, shareApps, sb.toString());
            } else {
                activity.showToast("暂无分享应用");
            }
        }
    }
}
