/*
 * Gson-mapped record of app settings and of one listed app, which AppUtil caches as JSON and reads
 * back through plain getters and setters. Fields with @SerializedName use the given JSON key. The
 * unannotated ones (showLink, linkItemDTOS, guideImageLink, typeAdsDTO) are mapped under their own
 * field names by Gson's default. Status is transient, so neither Gson nor Java serialization keeps
 * it, and it is null after any reload.
 */
package mmo.cashcube.moneycube.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class App implements Serializable {
    /**
     * Boxed, so it stays null when the JSON lacks the key, whereas the int fields stay 0.
     */
    @SerializedName("showAds")
    private Integer showAds;

    public Integer getShowAds() {
        return showAds;
    }

    public void setShowAds(Integer showAds) {
        this.showAds = showAds;
    }

    /**
     * Starts at 0 because App has a no-argument constructor that Gson runs before filling fields;
     * an explicit JSON null still overwrites it, so getVersionApp can return null.
     */
    @SerializedName("versionApp")
    private Integer versionApp = 0;
    public void setLinks(String links) {
        this.links = links;
    }

    public String getLinks() {
        return links;
    }

    @SerializedName("links")
    private String links;

    private int showLink;

    public void setShowLink(int showLink) {
        this.showLink = showLink;
    }

    public int getShowLink() {
        return showLink;
    }

    private List<LinkItemDTO> linkItemDTOS;
    public void setLinkItemDTOS(List<LinkItemDTO> linkItemDTOS) {
        this.linkItemDTOS = linkItemDTOS;
    }

    public List<LinkItemDTO> getLinkItemDTOS() {
        return linkItemDTOS;
    }

    private String guideImageLink;

    public void setGuideImageLink(String guideImageLink) {
        this.guideImageLink = guideImageLink;
    }

    public String getGuideImageLink() {
        return guideImageLink;
    }

    @SerializedName("dataAds")
    private String dataAds;


    public void setDataAds(String dataAds) {
        this.dataAds = dataAds;
    }

    public String getDataAds() {
        return dataAds;
    }

    /**
     * Filled only from the JSON key typeAdsDTO; AppUtil.getTypeAdsDTO returns it directly, so an
     * App built from an empty cache yields null there.
     */
    private TypeAdsDTO typeAdsDTO;

    public void setTypeAdsDTO(TypeAdsDTO typeAdsDTO) {
        this.typeAdsDTO = typeAdsDTO;
    }

    public TypeAdsDTO getTypeAdsDTO() {
        return typeAdsDTO;
    }

    @SerializedName("id")
    private String id;

    @SerializedName("score")
    private int score;

    /**
     * The field name can change freely, but changing the key would stop JSON already cached by
     * AppUtil.setApp from filling it.
     */
    @SerializedName("image")
    private String avatarUrl;

    @SerializedName("name")
    private String name;

    @SerializedName("contentRate")
    private String contentRate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * package is a Java keyword, so the key has to land on a differently named field.
     */
    @SerializedName("package")
    private String appPackage;

    @SerializedName("description")
    private String description;

    transient String status;

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getVersionApp() {
        return versionApp;
    }

    @SerializedName("showBonus")
    private int showBonus;

    public int getShowBonus() {
        return showBonus;
    }

    public void setShowBonus(int showBonus) {
        this.showBonus = showBonus;
    }

    public void setVersionApp(Integer versionApp) {
        this.versionApp = versionApp;
    }

    public String getContentRate() {
        return contentRate;
    }

    public void setContentRate(String contentRate) {
        this.contentRate = contentRate;
    }
}
