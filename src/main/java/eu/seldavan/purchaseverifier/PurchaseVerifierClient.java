/*
 * Serializes a Google purchase verification request with Thrift, posts it over HTTPS with the game
 * id as a query parameter, and decodes the reply into a response object. verify builds the bytes,
 * postRequest does the exchange and turns every exception into an empty array, and verify maps
 * that empty array to a null result.
 */
package eu.seldavan.purchaseverifier;

import eu.seldavan.thrift.GooglePurchaseVerifyRequest;
import eu.seldavan.thrift.GooglePurchaseVerifyResponse;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.apache.thrift.TDeserializer;
import org.apache.thrift.TException;
import org.apache.thrift.TSerializer;

public final class PurchaseVerifierClient {
    // Posts the content and returns the response body; an empty array when the request fails
    private static byte[] postRequest(byte content[], String game, String ... params) {
        // A null body is sent as zero bytes, so the Content-Length header and the write below
        // still work.
        if(content == null) {
            content = new byte[0];
        }

        byte[] result = new byte[0];

        HttpsURLConnection connection = null;
        InputStream in = null;

        try {
            StringBuilder urlStr = new StringBuilder();
            urlStr.append("https://purchase-verifier.example/PurchaseVerifier/?game=").append(game);
            // Each extra param is appended as given after '&', so "a=1" yields "...?game=X&a=1".
            for(String p: params) {
                urlStr.append('&').append(p);
            }

            URL url = new URL(urlStr.toString());
            connection = (HttpsURLConnection)url.openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setRequestProperty("Content-Length", String.valueOf(content.length));
            connection.setRequestMethod("POST");
            connection.connect();
            OutputStream out = null;
            try {
                out = connection.getOutputStream();
                out.write(content);
                // Fetching the status code sends the request and waits for the reply; only HTTP
                // 200 bodies are read, and any other code leaves result empty.
                int code = connection.getResponseCode();
                try { out.close(); } catch(Exception e) {}
                if(code == HttpURLConnection.HTTP_OK) {
                    in = connection.getInputStream();
                    // The buffer is sized from the Content-Length header, and the loop keeps
                    // reading until it is full or a read returns no bytes.
                    result = new byte[connection.getContentLength()];
                    int offset = 0;
                    int rd;
                    do {
                        rd = in.read(result, offset, result.length - offset);
                        offset += rd;
                    } while(rd > 0 && result.length - offset > 0);
                    try { in.close(); } catch(Exception e) {}
                }
            } catch(Exception e) {}
        } catch(Exception e) {
        } finally {
            // Runs on success and failure alike, releasing the connection.
            if(connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {}
            }
        }

        return result;
    }

    public static GooglePurchaseVerifyResponse verify(GameIds game, GooglePurchaseVerifyRequest request) throws TException {
        TSerializer serializer = new TSerializer();
        byte[] data = serializer.serialize(request);
        byte[] rsp = postRequest(data, game.getId());
        // An empty body, whether from a failed request or a 200 with no content, gives null;
        // Thrift decoding errors propagate as TException.
        GooglePurchaseVerifyResponse resp = (rsp.length == 0 ? null : new GooglePurchaseVerifyResponse());
        if(resp != null) {
            TDeserializer deserializer = new TDeserializer();
            deserializer.deserialize(resp, rsp);
        }

        return resp;
    }
}
