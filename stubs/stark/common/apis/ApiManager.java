// Stands in for the maker's ApiManager: gives the speech API, which runs on the device (pocketsphinx).
package stark.common.apis;

public class ApiManager {
    private static final SpeechApi SPEECH_API = new SpeechApi();

    public static SpeechApi speechApi() {
        return SPEECH_API;
    }
}
