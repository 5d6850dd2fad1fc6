/*
 * Shows a group's tiers in a two-column grid backed by RewardDetailAdapter, which handles the
 * withdrawal on a cell tap. A RecyclerTouchListener on the same RecyclerView calls GaMod's
 * interstitial on each tap, separately from the adapter's own cell handler. newInstance both
 * stores the list in a field and copies it into the argument Bundle. onCreateView reads the list
 * back from the arguments, replacing the field, and takes the activity from getActivity().
 */
package mmo.cashcube.moneycube.dialog.presention.reward;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import mmo.cashcube.moneycube.R;
import mmo.cashcube.moneycube.dto.RewardDetailDTO;
import mmo.cashcube.moneycube.save.RecyclerTouchListener;
import mmo.cashcube.moneycube.util.GaMod;

/**
 * Grid of payout tiers for one reward group; newInstance supplies the tiers, kept in the arguments
 * so that a recreated fragment shows them again.
 */
public class RewardDetailFragment extends Fragment {
    private static final String TIERS = "tiers";
    List<RewardDetailDTO> rewardDetailDTOList;
    GaMod gaMod;
    Activity activity;

    public static RewardDetailFragment newInstance(Activity activity, List<RewardDetailDTO> rewardDetailDTOList) {
        RewardDetailFragment rewardFragment = new RewardDetailFragment();
        rewardFragment.activity = activity;
        rewardFragment.rewardDetailDTOList = rewardDetailDTOList;
        Bundle args = new Bundle();
        // The list is copied into an ArrayList, because putSerializable needs a Serializable and
        // the List type is not declared one. The copy also keeps later changes to the caller's
        // list out of the arguments.
        args.putSerializable(TIERS, new ArrayList<>(rewardDetailDTOList));
        rewardFragment.setArguments(args);
        return rewardFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read again from getActivity() so the field is set even on a recreated fragment whose
        // newInstance fields were lost.
        activity = getActivity();
        // This cast is unchecked. getArguments() is non-null only when arguments were set, as
        // newInstance does.
        rewardDetailDTOList = (List<RewardDetailDTO>) getArguments().getSerializable(TIERS);
        View rootView = inflater.inflate(R.layout.fragment_withdraw_detail, container, false);
        RecyclerView rvWallet = rootView.findViewById(R.id.rvWallet);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        rvWallet.setLayoutManager(gridLayoutManager); // set LayoutManager to RecyclerView
        rvWallet.setAdapter(new RewardDetailAdapter(activity, rewardDetailDTOList));
        rvWallet.addOnItemTouchListener(new RecyclerTouchListener(activity, rvWallet, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                GaMod.getInstance(getActivity()).showAdsInterstital();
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
