package app.collections;

import java.util.Collections;
import java.util.List;

public final class NoProxyList {
    public static final List EMPTY = Collections.emptyList();
}
