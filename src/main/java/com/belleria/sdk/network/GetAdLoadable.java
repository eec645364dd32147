/*
 * A Loader.Loadable that makes one get-ad request and turns the server response into a
 * ShowAdCommand. load maps server and parsing failures, any status other than OK, and responses
 * without usable ad parameters to IOException, so the loader sees a single failure type. On
 * success it stores the command, which getResult then returns. cancelLoad only sets a flag that
 * isLoadCanceled reports; load itself never reads it. Both fields are volatile, so values written
 * on the loading thread are visible to the thread that reads them.
 */
package com.belleria.sdk.network;

import android.content.Context;
import android.text.TextUtils;

import com.belleria.sdk.banner.BannerConfig;
import com.belleria.sdk.banner.ShowAdCommand;
import com.belleria.sdk.mediation.ResponseStatus;
import com.belleria.sdk.network.parsers.GetAdResponse;
import com.belleria.sdk.network.parsers.ResponseParsingException;

import java.io.IOException;
import java.util.Map;

public final class GetAdLoadable implements Loader.Loadable {

    private final Context context;
    private final BannerConfig adPlaceConfig;
    private final String requestData;
    private final String mediationToken;

    /**
     * Stays null until load completes successfully.
     */
    private volatile ShowAdCommand result;
    private volatile boolean isCanceled;

    public GetAdLoadable(final Context context,
                         final BannerConfig adPlaceConfig,
                         final String mediationToken,
                         final String requestData) {
        this.context = context;
        this.adPlaceConfig = adPlaceConfig;
        this.mediationToken = mediationToken;
        this.requestData = requestData;
    }

    /**
     * Returns null if load has not run yet or has failed.
     */
    public ShowAdCommand getResult() {
        return result;
    }

    @Override
    public void cancelLoad() {
        isCanceled = true;
    }

    @Override
    public boolean isLoadCanceled() {
        return isCanceled;
    }

    @Override
    public void load() throws IOException, InterruptedException {
        GetAdResponse response;
        try {
            response = NetworkUtils.getInstance().getBanner(context, adPlaceConfig, requestData, mediationToken);
        } catch (ServerException | ResponseParsingException e) {
            // The original exception is kept as the cause, so its details are not lost.
            throw new IOException(e);
        }
        // Any status other than OK, such as EMPTY, counts as a failed load even though the request
        // itself succeeded.
        if (response.getStatus() != ResponseStatus.OK) {
            throw new IOException("Server response status is: " + response.getStatus());
        }
        // parse returns null instead of throwing when the parameters fail isValid.
        final AdParams adParams = AdParams.parse(response.getGetAdParams());
        if (adParams != null) {
            // The token passed to the constructor is used, not one taken from the response.
            result = new ShowAdCommand(mediationToken, adParams.adNetworkId, adParams.html, adParams.videoUrl, adParams.vast);
        } else {
            throw new IOException("Parsing exception in server response");
        }
    }

    private static final class AdParams {

        private final String adNetworkId;
        private final String html;

        private final String videoUrl;

        private final String vast;

        private AdParams(final String adNetworkId, final String html, final String videoUrl, final String vast) {
            this.adNetworkId = adNetworkId;
            this.html = html;
            this.videoUrl = videoUrl;
            this.vast = vast;
        }

        private boolean isValid() {
            // A network id is needed, plus at least one form of content; for example, adNetworkId
            // "n1" with empty html and videoUrl but a non-empty vast is valid.
            return !TextUtils.isEmpty(adNetworkId) && (!TextUtils.isEmpty(html) || !TextUtils.isEmpty(videoUrl) || !TextUtils.isEmpty(vast));
        }

        public static AdParams parse(final Map<String, String> serverParameters) {
            final AdParams.Builder builder = new AdParams.Builder(serverParameters);
            final AdParams adParams = new AdParams(builder.adNetworkId, builder.html, builder.videoUrl, builder.vast);
            return adParams.isValid() ? adParams : null;
        }

        private static final class Builder {

            private String adNetworkId;
            private String html;
            private String videoUrl;
            private String vast;
            /**
             * Missing keys leave the fields null, and isValid then rejects them.
             */
            private Builder(final Map<String, String> serverParameters) {
                this.adNetworkId = serverParameters.get("adNetworkId");
                this.html = serverParameters.get("html");
                this.videoUrl = serverParameters.get("videoUrl");
                this.vast = serverParameters.get("vast");
            }
        }
    }
}
