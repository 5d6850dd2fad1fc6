package mmo.cashcube.moneycube.dto;

import java.io.Serializable;

/**
 * Ad settings parsed from App.dataAds: the network, matched against the TypeAds names, and its
 * ad unit identifiers.
 */
public class TypeAdsDTO implements Serializable {
    private String type;
    private DataAdDTO data;

    public String getType() {
        return type;
    }

    public DataAdDTO getData() {
        return data;
    }
}
