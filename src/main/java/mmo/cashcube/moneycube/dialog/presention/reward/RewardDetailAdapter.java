/*
 * Shows payout tiers as grid cells and handles a withdrawal when a cell is tapped. Binding fills
 * the icon, dollar text and coin text. A tap first calls StartAppUtil.showCustomInter, then
 * compares AppUtil.getAmount with the tier's coin cost. If the balance is short, a failure dialog
 * offers this app's store page. Otherwise the payout dialog is shown, the balance is lowered by
 * the cost and a ReloadDataEvent is posted on the default EventBus.
 */
package mmo.cashcube.moneycube.dialog.presention.reward;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import mmo.cashcube.moneycube.R;
import mmo.cashcube.moneycube.dialog.presention.event.ReloadDataEvent;
import mmo.cashcube.moneycube.dto.RewardDetailDTO;
import mmo.cashcube.moneycube.save.AppUtil;
import mmo.cashcube.moneycube.util.DialogAction;
import mmo.cashcube.moneycube.util.StartAppUtil;

public class RewardDetailAdapter extends RecyclerView.Adapter<RewardDetailAdapter.ViewHolder> {
    public List<RewardDetailDTO> rewardDetailDTOS;
    public Activity activity;
    private LayoutInflater mInflater;

    public RewardDetailAdapter(Activity context, List<RewardDetailDTO> data) {
        this.activity = context;
        mInflater = LayoutInflater.from(context);
        this.rewardDetailDTOS = data;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvCoin;
        TextView tvDollar;
        RelativeLayout rlOffer;


        private ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            tvCoin = itemView.findViewById(R.id.tvcoin);
            tvDollar = itemView.findViewById(R.id.tvDolar);
            rlOffer = itemView.findViewById(R.id.rlOffer);

        }
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.withdraw_item_detail, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final RewardDetailDTO dto = rewardDetailDTOS.get(i);
        viewHolder.ivIcon.setBackgroundResource(dto.getResourceId());
        // getDollar is shown as a whole number after "$", for example 10 gives "$10".
        viewHolder.tvDollar.setText("$" + dto.getDollar());
        // For example, a coin value of 8000 shows "8000 coins".
        viewHolder.tvCoin.setText(dto.getCoin() + " coins");

        viewHolder.rlOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartAppUtil.showCustomInter(activity);
                // The test is strictly less-than, so a balance equal to the cost is enough. With
                // 8000 coins the 8000 tier succeeds and leaves 0.
                if(AppUtil.getAmount(activity) < dto.getCoin()){
                    showDialogWithdrawFail();
                }else{
                    // The payout dialog is opened before the balance changes, and it gets a null
                    // action, so its close button only dismisses it.
                    showDialogOk(activity, dto.getDollar(), R.string.payout_ok, null);
                    // The cost is passed as a negative delta, so a tier costing 15000 lowers the
                    // balance by 15000.
                    AppUtil.getInstance().updateBalance(-1 * dto.getCoin(), activity);
                    // The event is posted after the deduction call so subscribers can refresh
                    // anything that shows the balance.
                    EventBus.getDefault().post(new ReloadDataEvent());
                }
            }
        });
    }

    /**
     * Shows the payout dialog; runs the action, if any, when it is closed.
     *
     * @param activity
     * @param amount
     * @param resId
     * @param action
     */
    public void showDialogOk(Activity activity, long amount, int resId, DialogAction action) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.earn_money_dialog, null);
        alertDialog.setView(dialogView);
        // show() builds and displays the dialog in one step. The returned instance is kept so the
        // close handler can dismiss it.
        final AlertDialog dialog = alertDialog.show();

        TextView tvClose = dialogView.findViewById(R.id.tvClose);
        // The action, if given, runs before dismiss and receives the same activity the dialog was
        // built with.
        tvClose.setOnClickListener((v) -> {
            if (action != null) {
                action.execute(activity);
            }
            dialog.dismiss();
        });


    }

    @Override
    public int getItemCount() {
        return rewardDetailDTOS.size();
    }

    /**
     * Shown when the balance is below the tier cost. Its tvRate button opens the store page and
     * then closes the dialog.
     */
    private void showDialogWithdrawFail(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.withdraw_fail,null);
        alertDialog.setView(dialogView);
        final AlertDialog dialog = alertDialog.show();
        TextView tvRate = dialogView.findViewById(R.id.tvRate);
        tvRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToApp(activity.getPackageName());
                dialog.dismiss();
            }
        });
    }
    /**
     * Tries the market: URI first and, if starting that throws, opens the store web page for the
     * same package id. An exception from the fallback is not caught.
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
}
