/*
 * Builds JSON request bodies from a banner view's device and visitor state and POSTs them to the
 * ad, impression or click endpoint, returning the raw response body as a string. Each public
 * method writes one root object with the same visitor fields and differs only in its last field
 * and target URL. The shared post helper creates a fresh HTTP client for each call, applies a
 * 15-second timeout and shuts that client down on every exit. JSON I/O errors and any exception
 * inside post's try block reach callers as ServerException.
 */
package com.evvavo.sdk.android.datasource.server;

import android.content.Context;

import com.evvavo.sdk.android.Logger;
import com.evvavo.sdk.android.device.DeviceJsonWriter;
import com.evvavo.sdk.android.utils.DeviceUtils;
import com.evvavo.sdk.android.utils.json.stream.JsonWriter;
import com.evvavo.sdk.android.view.BaseBannerView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

public class ServerClient {
	
	private static ServerClient instance;
	public static boolean loggingEnabled = true;
	
	/**
	 * The outer check skips locking once the instance exists; the inner check stops two threads
	 * that both saw null from each building a client.
	 */
	public static ServerClient getInstance() {
		if (instance == null) {
			synchronized (ServerClient.class) {
				if (instance == null) {
					instance = new ServerClient();
				}
			}
		}
		return instance;
	}
	
	/**
	 * Writes the visitor id, static device info, dynamic visitor state, place id and banner type
	 * into one JSON object and posts it to the ad endpoint. The view must supply non-null device
	 * info, device state and banner type, or a NullPointerException escapes instead of a
	 * ServerException.
	 */
	public final String requestAd(BaseBannerView view, Context context) throws ServerException {
		final StringWriter json = new StringWriter();
		final JsonWriter jsonWriter = new JsonWriter(json);
		jsonWriter.setLenient(true);
		
		try {
			jsonWriter.beginObject(); // root
				jsonWriter.name("visitorId").value(DeviceUtils.getDeviceId2(context));
				
				// Each name() must be followed by exactly one value or object; the
				// DeviceJsonWriter calls supply the object for the names just before them.
				jsonWriter.name("visitorInfo");
				DeviceJsonWriter.writeDeviceInfo(view.getDeviceInfo(), jsonWriter);
				
				jsonWriter.name("visitorDynamicInfo");
				DeviceJsonWriter.writeVisitorInfo(view.getDeviceState(), jsonWriter);
				
				jsonWriter.name("adPlaceId").value(view.getPlaceId());
				jsonWriter.name("adType").value(view.getBannerType().toString());
			jsonWriter.endObject();
		} catch (IOException ex) {
			// Wraps JSON writing failures so callers handle a single checked type.
			throw new ServerException(ex.getMessage(), ex);
		}
		
		// The body is read only after endObject, so the root object is closed in the string.
		return post(ApiUrls.getAdUrl(), json.toString());
	}
	
	/**
	 * Same visitor payload as requestAd, but adType is replaced by the token of the view's current
	 * banner and the target is the impression endpoint; getCurrentBanner must return non-null.
	 */
	public final String sendImpression(BaseBannerView view, Context context) throws ServerException {
		final StringWriter json = new StringWriter();
		final JsonWriter jsonWriter = new JsonWriter(json);
		jsonWriter.setLenient(true);
		
		try {
			jsonWriter.beginObject(); // root
				jsonWriter.name("visitorId").value(DeviceUtils.getDeviceId2(context));
				
				jsonWriter.name("visitorInfo");
				DeviceJsonWriter.writeDeviceInfo(view.getDeviceInfo(), jsonWriter);
				
				jsonWriter.name("visitorDynamicInfo");
				DeviceJsonWriter.writeVisitorInfo(view.getDeviceState(), jsonWriter);
				
				jsonWriter.name("adPlaceId").value(view.getPlaceId());
				jsonWriter.name("token").value(view.getCurrentBanner().token);
			jsonWriter.endObject();
		} catch (IOException ex) {
			throw new ServerException(ex.getMessage(), ex);
		}
		
		return post(ApiUrls.getImpressionUrl(), json.toString());
	}
		
	/**
	 * Body is identical to sendImpression, including the current banner's token; only the target
	 * URL differs.
	 */
	public final String sendClick(BaseBannerView view, Context context) throws ServerException {
		final StringWriter json = new StringWriter();
		final JsonWriter jsonWriter = new JsonWriter(json);
		jsonWriter.setLenient(true);
		
		try {
			jsonWriter.beginObject(); // root
				jsonWriter.name("visitorId").value(DeviceUtils.getDeviceId2(context));
				
				jsonWriter.name("visitorInfo");
				DeviceJsonWriter.writeDeviceInfo(view.getDeviceInfo(), jsonWriter);
				
				jsonWriter.name("visitorDynamicInfo");
				DeviceJsonWriter.writeVisitorInfo(view.getDeviceState(), jsonWriter);
				
				jsonWriter.name("adPlaceId").value(view.getPlaceId());
				jsonWriter.name("token").value(view.getCurrentBanner().token);
			jsonWriter.endObject();
		} catch (IOException ex) {
			throw new ServerException(ex.getMessage(), ex);
		}
		
		return post(ApiUrls.getClickUrl(), json.toString());
	}
	
	/**
	 * Sends data as a UTF-8 JSON POST and reads the whole response body as text, whatever the HTTP
	 * status.
	 */
	private static String post(String url, String data) throws ServerException {
		final HttpClient httpClient = new DefaultHttpClient();
		// Logs the URL and full request body before sending.
		Logger.logDebug(String.format("REQUEST: url %s [%s]", url, data));
		try {
			// The same 15000 ms limit applies both to connecting and to waiting for data on the
			// socket.
			final int timeoutMillis = 15000;
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), timeoutMillis);
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), timeoutMillis);

			final HttpPost httpPost = new HttpPost(url);
			// The charset controls how the body is encoded; setContentType then replaces the
			// header value with plain application/json.
			final StringEntity postEntity = new StringEntity(data, "UTF-8");
			postEntity.setContentType("application/json");
			
			httpPost.setEntity(postEntity);
			final HttpResponse response = httpClient.execute(httpPost);
			final HttpEntity responseEntity = response.getEntity();

			final InputStream stream = responseEntity.getContent();
			// No charset is passed, so the response is decoded with the platform default charset.
			final BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
	
			String line = null;
			final StringBuilder x = new StringBuilder();
			// readLine strips line terminators, so a multi-line body is returned joined with no
			// separators.
			while ((line = reader.readLine()) != null) {
				x.append(line);
			}
			
			final String resString = x.toString();
			Logger.logDebug(String.format("RESPONSE: %s", resString));
			return resString;
		} catch (UnsupportedEncodingException ex) {
			throw new ServerException(ex.getMessage(), ex);
		} catch (ClientProtocolException ex) {
			throw new ServerException(ex.getMessage(), ex);
		} catch (UnknownHostException ex) { 
			// Must stay above the IOException catch, because UnknownHostException is a subclass
			// and a later catch would not compile; the message gets a prefix but no cause is
			// attached.
			throw new ServerException(String.format("Unknown host: %s", ex.getMessage()));
		} catch (IOException ex) {
			throw new ServerException(ex.getMessage(), ex);
		} catch (Exception ex) {
			// Also catches runtime errors, such as a null entity from getEntity when the response
			// has no body, so callers only see ServerException.
			throw new ServerException(ex.getMessage(), ex);
		} finally {
			// Runs on both success and failure; by then the body has already been read into the
			// string.
			httpClient.getConnectionManager().shutdown();
		}
	}
	
}
