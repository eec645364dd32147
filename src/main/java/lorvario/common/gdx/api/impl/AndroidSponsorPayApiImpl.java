/*
 * Connects the Android game to SponsorPay. start and openOfferWall call into the SponsorPay SDK
 * classes. loadSponsorOffers fetches the offer feed over HTTPS with a SHA-1-signed query and keeps
 * the parsed list in spOffers, and onSposorPayLaunched reports an install with one GET. Settings
 * come from system properties and device ids from AndroidHelper, both using the activity's
 * application context. openStore sets refreshOffers, and the resume listener registered in init
 * then fires EVENT_REFRESH_SP_OFFERS once, so offers can be reloaded after the user comes back
 * from the store.
 */
package lorvario.common.gdx.api.impl;

import android.content.Intent;
import android.os.SystemClock;

import com.sponsorpay.sdk.android.d;
import com.sponsorpay.sdk.android.publisher.SponsorPayPublisher;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import lorvario.common.android.AndroidHelper;
import lorvario.common.gdx.android.GdxContextGameActivity;
import lorvario.common.gdx.android.GdxContextGameActivity.Listener.Adapter;
import lorvario.common.gdx.api.SponsorPayApi;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.lang.StringHelper;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class AndroidSponsorPayApiImpl extends SponsorPayApiImpl
{
	@Autowired
	public GdxContextGameActivity activity;

	/**
	 * Set by openStore and cleared by the resume listener, so the refresh event fires at most once
	 * per return, however many times openStore ran before it.
	 */
	boolean refreshOffers;

	/**
	 * Supplies the activity directly instead of through injection; the field must be non-null
	 * before init or any request.
	 */
	public AndroidSponsorPayApiImpl(GdxContextGameActivity activity)
	{
		this.activity = activity;
	}

	public AndroidSponsorPayApiImpl()
	{
	}

	@Override
	public void init()
	{
		System.out.println("AndroidSponsorPayApiImpl INIT");
		super.init();
		activity.listeners().add(new Adapter()
		{

			@Override
			public void onResume()
			{
				super.onResume();
				// Because of this check, only a resume that follows openStore fires the refresh
				// event, not every resume.
				if (refreshOffers)
				{
					fireEvent(SponsorPayApi.EVENT_REFRESH_SP_OFFERS);
					refreshOffers = false;
				}
			}
		});
	}

	@Override
	public List<SponsorPayOffer> getSponsorPayOffers()
	{
		// Returns spOffers as last assigned by loadSponsorOffers. That method assigns it only
		// after reading a 200 response body, and sets it to null when parsing finds no offers or
		// fails.
		return spOffers;
	}

	@Override
	public List<SponsorPayOffer> loadSponsorOffers(String userId)
	{
		String appId = System.getProperty("SPONSORPAY_APP_ID");
		String secretKey = System.getProperty("SPONSORPAY_API_KEY");

		String deviceId = AndroidHelper.getAndroidDeviceId(activity.getApplicationContext());

		// ps_time is whole seconds since device boot and timestamp is wall-clock Unix seconds;
		// e.g. 90500 ms since boot gives "90".
		String timestamp = String.valueOf(SystemClock.elapsedRealtime() / 1000);
		String realTimestamp = String.valueOf(System.currentTimeMillis() / 1000);

		String androidId = AndroidHelper.getSecureAndroidId(activity.getApplicationContext());

		// Keys are appended in alphabetical order. This exact string, followed by "&" and the
		// secret key, is what gets hashed, so adding or reordering parameters changes the hashkey
		// sent.
		StringBuilder params = new StringBuilder();

		params.append("android_id=");
		params.append(androidId);

		params.append('&').append("appid=");
		params.append(appId);

		params.append('&').append("device_id=");
		params.append(deviceId);

		params.append('&').append("format=");
		params.append("json");

		params.append('&').append("locale=");
		params.append("EN");

		params.append('&').append("ps_time=");
		params.append(timestamp);

		params.append('&').append("timestamp=");
		params.append(realTimestamp);

		params.append('&').append("uid=");
		params.append(userId);

		if (LOG.isDebugEnabled())
		{
			LOG.debug("sponsor pay params" + ": %s", params.toString());
		}

		String sha1_hash = null;
		try
		{
			// A hashing failure returns null before any connection is opened, leaving spOffers
			// unchanged.
			sha1_hash = SHA1(params.toString() + "&" + secretKey);
		}
		catch (Exception e)
		{
			LOG.error(e.getMessage());
			return null;
		}

		StringBuilder fullUrl = new StringBuilder();
		fullUrl.append("https://api.sponsorpay.com/feed/v1/offers.json?").append(params.toString());
		fullUrl.append("&hashkey=").append(sha1_hash);

		if (LOG.isDebugEnabled())
		{
			LOG.debug("sponsor pay fullUrl" + ": %s", fullUrl.toString());
		}

		HttpURLConnection senderURLConnection = null;
		try
		{
			final URL url = new URL(fullUrl.toString());

			senderURLConnection = (HttpURLConnection) url.openConnection();
			senderURLConnection.setRequestMethod("GET");
			senderURLConnection.setRequestProperty("Accept", "application/xml");
			senderURLConnection.connect();

			int responseCode = senderURLConnection.getResponseCode();

			// Only HTTP 200 counts as success; any other code returns null and keeps the previous
			// spOffers.
			if (responseCode != 200)
			{
				LOG.error("Sponsor pay request failed with code %d", responseCode);
				return null;
			}

			InputStream in = senderURLConnection.getInputStream();

			// read the response in 1024-byte chunks until a chunk is not filled
			final List<byte[]> bufArr = new ArrayList<byte[]>();
			int totalLength = 0;

			// Each pass fills a fresh 1024-byte buffer. A buffer that fills completely is kept and
			// another pass runs, while a partly filled one ends the loop. For a 2500-byte body the
			// chunks hold 1024, 1024 and 452 bytes; for exactly 2048 bytes a third pass reads
			// nothing, adds no chunk and stops.
			while (true)
			{
				int len = 0;
				byte[] buff = new byte[1024];
				int cnt;
				do
				{
					// A single read may return fewer bytes than asked, so reads repeat into the
					// remaining space; a result of 0 or -1 ends this inner loop.
					cnt = in.read(buff, len, buff.length - len);
					if (cnt > 0)
					{
						len += cnt;
					}
					if (len == buff.length)
					{
						break;
					}
				}
				while (cnt > 0);
				totalLength += len;
				if (len > 0)
				{
					bufArr.add(buff);
				}
				if (len < buff.length)
					break;
			}

			byte[] str = new byte[totalLength];
			// Copies chunk i to offset i*1024, taking all 1024 bytes except in the last chunk; for
			// 2500 bytes the third copy takes 2500 - 2048 = 452.
			for (int i = 0; i < bufArr.size(); i++)
			{
				System.arraycopy(bufArr.get(i), 0, str, i * 1024, 1024 > (totalLength - i * 1024) ? (totalLength - i * 1024) : 1024);
			}
			totalLength = str.length;
			// The bytes are decoded with the platform default charset, and the parse result
			// replaces spOffers even when it is null.
			spOffers = parseSponsorPay(new String(str, 0, totalLength));

			return spOffers;
		}
		catch (MalformedURLException ex)
		{
			LOG.error(ex);
			return null;
		}
		catch (IOException ex)
		{
			LOG.error(ex);
			return null;
		}
		finally
		{
			if (senderURLConnection != null)
			{
				senderURLConnection.disconnect();
			}
		}

	}

	/**
	 * Maps each entry of the JSON "offers" array to a SponsorPayOffer. An empty array returns
	 * null. A missing or mistyped required field in any entry sends the whole call to the catch
	 * and returns null, so no partial list comes back.
	 */
	private List<SponsorPayOffer> parseSponsorPay(String xmlData)
	{

		try
		{
			JSONObject obj = new JSONObject(xmlData);
			JSONArray offers = obj.getJSONArray("offers");
			if (offers != null && offers.length() > 0)
			{

				List<SponsorPayOffer> result = new ArrayList<SponsorPayOffer>();

				for (int i = 0; i < offers.length(); i++)
				{
					SponsorPayOffer item = new SponsorPayOffer();
					item.title = offers.getJSONObject(i).getString("title");
					item.link = offers.getJSONObject(i).getString("link");
					item.teaser = offers.getJSONObject(i).getString("teaser");
					item.thumbnailUrlLow = offers.getJSONObject(i).getJSONObject("thumbnail").getString("lowres");

					// required_action is the one optional field; when it is absent or JSON null,
					// action keeps its default.
					if (!offers.getJSONObject(i).isNull("required_action"))
					{
						item.action = offers.getJSONObject(i).getString("required_action");
					}

					item.payout = offers.getJSONObject(i).getDouble("payout");
					// Both payout-delay fields come from the nested time_to_payout object: amount
					// as a number and readable as display text.
					item.payoutDelay = offers.getJSONObject(i).getJSONObject("time_to_payout").getLong("amount");

					item.payoutDelayReadable = offers.getJSONObject(i).getJSONObject("time_to_payout").getString("readable");

					result.add(item);

				}

				if (LOG.isDebugEnabled())
				{
					LOG.debug("Sponsor pay parsing done");
				}
				return result;
			}
			else
			{
				return null;
			}
		}
		catch (Exception e)
		{
			LOG.error(e.toString());
			return null;
		}
	}

	@Override
	public void openStore(String url)
	{
		super.openStore(url);
		// Arms the one-shot refresh that the resume listener fires when the user comes back from
		// the opened URL.
		refreshOffers = true;
		if (LOG.isDebugEnabled())
		{
			LOG.debug("Open stor url : %s", url);
		}

		AndroidHelper.openFile(activity, url);
	}

	/**
	 * ISO-8859-1 encodes each char as exactly one byte, so text.length() equals the number of
	 * bytes passed to update; the digest is returned as lowercase hex.
	 */
	private static String SHA1(String text) throws UnsupportedEncodingException, NoSuchAlgorithmException
	{
		MessageDigest md;
		md = MessageDigest.getInstance("SHA-1");
		byte[] sha1hash;
		md.update(text.getBytes("iso-8859-1"), 0, text.length());
		sha1hash = md.digest();
		return convertToHex(sha1hash);
	}

	/**
	 * Writes two lowercase hex digits per byte, high nibble first, so a 20-byte SHA-1 digest
	 * becomes 40 characters; e.g. 0x05 gives "05".
	 */
	private static String convertToHex(byte[] data)
	{
		StringBuilder sb = new StringBuilder();
		for (int j = 0; j < data.length; j++)
		{
			// The unsigned shift and mask keep the nibble in 0..15 even for negative bytes:
			// (byte)0xAB is -85 and still yields 10, written as 'a'.
			int halfbyte = (data[j] >>> 4) & 0x0F;
			int two_halfs = 0;
			// The body runs exactly twice because two_halfs++ < 1 holds only on the first check.
			// The first pass writes the high nibble, and the second writes the low nibble set at
			// the end of the first.
			do
			{
				if ((0 <= halfbyte) && (halfbyte <= 9))
					sb.append((char) ('0' + halfbyte));
				else
					sb.append((char) ('a' + (halfbyte - 10)));
				halfbyte = data[j] & 0x0F;
			}
			while (two_halfs++ < 1);
		}
		return sb.toString();
	}

	/**
	 * Sends one install GET carrying the traffic id and whichever device ids exist. When both ids
	 * are empty, addLocationToUrl returns null and nothing is sent. Request errors are printed and
	 * swallowed, and the client's connection manager is shut down after any attempt.
	 */
	@Override
	public void onSposorPayLaunched()
	{
		String trafficId = System.getProperty("SPONSORPAY_TRAFFIC_ID");
		String deviceId = AndroidHelper.getAndroidDeviceId(activity.getApplicationContext());
		String androidId = AndroidHelper.getSecureAndroidId(activity.getApplicationContext());

		String sponsorPayInstallUrl = addLocationToUrl("http://service.sponsorpay.com/installs?", trafficId, deviceId, androidId);

		if (sponsorPayInstallUrl != null)
		{
			HttpClient httpClient = new DefaultHttpClient();
			try
			{
				HttpGet get = new HttpGet(sponsorPayInstallUrl);
				httpClient.execute(get);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				httpClient.getConnectionManager().shutdown();
			}

		}

	}

	/**
	 * Logs the app id only at debug level. It then passes the app id and security token from
	 * system properties, the user id and the application context to d.b, and returns that result
	 * unchanged.
	 */
	@Override
	public String start(String userId)
	{

		if (LOG.isDebugEnabled())
		{
			String appId = System.getProperty("SPONSORPAY_APP_ID");

			LOG.debug("SponsorPay started: " + "SPONSORPAY_APP_ID: " + appId + " UserID: " + userId);
		}

		String ok = d.b(System.getProperty("SPONSORPAY_APP_ID"), userId, System.getProperty("SPONSORPAY_SECURITY_TOKEN"),
				activity.getApplicationContext());

		return ok;
	}

	@Override
	public void openOfferWall(boolean showCancelAlert, String userId)
	{
		Intent i = SponsorPayPublisher.a(activity.getApplicationContext(), Boolean.valueOf(showCancelAlert), userId, null);
		// Started for a result, so the offer wall's outcome comes back to the activity's
		// onActivityResult with request code 255.
		activity.startActivityForResult(i, 255);
	}

	/**
	 * appid is always added, and device_id and android_id only when non-empty; the pairs are
	 * URL-encoded as UTF-8 after a single "?". With app id "t" and only device id "x1", the result
	 * ends "?appid=t&device_id=x1". onSposorPayLaunched passes the traffic id in as appId.
	 */
	private String addLocationToUrl(String url, String appId, String deviceId, String androidId)
	{
		if (StringHelper.isEmpty(deviceId) && StringHelper.isEmpty(androidId))
		{
			return null;
		}

		List<NameValuePair> params = new LinkedList<NameValuePair>();

		params.add(new BasicNameValuePair("appid", appId));

		if (!StringHelper.isEmpty(deviceId))
		{
			params.add(new BasicNameValuePair("device_id", deviceId));
		}

		if (!StringHelper.isEmpty(androidId))
		{
			params.add(new BasicNameValuePair("android_id", androidId));
		}

		if (!url.endsWith("?"))
		{
			url += "?";
		}
		url += URLEncodedUtils.format(params, "utf-8");

		return url;
	}

}
