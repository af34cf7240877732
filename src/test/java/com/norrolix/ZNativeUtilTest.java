/*
 * Robolectric tests for ZNativeUtil's static calls, which act on the Main launched before each
 * test. One test checks the mail intent it starts. The others check the GDPR dialog: its text, its
 * three buttons and the game events they send, and what happens with a null title, a blank or null
 * cancel title, and the back key. The dialog is cached in a private static, so every test clears
 * it to get a fresh one.
 */
package com.norrolix;

import static com.zentertain.yummy.MainTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zentertain.yummy.Main;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ZNativeUtilTest {
    private Main main;

    @Before
    public void launchMain() throws Exception {
        main = Robolectric.buildActivity(Main.class).setup().get();
        forgetDialog();
    }

    // The dialog is cached for the process; each test builds its own on its own Main.
    private static void forgetDialog() throws Exception {
        BaseMainTest.swap(ZNativeUtil.class, null, "gdprDialog", null);
    }

    private static MaterialDialog show(String title, String cancelTitle) {
        // The message, link and button titles are fixed; only the title and cancel title change
        // between tests.
        ZNativeUtil.showGDPRDialogInUIThread(title, "Message", "Read", "https://example.com/privacy", "Agree", cancelTitle);
        // Null when nothing was shown, as with a null title.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void sendEmailOpensTheMailComposer() {
        ZNativeUtil.sendEmail("help@example.com", "Help", "Body text");

        // The intent is started from Main, so Main's shadow records it.
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:help@example.com", mail.getDataString());
        assertEquals("Help(Android 1)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Body text", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void gdprButtonsSendTheirEventsAndOpenTheLink() {
        MaterialDialog dialog = show("Privacy", "Cancel");
        assertEquals("Privacy", dialog.getTitleView().getText().toString());
        assertEquals("Message", dialog.getContentView().getText().toString());

        dialog.getActionButton(DialogAction.NEUTRAL).performClick();
        // Neutral opens the privacy link but keeps the dialog up, so the user can still accept or
        // cancel.
        assertTrue(dialog.isShowing());
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/privacy", link.getDataString());

        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        // The dialog object is kept, so showing it again brings back the same instance, whose
        // positive button is then clicked.
        ZNativeUtil.showGDPRDialog("Privacy", "Message", "Read", "https://example.com/privacy", "Agree", "Cancel");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        // Each button sends its own event with an empty JSON object; entries 0 to 6 are start-up.
        assertEquals(List.of("SendJsEvent game_privacy_opened {}", "SendJsEvent game_privacy_cancelled {}",
                "SendJsEvent game_privacy_accepted {}"), logs("ZenSDK").subList(7, 10));
    }

    @Test
    public void gdprRules() throws Exception {
        // A null title shows no dialog at all.
        assertNull(show(null, "Cancel"));

        MaterialDialog dialog = show("Privacy", " ");
        // A blank cancel title hides the cancel button, as a null one does below.
        assertEquals(View.GONE, dialog.getActionButton(DialogAction.NEGATIVE).getVisibility());
        dialog.onBackPressed();
        // Without a cancel button, back does not close the dialog either, so the user has to
        // accept.
        assertTrue(dialog.isShowing());

        dialog.dismiss();
        // Dismissed and forgotten, so the next show builds a new dialog with the null cancel
        // title.
        forgetDialog();
        assertEquals(View.GONE, show("Privacy", null).getActionButton(DialogAction.NEGATIVE).getVisibility());
    }
}
