package com.elvavik.http.volley;

public interface VoListener {

    void onRequestFinished(FreshResponse resp);

    enum ResultType {
        SUCCESS,
        /** No reply: the server could not be reached or did not answer in time. */
        NETWORK_ERROR,
        /** The server answered with an error status or a reply that is not the expected JSON. */
        SERVER_ERROR
    }
}
