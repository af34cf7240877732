/*
 * Static helpers that native or script code calls, all reaching the game through the activity
 * stored in Main.app. sendEmail opens a mailto intent whose subject carries the app version code.
 * The GDPR dialog is built on its first show, kept in the static gdprDialog and reused afterwards,
 * and each of its buttons reports back through ZenSDK.SendJsEvent with an empty JSON payload.
 */
package com.norrolix;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zentertain.yummy.Main;
import com.zentertain.yummy.R;
import com.zentertain.zensdk.ZenSDK;

public class ZNativeUtil {
    private static final String TAG = "ZNativeUtil";
    /**
     * Built on the first successful call and reused afterwards, so texts and the link URL passed
     * to later calls are ignored.
     */
    private static MaterialDialog gdprDialog;

    private static Main getGameActivity() {
        return Main.app;
    }

    public static final void sendEmail(String address, String title, String body) {
        try {
            // ACTION_VIEW on a mailto Uri lets the system pick the mail app.
            Uri uri = Uri.parse("mailto:" + address);
            final Intent emailIntent = new Intent(
                    android.content.Intent.ACTION_VIEW, uri);

            int versionCode = getGameActivity().getPackageManager().getPackageInfo(getGameActivity().getPackageName(), 0).versionCode;
            // With title "Feedback" and version code 42, the subject becomes "Feedback(Android
            // 42)".
            String strTitle = title + "(Android " + versionCode + ")";

            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, strTitle);
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);

            getGameActivity().startActivity(emailIntent);
        } catch (Exception e) {
            // Any failure, including having no app that can handle the intent, is printed and
            // swallowed.
            e.printStackTrace();
        }
    }

    /**
     * Lets callers on other threads, such as the GL thread, show the dialog; building and showing
     * it happen inside the posted runnable on the UI thread.
     */
    public static void showGDPRDialogInUIThread(final String title, final String message, final String linkTitle, final String linkUrl, final String agreeTitle, final String cancelTitle) {
        getGameActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showGDPRDialog(title, message, linkTitle, linkUrl, agreeTitle, cancelTitle);
            }
        });
    }

    public static void showGDPRDialog(final String title, final String message, final String linkTitle, final String linkUrl, final String agreeTitle, final String cancelTitle) {
        // cancelTitle is optional; if any other argument is null, nothing is shown.
        if (null == title || null == message || null == linkTitle || null == linkUrl || null == agreeTitle) {
            return;
        }
        // Stops a second show while the dialog is already visible.
        if (null != gdprDialog && gdprDialog.isShowing()) {
            return;
        }
        if (null == gdprDialog) {
            // With autoDismiss off, the buttons do not close the dialog themselves: the agree and
            // cancel handlers dismiss it explicitly, while the link button leaves it open.
            // cancelable(false) stops back presses and outside taps from closing it.
            MaterialDialog.Builder builder = new MaterialDialog.Builder(getGameActivity())
                    .backgroundColorRes(android.R.color.white)
                    .autoDismiss(false)
                    .titleGravity(GravityEnum.CENTER)
                    .title(title)
                    .titleColorRes(R.color.color_black60)
                    .content(message)
                    .contentColorRes(R.color.common_gray_83)
                    .positiveColorRes(R.color.common_green)
                    .positiveText(agreeTitle)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            ZenSDK.SendJsEvent("game_privacy_accepted", "{}");
                            gdprDialog.dismiss();
                        }
                    })
                    .neutralText(linkTitle)
                    .neutralColorRes(R.color.common_gray_83)
                    .onNeutral(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Opens linkUrl in a browser while the dialog stays up, so the user
                            // returns to it afterwards.
                            ZenSDK.SendJsEvent("game_privacy_opened", "{}");
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(linkUrl));
                            getGameActivity().startActivity(browserIntent);
                        }
                    })
                    .cancelable(false);
            // A cancel button is added only when cancelTitle is non-null and not blank after
            // trimming.
            if (null != cancelTitle && !"".equals(cancelTitle.trim())) {
                builder.negativeText(cancelTitle)
                        .negativeColorRes(R.color.common_gray_83)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                ZenSDK.SendJsEvent("game_privacy_cancelled", "{}");
                                gdprDialog.dismiss();
                            }
                        });
            }
            gdprDialog = builder.build();
        }
        // Shows the newly built dialog or shows the cached one again.
        gdprDialog.show();
    }
}
