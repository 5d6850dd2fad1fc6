/*
 * Counter pair of an int view count and a long time, both starting at 0; AppUtil persists a map of
 * these keyed by string.
 */
package mmo.cashcube.moneycube.dto;

public class LinkSaveDTO {
    private int view = 0;
    private long time = 0;

    public void setView(int view) {
        this.view = view;
    }

    public int getView() {
        return view;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
