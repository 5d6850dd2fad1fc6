package mmo.cashcube.moneycube.dto;

/**
 * A row of the offers list: icon, texts, the button's word and the ActionType name that a tap
 * acts on.
 */
public class OfferDTO {
    private int image;
    private String title;
    private String description;
    private String action;
    private String type;

    public OfferDTO(int image, String title, String description, String action, String type) {
        this.image = image;
        this.title = title;
        this.description = description;
        this.action = action;
        this.type = type;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getAction() {
        return action;
    }

    public String getType() {
        return type;
    }
}
