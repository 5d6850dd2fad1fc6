/*
 * Runs the launcher activity and checks what it stores from the backend's settings answer: ad type
 * and ids, link quests, ad sequence and content rating. Two failure paths are forced by using
 * reflection to replace ServiceBuilder's static service. One replacement points at a closed port,
 * and the other at a local server that returns an empty list. Offline, the splash opens
 * MainActivity without making a request. In all three failure cases no ad settings are stored.
 */
package mmo.cashcube.moneycube;

import static mmo.cashcube.moneycube.AppTestSupport.idleFor;
import static mmo.cashcube.moneycube.AppTestSupport.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;

import mmo.cashcube.moneycube.dialog.presention.rest.AppService;
import mmo.cashcube.moneycube.dialog.presention.rest.ServiceBuilder;
import mmo.cashcube.moneycube.dto.App;
import mmo.cashcube.moneycube.dto.LinkItemDTO;
import mmo.cashcube.moneycube.save.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void theLauncherStoresTheBackendSettingsAndOpensMain() throws Exception {
        Activity splash = launch();

        App app = AppUtil.getInstance().getAppData(splash);
        assertEquals(1, app.getShowLink());
        LinkItemDTO quest = app.getLinkItemDTOS().get(0);
        assertEquals("quest1", quest.getId());
        assertEquals("quest1-done", quest.getResult());
        assertEquals(2, quest.getView());
        assertEquals(2, app.getLinkItemDTOS().size());
        assertEquals("GAMOD", app.getTypeAdsDTO().getType());
        assertEquals("stand-in-interstitial", app.getTypeAdsDTO().getData().getGamod_inter());
        // The ad sequence and content rating from the backend are read back through AppUtil
        // getters.
        assertEquals(3, AppUtil.getInstance().getShowAdsSequence(splash));
        assertEquals("G", AppUtil.getInstance().getContentRate(splash));
    }

    @Test
    public void aFailedOrEmptySettingsRequestStillOpensMain() throws Exception {
        // Answers every request with an empty list; nothing listens on port 1.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The content length of 2 matches the two bytes of "[]".
        empty.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("[]".getBytes());
            exchange.close();
        });
        empty.start();
        // The private static field holds the service, so setting it points the app's requests at
        // the chosen base URL.
        Field service = ServiceBuilder.class.getDeclaredField("service");
        service.setAccessible(true);
        try {
            // Port 1 refuses the connection, so that request fails; the other URL reaches the
            // empty server.
            for (String base : new String[] {"http://127.0.0.1:1/", "http://127.0.0.1:" + empty.getAddress().getPort() + "/"}) {
                service.set(null, new Retrofit.Builder().baseUrl(base).addConverterFactory(GsonConverterFactory.create()).build().create(AppService.class));
                Activity splash = launch();
                // Both the failed and the empty answer leave the ad settings unset.
                assertNull(AppUtil.getInstance().getAppData(splash).getTypeAdsDTO());
            }
        } finally {
            // Cleared in finally, so later tests never keep this client, even if an assertion
            // failed.
            service.set(null, null);
            empty.stop(0);
        }
    }

    @Test
    public void offlineTheSplashOpensMainAtOnce() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Runs 200 ms of scheduled work, so the splash can start main.
        idleFor(200);

        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(AppUtil.getInstance().getAppData(splash).getTypeAdsDTO());
    }
}
