/*
 * Builds a multipart/form-data request body entirely in memory and hands the raw network response
 * to a listener. When Volley sends the request it asks getBodyContentType for the header and
 * getBody for the bytes. getBody writes one part per getParams entry, then one per getByteData
 * entry, and ends with a closing delimiter. All of these share the boundary field.
 * parseNetworkResponse passes the response through unchanged with its cache entry, and
 * deliverResponse forwards it to mListener.
 */
package com.mirolin.stickers.MultipartRequest;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A Volley request whose body is multipart/form-data: the text fields of getParams and the files
 * of getByteData. The raw response is handed to the listener, which parses response.data itself.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {
    /**
     * Fixed when the request is built, for example "apiclient-" followed by the current
     * milliseconds; the header and every delimiter in the body must use this same value.
     */
    private final String boundary = "apiclient-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> mListener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
    }

    /** The files to send, keyed by field name; subclasses override it. */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        // Null means no file parts, and getBody then skips the file loop.
        return null;
    }

    @Override
    public String getBodyContentType() {
        // The server splits the body on this boundary, so it has to match the delimiters getBody
        // writes.
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // For key "title" and value "x" this writes "--B\r\nContent-Disposition:
                    // form-data; name=\"title\"\r\n\r\nx\r\n", where B is the boundary.
                    write(bos, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n" + entry.getValue() + "\r\n");
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    // File parts carry a filename but no Content-Type line; the raw bytes follow
                    // the blank line and a CRLF closes the part.
                    write(bos, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + entry.getValue().fileName + "\"\r\n\r\n");
                    bos.write(entry.getValue().content);
                    write(bos, "\r\n");
                }
            }
            // The trailing "--" marks the end of the whole body.
            write(bos, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            // getBody may only declare AuthFailureError, so write failures are rethrown as that
            // type.
            throw new AuthFailureError(e.getMessage());
        }
        return bos.toByteArray();
    }

    private static void write(ByteArrayOutputStream bos, String text) throws IOException {
        bos.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The NetworkResponse is the parsed result itself, so the listener receives the status
        // code, headers and data bytes as they arrived.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }

    /** One file part: the name it is sent under and its bytes. */
    public static class DataPart {
        final String fileName;
        /**
         * Written as-is between the part headers and the closing CRLF.
         */
        final byte[] content;

        public DataPart(String fileName, byte[] content) {
            this.fileName = fileName;
            this.content = content;
        }
    }
}
