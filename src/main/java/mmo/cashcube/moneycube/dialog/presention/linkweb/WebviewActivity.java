/*
 * Opens a quest link in a JavaScript-enabled WebView and keeps every navigation inside it. The
 * quest completes on the first finished page whose URL contains the result marker passed in the
 * intent. Completion credits 5 coins, raises the link's saved view count, stamps the current time,
 * and posts ReloadDataEvent so listeners reload. The link id and result marker come from the
 * extras that LinkWebAdapter puts in the intent.
 */
package mmo.cashcube.moneycube.dialog.presention.linkweb;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.util.Date;
import java.util.Map;

import mmo.cashcube.moneycube.R;
import mmo.cashcube.moneycube.dialog.presention.event.ReloadDataEvent;
import mmo.cashcube.moneycube.dto.LinkSaveDTO;
import mmo.cashcube.moneycube.save.AppUtil;

import org.greenrobot.eventbus.EventBus;

public class WebviewActivity extends AppCompatActivity {

    private WebView mWebview ;
    /**
     * Belongs to this activity instance, so each new opening of a link can complete once.
     */
    private boolean completed;
    public static String WEB_LINK = "web_link";
    public static String RESULT_CHECK = "result";
    public static String LINK_ID = "LINK_ID";


    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, which is one day. This fits in int arithmetic before
     * the widening to long.
     */
    public static long DELAY_LINK_TIME = 24*60*60*1000;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout is replaced by the WebView at the end of onCreate.
        setContentView(R.layout.activity_web_view);
        String linkWeb = getIntent().getStringExtra(WEB_LINK);
        String result = getIntent().getStringExtra(RESULT_CHECK);
        String linkId = getIntent().getStringExtra(LINK_ID);
        // Built in code rather than taken from the layout.
        mWebview  = new WebView(this);
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mWebview.setVerticalScrollBarEnabled(true);
        mWebview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebview.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Loads the URL in this same view. Returning true marks the navigation as handled,
                // so no other app is asked to open it.
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("-----web", url);
                // reaching the result page completes the quest, once per opening
                if (!completed && url.contains(result)) {
                    completed = true;
                    Toast.makeText(WebviewActivity.this, "Your Quest has completed! you receivable 5 coins.", Toast.LENGTH_LONG).show();
                    // Coins are credited before the progress save below.
                    AppUtil.getInstance().updateBalance(5L, WebviewActivity.this);

                    Map<String, LinkSaveDTO> backLinks = AppUtil.getInstance().getBackLinks(WebviewActivity.this);

                        LinkSaveDTO link = backLinks.get(linkId);
                        // The first completion creates an entry with 1 view. Later ones add one,
                        // so 2 becomes 3.
                        if(link == null){
                            link = new LinkSaveDTO();
                            link.setView(1);
                            backLinks.put(linkId,link);
                        } else {
                            link.setView(link.getView() + 1);
                            backLinks.put(linkId, link);
                        }
                        // The timestamp moves on every completion, so the adapter's one-day expiry
                        // counts from the latest completion.
                        link.setTime(new Date().getTime());
                        AppUtil.getInstance().setBackLinks(backLinks, WebviewActivity.this);
                    EventBus.getDefault().post(new ReloadDataEvent());
                }
            }
        });
        // Starts loading, then makes the WebView the whole content.
        mWebview.loadUrl(linkWeb);
        setContentView(mWebview);
    }


}
