/*
 * Mediation command of type SHOW_AD that carries ready ad content as HTML, a video URL and VAST
 * text, each stored as passed and possibly null, with the token and network id passed to the base.
 */
package com.belleria.sdk.banner;

/**
 * Command to show ad
 */
public final class ShowAdCommand extends MediationCommand {

    protected final String html;
    protected final String videoUrl;
    protected final String vast;

    public ShowAdCommand(String mediationToken, String adNetworkId, String html, String videoUrl, String vast) {
        super(CommandType.SHOW_AD, mediationToken, adNetworkId);
        this.html = html;
        this.videoUrl = videoUrl;
        this.vast = vast;
    }

    public final String getHtml() {
        return html;
    }

    public final String getVideoUrl() {
        return videoUrl;
    }

    public final String getVast() {
        return vast;
    }

}
