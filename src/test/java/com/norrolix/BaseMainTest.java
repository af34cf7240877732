package com.norrolix;

import static com.zentertain.yummy.MainTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zentertain.yummy.Main;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseMainTest {
    private static Intent view(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    @Test
    public void deepLinkInAnActivityResultReachesTheGame() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        Intent request = new Intent("pick");
        main.startActivityForResult(request, 7);

        shadowOf(main).receiveResult(request, Activity.RESULT_OK, view("yummy://open?rk=abc&src=mail"));

        assertEquals(List.of("openAppByRewardKey abc", "setUrlParameters {\"rk\":\"abc\",\"src\":\"mail\"}"),
                logs("game").subList(1, 3));
    }

    @Test
    public void handleOpenURLSendsOnlyViewLinksAndTheRewardKeyOnlyWhenGiven() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();

        assertFalse(main.handleOpenURL(null));
        assertFalse(main.handleOpenURL(new Intent("other", Uri.parse("yummy://open?rk=abc"))));
        assertEquals(1, logs("game").size());
        assertTrue(main.handleOpenURL(view("yummy://open?src=mail")));
        assertEquals(List.of("setUrlParameters {\"src\":\"mail\"}"), logs("game").subList(1, 2));
    }

    @Test
    public void pushOpenHandsTheLaunchExtrasToTheGame() throws Exception {
        Intent push = new Intent().putExtra("rk", "gift7").putExtra("src", "push");
        Robolectric.buildActivity(Main.class, push).setup();

        List<String> game = logs("game");
        assertEquals("openAppByRewardKey gift7", game.get(1));
        JSONObject parameters = new JSONObject(game.get(2).substring("setUrlParameters ".length()));
        assertEquals("gift7", parameters.get("rk"));
        assertEquals("push", parameters.get("src"));
        assertEquals(3, game.size());
    }
}
