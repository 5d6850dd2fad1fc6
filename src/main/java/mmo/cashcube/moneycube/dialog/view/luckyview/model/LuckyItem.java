/*
 * Mutable holder with public fields pairing two int values, icon and color, with a text.
 */
package mmo.cashcube.moneycube.dialog.view.luckyview.model;

public class LuckyItem {
    public int icon;
    public int color;
    public String text;
}
