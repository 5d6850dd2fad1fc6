package mmo.cashcube.moneycube.dto;

import java.io.Serializable;

/**
 * A payout tier: its icon, its price in coins and its value in dollars.
 */
public class RewardDetailDTO implements Serializable {
    private int resourceId;
    private int coin;
    private int dollar;

    public RewardDetailDTO(int resourceId, int coin, int dollar) {
        this.resourceId = resourceId;
        this.coin = coin;
        this.dollar = dollar;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getCoin() {
        return coin;
    }

    public int getDollar() {
        return dollar;
    }
}
