// Stand-in for react-native-fetch-blob (not served): the body of a response that is being
// written to a file. Subclasses give the body's length, type and source.
package com.RNFetchBlob.Response;

import okhttp3.MediaType;
import okio.BufferedSource;

public abstract class RNFetchBlobFileResp {
    public abstract long contentLength();

    public abstract MediaType contentType();

    public abstract BufferedSource source();

    public abstract void close();
}
