/*
 * Holds the player's display name and email, both set by the constructor and read only through
 * getters. Gson writes and reads them under these field names.
 */
package mmo.cashcube.moneycube.dto;

/**
 * The player's profile, kept by AppUtil as JSON.
 */
public class ProfileDTO {
    private String displayName;
    private String email;

    public ProfileDTO(String displayName, String email) {
        this.displayName = displayName;
        this.email = email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }
}
