/*
 * Shows four reward groups as cards in a two-column grid, each group holding five payout tiers.
 * Tapping a card opens a RewardDetailFragment for that group. The group data is rebuilt on every
 * onCreateView and kept in a final local list that the tap handler reads by position. Navigation
 * replaces the content of the rlWallet container and adds the change to the back stack, so Back
 * returns to the group grid.
 */
package mmo.cashcube.moneycube.dialog.presention.reward;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import mmo.cashcube.moneycube.R;
import mmo.cashcube.moneycube.dto.RewardDTO;
import mmo.cashcube.moneycube.dto.RewardDetailDTO;
import mmo.cashcube.moneycube.save.RecyclerTouchListener;
import mmo.cashcube.moneycube.util.GaMod;

public class RewardFragment extends Fragment {
    Activity activity;

    public static RewardFragment newInstance(Activity activity) {
        RewardFragment rewardFragment = new RewardFragment();
        rewardFragment.activity = activity;
        return rewardFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_withdraw, container, false);

        RecyclerView rvWallet = rootView.findViewById(R.id.rvWallet);
        // init.
        final List<RewardDTO> rewardDTOS = new ArrayList<>();
        RewardDTO dto = new RewardDTO(1, R.drawable.tb_paypal_giftcard);
        dto.getRewardDetailDTOList().add(new RewardDetailDTO(R.drawable.tb_paypal_giftbox, 8000, 10));
        dto.getRewardDetailDTOList().add(new RewardDetailDTO(R.drawable.tb_paypal_giftbox, 15000, 25));
        dto.getRewardDetailDTOList().add(new RewardDetailDTO(R.drawable.tb_paypal_giftbox, 25000, 50));
        dto.getRewardDetailDTOList().add(new RewardDetailDTO(R.drawable.tb_paypal_giftbox, 35000, 75));
        dto.getRewardDetailDTOList().add(new RewardDetailDTO(R.drawable.tb_paypal_giftbox, 50000, 100));
        rewardDTOS.add(dto);

        RewardDTO dto1 = new RewardDTO(1, R.drawable.tb_amazon_giftcard);
        dto1.getRewardDetailDTOList().add(new RewardDetailDTO(R.drawable.tb_amazon_giftbox, 8000, 10));
        dto1.getRewardDetailDTOList().add(new RewardDetailDTO(R.drawable.tb_amazon_giftbox, 15000, 25));
        dto1.getRewardDetailDTOList().add(new RewardDetailDTO(R.drawable.tb_amazon_giftbox, 25000, 50));
        dto1.getRewardDetailDTOList().add(new RewardDetailDTO(R.drawable.tb_amazon_giftbox, 35000, 75));
        dto1.getRewardDetailDTOList().add(new RewardDetailDTO(R.drawable.tb_amazon_giftbox, 50000, 100));
        rewardDTOS.add(dto1);

        RewardDTO dto2 = new RewardDTO(1, R.drawable.tb_googleplay_giftcard);
        dto2.getRewardDetailDTOList().add(new RewardDetailDTO(R.drawable.tb_googleplay_giftbox, 8000, 10));
        dto2.getRewardDetailDTOList().add(new RewardDetailDTO(R.drawable.tb_googleplay_giftbox, 15000, 25));
        dto2.getRewardDetailDTOList().add(new RewardDetailDTO(R.drawable.tb_googleplay_giftbox, 25000, 50));
        dto2.getRewardDetailDTOList().add(new RewardDetailDTO(R.drawable.tb_googleplay_giftbox, 35000, 75));
        dto2.getRewardDetailDTOList().add(new RewardDetailDTO(R.drawable.tb_googleplay_giftbox, 50000, 100));
        rewardDTOS.add(dto2);

        RewardDTO dto3 = new RewardDTO(1, R.drawable.tb_steamwallet_giftcard);
        dto3.getRewardDetailDTOList().add(new RewardDetailDTO(R.drawable.tb_steamwallet_giftbox, 8000, 10));
        dto3.getRewardDetailDTOList().add(new RewardDetailDTO(R.drawable.tb_steamwallet_giftbox, 15000, 25));
        dto3.getRewardDetailDTOList().add(new RewardDetailDTO(R.drawable.tb_steamwallet_giftbox, 25000, 50));
        dto3.getRewardDetailDTOList().add(new RewardDetailDTO(R.drawable.tb_steamwallet_giftbox, 35000, 75));
        dto3.getRewardDetailDTOList().add(new RewardDetailDTO(R.drawable.tb_steamwallet_giftbox, 50000, 100));
        rewardDTOS.add(dto3);

        // The layout manager gets the activity field, which only newInstance sets. The adapter and
        // touch listener use getActivity() instead.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        rvWallet.setLayoutManager(gridLayoutManager); // set LayoutManager to RecyclerView
        rvWallet.setAdapter(new RewardAdapter(getActivity(), rewardDTOS));
        rvWallet.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rvWallet, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                GaMod.getInstance(getActivity()).showAdsInterstital();
                // This is the manager that holds this fragment, and the detail fragment replaces
                // whatever that manager has in rlWallet.
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.rlWallet, RewardDetailFragment.newInstance(getActivity(), rewardDTOS.get(position).getRewardDetailDTOList()));
                // With a null back stack name, Back undoes this replace and shows the group grid
                // again. Without this call, Back would not return to the grid.
                transaction.addToBackStack(null);
                // commit() schedules the transaction for a later pass on the main thread. It
                // throws IllegalStateException if called after the activity has saved its state.
                transaction.commit();
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
