package mmo.cashcube.moneycube.save;

/**
 * What an offers row opens; getValue() is the screen title that RewardVideoActivity shows.
 */
public enum ActionType {
    DAILY_BONUS("Daily Task"),
    DAILY_SPIN_BONUS("Daily Tickets Bonus"),
    GET_LINK("Quest Games"),
    GREAT_VIDEOS("Great Videos"),
    EPIC_VIDEOS("Watch Videos"),
    TOP_OFFERS("Top Offers"),
    RATE_US("Rate Us"),
    INVITE_FRIEND("Invite Friend");

    private final String value;

    ActionType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
