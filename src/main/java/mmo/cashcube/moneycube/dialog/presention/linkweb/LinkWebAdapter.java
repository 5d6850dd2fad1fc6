/*
 * Lists link quests in a RecyclerView, one row each with a title, a progress note and a play
 * button. Tapping play reads the saved per-link progress map from AppUtil, keyed by link id.
 * Entries older than WebviewActivity.DELAY_LINK_TIME are dropped. A link that has reached its view
 * quota is refused. Otherwise the note is updated and WebviewActivity opens with the URL, the
 * result marker and the id. That activity writes the view count and time this adapter later reads,
 * so the two share the same saved map.
 */
package mmo.cashcube.moneycube.dialog.presention.linkweb;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import mmo.cashcube.moneycube.R;
import mmo.cashcube.moneycube.dto.LinkItemDTO;
import mmo.cashcube.moneycube.dto.LinkSaveDTO;
import mmo.cashcube.moneycube.save.AppUtil;

public class LinkWebAdapter extends RecyclerView.Adapter<LinkWebAdapter.LinkViewHolder> {
    Activity activity;
    /**
     * The empty list is replaced by the constructor argument. The adapter keeps that list by
     * reference, so outside changes need a notify call to show.
     */
    List<LinkItemDTO> linkUrls = new ArrayList<>();

    public LinkWebAdapter(Activity activity, List<LinkItemDTO> linkUrls) {
        this.activity = activity;
        this.linkUrls = linkUrls;
    }

    @NonNull
    @Override
    public LinkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.box_link_item, parent, false);
        return new LinkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LinkViewHolder holder, int position) {
        LinkItemDTO dto = linkUrls.get(position);

        // The shown number starts at 1: position 0 with title "A" reads "Quest 1 - A".
        holder.tvLink.setText("Quest " + (position + 1) + " - " + dto.getTitle());
        // Holders are recycled, so the listener is set again on every bind and captures this
        // position's dto.
        holder.btPlay.setOnClickListener(v -> {

            // When no map is saved, every check is skipped and the page opens directly.
            Map<String, LinkSaveDTO> backLinks = AppUtil.getInstance().getBackLinks(activity);
            if (backLinks != null) {
                    LinkSaveDTO linkSaveDTO = backLinks.get(dto.getId());
                    long time = new Date().getTime();
                    // saved progress expires after DELAY_LINK_TIME
                    if (linkSaveDTO != null && time - linkSaveDTO.getTime() >= WebviewActivity.DELAY_LINK_TIME) {
                        // The removal only changes this in-memory map. It is persisted only by the
                        // setBackLinks calls below. An entry saved at time T and tapped at exactly
                        // T + 24h is reset, because the test uses >=.
                        backLinks.remove(dto.getId());
                        linkSaveDTO = null;
                        Log.d("----------reset", "data link");
                    }
                    if(linkSaveDTO!=null) {
                        // Quota reached: with a quota of 3 and 3 saved views, the row shows Finish
                        // and returns without opening the page.
                        if(linkSaveDTO.getView() >= dto.getView()) {
                            holder.btPlay.setText("Finish");
                            holder.tvNote.setText("Earn 5 coins - " + dto.getView() + "/" + dto.getView() + " views");
                            Toast.makeText(activity, "Please back to this quest Tomorrow", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        else {
                            // Shows the view about to be made: with 1 saved view and a quota of 3,
                            // it reads "2/3".
                            holder.tvNote.setText("Earn 5 coins - " + (linkSaveDTO.getView() + 1) + "/" + dto.getView() + " views");
                            // Writes the map back, which persists any expiry removal made above.
                            AppUtil.getInstance().setBackLinks(backLinks, activity);                        }
                    } else {
                        // Reached when there is no entry, or after an expired entry was reset.
                        holder.tvNote.setText("Earn 5 coins - " + 1 + "/" + dto.getView() + " views");
                        AppUtil.getInstance().setBackLinks(backLinks, activity);
                    }
                }
                // Reached whenever the quota is not yet met, including when no progress map
                // exists.
                Intent i = new Intent(activity.getApplicationContext(), WebviewActivity.class);
                i.putExtra(WebviewActivity.WEB_LINK, dto.getLink_url());
                i.putExtra(WebviewActivity.RESULT_CHECK, dto.getResult());
                i.putExtra(WebviewActivity.LINK_ID, dto.getId());
                activity.startActivity(i);
        });
        // Resets the labels on each bind, so a note set by a click is lost once the row is
        // rebound.
        holder.btPlay.setText("Start");
        holder.tvNote.setText("Earn 5 coins");
    }

    @Override
    public int getItemCount() {
        return linkUrls.size();
    }

    /**
     * Looks up the three row views once per holder, so binds do not search the layout again.
     */
    public class LinkViewHolder extends RecyclerView.ViewHolder {
        Button btPlay;
        TextView tvLink;
        TextView tvNote;

        public LinkViewHolder(@NonNull View itemView) {
            super(itemView);
            btPlay = itemView.findViewById(R.id.btPlay);
            tvLink = itemView.findViewById(R.id.tvLink);
            tvNote = itemView.findViewById(R.id.tvNote);
        }
    }
}
