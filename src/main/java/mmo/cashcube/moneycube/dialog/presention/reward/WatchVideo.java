/*
 * Callback interface with one method for a watch-video click.
 */
package mmo.cashcube.moneycube.dialog.presention.reward;

public interface WatchVideo {
    public void clickWatch();
}
