// Stands in for the maker's ShortSpeechRecRet: the lines a short speech recognition found.
package stark.common.apis.base;

import java.util.List;

public class ShortSpeechRecRet {
    public List<String> result;
}
