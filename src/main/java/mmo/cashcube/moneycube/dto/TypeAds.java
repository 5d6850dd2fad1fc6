/*
 * Fixed set of three constants used to pick an ad type.
 */
package mmo.cashcube.moneycube.dto;

public enum TypeAds {
    ADMOB,
    GAMOD,
    START_APP
}
