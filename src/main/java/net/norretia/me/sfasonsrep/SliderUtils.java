package net.norretia.me.sfasonsrep;

/**
 * One slide of the home screen's product slider: the image address.
 */
public class SliderUtils {

    String sliderImageUrl;

    public String getSliderImageUrl() {
        return sliderImageUrl;
    }

    public void setSliderImageUrl(String sliderImageUrl) {
        this.sliderImageUrl = sliderImageUrl;
    }
}
