/*
 * Robolectric tests that launch Main and check BaseMain through what gets logged. They cover
 * lifecycle calls forwarded to ZenSDK, the process kill on destroy, the Android id, posting work
 * to the main looper, building objects from JSON, and sending opened links or launch extras to the
 * game bridge. The ZenSDK and game tags are read back with MainTest.logs, and every test builds
 * its own activity. swap both reads and resets private HockeyApp statics, so a check only passes
 * if this launch wrote the value.
 */
package com.norrolix;

import static com.zentertain.yummy.MainTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import com.zentertain.yummy.Main;
import com.zentertain.yummy.R;

import java.lang.reflect.Field;
import java.util.List;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.UpdateManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class BaseMainTest {
    /**
     * ACTION_VIEW is the only action handleOpenURL accepts, as the tests below show; the rk query
     * key becomes the reward key.
     */
    private static Intent view(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    // Sets a private field of a library's or ZNativeUtil's (a static one when target is null) and
    // answers the value it had.
    static Object swap(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        // The fields are private, so without this, get and set throw IllegalAccessException.
        field.setAccessible(true);
        Object old = field.get(target);
        field.set(target, value);
        return old;
    }

    @Test
    public void lifecycleReachesTheSdkAndHockeyAppAndDestroyEndsTheProcess() throws Exception {
        // These statics outlive a single test in the same process, so they are cleared first;
        // otherwise a value left by an earlier launch could satisfy the checks below.
        swap(CrashManager.class, null, "identifier", null);
        swap(UpdateManager.class, null, "updateTask", null);
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        Main main = controller.get();
        String hockeyId = main.getString(R.string.hockey_id);
        // Swapping in null hands back what CrashManager registered during setup, which must be the
        // app's hockey_id string.
        assertEquals(hockeyId, swap(CrashManager.class, null, "identifier", null));
        Object updateTask = swap(UpdateManager.class, null, "updateTask", null);
        // appIdentifier is declared on the task's superclass, so getDeclaredField has to look
        // there; the same id is written back.
        assertEquals(hockeyId, swap(updateTask.getClass().getSuperclass(), updateTask, "appIdentifier", hockeyId));

        main.onBackPressed();
        // Back is only passed on to ZenSDK; it does not finish the activity.
        assertFalse(main.isFinishing());
        controller.pause().stop();
        Intent request = new Intent("pick");
        main.startActivityForResult(request, 3);
        // A cancelled result for request 3 with no data, so no link handling takes place.
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
        controller.destroy();

        // Entries 0 to 6 are the start-up calls listed in MainTest. RESULT_CANCELED is 0, and
        // onDestory is the ZenSDK method name as declared.
        assertEquals(List.of("onBackPressed", "onPause", "onStop", "onActivityResult 3 0 null", "onDestory"),
                logs("ZenSDK").subList(7, 12));
        // ShadowProcess records killProcess for this pid instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void androidIdIsTheDevicesId() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // The value is written after setup and androidId still returns it, so it reads the secure
        // setting at call time.
        Settings.Secure.putString(main.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        assertEquals("a1b2c3d4", BaseMain.androidId());
    }

    @Test
    public void runOnJavaThreadRunsTheWorkOnTheLooperLater() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        boolean[] ran = {false};
        // The flag records both that the work ran and that it ran on the main looper's thread.
        main.runOnJavaThread(() -> ran[0] = Looper.myLooper() == Looper.getMainLooper());
        // The work is posted, not run inline, even though the test itself already runs on the main
        // thread.
        assertFalse(ran[0]);
        // Draining the paused main looper runs the posted work.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran[0]);
    }

    @Test
    public void createObjectFromJsonSetsPublicFieldsOrAnswersNull() throws Exception {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // The "class" key names the type, and every other key sets the public field of that name,
        // so x 3 and y 4 give Point(3, 4).
        assertEquals(new Point(3, 4), main.createObjectFromJson(new JSONObject("{\"class\":\"android.graphics.Point\",\"x\":3,\"y\":4}")));
        assertNull(main.createObjectFromJson(new JSONObject("{\"class\":\"no.Such\"}")));
        // An unknown class, or a key with no matching field (Point has no z), gives null instead
        // of an exception.
        assertNull(main.createObjectFromJson(new JSONObject("{\"class\":\"android.graphics.Point\",\"z\":1}")));
    }

    @Test
    public void deepLinkInAnActivityResultReachesTheGame() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        Intent request = new Intent("pick");
        main.startActivityForResult(request, 7);

        // With RESULT_OK, the data intent of the result is handled as an opened link.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, view("yummy://open?rk=abc&src=mail"));

        // Entry 0 is start-up's initialize. The rk value goes to openAppByRewardKey first, then
        // every query parameter goes as one JSON object.
        assertEquals(List.of("openAppByRewardKey abc", "setUrlParameters {\"rk\":\"abc\",\"src\":\"mail\"}"),
                logs("game").subList(1, 3));
    }

    @Test
    public void handleOpenURLSendsOnlyViewLinksAndTheRewardKeyOnlyWhenGiven() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();

        assertFalse(main.handleOpenURL(null));
        assertFalse(main.handleOpenURL(new Intent("other", Uri.parse("yummy://open?rk=abc"))));
        // Null and non-VIEW intents return false and send nothing, so the game log still holds
        // only initialize.
        assertEquals(1, logs("game").size());
        assertTrue(main.handleOpenURL(view("yummy://open?src=mail")));
        // Without rk there is no openAppByRewardKey call, but the parameters are still sent.
        assertEquals(List.of("setUrlParameters {\"src\":\"mail\"}"), logs("game").subList(1, 2));
    }

    @Test
    public void pushOpenHandsTheLaunchExtrasToTheGame() throws Exception {
        // With no data URI, the launch intent's extras are treated as the link parameters.
        Intent push = new Intent().putExtra("rk", "gift7").putExtra("src", "push");
        Robolectric.buildActivity(Main.class, push).setup();

        List<String> game = logs("game");
        assertEquals("openAppByRewardKey gift7", game.get(1));
        // Parsed rather than compared as a string, since the key order of the extras is not fixed.
        JSONObject parameters = new JSONObject(game.get(2).substring("setUrlParameters ".length()));
        assertEquals("gift7", parameters.get("rk"));
        assertEquals("push", parameters.get("src"));
        // Exactly three entries, so the launch intent is handled only once during setup.
        assertEquals(3, game.size());
    }
}
