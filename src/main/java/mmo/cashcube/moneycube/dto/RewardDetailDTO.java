package mmo.cashcube.moneycube.dto;

import java.io.Serializable;

/**
 * A payout tier: its icon, its price in coins and its value in dollars.
 */
public class RewardDetailDTO implements Serializable {
    private int resourceId;
    private int coin;
    private int dolar;

    public RewardDetailDTO(int resourceId, int coin, int dolar) {
        this.resourceId = resourceId;
        this.coin = coin;
        this.dolar = dolar;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getcoin() {
        return coin;
    }

    public int getDolar() {
        return dolar;
    }
}
