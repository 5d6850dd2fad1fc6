package mmo.cashcube.moneycube.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * A gift card group: its icon and the payout tiers that the caller adds to the list.
 */
public class RewardDTO {
    private int id;
    private int resourceId;
    private List<RewardDetailDTO> rewardDetailDTOList = new ArrayList<>();

    public RewardDTO(int id, int resourceId) {
        this.id = id;
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public List<RewardDetailDTO> getRewardDetailDTOList() {
        return rewardDetailDTOList;
    }
}
