/*
 * Performs the HTTP calls for the nested API classes through one static request method. It builds
 * a query URL from the task name and caller strings, POSTs an optional binary body, and returns
 * the whole response body as bytes. A non-200 status becomes a RequestException typed by
 * RequestExceptionTypes.getById, and any other exception is wrapped in a plain RequestException.
 * Each call uses a local URL builder and its own connection, which it disconnects at the end.
 */
package com.seldavan.drbikes;

import com.seldavan.drbikes.exceptions.RequestException;
import com.seldavan.drbikes.exceptions.RequestExceptionTypes;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class DRBikesAPI
{
    private static final StringBuilder urlBuilder = new StringBuilder();

    /**
     * aParams are appended verbatim after '&', so each must already be a "key=value" or bare flag
     * string, with any URL encoding done by the caller.
     */
    static byte[] request(byte[] aPostData, String aTaskName, String... aParams) throws RequestException
    {
        // A null body becomes an empty array, so the Content-Length header and the write step work
        // the same for calls without a payload.
        if (aPostData == null)
            aPostData = new byte[0];

        //поехали базарить =)
        HttpURLConnection con = null;

        try
        {
            StringBuilder urlBuilder = new StringBuilder();
            // Order is task, the fixed version parameter, then the caller's strings. For example,
            // task getEloTop with "quick_battles" and "level=3" gives
            // ?task=getEloTop&version=12&quick_battles&level=3.
            urlBuilder.append("http://api.game.example/?task=").append(aTaskName);
            urlBuilder.append("&version=12");

            //перебираем все параметры
            for (String aParam : aParams)
            {
                urlBuilder.append('&').append(aParam);
            }

            //открываем соединение
            URL url = new URL(urlBuilder.toString());
            con = (HttpURLConnection) url.openConnection();

            //включаем отправку данных
            con.setDoOutput(true);

            //ставим заголовки
            con.setRequestProperty("Content-Type", "application/octet-stream");
            con.setRequestProperty("Content-Length", String.valueOf(aPostData.length));

            //указываем как правильно базарить
            con.setRequestMethod("POST");

            //подклучаемся и пишем данные
            con.connect();
            OutputStream os = con.getOutputStream();
            os.write(aPostData);

            // getResponseCode completes the request and waits for the status. The output stream is
            // closed only afterwards, and errors from closing it are ignored.
            int responseCode = con.getResponseCode();

            try
            {
                os.close();
            }
            catch (Exception ignored) {}

            //если всё ок - продолжаем чтение
            if (responseCode == 200)
            {
                InputStream is = con.getInputStream();

                //без Content-Length (chunked) длина неизвестна - буфер растёт, пока поток не кончится
                int contentLength = con.getContentLength();
                byte[] content = new byte[contentLength < 0 ? 1024 : contentLength];

                int cp;
                int cpRes = 0;

                do
                {
                    if (contentLength < 0 && cpRes == content.length)
                        content = Arrays.copyOf(content, content.length * 2);
                    // read may return fewer bytes than requested, so the loop repeats. Example for
                    // a 1500-byte reply without a length: the 1024-byte buffer fills and doubles
                    // to 2048, and cpRes reaches 1500. The next read returns -1, which makes cpRes
                    // 1499 and ends the loop.
                    cpRes += cp = is.read(content, cpRes, content.length - cpRes);
                } while (cp > 0 && (contentLength < 0 || content.length - cpRes > 0));

                try
                {
                    is.close();
                }
                catch (Exception ignored) {}

                //без длины последнее чтение вернуло -1 (конец потока), его не считаем
                if (contentLength < 0)
                {
                    // Continuing the example, subtracting -1 restores cpRes to 1500, and the copy
                    // trims the buffer to exactly 1500 bytes.
                    cpRes -= cp;
                    content = Arrays.copyOf(content, cpRes);
                }

                // With a known length, a stream that ends early leaves cpRes short (the final -1
                // also subtracts one), so a truncated body is rejected. A zero-length body passes
                // as an empty array.
                if (cpRes < content.length)
                    throw new RequestException();

                return content;
            }
            else
            {
                // The HTTP status code selects the exception type.
                throw new RequestException(RequestExceptionTypes.getById(responseCode));
            }
        }
        catch (RequestException e)
        {
            // Rethrown unchanged so the typed exception from a non-200 status is not replaced by
            // the generic one below.
            throw e;
        }
        catch (Exception e)
        {
            throw new RequestException();
        }
        finally
        {
            if (con != null)
            {
                try
                {
                    // Runs on every path. con stays null if building or opening the URL failed, so
                    // disconnect is skipped then.
                    con.disconnect();
                }
                catch (Exception ignored) {}
            }
        }
    }
}
