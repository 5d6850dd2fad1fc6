/*
 * Hosts two game panes, dice and spin, each in its own frame, and shows only one frame at a time.
 * A new view always opens on the spin pane. Tapping a tab label shows an interstitial ad, puts a
 * fresh game fragment into that tab's frame, and swaps which frame is visible. The dice tab always
 * calls GaMod directly. The roulette tab goes through showInterAds, which picks the ad provider
 * from saved settings.
 */
package mmo.cashcube.moneycube.dialog.presention.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import mmo.cashcube.moneycube.R;
import mmo.cashcube.moneycube.dialog.DiceGameFragment;
import mmo.cashcube.moneycube.dialog.SpinGameFragment;
import mmo.cashcube.moneycube.dto.TypeAds;
import mmo.cashcube.moneycube.dto.TypeAdsDTO;
import mmo.cashcube.moneycube.save.AppUtil;
import mmo.cashcube.moneycube.util.GaMod;
import mmo.cashcube.moneycube.util.StartAppUtil;

public class HomeFragment extends Fragment {
    /**
     * Set in onCreateView and used by the show methods, so those methods must only run after the
     * view is inflated.
     */
    FrameLayout diceFrame, rouletteFrame;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home,container,false);
        TextView dice = view.findViewById(R.id.dice);
        diceFrame = view.findViewById(R.id.dice_frame);
        rouletteFrame =  view.findViewById(R.id.roulette_frame);
        dice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GaMod.getInstance(getActivity()).showAdsInterstital();
                showDice();
            }
        });
        TextView roulette = view.findViewById(R.id.roulette);
        roulette.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterAds();
                showSpin();
            }
        });
        // Runs on every view creation, so a recreated view always returns to the spin tab.
        showSpin();
        return view;
    }

    /**
     * Each tap builds a new DiceGameFragment, which replaces whatever fragment the dice frame held
     * before.
     */
    private void showDice() {
        Fragment diceFragment = new DiceGameFragment();
        startFragment(diceFragment,true);
        diceFrame.setVisibility(View.VISIBLE);
        rouletteFrame.setVisibility(View.GONE);

    }

    private void showSpin() {
        diceFrame.setVisibility(View.GONE);
        rouletteFrame.setVisibility(View.VISIBLE);
        Fragment spinFragment = new SpinGameFragment();
        startFragment(spinFragment,false);
    }

    /**
     * tabDice chooses the container: true targets dice_frame and false targets roulette_frame.
     * commit schedules the replace rather than running it at once.
     */
    private void startFragment(Fragment fragment, boolean tabDice) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if(tabDice){
            transaction.replace(R.id.dice_frame, fragment);
        }else {
            transaction.replace(R.id.roulette_frame, fragment);
        }
        transaction.commit();
    }

    /**
     * Shows nothing when no ad settings are saved, or when the saved type matches neither enum
     * name. The match ignores case, so "gamod" matches TypeAds.GAMOD.
     */
    private void showInterAds() {
        TypeAdsDTO typeAdsDTO = AppUtil.getInstance().getTypeAdsDTO(getActivity());
        if(typeAdsDTO == null) return;
        if(typeAdsDTO.getType().equalsIgnoreCase(TypeAds.GAMOD.toString())){
            GaMod.getInstance(getActivity()).showAdsInterstital();
        } else if(typeAdsDTO.getType().equalsIgnoreCase(TypeAds.START_APP.toString())){
            StartAppUtil.showAdsInterstital(getActivity());
        }
    }


    /**
     * Adds no cleanup beyond the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
