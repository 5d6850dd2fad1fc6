/*
 * Builds the main offers screen. onCreateView assembles a fixed list of OfferDTO rows and hands it
 * to OfferMainListAdapter, which draws the rows and handles taps. newInstance stores the app list,
 * activity and App straight on fields rather than in arguments. The App decides whether the quest
 * row appears, and each row carries an ActionType name as its type string, which the adapter reads
 * to route the tap.
 */
package mmo.cashcube.moneycube.dialog.presention.reward;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import mmo.cashcube.moneycube.R;
import mmo.cashcube.moneycube.dto.App;
import mmo.cashcube.moneycube.dto.OfferDTO;
import mmo.cashcube.moneycube.save.ActionType;

public class OfferMainFragment extends Fragment {
    public List<App> appList = new ArrayList<>();
    Activity activity;
    App app;

    /**
     * Fields are set directly on the new object, so they hold only for this instance. A fragment
     * the system recreates through its no-argument constructor starts with an empty appList, a
     * null activity and a null app.
     */
    public static OfferMainFragment newInstance(List<App> appList, Activity activity, App app) {
        OfferMainFragment offerMainFragment = new OfferMainFragment();
        offerMainFragment.appList = appList;
        offerMainFragment.activity = activity;
        offerMainFragment.setApp(app);
        return offerMainFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_offer, container, false);
        ListView lvMainOffer = rootView.findViewById(R.id.lvMainOffer);
        List<OfferDTO> dto = new ArrayList<>();

        // The order of these add calls is the display order, and these two rows always come first.
        dto.add(new OfferDTO(R.drawable.tb_daily_bonus, "Daily Task", "Check-in and get coin", "OPEN", ActionType.DAILY_BONUS.toString()));
        dto.add(new OfferDTO(R.drawable.ticket, "Daily Tickets Bonus", "Free 3 Tickets every 30 minutes", "OPEN", ActionType.DAILY_SPIN_BONUS.toString()));
        // The quest row is added only when an App was supplied and its getShowLink() returns
        // exactly 1. With a null app or any other value the list has six rows instead of seven, so
        // every later row moves up one position.
        if (app != null) {
            if (app.getShowLink() == 1) {
                dto.add(new OfferDTO(R.drawable.findlink, "Quest Games", "Earn coin when completed a Quest", "PLAY", ActionType.GET_LINK.toString()));
            }
        }
        dto.add(new OfferDTO(R.drawable.tb_great_videos, "Watch Videos", "Watch Video & get Earn coin", "WATCH", ActionType.EPIC_VIDEOS.toString()));
        dto.add(new OfferDTO(R.drawable.tickets, "Top Offers", "Open Offer & get Earn coin", "OPEN", ActionType.TOP_OFFERS.toString()));
        dto.add(new OfferDTO(R.drawable.rating, "Rate Us", "If you like our app then give us a rate", "OPEN", ActionType.RATE_US.toString()));
        dto.add(new OfferDTO(R.drawable.invite_11, "Invite Friend", "Invite Friends & Earn 200 coin", "OPEN", ActionType.INVITE_FRIEND.toString()));

        // getActivity() is passed rather than the stored activity field, so the adapter uses the
        // activity the fragment is attached to now, even after recreation.
        lvMainOffer.setAdapter(new OfferMainListAdapter(getActivity(), this, dto));
        return rootView;
    }

    public App getApp() {
        return app;
    }

    public void setApp(App app) {
        this.app = app;
    }
}
