package mmo.cashcube.moneycube.dto;

import java.io.Serializable;

/**
 * One quest link of LinkDTO; the field names are the JSON keys that Gson reads.
 */
public class LinkItemDTO implements Serializable {
    private String id;
    private String title;
    private String link_url;
    /**
     * Text whose presence in a loaded page's URL completes the quest.
     */
    private String result;
    /**
     * Views that the quest allows before it rests a day.
     */
    private int view;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getResult() {
        return result;
    }

    public int getView() {
        return view;
    }
}
