/*
 * Serializable wrapper for a list of LinkItemDTO entries under JSON key data, plus an image_guide
 * string mapped by its own field name. The fields are package-private, so code in the same package
 * can bypass the accessors.
 */
package mmo.cashcube.moneycube.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LinkDTO implements Serializable {
    @SerializedName("data")
    List<LinkItemDTO> data;

    public void setData(List<LinkItemDTO> data) {
        this.data = data;
    }

    public List<LinkItemDTO> getData() {
        return data;
    }

    String image_guide;

    public void setImage_guide(String image_guide) {
        this.image_guide = image_guide;
    }

    public String getImage_guide() {
        return image_guide;
    }
}
