/*
 * Loads the game offers once from a binary resource named by the settings' contentUrl, and opens
 * an offer's link through the platform API. getGameOffers calls loadOffers lazily under the
 * instance lock and caches the list; isGameOffersLoaded reports whether that cache is set. The
 * format is an offer count, then for each offer a field count, then that many length-prefixed
 * fields. Field 4 holds raw image bytes and the other fields hold UTF-8 text.
 */
package lorvario.common.gdx.api.moregames.impl;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lorvario.common.api.platform.PlatformApi;
import lorvario.common.gdx.api.AbstractGdxApi;
import lorvario.common.gdx.api.moregames.MoreGamesApi;
import lorvario.common.gdx.api.moregames.MoreGamesApiSettings;
import lorvario.common.gdx.api.moregames.model.GameOffer;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.annotations.Preset;
import lorvario.util.io.IOHelper;
import lorvario.util.lang.StringHelper;

public class MoreGamesApiImpl extends AbstractGdxApi implements MoreGamesApi {

	List<GameOffer> offers;

	@Autowired
	PlatformApi platformApi;

	@Preset
	MoreGamesApiSettings settings;

	@Override
	public synchronized List<GameOffer> getGameOffers() {
		if (offers == null) {
			// A failed load returns null, so the cache stays unset and the next call tries again.
			offers = loadOffers();
		}
		return offers;
	}

	@Override
	public MoreGamesApiSettings getSettings() {
		return settings;
	}

	@Override
	public void installGameOffer(GameOffer offer) {
		// The advertising link takes precedence over the market link; if both are empty, nothing
		// is opened.
		if (!StringHelper.isEmpty(offer.advertisingLink)) {
			platformApi.openFile(offer.advertisingLink);
		} else if (!StringHelper.isEmpty(offer.marketLink)) {
			platformApi.openFile(offer.marketLink);
		}
	}

	@Override
	public boolean isGameOffersLoaded() {
		return offers != null;
	}

	@SuppressWarnings("resource")
	List<GameOffer> loadOffers() {
		List<GameOffer> offers = null;
		try {
			byte[] bytes = IOHelper.getResourceBytes(settings.contentUrl);
			DataInputStream stream = new DataInputStream(
					new ByteArrayInputStream(bytes));
			offers = loadOffers(stream);
		} catch (IOException e) {
			// On a read error the exception goes to handle, and null is returned instead of a
			// partial list.
			handle(e);
		}
		return offers;
	}

	List<GameOffer> loadOffers(DataInputStream stream) throws IOException {
		List<GameOffer> offers = new ArrayList<GameOffer>();
		int n = stream.readInt();
		for (int i = 0; i < n; i++) {
			GameOffer offer = new GameOffer();
			int strNum = stream.readInt();
			// Each field needs at least a four-byte length prefix, so the count cannot exceed the
			// remaining bytes divided by four; with 40 bytes left, at most 10 fields are allowed.
			if (strNum < 0 || strNum > stream.available() / 4) {
				throw new IOException("Invalid string count: " + strNum);
			}
			String[] strs = new String[strNum];

			for (int i1 = 0; i1 < strNum; i1++) {
				// The length is checked to be non-negative, below one million and no larger than
				// the bytes left, all before a buffer of that size is allocated.
				int strLen = stream.readInt();
				// sanity check
				if (strLen < 0 || strLen >= 1000000
						|| strLen > stream.available()) {
					throw new IOException("Invalid string length: " + strLen);
				}
				byte[] bytes = new byte[strLen];
				stream.readFully(bytes);
				if (i1 != 4) {
					// not image
					strs[i1] = new String(bytes, "UTF-8");
				} else {
					// image offset is 4
					offer.imageData = bytes;
				}
			}

			// Fields map by position: 0 id, 1 title, 2 mode, 3 description, 5 market link, 6
			// advertising link, 7 prize, 8 condition, 9 conditional value; slot 4 stays null
			// because its bytes went to imageData.
			offer.id = strs[0];
			offer.title = strs[1];
			offer.mode = strs[2];

			// An empty numeric field leaves the int at its default of 0; text such as "12" is
			// parsed as the decimal 12.
			if (strs[8].length() > 0) {
				offer.condition = Integer.valueOf(strs[8]);
			}

			if (strs[9].length() > 0) {
				offer.conditionalValue = Integer.valueOf(strs[9]);
			}

			offer.description = strs[3];
			offer.marketLink = strs[5];
			offer.advertisingLink = strs[6];

			if (strs[7].length() > 0) {
				offer.prize = Integer.valueOf(strs[7]);
			}
			offers.add(offer);
		}

		return offers;

	}

}
