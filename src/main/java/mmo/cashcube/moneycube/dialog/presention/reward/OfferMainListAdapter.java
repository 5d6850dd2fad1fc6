/*
 * Renders the offer rows and wires each row's button. Each recycled row view keeps a ViewHolder. A
 * tap on a row whose type equals the RATE_US name opens this app's store page. Any other type
 * first calls StartAppUtil.showCustomInter, then starts RewardVideoActivity with the type string
 * as the "type" extra. The list given to the constructor is the one read by getView, getItem and
 * getCount.
 */
package mmo.cashcube.moneycube.dialog.presention.reward;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import mmo.cashcube.moneycube.R;
import mmo.cashcube.moneycube.dto.OfferDTO;
import mmo.cashcube.moneycube.save.ActionType;
import mmo.cashcube.moneycube.util.StartAppUtil;

public class OfferMainListAdapter extends ArrayAdapter<OfferDTO> {
    /**
     * This is the same list reference passed to the super constructor. Replacing this field would
     * not update the ArrayAdapter's own copy of the reference, but getCount and getItem here read
     * only this field.
     */
    public List<OfferDTO> offerDTOs;
    Activity activity;
    OfferMainFragment offerMainFragment;

    public OfferMainListAdapter(final FragmentActivity activity, OfferMainFragment offerMainFragment, List<OfferDTO> offerDTOs) {
        super(activity, R.layout.offer_main_item, offerDTOs);
        this.offerDTOs = offerDTOs;
        this.activity = activity;
        this.offerMainFragment = offerMainFragment;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View view, @NonNull ViewGroup parent) {
        final ViewHolder viewHolder;
        // A new row view is inflated and its children cached in a ViewHolder set as the tag. A
        // recycled view reuses that tag, so findViewById runs once per row view rather than on
        // every bind.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.offer_main_item, null);
            viewHolder = new ViewHolder();
            viewHolder.ivAvatar = view.findViewById(R.id.ivAvatar);
            viewHolder.tvName = view.findViewById(R.id.tvName);
            viewHolder.tvDescription = view.findViewById(R.id.tvDescription);
            viewHolder.btAction = view.findViewById(R.id.btAction);
            viewHolder.llContent = view.findViewById(R.id.llContent);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final OfferDTO dto = offerDTOs.get(position);
        // For a null entry nothing is rebound, so a recycled view keeps its earlier texts, stripe
        // and click listener.
        if (dto != null) {
            viewHolder.tvName.setText(dto.getTitle());
            viewHolder.tvDescription.setText(dto.getDescription());
            viewHolder.ivAvatar.setBackgroundResource(dto.getImage());
            viewHolder.btAction.setText(dto.getAction());
            // Even positions get mau_nhat and odd ones white, so rows 0, 2 and 4 are tinted while
            // 1 and 3 are white. The colour is set on every bind so a recycled view never keeps
            // the stripe of its old position.
            viewHolder.llContent.setBackgroundColor((position % 2 == 0) ? activity.getResources().getColor(R.color.mau_nhat) : activity.getResources().getColor(R.color.white));

            // The listener is replaced on each bind, and the captured final dto is the one for the
            // current position. A recycled view therefore always acts on the row it now shows.
            viewHolder.btAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Routing is a string comparison, so the type must equal the enum's toString()
                    // exactly.
                    if (dto.getType().equals(ActionType.RATE_US.toString())) {
                        goToApp(activity.getPackageName());
                    } else {
                        StartAppUtil.showCustomInter(activity);
                        Intent intent = new Intent(activity, RewardVideoActivity.class);
                        intent.putExtra("type", dto.getType());
                        activity.startActivity(intent);
                    }
                }
            });
        }
        return view;
    }

    @Nullable
    @Override
    public OfferDTO getItem(int position) {
        return offerDTOs.get(position);
    }

    @Override
    public int getCount() {
        return offerDTOs.size();
    }

    /**
     * Tries the market: URI first. If starting it throws, for example when no installed app
     * handles that scheme, it falls back to the store web page for the same package id. An
     * exception from the fallback is not caught.
     */
    public void goToApp(String packageName) {
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id="
                    + packageName)));
        } catch (Exception e) {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id="
                    + packageName)));
        }
    }

    public static class ViewHolder {
        ImageView ivAvatar;
        TextView tvName;
        TextView tvDescription;
        Button btAction;
        RelativeLayout llContent;
    }
}
