/*
 * Client-side data sync contract: create a ClientData for a type, optionally from metadata bytes
 * or a stream, then apply a full state or change sets to it. setDecoder registers a per-type
 * stream decoder, and addDebugClientPage exposes the data on a debug page with an administration
 * password.
 */
package lorvario.common.api.datasync.client;

import java.io.InputStream;

import lorvario.util.api.Api;
import lorvario.util.lang.Callable;

public interface DataSyncClientApi extends Api
{
    <T> void addDebugClientPage (ClientData<T> data, String administrationPassword);

    <T> ClientData<T> createClient (Class<T> type);

    <T> ClientData<T> createClient (Class<T> type, InputStream metaStream);

    <T> ClientData<T> createClient (Class<T> type, byte[] metaByteArray);

    <T> void readChanges (ClientData<T> clientData, InputStream changesStream);

    <T> void readChanges (ClientData<T> clientData, byte[] changesByteArray);

    <T> void readState (ClientData<T> clientData, InputStream stateStream);

    <T> void setDecoder (ClientData<?> data, Class<T> type,
        Callable.CRP<T, InputStream> decoder);

}
