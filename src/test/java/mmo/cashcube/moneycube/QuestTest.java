/*
 * Follows a quest from the GET_LINK screen into WebviewActivity. Each Play tap opens the quest
 * page, and that opening pays 5 coins once the page reaches the quest's result page. After the
 * quest's two views are used, Play starts nothing and shows the finished state. Moving the saved
 * back-link time back by DELAY_LINK_TIME frees a view again. Coins and the link record are read
 * through AppUtil, which both screens share.
 */
package mmo.cashcube.moneycube;

import static mmo.cashcube.moneycube.AppTestSupport.launch;
import static mmo.cashcube.moneycube.AppTestSupport.openScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import java.util.Map;

import mmo.cashcube.moneycube.dialog.presention.linkweb.WebviewActivity;
import mmo.cashcube.moneycube.dialog.presention.reward.RewardVideoActivity;
import mmo.cashcube.moneycube.dto.LinkSaveDTO;
import mmo.cashcube.moneycube.save.ActionType;
import mmo.cashcube.moneycube.save.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuestTest {
    @Test
    public void aQuestPaysOnItsResultPageUntilItsViewsAreUsedUpForTheDay() throws Exception {
        // launch runs the launcher first, so the backend settings with the two quests are stored
        // before the screen reads them.
        launch();
        RewardVideoActivity screen = openScreen(ActionType.GET_LINK);
        RecyclerView links = screen.findViewById(R.id.rcvLinks);
        assertEquals(2, links.getAdapter().getItemCount());
        // The holder is created and bound by hand, so the Play button can be clicked without
        // laying out the RecyclerView.
        RecyclerView.ViewHolder quest = links.getAdapter().createViewHolder(links, 0);
        links.getAdapter().bindViewHolder(quest, 0);
        Button play = quest.itemView.findViewById(R.id.btPlay);

        for (int view = 1; view <= 2; view++) {
            play.performClick();
            // Play starts WebviewActivity with the quest id and page link in its extras.
            Intent open = shadowOf(screen).getNextStartedActivity();
            assertEquals("quest1", open.getStringExtra(WebviewActivity.LINK_ID));
            WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, open).setup().get();
            // The web view is the first child of the activity's content root.
            WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(open.getStringExtra(WebviewActivity.WEB_LINK), shadowOf(page).getLastLoadedUrl());
            // Finishing the start page pays nothing; only the quest1-done result page pays. So the
            // first view goes from 0 to 5 coins and the second from 5 to 10.
            shadowOf(page).getWebViewClient().onPageFinished(page, open.getStringExtra(WebviewActivity.WEB_LINK));
            assertEquals(5 * (view - 1), AppUtil.getAmount(screen));
            shadowOf(page).getWebViewClient().onPageFinished(page, "http://127.0.0.1/quest1-done.html");
            assertEquals(5 * view, AppUtil.getAmount(screen));
            // Loading the result page again in the same opening pays nothing more.
            shadowOf(page).getWebViewClient().onPageFinished(page, "http://127.0.0.1/quest1-done.html");
            assertEquals(5 * view, AppUtil.getAmount(screen));
        }

        // Both views are used, so Play starts nothing, the button reads Finish, and the note shows
        // 2/2.
        play.performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("Finish", play.getText().toString());
        assertEquals("Earn 5 coins - 2/2 views", ((TextView) quest.itemView.findViewById(R.id.tvNote)).getText().toString());
        assertEquals("Please back to this quest Tomorrow", ShadowToast.getTextOfLatestToast());

        Map<String, LinkSaveDTO> backLinks = AppUtil.getInstance().getBackLinks(screen);
        // Moving the saved time back by DELAY_LINK_TIME makes the record a full delay old. Once it
        // is saved back, Play opens the page again and the note drops to 1/2 views.
        backLinks.get("quest1").setTime(backLinks.get("quest1").getTime() - WebviewActivity.DELAY_LINK_TIME);
        AppUtil.getInstance().setBackLinks(backLinks, screen);
        play.performClick();
        assertEquals(WebviewActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Earn 5 coins - 1/2 views", ((TextView) quest.itemView.findViewById(R.id.tvNote)).getText().toString());
    }
}
