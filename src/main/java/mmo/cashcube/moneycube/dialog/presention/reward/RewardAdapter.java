/*
 * RecyclerView adapter that shows one icon per RewardDTO, using each item's getResourceId as the
 * icon background. It only renders; taps are handled by the touch listener that RewardFragment
 * adds to the same RecyclerView. Binding and item count both read the list given to the
 * constructor, so changes to that list need a notify call before they show.
 */
package mmo.cashcube.moneycube.dialog.presention.reward;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import mmo.cashcube.moneycube.R;
import mmo.cashcube.moneycube.dto.RewardDTO;

public class RewardAdapter extends RecyclerView.Adapter<RewardAdapter.ViewHolder> {
    public List<RewardDTO> rewardDTOS;
    public Activity activity;
    private LayoutInflater mInflater;

    public RewardAdapter(Activity context, List<RewardDTO> data) {
        // The inflater is created once from the activity and reused for every row.
        mInflater = LayoutInflater.from(context);
        this.rewardDTOS = data;
        this.activity = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;

        private ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivIcon);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflating against the parent with attachToRoot false applies the grid's layout params
        // without adding the view, which the RecyclerView does itself.
        View view = mInflater.inflate(R.layout.withdraw_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {
        final RewardDTO dto = rewardDTOS.get(i);
        viewHolder.ivIcon.setBackgroundResource(dto.getResourceId());
    }

    @Override
    public int getItemCount() {
        return rewardDTOS.size();
    }
}
