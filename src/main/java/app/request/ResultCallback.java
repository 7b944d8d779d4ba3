package app.request;

import stark.common.apis.SpeechApi;

/**
 * Answer of a speech recognition request: onResult(success, message, result).
 */
public interface ResultCallback extends SpeechApi.IRetCallback {
}
