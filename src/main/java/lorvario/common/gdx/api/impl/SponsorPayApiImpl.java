/*
 * Base for the offer-wall integration whose default methods do almost nothing: opening a store or
 * fetching offers only writes a debug log line, and every call that returns something returns
 * null. Subclasses supply the real behaviour, and the protected spOffers list is there for them to
 * fill.
 */
package lorvario.common.gdx.api.impl;

import java.util.List;

import lorvario.common.gdx.api.SponsorPayApi;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;

public abstract class SponsorPayApiImpl extends AbstractApi implements
        SponsorPayApi {

    protected static final Log LOG = LogFactory
            .getLog(SponsorPayApiImpl.class);

    /**
     * Not read or written by any method here, so its content depends on subclasses.
     */
    protected List<SponsorPayOffer> spOffers;

    public SponsorPayApiImpl() {
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void openStore(String storeId) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("open store: %s", storeId);
        }
    }

    @Override
    public List<SponsorPayOffer> getSponsorPayOffers() {
        if (LOG.isDebugEnabled()) {
            LOG.debug("get sponsor pay offers");
        }
        // Callers get null rather than an empty list from this default, so they must null-check
        // before iterating.
        return null;

    }

    @Override
    public String start(String string) {
        return null;
    }

    @Override
    public void openOfferWall(boolean b, String string) {
    }
    @Override
    public List<SponsorPayOffer> loadSponsorOffers(String s) {
        return null;
    }
}
